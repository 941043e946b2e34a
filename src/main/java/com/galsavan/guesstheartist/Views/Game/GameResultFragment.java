/*
 * Shows the end-of-quiz results screen for a game hosted by GameActivity. It reads the finished
 * Game from the activity's view model, shows the score and a carousel of the played artworks with
 * their answers, then branches twice: on course game versus level game, and on pass versus fail.
 * Course games show animated topic progress and may open the Play in-app review flow after a short
 * delay. Level games either unlock the next level or offer a retry, and show a purchase button
 * when no purchase exists. Buttons that leave the screen finish the activity and ask it to show an
 * interstitial ad.
 */
package com.galsavan.guesstheartist.Views.Game;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.Models.Artwork;
import com.galsavan.guesstheartist.Models.Game;
import com.galsavan.guesstheartist.Models.LevelsManager;
import com.galsavan.guesstheartist.Models.Topic;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Views.Old.PreGameActivity;
import com.galsavan.guesstheartist.Views.Paywall.BuyingActivity;
import com.galsavan.guesstheartist.Views.TopicDetail.ArtworkDetailOnceFragment;
import com.galsavan.guesstheartist.Views.TopicDetail.ArtworksAdapter;
import com.galsavan.guesstheartist.Views.TopicDetail.ArtworksAdapterHorizontal;
import com.galsavan.guesstheartist.Views.UI.GridLayoutDecoration;
import com.galsavan.guesstheartist.Views.Util.GlideApp;
import com.galsavan.guesstheartist.Views.Util.MixpanelManager;
import com.galsavan.guesstheartist.databinding.FragmentGameResultBinding;

public class GameResultFragment extends Fragment {
    /**
     * Delay in milliseconds before the rating check posted from onCreateView runs.
     */
    static final int DELAY = 300;
    private FragmentGameResultBinding binding;
    /**
     * Set only in onCreateView when the host is GameActivity; goToNextLevel, maybeShowRatingDialog
     * and the click listeners read it, so they rely on that assignment having happened.
     */
    private Game game;

