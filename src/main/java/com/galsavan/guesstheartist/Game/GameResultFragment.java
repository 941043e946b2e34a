/*
 * Shows the end of a finished game, read from GameActivity's view model: the score, a carousel of
 * the round's artworks with the answers given, and a result text. Topic games also get a progress
 * card and continue and quit buttons, which start a fresh topic game or leave. Level games get a
 * next-level or try-again button, depending on whether the points reached the required amount. A
 * tap on an artwork opens it full screen, and the status bar colour is changed for as long as it
 * is open. Each new view counts a finished lesson in preferences. The first onResume then uses
 * that count's parity to choose between the review prompt and an interstitial ad.
 */
package com.galsavan.guesstheartist.Game;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.DataRepository.Models.Game;
import com.galsavan.guesstheartist.DataRepository.Models.LevelsManager;
import com.galsavan.guesstheartist.DataRepository.Models.Topic;
import com.galsavan.guesstheartist.LegacyArtly.LevelChoiceActivity;
import com.galsavan.guesstheartist.LegacyArtly.PreGameActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.TopicDetail.ArtworkDetailOnceFragment;
import com.galsavan.guesstheartist.TopicDetail.ArtworksAdapter;
import com.galsavan.guesstheartist.TopicDetail.ArtworksAdapterHorizontal;
import com.galsavan.guesstheartist.UI.GridLayoutDecoration;
import com.galsavan.guesstheartist.Util.GlideApp;
import com.galsavan.guesstheartist.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.GameFragmentGameResultBinding;

public class GameResultFragment extends Fragment {

    /**
     * Delay in milliseconds before the interstitial ad is requested from the activity.
     */
    private static final int SHOW_ADVERT_DELAY = 600;

    /**
     * Makes the rating or ad step run only on this instance's first onResume. Coming back from a
     * full-screen artwork or from the background does not repeat it.
     */
    private boolean firstResumed = true;

    private GameFragmentGameResultBinding binding;

    private Game game;
    private int progress;


