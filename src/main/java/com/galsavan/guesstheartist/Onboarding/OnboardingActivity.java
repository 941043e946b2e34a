/*
 * Runs a two-stage onboarding flow in one ViewPager2 that cannot be swiped. Stage one shows three
 * info pages and a notification setup page. Stage two shows two survey pages, a painting picker
 * and a loading page, and finishing it opens the paywall and closes this screen. Each stage gets
 * its own adapter. One continue button first calls the current page's onContinueButton, then
 * advances the pager or, on the last page, starts the next stage. An activity-scoped
 * OnboardingViewModel carries the survey answers to the loading page. On start the activity also
 * logs the onboarding start and reads the install referrer on a background thread.
 */
package com.galsavan.guesstheartist.Onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Subscription.Views.PaywallActivity;
import com.galsavan.guesstheartist.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.OnboardingActivityBinding;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OnboardingActivity extends AppCompatActivity {
    public OnboardingActivityBinding binding;
    ScreenSlidePagerAdapter adapter;
    private OnboardingViewModel viewModel;

    /**
     * Each call creates new fragments, and list order is page order, so the notification page's
     * onContinueButton runs on the last click of stage one.
     */
    private List<OnboardingBaseFragment> getStageOne() {
        return Arrays.asList(
                OnboardingCustomInfoFragment.newInstance(R.layout.onboarding_layout_1),
                OnboardingCustomInfoFragment.newInstance(R.layout.onboarding_layout_3),
                OnboardingCustomInfoFragment.newInstance(R.layout.onboarding_layout_2),
                new OnboardingNotificationFragment()
        );
    }

    /**
     * Stage two ends on the loading page, whose continue button stays disabled until its progress
     * bars finish animating.
     */
    private List<OnboardingBaseFragment> getStageTwo() {
        return Arrays.asList(
                new OnboardingSurvey1Fragment(),
                new OnboardingPaintingsFragment(),
                new OnboardingSurvey2Fragment(),
                new OnboardingLoadingFragment()
        );
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OnboardingActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setStylesForActivity();

        // Defaults, so the loading page has subtexts even if a survey option is never picked. The
        // survey pages overwrite them, and a recreated screen keeps what the model holds.
        viewModel = new ViewModelProvider(this).get(OnboardingViewModel.class);
        if (savedInstanceState == null) {
            viewModel.setKnowledgeLevel(getString(R.string.onboarding_survey_2_v1));
            viewModel.setTimeGoal(getString(R.string.onboarding_survey_3_v1));
        }

        // This callback runs from the continue click on stage one's last page. It slides the root
        // in from the right and swaps the pager to stage two, whose own completion opens the
        // paywall.
        launchStage(getStageOne(), () -> {
            animateStageTransfer();
            launchStage(getStageTwo(), this::launchPaywall);
        });

        MixpanelManager.startOnboarding(OnboardingActivity.this);
        checkInstallReferrer();
    }

    /**
     * Swipes are off so pages change only through the continue button, which lets each page hold
     * the user back by disabling that button.
     */
    private void setStylesForActivity() {
        // turn off swipes
        binding.onboardingViewPager.setUserInputEnabled(false);
        // set dot colors
        binding.onboardingIndicatorDots.tintIndicator(getResources().getColor(R.color.accent), getResources().getColor(R.color.text_grey));
        binding.onboardingIndicatorDots.tintIndicator(getResources().getColor(R.color.ic_bottom_nav_selector_color_selected), getResources().getColor(R.color.transparent_light));
        // set true notch
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent_light));
    }

    /**
     * Resets the position, gives the pager a new adapter over stageFragments and rebinds the
     * continue button. With four pages, clicks on items 0, 1 and 2 call that page's hook and move
     * to 1, 2 and 3. The click on item 3 calls its hook and then nextStageLauncher instead of
     * advancing.
     */
    private void launchStage(List<OnboardingBaseFragment> stageFragments, Runnable nextStageLauncher) {
        binding.onboardingViewPager.setCurrentItem(0);
        adapter = new ScreenSlidePagerAdapter(OnboardingActivity.this, stageFragments);
        setAdapterToPager(adapter, view -> {
            int currentItem = binding.onboardingViewPager.getCurrentItem();
            // The page shown, which after a recreation is the one the pager restored.
            ((OnboardingBaseFragment) getSupportFragmentManager().findFragmentByTag("f" + currentItem)).onContinueButton();
            if (currentItem + 1 < stageFragments.size()) {
                binding.onboardingViewPager.setCurrentItem(currentItem + 1);
            } else {
                nextStageLauncher.run();
            }
        });
    }

    /**
     * The dots are bound after setAdapter so they follow the new stage's page count.
     * setOnClickListener replaces the previous stage's listener, since a view holds only one click
     * listener.
     */
    private void setAdapterToPager(FragmentStateAdapter adapter, View.OnClickListener continueListener) {
        binding.onboardingViewPager.setAdapter(adapter);
        binding.onboardingIndicatorDots.setViewPager(binding.onboardingViewPager);
        binding.onboardingContinueButton.setOnClickListener(continueListener);

    }

    /**
     * For a root 1080 pixels wide, the slide starts at x = 1080 and eases to 0 over 450 ms.
     */
    private void animateStageTransfer() {
        View layoutToAnimate = binding.getRoot(); // or any specific layout

        // This is set at once so the new stage is not drawn in place before the posted animation
        // starts. If the width is still 0 here, the posted call sets it again.
        layoutToAnimate.setTranslationX(layoutToAnimate.getWidth());

        // Run the animation after the layout is measured
        layoutToAnimate.post(() -> {
            // Start the animation from the right side
            layoutToAnimate.setTranslationX(layoutToAnimate.getWidth());

            // Animate to the visible screen (0f translation)
            layoutToAnimate.animate()
                    .translationX(0f)
                    .setDuration(450) // Duration in milliseconds
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        });
    }

    /**
     * The paywall launch carries source "onboarding". finish() removes this activity from the back
     * stack, so backing out of the paywall does not return to these pages.
     */
    private void launchPaywall() {
        Intent intent = new Intent(this, PaywallActivity.class);
        intent.putExtra("source_key", "onboarding");
        startActivity(intent);
        MixpanelManager.finishOnboarding(this);
        finish();
    }

    /**
     * Back does nothing here: it neither steps back a page nor closes onboarding.
     */
    @Override
    public void onBackPressed() {
        // leave blank
    }


    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    /**
     * Call this at most once per activity instance, because shutdown() makes the executor reject
     * any later task.
     */
    private void checkInstallReferrer() {
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        backgroundExecutor.execute(() -> getInstallReferrerFromClient(referrerClient));
        // The thread ends once this one task has run.
        backgroundExecutor.shutdown();
    }

    /**
     * The referrer is tracked only when setup returns OK. Any other response code only closes the
     * connection, and a disconnect does nothing.
     */
    private void getInstallReferrerFromClient(InstallReferrerClient referrerClient) {
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    ReferrerDetails response;
                    try {
                        response = referrerClient.getInstallReferrer();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        referrerClient.endConnection();
                        return;
                    }

                    String referrerUrl = response.getInstallReferrer();
                    trackInstallReferrer(referrerUrl);
                }
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * Posts to the main thread, then hands the referrer to the analytics CampaignTrackingReceiver
     * in an intent with the Play install-referrer action and the value under the "referrer" extra.
     */
    private void trackInstallReferrer(final String referrerUrl) {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Create an Intent that can be processed by CampaignTrackingReceiver
                CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
                Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
                intent.putExtra("referrer", referrerUrl);
                receiver.onReceive(getApplicationContext(), intent);
            }
        });
    }

    /**
     * Hands the pager the fragment instances from the stage list; the pager tags each "f" and its
     * position, which is how the continue listener finds the page shown.
     */
    private class ScreenSlidePagerAdapter extends FragmentStateAdapter {
        private final List<? extends OnboardingBaseFragment> screens;

        public ScreenSlidePagerAdapter(FragmentActivity fa, List<? extends OnboardingBaseFragment> screens) {
            super(fa);
            this.screens = screens;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            try {
                return screens.get(position);
            } catch (Exception e) {
                return screens.get(0);
            }
        }

        @Override
        public int getItemCount() {
            // The count sets how many pages and dots a stage shows: four for each stage here.
            return screens.size();
        }
    }
}