    public GameResultFragment() {
        super(R.layout.fragment_game_result);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentGameResultBinding.inflate(inflater, container, false);
        CoordinatorLayout root = binding.getRoot();

        // Runs before the host check, so the status bar is recoloured even when nothing else is
        // bound.
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireActivity(),
                R.color.dark));

        // With any other host, the bare inflated layout is returned: no data is bound and the
        // lesson counter at the end is not incremented.
        if (!(requireActivity() instanceof GameActivity)) {
            return root;
        }

        GameActivity parentActivity = (GameActivity) requireActivity();
        // The lines below dereference this value without a null check, so the activity must
        // already hold the finished game when this view is created.
        game = parentActivity.viewModel.getGame().getValue();

        // Fills the title format with points and question count, for example 7 and 10.
        binding.mytextResults.setText(String.format(getString(R.string.post_game_title),
                game.getPoints(), game.getQuestionListSize()));

        binding.artworksHorizontalCarousel.setAdapter(
                new ArtworksAdapterHorizontal(game.getArtworks(),
                        new ArtworkListener(), requireActivity().getApplicationContext(),
                        game.getAnswers()));

        int MIN_WIDTH = 30;
        int MAX_WIDTH = 0;
        binding.artworksHorizontalCarousel.addItemDecoration(
                new GridLayoutDecoration(MIN_WIDTH, MAX_WIDTH));

        if (game.isCourseGame()) {
            Topic topic = ((ArtlyApp) requireActivity().getApplication()).getRepository().getTopic(game.getTopicID());
            binding.buttonRepeatOrNext.setVisibility(View.INVISIBLE);
            binding.buttonBuyPostGame.setVisibility(View.GONE);
            binding.textViewHintPostGame.setVisibility(View.GONE);
            // Starts a fresh GameActivity for the same topic with level 0 and an empty mode, then
            // finishes this one; the transition override after finish makes the new screen slide
            // in from the right.
            binding.continueButtonResultQuiz.setOnClickListener(v -> {
                Intent newIntent = new Intent(requireActivity(), GameActivity.class);
                newIntent.putExtra("com.galsavan.guesstheartist.gameactivity", 0);
                newIntent.putExtra("com.galsavan.levelchoiceactivity.mode", "");
                newIntent.putExtra("com.galsavan.guesstheartist.gameactivity.topic_id", topic.getId());
                startActivity(newIntent);
                launchAdInActivity();
                requireActivity().finish();
                requireActivity().overridePendingTransition(R.anim.enter_from_right,
                        R.anim.exit_to_left);
            });
            // Quitting a course game only shows the ad and closes the activity, returning to
            // whatever screen is below.
            binding.quitButtonResultQuiz.setOnClickListener(v -> {
                launchAdInActivity();
                requireActivity().finish();
            });

            binding.textViewTitleTopicProgress.setVisibility(View.VISIBLE);
            binding.topicIcon.getRoot().setVisibility(View.VISIBLE);
            binding.topicIcon.mytextTitle.setText(topic.getName());

            // Topic progress is a percentage; at 100 or more the completed mark is shown,
            // otherwise it stays invisible but keeps its space.
            int progress = topic.getProgress(((ArtlyApp) requireActivity().getApplication()));
            if (progress >= 100) {
                binding.topicIcon.markCompleted.setVisibility(View.VISIBLE);
            } else {
                binding.topicIcon.markCompleted.setVisibility(View.INVISIBLE);
            }
            // The check runs later on this thread's looper, possibly after the fragment is gone,
            // which is why showRatingDialog checks isAdded.
            new Handler().postDelayed(() -> maybeShowRatingDialog(progress),
                    DELAY);
            // Animates the bar downward from 100 to the real value, e.g. with progress 40 it
            // drains from 100 to 40 over three seconds at a constant rate.
            ObjectAnimator animator =
                    ObjectAnimator.ofInt(binding.topicIcon.progressBar, "progress", 100, progress);

            // Appends to the label's existing text, e.g. " 40 %".
            binding.textViewTitleTopicProgress.append(" " + progress + " %");
            // The topic picture is read from the app's assets by its stored name plus ".jpg".
            GlideApp.with(((ArtlyApp) requireActivity().getApplication())).
                    load(Uri.parse("file:///android_asset/images/topics/" + topic.getPicture() + ".jpg")).
                    into(binding.topicIcon.imageCourse);

            animator.setDuration(3000);
            animator.setInterpolator(new LinearInterpolator());

            animator.start();

            MixpanelManager.finishQuizTopicType((GameActivity) requireActivity(),
                    "topicType",  topic.getId(),
                progress,
                    game.getPoints());
        } else {
            // Level games use buttonRepeatOrNext instead, so the course-only buttons are hidden.
            binding.continueButtonResultQuiz.setVisibility(View.INVISIBLE);
            binding.quitButtonResultQuiz.setVisibility(View.INVISIBLE);
            MixpanelManager.finishQuiz((GameActivity) requireActivity(), "quizType");
        }

        // The pass threshold depends on level and mode; course games also take this branch, but
        // the level and purchase steps inside are skipped for them.
        if (game.getPoints() >= Game.
                getRequiredPointsForSuccess(requireActivity().getApplicationContext(),
                        game.getLevel(), game.getMode())) {
            binding.textViewHintPostGame.setText("\n" + getString(R.string.success));

            if (!game.isCourseGame()) {
                // Opens levels from the next one; on true the button goes to the next level, on
                // false the full-success text is added and the button hidden.
                if (LevelsManager.openNextLevels(requireActivity().getApplicationContext(),
                        game.getMode(), game.getLevel() + 1)) {
                    // The button text is left unchanged here, unlike the fail branch, which sets
                    // it to the retry text.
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

            if (!game.isCourseGame()) {
                // Without a recorded purchase the buy button opens BuyingActivity; otherwise it is
                // hidden.
                if (!LevelsManager.hasClientAPurhase(requireActivity().getApplicationContext())) {
                    Intent intent = new Intent(requireActivity(), BuyingActivity.class);

                    binding.buttonBuyPostGame.setOnClickListener(v -> startActivity(intent));
                } else {
                    binding.buttonBuyPostGame.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            binding.textViewHintPostGame.setText("\n" + getString(R.string.fail));
            if (!game.isCourseGame()) {
                // On failure the same button is relabelled to retry and reopens PreGameActivity at
                // the same level and mode.
                binding.buttonRepeatOrNext.setText(getString(R.string.try_again));
                binding.buttonRepeatOrNext.setOnClickListener(new View.OnClickListener() {
                    /**
                     * Called when a view has been clicked.
                     *
                     * @param v The view that was clicked.
                     */
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(requireActivity(), PreGameActivity.class);
                        intent.putExtra("com.galsavan.guesstheartist.pregameactivity", game.getLevel());
                        intent.putExtra("com.galsavan.levelchoiceactivity.mode", game.getMode());

                        startActivity(intent);
                        requireActivity().finish();
                        launchAdInActivity();
                    }
                });
            }
            if (!game.isCourseGame()) {
                if (!LevelsManager.hasClientAPurhase(requireActivity().getApplicationContext())) {
                    Intent intent = new Intent(requireActivity(), BuyingActivity.class);
                    binding.buttonBuyPostGame.setOnClickListener(v -> startActivity(intent));
                } else {
                    binding.buttonBuyPostGame.setVisibility(View.INVISIBLE);
                }
            }
        }

        // This increments the lesson counter on the first view creation that passes the host
        // check; a view restored from saved state does not count again.
        if (savedInstanceState == null) sendFirebaseEventOnFinish();
        return root;
    }

    /**
     * Only acts when the host is GameActivity, so callers need no cast or check of their own.
     */
    private void launchAdInActivity() {
        if (requireActivity() instanceof GameActivity)
            ((GameActivity) requireActivity()).launchInterstitialAd();
    }

    /**
     * Same steps as the retry button but with level + 1, e.g. finishing level 3 opens the pre-game
     * screen for level 4.
     */
    private void goToNextLevel() {
        Intent intent = new Intent(requireActivity(), PreGameActivity.class);
        intent.putExtra("com.galsavan.guesstheartist.pregameactivity", game.getLevel() + 1);
        intent.putExtra("com.galsavan.levelchoiceactivity.mode", game.getMode());
        startActivity(intent);
        requireActivity().finish();
        launchAdInActivity();
    }

    /**
     * Both conditions must hold: 6 points with 25 % progress shows the dialog, 5 points or 24 %
     * does not.
     */
    private void maybeShowRatingDialog(int progress){
        if (game.getPoints() >= 6 && progress >= 25){
            showRatingDialog();
        }
    }

    private void showRatingDialog(){
        // Needed because this runs from the delayed Handler post and the user may have left the
        // screen by then.
        if (!isAdded()) return; // Fragment not attached, return early
        if (requireActivity() instanceof GameActivity){
            ReviewManager manager =
                    ReviewManagerFactory.create(requireActivity());
            // The request is asynchronous; the listener checks attachment again because completion
            // may arrive after detach, and a failed request simply shows nothing.
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (!isAdded()) return; // Fragment not attached, return early
                if (task.isSuccessful()) {
                    // We got the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    manager.launchReviewFlow(requireActivity(),
                            reviewInfo);
                }
            });
        }
    }

    /**
     * Send event to firebase
     */
    void sendFirebaseEventOnFinish() {
        // The counter lives in AppPreferences and is incremented and saved before the switch, so
        // each call counts once.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity());
        AppPreferences preferences = new AppPreferences(requireActivity());
        int lessonNumber = preferences.getLessonNumber();
        lessonNumber++;

        preferences.setLessonNumber(lessonNumber);

        // Events fire only at exact counts, e.g. stored 4 becomes 5 and logs finish_5_lessons,
        // while 6 becomes 7; counts above 20 log nothing.
        switch (lessonNumber) {
            case 3:
                firebaseAnalytics
                        .logEvent("finish_3_lessons", new Bundle());
                break;
            case 5:
                firebaseAnalytics
                        .logEvent("finish_5_lessons", new Bundle());
                break;
            case 7:
                firebaseAnalytics
                        .logEvent("finish_7_lessons", new Bundle());
                break;
            case 10:
                firebaseAnalytics
                        .logEvent("finish_10_lessons", new Bundle());
                break;
            case 20:
                firebaseAnalytics
                        .logEvent("finish_20_lessons", new Bundle());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The delayed rating check and review callbacks do not touch binding, so clearing it here
        // leaves them working.
        super.onDestroyView();

        // Remove references to views.
        binding = null;
    }

    /**
     * Tapping a carousel artwork adds a detail fragment over base_layout_game rather than
     * replacing it, and the back stack entry lets Back pop it to reveal the results again.
     */
    private class ArtworkListener implements ArtworksAdapter.ArtworkAdapterListener {

        @Override
        public void onArtworkSelected(Artwork artwork, View view) {
            requireActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.base_layout_game, ArtworkDetailOnceFragment
                            .newInstance(artwork.getId()))
                    .addToBackStack(null)
                    .commit();
        }

    }
}