    public GameResultFragment() {
        super(R.layout.game_fragment_game_result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GameFragmentGameResultBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        if (!(requireActivity() instanceof GameActivity)) {
            return view;
        }

        // The result comes from the Game already held by GameActivity, not from a new load.
        game = ((GameActivity) requireActivity()).viewModel.getGame().getValue();

        // The title shows the points scored over the number of questions.
        binding.mytextResults.setText(String.format(getString(R.string.post_game_title), game.getPoints(), game.getQuestionListSize()));

        // The adapter gets the artworks and the answers given, and ArtworkListener sends taps to
        // the full-screen view.
        binding.artworksHorizontalCarousel.setAdapter(new ArtworksAdapterHorizontal(game.getArtworks(), new ArtworkListener(),
                requireActivity().getApplicationContext(), game.getAnswers()));
        binding.artworksHorizontalCarousel.addItemDecoration(new GridLayoutDecoration(30, 0));

        // Topic games use the continue and quit pair. The repeat, buy and hint views are hidden
        // for them.
        if (game.isCourseGame()) {

            Topic topic = ((ArtlyApp) requireActivity().getApplication()).getRepository().getTopic(game.getTopicID());

            binding.buttonRepeatOrNext.setVisibility(View.INVISIBLE);
            binding.buttonBuyPostGame.setVisibility(View.GONE);
            binding.textViewHintPostGame.setVisibility(View.GONE);

            // Level 0 with an empty mode is what GameViewModel reads as a topic game, so this
            // starts a new round of the same topic. Finishing this activity keeps it off the back
            // stack.
            binding.continueButtonResultQuiz.setOnClickListener(v -> {
                // Create intent
                Intent i = new Intent(requireActivity(), GameActivity.class);
                i.putExtra(GameActivity.EXTRA, 0);
                i.putExtra(LevelChoiceActivity.EXTRA_mode, "");
                i.putExtra(GameActivity.EXTRA_topic_id, topic.getId());

                startActivity(i);
                requireActivity().finish();
                requireActivity().overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            });

            binding.quitButtonResultQuiz.setOnClickListener(v -> {
                requireActivity().finish();
            });

            binding.textViewTitleTopicProgress.setVisibility(View.VISIBLE);
            binding.topicIcon.getRoot().setVisibility(View.VISIBLE);

            binding.topicIcon.mytextTitle.setText(topic.getName());

            // Topic progress in percent; 100 or more shows the completed mark.
            progress = topic.getProgress(((ArtlyApp) requireActivity().getApplication()));

            if (progress >= 100) {
                binding.topicIcon.markCompleted.setVisibility(View.VISIBLE);
            } else {
                binding.topicIcon.markCompleted.setVisibility(View.INVISIBLE);
            }

            // The bar drains from 100 to the topic's progress over 3000 ms at a steady rate. For a
            // progress of 40 it falls from 100 to 40.
            ObjectAnimator animation = ObjectAnimator.ofInt(binding.topicIcon.progressBar, "progress", 100, progress);

            // Adds the number to the existing title text, for example " 40 %".
            binding.textViewTitleTopicProgress.append(" " + progress + " %");

            // Topic pictures are read from the app's bundled assets by the topic's picture name.
            GlideApp.with(requireActivity().getApplication())
                    .load(Uri.parse("file:///android_asset/images/topics/" + topic.getPicture() + ".jpg"))
                    .into(binding.topicIcon.imageCourse);

            animation.setDuration(3000);
            animation.setInterpolator(new LinearInterpolator());
            animation.start();

            MixpanelManager.finishQuizTopicType(requireActivity(), "topicType",
                    topic.getId(), progress, game.getPoints());

        } else {

            // Level games leave navigation to the repeat-or-next button, so the topic pair is
            // hidden.
            binding.continueButtonResultQuiz.setVisibility(View.INVISIBLE);
            binding.quitButtonResultQuiz.setVisibility(View.INVISIBLE);

            MixpanelManager.finishQuiz(requireActivity(), "quizType");

        }

        // The pass mark depends on the game's level and mode.
        if (game.getPoints() >= Game.getRequiredPointsForSuccess(requireActivity().getApplicationContext(),
                game.getLevel(), game.getMode())) {
            binding.textViewHintPostGame.setText("\n" + getString(R.string.success));

            if (!game.isCourseGame()) {
                // When openNextLevels returns true for the next level, the button leads there.
                // Otherwise the full-success text is added and the button is hidden.
                if (LevelsManager.openNextLevels(requireActivity().getApplicationContext(), game.getMode(), game.getLevel() + 1)) {
                    binding.buttonRepeatOrNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToNextLevel();
                        }
                    });
                } else {
                    binding.textViewHintPostGame.append("\n" + getString(R.string.full_success));
                    binding.buttonRepeatOrNext.setVisibility(View.INVISIBLE);
                }
            }

