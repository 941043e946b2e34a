/*
 * Base for the onboarding pages. It lets a page enable or dim the host's continue button, and it
 * gives a no-op hook that the host calls when that button is pressed.
 */
package com.galsavan.guesstheartist.Onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class OnboardingBaseFragment extends Fragment {

    public void setScrollable(boolean isScrollable) {
        if (!isAdded()) return;
        FragmentActivity activity = requireActivity();
        if (activity instanceof OnboardingActivity) {
            OnboardingActivity onboardingActivity = (OnboardingActivity) activity;
            onboardingActivity.binding.onboardingContinueButton.setClickable(isScrollable);
            onboardingActivity.binding.onboardingContinueButton.setAlpha(isScrollable ? 1f : 0.5f);
        }
    }

    public void onContinueButton() {}
}
