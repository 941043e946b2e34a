/*
 * Shows one question at a time, as an image with four answer buttons and a child health-points
 * fragment. A tap locks the buttons and marks the tapped one incorrect, then marks the right one
 * correct. It moves the progress bar and asks the game whether the answer was right. A wrong
 * answer costs a health point, and reaching zero opens a blocking dialog. Continue checks health
 * again. It then either hands control to the activity's finish listener or slides the question
 * out, loads the next one, resets the buttons and slides it back in. Both view models are taken
 * from the host activity, so their state is shared with GameActivity.
 */
package com.galsavan.guesstheartist.Views.Game;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.ViewModels.GameViewModel;
import com.galsavan.guesstheartist.ViewModels.GameViewModelFactory;
import com.galsavan.guesstheartist.ViewModels.HealthPointsFragmentViewModel;
import com.galsavan.guesstheartist.Views.HealthPointsDialogFragment;
import com.galsavan.guesstheartist.Views.HealthPointsFragment;
import com.galsavan.guesstheartist.Views.UI.CircularProgress;
import com.galsavan.guesstheartist.Views.UI.UniversalAppButton;
import com.galsavan.guesstheartist.Views.Util.GlideApp;
import com.galsavan.guesstheartist.Views.Util.SoundEffects;
import com.galsavan.guesstheartist.databinding.FragmentGameBinding;

public class GameFragment extends Fragment {
    /**
     * Tag for the child health-points fragment; it lets onCreateView add that fragment only once
     * when the view is recreated.
     */
    public static final String FRAGMENT_INDICATOR = "game_fragment_hp_board";

    private HealthPointsFragmentViewModel viewModel;
    private GameViewModel gameViewModel;

    private FragmentGameBinding binding;
    private OnFinishGameListener listener;

    public interface OnFinishGameListener{
        void onFinish();
    }

    /**
     * This constructor leaves listener null, so finishGame does nothing for an instance built this
     * way.
     */
    public GameFragment() {
        super(R.layout.fragment_game);
    }

    public GameFragment(OnFinishGameListener listener){
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGameBinding.inflate(inflater, container, false);

        // Outside GameActivity the bare layout is returned, with no view models, data or click
        // handlers.
        if(!(requireActivity() instanceof GameActivity)) return binding.getRoot();

        if (getChildFragmentManager().findFragmentByTag(FRAGMENT_INDICATOR) == null)
            getChildFragmentManager().beginTransaction().add(R.id.health_point_host_fragment, new HealthPointsFragment(), FRAGMENT_INDICATOR).commitAllowingStateLoss();
        // The same factory arguments as in the activity. The activity has already created the
        // model, so the provider returns that existing instance.
        gameViewModel = new ViewModelProvider(requireActivity(),
                new GameViewModelFactory(requireActivity().getApplication(), requireActivity().getIntent()))
                .get(GameViewModel.class);
        viewModel = new ViewModelProvider(requireActivity()).get(HealthPointsFragmentViewModel.class);

        binding.progressBarGameState.setProgress(0);

        // Stops the container's layout transition from animating the disappearing change, for
        // example when the continue button goes GONE.
        binding.layoutContainerGameActivityForAnimation.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);

        updateData();

        binding.gameActivityCloseButton.setOnClickListener(v -> requireActivity().onBackPressed());

        binding.buttonA.setOnClickListener(v -> clickAnswerButton(v, 0));

        binding.buttonB.setOnClickListener(v -> clickAnswerButton(v, 1));

        binding.buttonC.setOnClickListener(v -> clickAnswerButton(v, 2));

        binding.buttonD.setOnClickListener(v -> clickAnswerButton(v, 3));

        binding.continueButton.setOnClickListener(v -> {
            // At zero health points continue only shows the dialog again and does not advance.
            if (!viewModel.canContinueGame()) {
                showZeroHPDialog();
                return;
            }
            updateUI();
            // Continue is locked until showCorrectAnswer makes it clickable after the next answer.
            binding.continueButton.setClickable(false);
        });