            binding.buttonBuyPostGame.setVisibility(View.INVISIBLE);

        } else {
            // A failed level game offers a retry of the same level and mode through
            // PreGameActivity.
            binding.textViewHintPostGame.setText("\n" + getString(R.string.fail));

            if (!game.isCourseGame()) {
                binding.buttonRepeatOrNext.setText(getString(R.string.try_again));
                binding.buttonRepeatOrNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(requireActivity(), PreGameActivity.class);
                        i.putExtra(PreGameActivity.EXTRA, game.getLevel());
                        i.putExtra(LevelChoiceActivity.EXTRA_mode, game.getMode());
                        startActivity(i);
                        requireActivity().finish();
                    }
                });
            }

            binding.buttonBuyPostGame.setVisibility(View.INVISIBLE);
        }

        // This increments the lesson counter during onCreateView, before onResume reads it. So
        // after the first finished lesson the counter is 1 and the rating dialog shows; after the
        // second it is 2 and the ad runs. A view restored from saved state does not count again.
        if (savedInstanceState == null)
            sendFirebaseEventOnFinish();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before branching, so neither the review prompt nor the ad is asked
        // for twice by the same instance.
        if (firstResumed) {
            firstResumed = false;
            if (new AppPreferences(requireActivity()).getLessonNumber() % 2 == 1) {
                showRatingDialog();
            } else {
                // the interstitial advert is launched with a short delay
                new Handler().postDelayed(this::launchAdInActivity, SHOW_ADVERT_DELAY);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so that the destroyed view is not held by the fragment.
        binding = null;
    }

    /**
     * Starts the pre-game screen for the following level in the same mode and closes this
     * activity.
     */
    private void goToNextLevel() {
        Intent i = new Intent(requireActivity(), PreGameActivity.class);
        i.putExtra(PreGameActivity.EXTRA, game.getLevel() + 1);
        i.putExtra(LevelChoiceActivity.EXTRA_mode, game.getMode());
        startActivity(i);
        requireActivity().finish();
    }

    /**
     * Forwards carousel taps; the container view is not used for the full-screen artwork.
     */
    private class ArtworkListener implements ArtworksAdapter.ArtworkAdapterListener {
        @Override
        public void onArtworkSelected(Artwork artwork, View artworkContainer) {
            openFullscreenArtwork(artwork);
        }
    }

    /**
     * Registers lifecycle callbacks that darken the status bar while the detail fragment is
     * started and restore it when it is destroyed. Passing false limits them to fragments held
     * directly by the activity's manager. The detail fragment is added to the back stack, so back
     * closes it.
     */
    private void openFullscreenArtwork(Artwork artwork) {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentManager.FragmentLifecycleCallbacks callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentStarted(FragmentManager fm, Fragment f) {
                if (f instanceof ArtworkDetailOnceFragment) {
                    // The callback can fire after this fragment is detached, when requireActivity
                    // would throw.
                    if (!isAdded()) return;
                    Window window = requireActivity().getWindow();
                    window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.dark));
                }
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                // The callback unregisters itself before the isAdded check, so each opened artwork
                // leaves no callback behind, even if this fragment has already gone.
                if (f instanceof ArtworkDetailOnceFragment) fm.unregisterFragmentLifecycleCallbacks(this);
                if (!isAdded()) return;
                if (f instanceof ArtworkDetailOnceFragment) {
                    Window window = requireActivity().getWindow();
                    window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.transparent_light));
                }
            }
        };
        fragmentManager.registerFragmentLifecycleCallbacks(callbacks, false);
        fragmentManager.beginTransaction()
                .add(R.id.base_layout_game, ArtworkDetailOnceFragment.newInstance(artwork.getId()))
                .addToBackStack(null)
                .commit();
    }

    /**
     * The review request is asynchronous. The flow is launched only if this fragment is still
     * added and the request succeeded, and a failed request shows nothing.
     */
    private void showRatingDialog() {
        if (!isAdded()) return;
        if (!(requireActivity() instanceof GameActivity)) return;
        ReviewManager reviewManager = ReviewManagerFactory.create(requireActivity());
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (!isAdded()) {
                return;
            }
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                reviewManager.launchReviewFlow(requireActivity(), reviewInfo);
            }
        });
    }

    /**
     * Runs after the delay, when the fragment may already be detached.
     */
    private void launchAdInActivity() {
        if (!isAdded()) return;
        FragmentActivity activity = requireActivity();
        if (activity instanceof GameActivity) {
            ((GameActivity) activity).launchInterstitialAd();
        }
    }

    /**
     * Raises the stored lesson count by one and logs a milestone event, with an empty bundle, when
     * the new count is 3, 5, 7, 10 or 20. Other counts log nothing.
     */
    private void sendFirebaseEventOnFinish() {

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());
        AppPreferences preferences = new AppPreferences(requireActivity());

        int number = preferences.getLessonNumber() + 1;

        preferences.setLessonNumber(number);

        // For example, a stored count of 4 becomes 5 and logs finish_5_lessons.
        switch (number) {
            case 3: {
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("finish_3_lessons", bundle);
            }
            break;
            case 5: {
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("finish_5_lessons", bundle);
            }
            break;
            case 7: {
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("finish_7_lessons", bundle);
            }
            break;
            case 10: {
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("finish_10_lessons", bundle);
            }
            break;
            case 20: {
                Bundle bundle = new Bundle();
                mFirebaseAnalytics.logEvent("finish_20_lessons", bundle);
            }
            break;
        }

    }
}
