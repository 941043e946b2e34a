/*
 * Level survey page: from its first resume, Continue stays dimmed and unclickable until a radio
 * option is checked, and the checked option's view id is kept. When the view is destroyed, that id
 * is mapped to a level label and sent to the analytics manager. If no option was chosen, nothing
 * is logged.
 */
package com.galsavan.guesstheartist.Views.Onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Views.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.OnboardingFragmentSurvey1Binding;

public class OnboardingSurvey1Fragment extends OnboardingBaseFragment {

    OnboardingFragmentSurvey1Binding binding;

    boolean firstInteraction = true;
    /**
     * Holds 0 until an option is checked, then the checked view's id.
     */
    private int checkedVariant = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OnboardingFragmentSurvey1Binding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Any check enables Continue, including a change to a different option.
        binding.onboardingS1RadioButtons.setOnCheckedChangeListener((group, checkedId) -> {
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
        if (firstInteraction) {
            setSrollable(false);
            firstInteraction = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Logging is tied to view destruction rather than to Continue; the field survives, so each
        // teardown of a view logs the last choice again, and 0 matches no case.
        switch (checkedVariant) {
            case R.id.onboarding_s_1_radio_button_1: MixpanelManager.selectLevel(requireActivity(), "Beginner"); break;
            case R.id.onboarding_s_1_radio_button_2: MixpanelManager.selectLevel(requireActivity(), "Intermediate"); break;
            case R.id.onboarding_s_1_radio_button_3: MixpanelManager.selectLevel(requireActivity(), "Advanced"); break;
            case R.id.onboarding_s_1_radio_button_4: MixpanelManager.selectLevel(requireActivity(), "Proficient"); break;
        }

        binding = null;
    }
}
