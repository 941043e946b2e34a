/*
 * Runs one quiz round. It builds the game view model from the launching intent and swaps an
 * optional intro, the question fragment and a result fragment into one container. It also runs
 * interstitial and rewarded ads around the round. The question fragment calls finishGame when no
 * questions remain, and finishGame saves progress, slides the container out and then shows the
 * result. The rewarded ad is loaded only when the fragment calls prepareRewardedAd. A reward goes
 * to the listener stored by showRewardedAd, and then the shared health-points view model is
 * refreshed. Subscribers get no interstitial, and a remote-config flag can turn off the rewarded
 * ad.
 */
package com.galsavan.guesstheartist.Views.Game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.Models.Game;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.ViewModels.GameViewModel;
import com.galsavan.guesstheartist.ViewModels.GameViewModelFactory;
import com.galsavan.guesstheartist.ViewModels.HealthPointsFragmentViewModel;
import com.galsavan.guesstheartist.Views.Paywall.PaywallActivity;
import com.galsavan.guesstheartist.Views.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.ActivityGameBinding;

import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class GameActivity extends AppCompatActivity {
    public static final String EXTRA = "com.example.guesstheartist.gameactivity";
    /**
     * Key for the topic id extra in the launching intent; the whole intent is handed to
     * GameViewModelFactory.
     */
    public static final String EXTRA_topic_id = EXTRA + ".topic_id";

    public GameViewModel viewModel;

    private ActivityGameBinding binding;
    private FirebaseAnalytics mFirebaseAnalytics;

    private MaxInterstitialAd interstitialAd;
    private MaxRewardedAd rewardedAd;

    /**
     * Retry counters for the two ad types: each load failure adds one and lengthens the next
     * delay, and each successful load sets it back to 0.
     */
    private int retryAttemptRewarded;
    private int retryAttemptInter;

    /**
     * Set by showRewardedAd and kept after the ad closes; onUserRewarded does nothing while it is
     * still null.
     */
    private UserRewardListener userRewardListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The provider is scoped to this activity, so GameFragment gets this same instance when it
        // asks with requireActivity() as owner.
        GameViewModelFactory factory = new GameViewModelFactory(getApplication(), getIntent());
        viewModel = new ViewModelProvider(this, factory).get(GameViewModel.class);

        // getValue() is dereferenced directly, so the factory must have filled the game LiveData
        // by now or this throws. Course games open with the museum intro, and all others go
        // straight to the questions.
        if (viewModel.getGame().getValue().isCourseGame()) {
            showPreGame();
        } else {
            showGame();
        }

        prepareInterstitialAd();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The level is stored 0-based and logged 1-based, so level 0 is reported as 1.
        logEvent("level_start", viewModel.getGame().getValue().getMode(), viewModel.getGame().getValue().getLevel() + 1);
        setStylesForActivity();
    }

    private void setStylesForActivity() {
        // Low-profile mode dims the system bars instead of hiding them.
        int flags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        getWindow().getDecorView().setSystemUiVisibility(flags);

        int statusBarColor = ContextCompat.getColor(this, R.color.transparent_light);
        getWindow().setStatusBarColor(statusBarColor);
    }

    @Override
    public void onBackPressed() {
        // No transaction in this activity calls addToBackStack, so back normally opens the quit
        // confirmation and does not pop a fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogFinishConfirmation);
            builder.setTitle(R.string.app_name);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(getString(R.string.hp_dialog_confimation_title))
                    .setPositiveButton(getString(R.string.hp_dialog_confimation_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                            launchInterstitialAd();
                            // The quiz type is "topicType" for course games and "quizType" for all
                            // others. The 0-based current question index is reported as 1-based.
                            MixpanelManager.closeQuiz(getApplicationContext(), viewModel.getGame().getValue().isCourseGame() ? "topicType" : "quizType", viewModel.getGame().getValue().getCurrent() + 1);
                        }
                    })
                    .setNegativeButton(getString(R.string.hp_dialog_confimation_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancelling only closes the dialog, and the round goes on where it
                            // was.
                            dialog.cancel();
                        }
                    });

            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    private void finishGame() {
        // Progress is saved before the exit animation starts. The cast needs the application
        // object to be an ArtlyApp.
        viewModel.getGame().getValue().saveProgress((ArtlyApp) getApplicationContext());

        Animation animation = AnimationUtils.loadAnimation(GameActivity.this, R.anim.exit_to_left);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animated-out views are cleared before the result fragment replaces the
                // container's contents.
                binding.baseLayoutGame.removeAllViews();
                showPostGame();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.baseLayoutGame.startAnimation(animation);
    }

    private void showPostGame() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                .replace(R.id.base_layout_game, GameResultFragment.class, null)
                .commit();
    }

    private void showPreGame() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                .replace(R.id.base_layout_game, new GamePreMuseumFragment(v -> showGame()), null)
                .commit();
    }

    private void showGame() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                .replace(R.id.base_layout_game, new GameFragment(this::finishGame), null)
                .commit();
    }

    private void logEvent(String eventName, String level_name, int level) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, eventName);
        bundle.putString(FirebaseAnalytics.Param.LEVEL_NAME, level_name);
        // Firebase gets the level as a string, not as a number.
        bundle.putString(FirebaseAnalytics.Param.LEVEL, String.valueOf(level));
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    public void prepareInterstitialAd() {
        boolean subscriptionState = ((ArtlyApp) getApplication()).getRepository().getSubscriptionState(getApplicationContext());
        // For subscribers interstitialAd stays null, and launchInterstitialAd checks for that.
        if (subscriptionState)
            return;

        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setLocalExtraParameter("google_neighbouring_content_url_strings", Arrays.asList("ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002"));

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                retryAttemptInter = 0;
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                // A new ad is loaded as soon as one closes, so the next launch finds it ready.
                interstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                retryAttemptInter++;
                // Exponential backoff in seconds, 2^min(6, attempts): 1 failure waits 2 s, 3 wait
                // 8 s, and from 6 on the wait stays at 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttemptInter)));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The retries end with the activity.
                        if (!isDestroyed()) interstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                // After a display failure the ad reloads at once, with no backoff.
                interstitialAd.loadAd();
            }
        });

        interstitialAd.loadAd();
    }

    public void launchInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isReady()) {
            int entranceNumber = new AppPreferences(this).getEntranceNumber();

            // Chance of the paywall by entrance number: 1 or lower gives always; 2 or 3 give 1/2 +
            // 1/2·1/3 = 2/3; 4 gives 1/2; above 4 gives never.
            if (entranceNumber <= 1 || (entranceNumber <= 4 && 1 == (new Random().nextInt(2))) || (entranceNumber < 4 && 1 == (new Random().nextInt(3))))
                startActivity(new Intent(this, PaywallActivity.class));
            // The interstitial is shown whether or not the paywall was started.
            interstitialAd.showAd();
        }
    }

    public void prepareRewardedAd() {
        boolean rewardedAdDisabled = FirebaseRemoteConfig.getInstance().getBoolean("rewarded_ad_disabled");
        // When the flag is set, rewardedAd stays null. rewardedAdIsNull then keeps returning true,
        // so the fragment calls this again for each new question.
        if (rewardedAdDisabled) return;

        rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", this);
        rewardedAd.setLocalExtraParameter("google_neighbouring_content_url_strings", Arrays.asList("ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004"));

        MaxRewardedAdListener rewardedListener = new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                // A reward counts only if showRewardedAd has stored a listener. The amount comes
                // straight from the ad network's MaxReward.
                if (userRewardListener != null) {
                    userRewardListener.onUserRewarded(maxReward.getAmount());
                    updateHealthPointsFragment();
                }
            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {
                // The ad is reloaded both when the video completes and when the ad is hidden.
                rewardedAd.loadAd();
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'
                // Reset retry attempt
                retryAttemptRewarded = 0;
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                rewardedAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                retryAttemptRewarded++;
                // Same backoff as the interstitial: 2, 4, 8 … seconds, capped at 64.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttemptRewarded)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) rewardedAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                rewardedAd.loadAd();
            }
        };
        rewardedAd.setListener(rewardedListener);
        rewardedAd.loadAd();
    }

    public void showRewardedAd(UserRewardListener userRewardListener) {
        // The listener is stored even when no ad is ready. In that case nothing is shown and no
        // reward callback follows.
        this.userRewardListener = userRewardListener;
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }

    public boolean rewardedAdIsNull() {
        // GameFragment checks this to load the rewarded ad only once per activity.
        return rewardedAd == null;
    }

    public void updateHealthPointsFragment() {
        // Activity-scoped, so this is the same HealthPointsFragmentViewModel that GameFragment
        // holds; updateHP makes the displayed points catch up with the reward.
        HealthPointsFragmentViewModel viewModel = new ViewModelProvider(this).get(HealthPointsFragmentViewModel.class);
        viewModel.updateHP(this);
    }

    public interface UserRewardListener {
        /**
         * amount is the reward amount reported by the rewarded ad.
         */
        void onUserRewarded(int amount);
    }
}
