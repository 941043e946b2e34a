/*
 * Runs the AppIntro onboarding with four slides in this order: layout 1, layout 3, the
 * notification-time picker and layout 2. The styles are applied after the slides are added.
 * Mixpanel logs the start on create and the finish when Done is pressed. Done also stores the
 * onboarding-done flag and closes the screen.
 */
package com.galsavan.guesstheartist.Views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro;
import com.github.appintro.AppIntroCustomLayoutFragment;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Views.Util.MixpanelLogger;

public class OnboardingActivity extends AppIntro {


    private void setStylesForActivity() {
        showStatusBar(true);
        setColorDoneText(ContextCompat.getColor(this, R.color.ic_bottom_nav_selector_color_selected));
        setColorSkipButton(ContextCompat.getColor(this, R.color.text_grey));
        setNextArrowColor(ContextCompat.getColor(this, R.color.ic_bottom_nav_selector_color_selected));
        setIndicatorColor(ContextCompat.getColor(this, R.color.ic_bottom_nav_selector_color_selected), ContextCompat.getColor(this, R.color.transparent_light));
        setStatusBarColorRes(R.color.transparent_for_status_bar);
        // Lets the layout extend under the status bar, so slide backgrounds reach the top edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // With no skip button, the user has to page through to Done.
        setSkipButtonEnabled(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add the slides to the onboarding screen
        addSlide(AppIntroCustomLayoutFragment.Companion.newInstance(R.layout.layout_onboarding_1));
        addSlide(AppIntroCustomLayoutFragment.Companion.newInstance(R.layout.layout_onboarding_3));
        addSlide(new OnboardingNotificationFragment());
        addSlide(AppIntroCustomLayoutFragment.Companion.newInstance(R.layout.layout_onboarding_2));
        setStylesForActivity();
        MixpanelLogger.startOnboarding(this);
    }

    @Override
    protected void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        // Tapped the done button
        // Flag for setting onboarding done
        new AppPreferences(this).setOnboardingDone(true);
        MixpanelLogger.finishOnboarding(this);
        finish();
    }
}
