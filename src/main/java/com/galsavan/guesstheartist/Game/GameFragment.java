/*
 * Runs one round of the quiz on screen. It shows the current question's image and four answer
 * texts. A tap on an answer marks the buttons, plays a sound, and either moves the progress bar or
 * takes a health point. The continue button then slides the next question in, or ends the game
 * after the last one. The Game comes from an activity-scoped GameViewModel, and health points come
 * from an activity-scoped HealthPointsFragmentViewModel whose board is hosted here as a child
 * fragment. The answer buttons stay disabled from a tap until the next question has finished
 * sliding in.
 */
package com.galsavan.guesstheartist.Game;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.galsavan.guesstheartist.DataRepository.Models.Game;
import com.galsavan.guesstheartist.HealthPoints.HealthPointsDialogFragment;
import com.galsavan.guesstheartist.HealthPoints.HealthPointsFragment;
import com.galsavan.guesstheartist.HealthPoints.HealthPointsFragmentViewModel;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.UI.CircularProgress;
import com.galsavan.guesstheartist.UI.UniversalAppButton;
import com.galsavan.guesstheartist.Util.GlideApp;
import com.galsavan.guesstheartist.Util.SoundEffects;
import com.galsavan.guesstheartist.databinding.GameFragmentGameBinding;

public class GameFragment extends Fragment {

    /**
     * Tag of the child health board; onCreateView looks it up first so that the board is added
     * only once.
     */
    public static final String FRAGMENT_INDICATOR = "game_fragment_hp_board";

    /**
     * Called when the last question has been answered. If the constructor gives none, onCreateView
     * falls back to GameActivity's finishGame.
     */
    private OnFinishGameListener listener;

    private GameFragmentGameBinding binding;

    private GameViewModel gameViewModel;
    private HealthPointsFragmentViewModel viewModel;

    /**
     * Used when the framework recreates the fragment. The listener stays null until onCreateView
     * fills it in.
     */
    public GameFragment() {
        super(R.layout.game_fragment_game);
    }

    public GameFragment(OnFinishGameListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GameFragmentGameBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // Outside GameActivity the fragment returns a bare view with no board, view models or
        // click handlers.
        if (!(requireActivity() instanceof GameActivity)) {
            return view;
        }

        // commitAllowingStateLoss keeps this from throwing if the activity state has already been
        // saved. A recreated fragment gets its board back from the child manager.
        if (getChildFragmentManager().findFragmentByTag(FRAGMENT_INDICATOR) == null)
            getChildFragmentManager().beginTransaction()
                    .add(R.id.health_point_host_fragment, new HealthPointsFragment(), FRAGMENT_INDICATOR)
                    .commitAllowingStateLoss();
        // The framework recreates this fragment with the no-argument constructor, so the game
        // then ends through its activity.
        if (listener == null)
            listener = ((GameActivity) requireActivity())::finishGame;

        // The activity owns both view models, so a recreated fragment gets the same Game back. The
        // factory, and with it the intent, is used only when the GameViewModel is first created.
        GameViewModelFactory factory = new GameViewModelFactory(requireActivity().getApplication(), requireActivity().getIntent());
        gameViewModel = new ViewModelProvider(requireActivity(), factory).get(GameViewModel.class);
        viewModel = new ViewModelProvider(requireActivity()).get(HealthPointsFragmentViewModel.class);

        binding.progressBarGameState.setProgress(0);

        // Stops the container from animating its other children when the continue button becomes
        // GONE between questions.
        binding.layoutContainerGameActivityForAnimation.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);

        // Fills the screen with the current question before any button can be pressed.
        updateData();

        binding.gameActivityCloseButton.setOnClickListener(v -> {
            requireActivity().onBackPressed();
        });

