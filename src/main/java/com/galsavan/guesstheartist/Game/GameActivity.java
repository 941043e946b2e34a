/*
 * Runs one game session: it builds the GameViewModel from the launch intent, then swaps fragments
 * in one container. Course games go pre-game screen, game, then result; other games start at the
 * game. GameFragment calls finishGame when play ends, which saves progress and animates into
 * GameResultFragment. Non-subscribers get an interstitial ad when they quit through the back
 * dialog. A rewarded ad, if prepared, passes its reward amount to the UserRewardListener from the
 * last showRewardedAd call and then refreshes the activity-scoped health-point view model.
 */
package com.galsavan.guesstheartist.Game;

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
import com.galsavan.guesstheartist.DataRepository.Models.Game;
import com.galsavan.guesstheartist.HealthPoints.HealthPointsFragmentViewModel;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Subscription.Views.PaywallActivity;
import com.galsavan.guesstheartist.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.GameActivityBinding;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class GameActivity extends AppCompatActivity {
    /**
     * Extra keys for launching this activity; the whole launch intent goes to
     * GameViewModelFactory, which reads the extras.
     */
    public static final String EXTRA = "com.galsavan.guesstheartist.gameactivity";
    public static final String EXTRA_topic_id= "com.galsavan.guesstheartist.gameactivity.topic_id";

    private GameActivityBinding binding;
    /**
     * Public so hosted fragments, such as GameAheadFragment, can read the current game from the
     * activity.
     */
    public GameViewModel viewModel;

    private MaxInterstitialAd interstitialAd;
    private MaxRewardedAd rewardedAd;

    /**
     * Separate counters keep the two ad types' back-off apart; each returns to 0 when its ad
     * loads.
     */
    private int retryAttemptInter;
    private int retryAttemptRewarded;
    /**
     * Stored by showRewardedAd and called only when the SDK reports a granted reward.
     */
    private UserRewardListener userRewardListener;

    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GameActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The provider keeps the same view model across configuration changes, so the game state
        // outlives a rotation.
        viewModel = new ViewModelProvider(this, new GameViewModelFactory(getApplication(), getIntent())).get(GameViewModel.class);

        // Assumes the game LiveData already holds a value here; a null value would throw.
        // Recreated after a configuration change, the fragment manager restores the running screen.
        if (savedInstanceState == null) {
            // A course game first shows the pre-game screen, whose start button calls showGame;
            // any other game opens straight on the game fragment.
            if (viewModel.getGame().getValue().isCourseGame()) {
                showPreGame();
            } else {
                showGame();
            }
        }
        prepareInterstitialAd();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logged only on first creation, so a recreated activity does not log a second start; the
        // level is sent 1-based, so level 0 is logged as 1.
        if (savedInstanceState == null)
            logEvent(FirebaseAnalytics.Event.LEVEL_START, viewModel.getGame().getValue().getMode(), viewModel.getGame().getValue().getLevel()+1);
        setStylesForActivity();
    }

    private void setStylesForActivity() {
        // Low-profile mode dims the system bar icons while the game is shown.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent_light));

    }

    @Override
    public void onBackPressed() {
        // The replace transactions in this class add no back-stack entry, so with an empty stack
        // back asks before quitting instead of closing the game at once.
        if (this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogFinishConfirmation);
            builder.setTitle(R.string.app_name);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(getString(R.string.hp_dialog_confirmation_title))
                    .setPositiveButton(getString(R.string.hp_dialog_confirmation_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                            launchInterstitialAd();
                            // Reports whether a course game or a quiz was quit, and the question
                            // reached as 1-based, e.g. current 4 is sent as 5.
                            MixpanelManager.closeQuiz(getApplicationContext(), viewModel.getGame().getValue().isCourseGame() ? "topicType" : "quizType", viewModel.getGame().getValue().getCurrent() + 1);
                        }
                    })
                    .setNegativeButton(getString(R.string.hp_dialog_confirmation_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            // Создаем AlertDialog
            AlertDialog alertDialog = builder.create();

            // Отображаем диалоговое окно
            alertDialog.show();
        } else {
            // With entries on the stack, the default handling pops the top one.
            super.onBackPressed();
        }
    }

    /**
     * Passed to GameFragment as its end-of-game callback in showGame; progress is saved first,
     * before any animation runs.
     */
    void finishGame() {
        viewModel.getGame().getValue().saveProgress((ArtlyApp) this.getApplicationContext());

        Animation animationExitToLeft = AnimationUtils.loadAnimation(this, R.anim.exit_to_left);
        animationExitToLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The game views are cleared only once the slide-out ends, so the result fragment
                // enters an empty container.
                binding.baseLayoutGame.removeAllViews();
                showPostGame();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        binding.baseLayoutGame.startAnimation(animationExitToLeft);
    }

    private void showPostGame() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                .replace(R.id.base_layout_game, GameResultFragment.class, null)
                .commit();
    }

    /**
     * The pre-game fragment gets a start listener that moves on to the game fragment.
     */
    private void showPreGame() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                .replace(R.id.base_layout_game, new GameAheadFragment(v -> showGame()), null)
                .commit();
    }

    /**
     * GameFragment gets finishGame as its callback, which closes the chain from game to result
     * screen.
     */
    void showGame() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                .replace(R.id.base_layout_game, new GameFragment(this::finishGame), null)
                .commit();
    }

    /**
     * The event name is also sent as the item id, and the level is sent as text.
     */
    private void logEvent(String event_name, String game_name, int level) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event_name);
        bundle.putString(FirebaseAnalytics.Param.LEVEL_NAME, game_name);
        bundle.putString(FirebaseAnalytics.Param.LEVEL, String.valueOf(level));
        mFirebaseAnalytics.logEvent(event_name, bundle);
    }


    public void prepareInterstitialAd() {

        // Subscribers get no interstitial: the field stays null and launchInterstitialAd then does
        // nothing.
        if (((ArtlyApp) getApplication()).getRepository().getSubscriptionState(getApplicationContext())) {
            return;
        }

        interstitialAd = new MaxInterstitialAd( "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", this );
        interstitialAd.setLocalExtraParameter( "google_neighbouring_content_url_strings", Arrays.asList(
                "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID_1",
                "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID_2"
                ) );
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                // Reset retry attempt
                retryAttemptInter = 0;
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // Retry with exponentially higher delays, up to 64 seconds
                retryAttemptInter++;
                // Delay is 2 to the power of the attempt count in seconds, capped at attempt 6:
                // attempt 1 waits 2000 ms, attempt 3 waits 8000 ms, attempt 9 waits 64000 ms.
                long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttemptInter ) ) );

                new Handler().postDelayed( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The retries end with the activity.
                        if (!isDestroyed()) interstitialAd.loadAd();
                    }
                }, delayMillis );
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {}

            @Override
            public void onAdClicked(final MaxAd ad) {}

            @Override
            public void onAdHidden(final MaxAd ad)
            {
                // Closing the interstitial opens the paywall screen before the next ad is
                // requested.
                Intent intent = new Intent(GameActivity.this, PaywallActivity.class);
                startActivity(intent);
                // Interstitial Ad is hidden. Pre-load the next ad
                interstitialAd.loadAd();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
            {
                // Interstitial ad failed to display. Load the next ad.
                interstitialAd.loadAd();
            }
        });

        // Load the first ad
        interstitialAd.loadAd();
    }

    public void launchInterstitialAd() {
        // Shows only an ad that has already loaded; otherwise nothing is shown for this call.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd(this);
        }
    }


    public void prepareRewardedAd() {
        // When the remote flag is on, rewardedAd stays null, which rewardedAdIsNull lets callers
        // check.
        if (FirebaseRemoteConfig.getInstance().getBoolean("rewarded_ad_disabled")) {
            return;
        }

        // The SDK hands back one shared rewarded instance for each ad unit id.
        rewardedAd = MaxRewardedAd.getInstance( "YOUR_MAX_REWARDED_AD_UNIT_ID", this );
        rewardedAd.setLocalExtraParameter( "google_neighbouring_content_url_strings", Arrays.asList(
                "YOUR_ADMOB_REWARDED_AD_UNIT_ID_1",
                "YOUR_ADMOB_REWARDED_AD_UNIT_ID_2"
                ) );
        rewardedAd.setListener( new MaxRewardedAdListener()
        {
            @Override
            public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward)
            {
                // A reward with no listener set is dropped; otherwise the amount is passed on
                // first, then the health-point display is refreshed to show it.
                if (userRewardListener != null) {
                    userRewardListener.onUserRewarded(maxReward.getAmount());
                    updateHealthPointsFragment();
                }

                // Pre-load the next ad
                try {
                    // Any exception from reloading is swallowed so reward handling ends normally.
                    rewardedAd.loadAd();
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdLoaded(final MaxAd ad) {
                // Reset retry attempt
                retryAttemptRewarded = 0;}

            @Override
            public void onAdDisplayed(final MaxAd ad) {}

            @Override
            public void onAdClicked(final MaxAd ad) {}

            @Override
            public void onAdHidden(final MaxAd ad)
            {
                // Rewarded ad is hidden. Pre-load the next ad
                rewardedAd.loadAd();
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // Retry with exponentially higher delays, up to 64 seconds
                retryAttemptRewarded++;
                // Same back-off as the interstitial, e.g. attempt 2 waits 4000 ms, and at most
                // 64000 ms.
                long delayMillis = TimeUnit.SECONDS.toMillis(((long) Math.pow(2, Math.min(6, retryAttemptRewarded))));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) rewardedAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
            {
                // Rewarded ad failed to display. Load the next ad.
                rewardedAd.loadAd();
            }
        } );

        // Load the first ad
        rewardedAd.loadAd();
    }

    public void showRewardedAd(UserRewardListener userRewardListener) {
        // The listener is stored even when no ad is ready, so it stays in place for a later
        // reward.
        this.userRewardListener = userRewardListener;
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }

    /**
     * True when the remote flag disabled rewarded ads or prepareRewardedAd has not run yet.
     */
    public boolean rewardedAdIsNull() {
        return rewardedAd == null;
    }

    public void updateHealthPointsFragment() {
        // A provider keyed on this activity returns the same instance to any fragment that asks
        // with the activity as owner.
        HealthPointsFragmentViewModel healthPointsFragmentViewModel = new ViewModelProvider(this).get(HealthPointsFragmentViewModel.class);
        healthPointsFragmentViewModel.updateHP(this);
    }

    /**
     * Receives the reward amount reported by the rewarded ad.
     */
    public interface UserRewardListener {
        void onUserRewarded(int amount);
    }
}
