/*
 * Time-goal survey page: from its first resume, Continue stays dimmed and unclickable until one of
 * five radio options is checked. The checked option's view id is kept. When the view is destroyed,
 * that id is mapped to a goal label and logged through the analytics manager. If nothing was
 * checked, nothing is logged.
 */
package com.galsavan.guesstheartist.Views.Onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Views.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.OnboardingFragmentSurvey2Binding;

public class OnboardingSurvey2Fragment extends OnboardingBaseFragment {

    private OnboardingFragmentSurvey2Binding binding;

    private boolean firstInteraction = true;
    /**
     * Holds 0 until an option is checked, then the checked view's id.
     */
    private int checkedVariant = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OnboardingFragmentSurvey2Binding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Any check enables Continue and replaces the stored id with the newly checked one.
        binding.onboardingS2RadioButtons.setOnCheckedChangeListener((group, checkedId) -> {
            setSrollable(true);
            checkedVariant = checkedId;
        });

        return root;
    }

    private void setSrollable(boolean isScrollable) {
        ((OnboardingActivity) requireActivity()).binding.onboardingContinueButton.setClickable(isScrollable);
        ((OnboardingActivity) requireActivity()).binding.onboardingContinueButton.setAlpha(isScrollable ? 1f : 0.5f);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dims Continue only on the first resume, so a choice made earlier keeps it enabled.
        if (firstInteraction) {
            setSrollable(false);
            firstInteraction = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs on each view teardown with the last stored id; a choice of the second button logs
        // "15 min", while 0 matches no case and logs nothing.
        switch (checkedVariant) {
            case R.id.onboarding_s_2_radio_button_1: MixpanelManager.selectTimeGoal(requireActivity(), "5 min"); break;
            case R.id.onboarding_s_2_radio_button_2: MixpanelManager.selectTimeGoal(requireActivity(), "15 min"); break;
            case R.id.onboarding_s_2_radio_button_3: MixpanelManager.selectTimeGoal(requireActivity(), "30 min"); break;
            case R.id.onboarding_s_2_radio_button_4: MixpanelManager.selectTimeGoal(requireActivity(), "60 min"); break;
            case R.id.onboarding_s_2_radio_button_5: MixpanelManager.selectTimeGoal(requireActivity(), "I am not sure"); break;
        }

        binding = null;
    }
}