        binding.buttonA.setOnClickListener(v -> {
            clickAnswerButton(v, 0);
        });
        binding.buttonB.setOnClickListener(v -> {
            clickAnswerButton(v, 1);
        });
        binding.buttonC.setOnClickListener(v -> {
            clickAnswerButton(v, 2);
        });
        binding.buttonD.setOnClickListener(v -> {
            clickAnswerButton(v, 3);
        });


        // Health points are checked again here, so a player at zero gets the dialog instead of the
        // next question.
        binding.continueButton.setOnClickListener(view1 -> {
            if (viewModel.canContinueGame()) {
                updateUI();

                // Blocks a second tap while the slide animation runs. Each call to updateUI
                // advances with getNextQuestion, so a double tap would skip a question.
                binding.continueButton.setClickable(false);
            } else {
                showZeroHPDialog();
            }
        });

        return view;
    }

    //---------------------------------------Buttons and Progress-----------------------------------------
    private void clickAnswerButton(View clickedButton, int indexOfClickedButton) {
        // Only one answer per question: the buttons are made clickable again only when the next
        // question's enter animation ends.
        makeButtonsUnclickable();

        ((UniversalAppButton) clickedButton).setIncorrect();

        showCorrectAnswer();

        // The index 0 to 3 matches buttons A to D. The Game decides correctness and keeps the
        // score.
        boolean isCorrect = gameViewModel.getGame().getValue().answerTheQuestion(indexOfClickedButton);
        if (isCorrect) {
            updateProgressBar();
            answerRight();
        } else {
            answerWrong();
        }
    }

    private void answerRight() {
        SoundEffects.playSoundAnswer(this.requireActivity().getApplicationContext(), true);
    }

    private void answerWrong() {
        SoundEffects.playSoundAnswer(requireActivity().getApplicationContext(), false);

        viewModel.decreaseHealthPoints(requireActivity().getApplicationContext());

        // The decrement has just run, so this is the moment the last health point is lost.
        if (!viewModel.canContinueGame()) {
            showZeroHPDialog();
        }
    }

    private void updateProgressBar() {
        int progress = binding.progressBarGameState.getProgress();
        // Integer division spreads 100 over the questions, and only correct answers add to it.
        // With 7 questions each step is 14, and the seventh correct answer gives 98, which snaps
        // to 100. With 20 questions the nineteenth correct answer already gives 95 and snaps to
        // 100.
        progress += 100 / gameViewModel.getGame().getValue().getQuestionListSize();
        if (progress > 94) {
            progress = 100;
        }

        // Animates from the bar's current value to the new one over 400 ms through its "progress"
        // property.
        ObjectAnimator animation = ObjectAnimator.ofInt(binding.progressBarGameState, "progress", progress);
        animation.setDuration(400);
        animation.start();
    }

    private void makeButtonsUnclickable() {
        binding.buttonA.setClickable(false);
        binding.buttonB.setClickable(false);
        binding.buttonC.setClickable(false);
        binding.buttonD.setClickable(false);
    }

    private void makeButtonsClickable() {
        binding.buttonA.setClickable(true);
        binding.buttonB.setClickable(true);
        binding.buttonC.setClickable(true);
        binding.buttonD.setClickable(true);
    }

    private void showCorrectAnswer() {
        // The correct index is expected to be 0 to 3. Any other value marks no button, but the
        // continue button still appears.
        switch (gameViewModel.getGame().getValue().getCorAnswer()) {
            case 0:
                binding.buttonA.setCorrect();
                break;
            case 1:
                binding.buttonB.setCorrect();
                break;
            case 2:
                binding.buttonC.setCorrect();
                break;
            case 3:
                binding.buttonD.setCorrect();
                break;
        }
        // Shown after every answer, right or wrong, because it is the only way on to the next
        // question.
        binding.continueButton.setClickable(true);
        binding.continueButton.setVisibility(View.VISIBLE);
    }

    //-----------------------------------------Updating UI------------------------------------------
    private void updateData() {

        // The image name of the current question goes into the URL, and a circular progress
        // drawable shows while it loads.
        GlideApp.with(this)
                .load("https://artworks.example/" + gameViewModel.getGame().getValue().getCurrentQuestion().getImage() + ".jpg")
                .placeholder(new CircularProgress(requireActivity()))
                .into(binding.imageImageViewPhoto);

        // Expects at least four answers; the text of each button is replaced for every question.
        String[] answers = gameViewModel.getGame().getValue().getCurrentQuestion().getAnswers();
        binding.buttonA.setText(answers[0]);
        binding.buttonB.setText(answers[1]);
        binding.buttonC.setText(answers[2]);
        binding.buttonD.setText(answers[3]);

        resizeTextInButton(answers);

        // Loads a rewarded ad in advance when none is held and health points are at 2 or fewer.
        if (((GameActivity) requireActivity()).rewardedAdIsNull()) {
            if (viewModel.getHealthPoints().getValue() <= 2) {
                ((GameActivity) requireActivity()).prepareRewardedAd();
            }
        }
    }

    private void resizeTextInButton(String[] answers) {
        // Answers longer than 36 characters get size 10, others 14. The buttons are reused, so
        // every question sets the size again.
        if (answers[0].length() > 36) {
            binding.buttonA.setTextSize(10);
        } else {
            binding.buttonA.setTextSize(14);
        }
        if (answers[1].length() > 36) {
            binding.buttonB.setTextSize(10);
        } else {
            binding.buttonB.setTextSize(14);
        }
        if (answers[2].length() > 36) {
            binding.buttonC.setTextSize(10);
        } else {
            binding.buttonC.setTextSize(14);
        }
        if (answers[3].length() > 36) {
            binding.buttonD.setTextSize(10);
        } else {
            binding.buttonD.setTextSize(14);
        }
    }

    private void updateUI() {
        // getNextQuestion moves the game forward; null means the question just answered was the
        // last.
        if (gameViewModel.getGame().getValue().getNextQuestion() == null) {
            finishGame();
            return;
        } else {
            Animation outToLeftAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.exit_to_left);
            outToLeftAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The content is swapped when the exit animation ends, while the container is
                    // off screen.
                    updateData();

                    binding.buttonA.resetCorrect();
                    binding.buttonB.resetCorrect();
                    binding.buttonC.resetCorrect();
                    binding.buttonD.resetCorrect();

                    // Restores the default background after the correct or incorrect marking.
                    binding.buttonA.setBackgroundResource(R.drawable.button_bg);
                    binding.buttonB.setBackgroundResource(R.drawable.button_bg);
                    binding.buttonC.setBackgroundResource(R.drawable.button_bg);
                    binding.buttonD.setBackgroundResource(R.drawable.button_bg);

                    binding.continueButton.setVisibility(View.GONE);

                    Animation inFromRightAnimation = AnimationUtils.loadAnimation(requireActivity().getApplicationContext(), R.anim.enter_from_right);
                    inFromRightAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Reopens the answers only once the new question is fully in view.
                            makeButtonsClickable();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    binding.layoutContainerGameActivityForAnimation.startAnimation(inFromRightAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            binding.layoutContainerGameActivityForAnimation.startAnimation(outToLeftAnimation);
        }
    }

    //----------------------------------------------Other---------------------------------------------
    private void finishGame() {
        // The listener is null only outside GameActivity. In that case finishing the game does
        // nothing.
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * The dialog cannot be dismissed, and its callback closes the whole activity, so the round
     * ends there.
     */
    public void showZeroHPDialog() {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        HealthPointsDialogFragment hpDialogFragment = new HealthPointsDialogFragment(() -> {
            requireActivity().finish();
        });
        hpDialogFragment.setCancelable(false);
        hpDialogFragment.show(fm, "hp_dialog_fragment");
    }

    /**
     * Lets the host react when the round is finished.
     */
    public interface OnFinishGameListener {
        void onFinish();
    }
}
