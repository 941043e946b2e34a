/*
 * Base for onboarding pages; onContinueButton does nothing unless a page overrides it.
 */
package com.galsavan.guesstheartist.Views.Onboarding;

import androidx.fragment.app.Fragment;

public abstract class OnboardingBaseFragment extends Fragment {

    public void onContinueButton(){}
}
