/*
 * First survey page, where the user picks a knowledge level from a radio group. The picked
 * button's text goes into the shared view model for the loading page. When the page's view is
 * destroyed, a fixed English level label for that button is logged to analytics.
 */
package com.galsavan.guesstheartist.Onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.OnboardingFragmentSurvey1Binding;

public class OnboardingSurvey1Fragment extends OnboardingBaseFragment {
    OnboardingFragmentSurvey1Binding binding;
    OnboardingViewModel viewModel;
    boolean firstInteraction = true;
    private int checkedVariant = 0;

    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = OnboardingFragmentSurvey1Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(OnboardingViewModel.class);
        // Any check enables continue. The button's displayed text is stored rather than its ID, so
        // the loading page shows the wording the user saw.
        binding.onboardingS1RadioButtons.setOnCheckedChangeListener(((radioGroup, checkedId) -> {
            setScrollable(true);
            checkedVariant = checkedId;
            RadioButton btn = radioGroup.findViewById(checkedId);
            // findViewById returns null when checkedId matches no button, such as the -1 sent when
            // the group is cleared; in that case the stored level stays as it was.
            if (btn != null) {
                viewModel.setKnowledgeLevel(btn.getText().toString());
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstInteraction) {
            setScrollable(false);
            firstInteraction = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // checkedVariant starts at 0, which matches no case, so nothing is logged if no option was
        // ever picked.
        switch (checkedVariant) {
            case R.id.onboarding_s_1_radio_button_1:
                MixpanelManager.selectLevel(requireActivity(), "Beginner");
                break;
            case R.id.onboarding_s_1_radio_button_2:
                MixpanelManager.selectLevel(requireActivity(), "Intermediate");
                break;
            case R.id.onboarding_s_1_radio_button_3:
                MixpanelManager.selectLevel(requireActivity(), "Advanced");
                break;
            case R.id.onboarding_s_1_radio_button_4:
                MixpanelManager.selectLevel(requireActivity(), "Proficient");
                break;
        }
        binding = null;
    }
}
