/*
 * Runs the onboarding flow as a ViewPager2 of seven screens that moves only when Continue is
 * pressed, with indicator dots following the page. Each press first lets the shown screen act
 * through onContinueButton, then moves to the next page. On the last page it opens the paywall,
 * saves the onboarding-done flag, logs the finish and closes. Alongside this, onCreate starts a
 * one-shot background read of the install referrer and posts the result back to the main thread
 * for campaign tracking. The screens reach into this activity's public binding to enable or dim
 * the shared Continue button, and Back is ignored.
 */
package com.galsavan.guesstheartist.Views.Onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Views.Paywall.PaywallActivity;
import com.galsavan.guesstheartist.Views.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.ActivityOnboardingBinding;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OnboardingActivity extends AppCompatActivity {

    /**
     * Serves a fixed list of page fragments, so the page count is the list size, seven here.
     */
    private class ScreenSlidePagerAdapter extends FragmentStateAdapter {
        public ScreenSlidePagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        /**
         * List order is page order. The instances are built once with the adapter, and
         * createFragment hands out these same objects.
         */
        List<OnboardingBaseFragment> screens = Arrays.asList(
                OnboardingCustomInfoFragment.newInstance(R.layout.onboarding_layout_1),
                OnboardingCustomInfoFragment.newInstance(R.layout.onboarding_layout_3),
                OnboardingCustomInfoFragment.newInstance(R.layout.onboarding_layout_2),
                new OnboardingNotificationFragment(),
                new OnboardingSurvey1Fragment(),
                new OnboardingPaintingsFragment(),
                new OnboardingSurvey2Fragment()
        );

        /**
         * An out-of-range position falls back to the first screen: position 7 makes get throw
         * IndexOutOfBoundsException, and screens.get(0) is returned instead.
         */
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
            return screens.size();
        }
    }

    /**
     * Public so the screens can cast requireActivity() and toggle the Continue button through it.
     */
    public ActivityOnboardingBinding binding;
    ScreenSlidePagerAdapter adapter;
    /**
     * One worker thread, used only for the single referrer task started in checkInstallReferrer.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStylesForActivity();

        // A new adapter, and with it a new set of screen instances, is built on every onCreate.
        adapter = new ScreenSlidePagerAdapter(this);
        binding.onboardingViewPager.setAdapter(adapter);
        binding.onboardingIndicatorDots.setViewPager(binding.onboardingViewPager);
        // This runs after setStylesForActivity, so these two colors replace the tint set there and
        // are the ones the dots show.
        binding.onboardingIndicatorDots.tintIndicator(getResources().getColor(R.color.primary_purple), getResources().getColor(R.color.text_grey));
        binding.onboardingContinueButton.setOnClickListener(v -> {

            // The current screen handles Continue before the page changes, so its onContinueButton
            // runs while it is still shown. The pager tags it "f" and its position, also when it
            // restored the screen after a recreation.
            ((OnboardingBaseFragment) getSupportFragmentManager().findFragmentByTag("f" + binding.onboardingViewPager.getCurrentItem())).onContinueButton();

            // Advances while a later page exists; with seven items, index 5 gives 7 > 6 and moves
            // to 6, while index 6 gives 7 > 7, which is false, so the paywall branch runs.
            if (binding.onboardingViewPager.getAdapter().getItemCount() > binding.onboardingViewPager.getCurrentItem() + 1) {
                binding.onboardingViewPager.setCurrentItem(binding.onboardingViewPager.getCurrentItem() + 1);

            } else {
                // The paywall is started, the flag saved and the finish logged before finish()
                // closes this screen.
                startActivity(new Intent(this, PaywallActivity.class));
                new AppPreferences(this).setOnboardingDone(true);
                MixpanelManager.finishOnboarding(this);
                finish();
                // Called right after finish so these slide animations replace the default exit
                // transition.
                overridePendingTransition(R.anim.enter_from_right_fast, R.anim.exit_to_left_fast);
            }
        });
        // Logged on every onCreate, including recreations of the activity.
        MixpanelManager.startOnboarding(this);
        checkInstallReferrer();
    }

    private void setStylesForActivity() {

        // With swiping off, Continue is the only way to change page, so every page passes through
        // its onContinueButton and any gating.
        binding.onboardingViewPager.setUserInputEnabled(false);

        binding.onboardingIndicatorDots.tintIndicator(getResources().getColor(R.color.ic_bottom_nav_selector_color_selected),
                getResources().getColor(R.color.transparent_light));

        // Lets the layout draw behind the status bar, whose color is set just below.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent_light));
    }

    // Reads the install referrer on a background thread and forwards it to campaign tracking
    void checkInstallReferrer() {
        // The client is built here; its connection is opened from the worker thread.
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        backgroundExecutor.execute(() -> getInstallReferrerFromClient(referrerClient));
        // The thread ends once this one task has run.
        backgroundExecutor.shutdown();
    }

    /**
     * startConnection is asynchronous; the result comes back as a response code in the listener
     * below.
     */
    void getInstallReferrerFromClient(InstallReferrerClient referrerClient) {

        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:

                        // On OK the referrer is read; if that read throws RemoteException, the
                        // connection is closed and the method returns early.
                        ReferrerDetails response;
                        try {
                            response = referrerClient.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            referrerClient.endConnection();
                            return;
                        }

                        String referrerUrl = response.getInstallReferrer();

                        // Hands the referrer string on; the tracking itself runs later on the main
                        // thread.
                        trackInstallReferrer(referrerUrl);

                        break;
                    // These codes carry no referrer, so nothing is tracked before the connection
                    // is closed.
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        break;
                }
                // Every answer closes the connection.
                referrerClient.endConnection();
            }

            // A disconnect is ignored, and no reconnect is tried.
            @Override
            public void onInstallReferrerServiceDisconnected() { }
        });
    }

    /**
     * Wraps the referrer in an INSTALL_REFERRER intent under the "referrer" extra and passes it
     * straight to CampaignTrackingReceiver.onReceive on the main looper, without a system
     * broadcast.
     */
    private void trackInstallReferrer (final String referrerUrl) {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
                Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
                intent.putExtra("referrer", referrerUrl);
                receiver.onReceive(getApplicationContext(), intent);
            }
        });
    }

    /**
     * super is not called, so pressing Back does nothing on any page.
     */
    @Override
    public void onBackPressed() {
    }

}