        return binding.getRoot();
    }

    private void clickAnswerButton(View v, int ans) {
        makeButtonsUnclickable();
        ((UniversalAppButton) v).setIncorrect();

        showCorrectAnswer();
        // showCorrectAnswer reads getCorAnswer before answerTheQuestion is called with the chosen
        // index, 0–3 for A–D.
        if (gameViewModel.getGame().getValue().answerTheQuestion(ans))
            answerRight();
        else
            answerWrong();
    }

    private void answerRight() {
        SoundEffects.playSoundAnswer(requireActivity().getApplicationContext(), true);
    }

    private void answerWrong() {
        SoundEffects.playSoundAnswer(requireActivity().getApplicationContext(), false);
        viewModel.decreaseHealthPoints(requireActivity().getApplicationContext());

        if (!viewModel.canContinueGame())
            showZeroHPDialog();
    }

    private void updateProgressBar() {
        // The step uses integer division. With 10 questions each answer adds 10 and the bar
        // reaches 100; with 3 questions each adds 33 and the bar ends at 99. With more than 100
        // questions the step is 0, and an empty list throws ArithmeticException.
        binding.progressBarGameState.setProgress(binding.progressBarGameState.getProgress() + 100 / gameViewModel.getGame().getValue().getQuestionListSize(), true);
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
        updateProgressBar();

        // A value outside 0–3 marks no button, but continue is still shown.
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

        binding.continueButton.setClickable(true);
        binding.continueButton.setVisibility(View.VISIBLE);
    }

    private void updateData() {
        GlideApp.with(this)
                .load("https://images.example/" + gameViewModel.getGame().getValue().getCurrentQuestion().getImage() + ".jpg")
                .placeholder(new CircularProgress(requireActivity()))
                .into(binding.imageImageViewPhoto);

        // answers must hold at least four entries, one for each button.
        String[] answers = gameViewModel.getGame().getValue().getCurrentQuestion().getAnswers();

        binding.buttonA.setText(answers[0]);
        binding.buttonB.setText(answers[1]);
        binding.buttonC.setText(answers[2]);
        binding.buttonD.setText(answers[3]);

        resizeTextInButton(answers);

        // The rewarded ad is first loaded once health drops to 2 or below. getValue() is unboxed
        // here, so a null health value would throw.
        if (((GameActivity) requireActivity()).rewardedAdIsNull() && viewModel.getHealthPoints().getValue() <= 2) ((GameActivity) requireActivity()).prepareRewardedAd();
    }

    private void resizeTextInButton(String[] answers) {
        // Answers longer than 36 characters drop to text size 10: a 37-character answer gets 10,
        // and a 36-character one keeps 14.
        if (answers[0].length() > 36)
            binding.buttonA.setTextSize(10);
        else
            binding.buttonA.setTextSize(14);

        if (answers[1].length() > 36)
            binding.buttonB.setTextSize(10);
        else
            binding.buttonB.setTextSize(14);

        if (answers[2].length() > 36)
            binding.buttonC.setTextSize(10);
        else
            binding.buttonC.setTextSize(14);

        if (answers[3].length() > 36)
            binding.buttonD.setTextSize(10);
        else
            binding.buttonD.setTextSize(14);
    }

    private void updateUI() {
        // A null next question ends the round. Otherwise the returned question is ignored, and
        // updateData later reads getCurrentQuestion.
        if(gameViewModel.getGame().getValue().getNextQuestion() == null){
            finishGame();
            return;
        }

        Animation exitAnimation = AnimationUtils.loadAnimation(requireActivity(), R.anim.exit_to_left);

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The new question is filled in while the container is off screen, between the
                // exit and entry animations.
                updateData();

                binding.buttonA.resetCorrect();
                binding.buttonB.resetCorrect();
                binding.buttonC.resetCorrect();
                binding.buttonD.resetCorrect();

                // Backgrounds are reset after resetCorrect, which brings back the default look
                // before the next question.
                binding.buttonA.setBackgroundResource(R.drawable.button_bg);
                binding.buttonB.setBackgroundResource(R.drawable.button_bg);
                binding.buttonC.setBackgroundResource(R.drawable.button_bg);
                binding.buttonD.setBackgroundResource(R.drawable.button_bg);

                // Continue stays hidden until showCorrectAnswer shows it again.
                binding.continueButton.setVisibility(View.GONE);

                Animation enterAnimation = AnimationUtils.loadAnimation(requireActivity().getApplicationContext(), R.anim.enter_from_right);

                enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Buttons unlock only after the entry animation ends, so taps made during
                        // the transition are ignored.
                        makeButtonsClickable();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                binding.layoutContainerGameActivityForAnimation.startAnimation(enterAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.layoutContainerGameActivityForAnimation.startAnimation(exitAnimation);
    }

    private void finishGame() {
        // With no listener, as with the no-argument constructor, the end of the round does
        // nothing.
        if (listener != null) listener.onFinish();
    }

    public void showZeroHPDialog() {
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        // The dialog cannot be cancelled, and its callback finishes the whole activity, not just
        // this fragment.
        HealthPointsDialogFragment dialogFragment = new HealthPointsDialogFragment(() -> this.requireActivity().finish());
        dialogFragment.setCancelable(false);
        dialogFragment.show(manager, "hp_dialog_fragment");
    }
}
