/*
 * Runs one quiz round: it builds a Game from the launching intent, shows each question's image
 * with four answers, and steps through the questions as the player answers and presses continue.
 * An answer tap goes to clickAnswer, then showRes, then answerRight or answerWrong. The continue
 * button then calls updateUI, which either animates to the next question through updateData or
 * ends the round through finishGame and showResult. Health points live in a
 * HealthPointsFragmentViewModel scoped to this activity; a wrong answer lowers them, and continue
 * is blocked once canContinueGame is false. At the end the content view is swapped for a results
 * layout that can unlock levels, offer a purchase or ask for a rating, with analytics events
 * logged at the start and end of the round.
 */
package com.galsavan.guesstheartist.Views;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.DataRepository;
import com.galsavan.guesstheartist.Models.Artwork;
import com.galsavan.guesstheartist.Models.Game;
import com.galsavan.guesstheartist.Models.LevelsManager;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.ViewModels.HealthPointsFragmentViewModel;
import com.galsavan.guesstheartist.Views.TopicDetail.ArtworksAdapter;
import com.galsavan.guesstheartist.Views.TopicDetail.GridLayoutDecoration;
import com.galsavan.guesstheartist.Views.UI.UniversalAppButton;
import com.galsavan.guesstheartist.Views.Util.SoundEffects;
import com.galsavan.guesstheartist.databinding.ActivityGameBinding;

import java.util.Random;

/**
 * Activity for a single round; mGame holds the question state and every UI step reads from it.
 */
public class GameActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate; the anonymous animation and click listeners below use it to load
     * animations and build intents.
     */
    Context mContext;
    static final int DELAY = 1000;
    /**
     * Int extra with the level index chosen by the caller; 0 together with a null or empty mode
     * selects a topic game instead of a level game.
     */
    public static final String EXTRA = "com.example.guesstheartist.gameactivity";
    /**
     * Topic id for topic games; onCreate falls back to 3 when it is absent.
     */
    public static final String EXTRA_topic_id = "com.example.guesstheartist.gameactivity.topic_id";
    /**
     * Preference flag written by setHasBeenRated and read by maybeShowRatingDialog; once true, the
     * random rating prompt is skipped.
     */
    public static final String KEY_SHARED_PREFERENCES_HAS_RATED = "com.example.guesstheartist.hasrated";
    /**
     * Created on the thread that builds the activity, so the delayed rating dialog posted in
     * showResult runs there too.
     */
    final Handler dialogShowerHandler = new Handler();
    /**
     * Current round: question list, current question, points, level and mode; built once in
     * onCreate.
     */
    Game mGame;
    private ActivityGameBinding binding;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Scoped to this activity by ViewModelProvider(this); it holds the health points that
     * answerWrong lowers and the continue button checks.
     */
    private HealthPointsFragmentViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;

        viewModel = new ViewModelProvider(this).get(HealthPointsFragmentViewModel.class);

        // Both values come from the launching intent; a missing EXTRA reads as 0.
        int sourceActivity = getIntent().getIntExtra(EXTRA, 0);
        String mode = getIntent().getStringExtra("com.example.levelchoiceactivity.mode");
        // Example: an intent with no EXTRA and no mode gives sourceActivity 0 and a null mode, so
        // a topic game is built from EXTRA_topic_id. Any nonzero level or non-empty mode builds a
        // level game instead.
        if (sourceActivity == 0 && (mode == null || mode.equals(""))) {
            mGame = new Game((ArtlyApp) getApplication(), getIntent().getIntExtra(EXTRA_topic_id, 3));
        }else{
            mGame = new Game((ArtlyApp) getApplicationContext(), sourceActivity, mode);
        }

        // The bar starts empty, and addProgressBarForAnswer adds one share per answered question.
        binding.progressBarGameState.setProgress(0);//set initial state of progress bar
        // Stops the container from animating the shift of its other children when one of them
        // disappears. This needs the layout to supply a LayoutTransition, or getLayoutTransition
        // returns null.
        binding.layoutContainerGameActivityForAnimation.getLayoutTransition().disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        // Loads the first question before any button is tapped.
        updateData();//set initial data

        //google analytic
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Levels are reported 1-based, so level index 0 is logged as 1.
        logEvent("level_start", mGame.getMode(), mGame.getLevel() + 1);

        //listeners of buttons
        binding.subscriptionActCloseButton.setOnClickListener(v -> onBackPressed());
        // The indexes 0 to 3 for A to D must match the order of the answers array in updateData
        // and the switch on getCorAnswer in showRes.
        binding.buttonA.setOnClickListener(v -> clickAnswer(v, 0));
        binding.buttonB.setOnClickListener(v -> clickAnswer(v, 1));
        binding.buttonC.setOnClickListener(v -> clickAnswer(v, 2));
        binding.buttonD.setOnClickListener(v -> clickAnswer(v, 3));
        binding.continueButton.setOnClickListener(v -> {
            // With no health points left, a non-cancelable dialog appears whose callback finishes
            // this activity; the player cannot move on to the next question.
            if(!viewModel.canContinueGame()) {//no health points left
                FragmentManager fragmentManager = getSupportFragmentManager();

                HealthPointsDialogFragment healthPointsDialogFragment =
                        new HealthPointsDialogFragment(() -> finish());
                healthPointsDialogFragment.setCancelable(false);
                healthPointsDialogFragment.show(fragmentManager, "hp_dialog_fragment");
            }else{//continue to next question
                // Advances, or ends the round if no question is left.
                updateUI();
                //avoid double clicking
                binding.continueButton.setClickable(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirmation. Because super is not called,
        // the activity ends only through the positive button.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(GameActivity.this, R.style.AlertDialogFinishConfirmation);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(getString(R.string.hp_dialog_confimation_title))
                .setPositiveButton(getString(R.string.hp_dialog_confimation_yes),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                GameActivity.this.finish();
                            }

                        })

                .setNegativeButton(getString(R.string.hp_dialog_confimation_no),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling only closes the dialog and the round carries on
                                // unchanged.
                                dialog.cancel();
                            }

                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Handles a tap on one of the four answer buttons, where pressedIndex is that button's 0-based
     * position.
     */
    private void clickAnswer(View v, int pressedIndex) {
        // Locks all four answers first, so a quick second tap cannot answer the same question
        // twice.
        setButtonsDis();
        ((UniversalAppButton) v).setIncorrect();

        // showRes reads getCorAnswer before answerTheQuestion is called for this tap.
        showRes();

        //anaswer the question
        boolean answer = mGame.answerTheQuestion(pressedIndex);

        //make actions for correct and incorrect answer
        if (answer) {
            // A right answer only plays a sound; scoring is left to mGame.answerTheQuestion.
            answerRight();
        } else {
            answerWrong();
        }
    }

    /**
     * Plays the success sound for a right answer.
     */
    private void answerRight() {
        SoundEffects.playSoundAnswer(getApplicationContext(), true);
    }

    /**
     * Plays the failure sound for a wrong answer and takes one health point; only the continue
     * button checks whether any are left.
     */
    private void answerWrong() {
        SoundEffects.playSoundAnswer(getApplicationContext(), false);
        viewModel.decreaseHealthPoints(getApplicationContext());
    }

    /**
     * Adds 100 / question count with integer division. Example: 10 questions add 10 each and end
     * at 100, while 3 questions add 33 each and end at 99. A count of 0 would throw
     * ArithmeticException.
     */
    private void addProgressBarForAnswer() {
        // The three-argument animated setProgress exists only from API 24 (N), so older devices
        // jump without animation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            binding.progressBarGameState.setProgress(binding.progressBarGameState.getProgress() + 100 /
                    mGame.getQuestionListSize(), true);
        } else {
            binding.progressBarGameState.setProgress(binding.progressBarGameState.getProgress() + 100 /
                    mGame.getQuestionListSize());
        }
    }

    /**
     * Uses setClickable only, so the buttons stay visually enabled while taps are ignored.
     */
    private void setButtonsDis() {
        binding.buttonA.setClickable(false);
        binding.buttonB.setClickable(false);
        binding.buttonC.setClickable(false);
        binding.buttonD.setClickable(false);
    }

    /**
     * Called only when the next question's enter animation ends, so taps during the transition are
     * ignored.
     */
    private void setButtonsEn() {
        binding.buttonA.setClickable(true);
        binding.buttonB.setClickable(true);
        binding.buttonC.setClickable(true);
        binding.buttonD.setClickable(true);
    }

    /**
     * Shows the outcome of the current question: it advances the bar, highlights the correct
     * answer and reveals continue.
     */
    private void showRes() {
        addProgressBarForAnswer();

        // The switch handles indexes 0 to 3; any other value highlights no button.
        int indexCorAnswer = mGame.getCorAnswer();
        switch (indexCorAnswer) {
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

        // Undoes the lock set by the continue listener so the player can move on.
        binding.continueButton.setClickable(true);
        binding.continueButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the current question: it loads the image and puts the answer texts on the four
     * buttons.
     */
    private void updateData() {
        // Loads the full image from a remote address built from the question's image name; if that
        // load fails, Glide shows the local thumbnail with the _thumb suffix instead.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load("https://images.example/" +
                mGame.getCurrentQuestion().getImage() + ".jpg")
                .error(DataRepository.getImage(this, "thumbnails/"
                        + mGame.getCurrentQuestion().getImage() + "_thumb"));
        requestBuilder.into(binding.imageImageViewPhoto);
        // Needs at least four answers; a shorter array throws ArrayIndexOutOfBoundsException.
        String[] nameButtons = mGame.getCurrentQuestion().getAnswers();
        binding.buttonA.setText(nameButtons[0]);
        binding.buttonB.setText(nameButtons[1]);
        binding.buttonC.setText(nameButtons[2]);
        binding.buttonD.setText(nameButtons[3]);

        resizeTextInButton(nameButtons);
    }

    /**
     * Each button gets 10sp for text longer than 36 characters and 14sp otherwise. Example: a
     * 40-character name gets 10sp. The else branches are needed because the buttons are reused, so
     * a small size from one question must be reset for the next.
     */
    private void resizeTextInButton(String[] nameButtons) {
        if (nameButtons[0].length() > 36) {
            binding.buttonA.setTextSize(10);
        } else binding.buttonA.setTextSize(14);
        if (nameButtons[1].length() > 36) {
            binding.buttonB.setTextSize(10);
        } else binding.buttonB.setTextSize(14);
        if (nameButtons[2].length() > 36) {
            binding.buttonC.setTextSize(10);
        } else binding.buttonC.setTextSize(14);
        if (nameButtons[3].length() > 36) {
            binding.buttonD.setTextSize(10);
        } else binding.buttonD.setTextSize(14);
    }

    /**
     * A null from getNextQuestion ends the round instead of animating to a new question.
     */
    private void updateUI() {
        if (mGame.getNextQuestion() == null) {
            finishGame();
            return;
        }

        // The transition runs in order: the exit animation, then a swap of data and button states
        // while off screen, then the enter animation. The buttons unlock only when the enter
        // animation ends.
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.exit_to_left);
        animOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateData();
                // Clears the correct and incorrect marks before the background is reset to the
                // default drawable.
                binding.buttonA.resetCorrect();
                binding.buttonB.resetCorrect();
                binding.buttonC.resetCorrect();
                binding.buttonD.resetCorrect();
                binding.buttonA.setBackgroundResource(R.drawable.button_bg);
                binding.buttonB.setBackgroundResource(R.drawable.button_bg);
                binding.buttonC.setBackgroundResource(R.drawable.button_bg);
                binding.buttonD.setBackgroundResource(R.drawable.button_bg);

                // Continue stays hidden until showRes reveals it after the next answer.
                binding.continueButton.setVisibility( View.GONE);

                Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.enter_from_right);
                animIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setButtonsEn();
                    }
                });

                binding.layoutContainerGameActivityForAnimation.startAnimation(animIn);

            }
        });

        binding.layoutContainerGameActivityForAnimation.startAnimation(animOut);
    }

    /**
     * Ends the round; progress is saved before the exit animation starts.
     */
    private void finishGame() {
        mGame.saveProgress((ArtlyApp) getApplicationContext());

        Animation animOut = AnimationUtils.loadAnimation(this, R.anim.exit_to_left);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the game view and hides the answer buttons once the exit animation
                // finishes; showResult then replaces the whole content view.
                binding.layoutContainerGameActivity.removeAllViews();

                binding.buttonsBoardGame.setVisibility(View.GONE);//hide buttons

                showResult();
            }
        });

        binding.layoutContainerGameActivityForAnimation.startAnimation(animOut);
    }

    /**
     * Builds the results screen; it branches on course versus level game and on success versus
     * failure.
     */
    private void showResult() {
        SoundEffects.playSoundCompletion(getApplicationContext());
        // Replaces the layout, so the binding views are no longer on screen and the results views
        // are found by id.
        setContentView(R.layout.layout_game_results);

        final TextView textResult = findViewById(R.id.mytext_results);
        final TextView textHint = findViewById(R.id.textView_hint_post_game);
        final Button buttonRepeatOrNext = findViewById(R.id.button_repeat_or_next);
        final Button buttonBuy = findViewById(R.id.button_buy_post_game);
        final Button continueButton = findViewById(R.id.continue_button_result_quiz);
        final RecyclerView artworksHorizontal = findViewById(R.id.artworks_horizontal_carousel);

        // Carousel of this round's artworks; ArtworkListener does nothing when one is selected.
        artworksHorizontal.setAdapter(new ArtworksAdapter(mGame.getArtworks(), new ArtworkListener(),
                getApplicationContext()));
        artworksHorizontal.addItemDecoration(new GridLayoutDecoration(30, 0));

        // Fills the title template with points and question count, for example 7 and 10.
        textResult.setText(String.format(getString(R.string.post_game_title),
                mGame.getPoints(), mGame.getQuestionListSize()));
        logEvent("level_end", mGame.getMode(), mGame.getLevel() + 1);

        // Course games show only the continue button, which ends the activity; the repeat, buy and
        // hint views are hidden.
        if(mGame.isCourseGame()) {
            buttonRepeatOrNext.setVisibility(View.INVISIBLE);
            buttonBuy.setVisibility(View.INVISIBLE);
            textHint.setVisibility(View.GONE);

            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            // Level games hide continue and rely on the repeat/next and buy buttons.
            continueButton.setVisibility(View.INVISIBLE);
        }

        // Success needs points at or above the threshold for this level and mode. Example: a
        // threshold of 8 with 8 points counts as success.
        if ((mGame.getPoints() >= Game.getRequiredPointsForSuccess(getApplicationContext(),
                mGame.getLevel(), mGame.getMode()))) {
            textHint.setText("\n" + getString(R.string.success));

            // Rating prompt delayed 400 ms, with the level shown 1-based.
            dialogShowerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    maybeShowRatingDialog(mGame.getLevel() + 1);
                }
            }, 400);

            if(!mGame.isCourseGame()) {
                // When openNextLevels returns true, the button goes to the next level; when it
                // returns false, the full-success text is added and the button is hidden.
                if (saveNewOpenedLevel(mGame.getLevel() + 1)) {//open new level
                    buttonRepeatOrNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goToNextLevel();
                        }
                    });
                } else {
                    textHint.append("\n" + getString(R.string.full_success));
                    buttonRepeatOrNext.setVisibility(View.INVISIBLE);
                }
            }

            if (!mGame.isCourseGame()) {
                // The buy button is wired only for users without a purchase, and the offer is
                // logged as shown on level-up.
                if (!LevelsManager.hasClientAPurhase(getApplicationContext())) {
                    final Intent purchaseIntent = new Intent(this, BuyingActivity.class);
                    //Google Analytics
                    logPurchaseStep1("present_offer", "LevelUp", mGame.getLevel() + 1);
                    buttonBuy.setOnClickListener(view -> startActivity(purchaseIntent));
                } else buttonBuy.setVisibility(View.INVISIBLE);//hide button if client has purchased
            }

            //Google Analytics
            logEvent("level_up", mGame.getMode(), mGame.getLevel() + 1);

        } else {//fail

            // Failure keeps the default button label until try_again is set below for level games.
            textHint.setText("\n" + getString(R.string.fail));

            if (!mGame.isCourseGame()) {
                buttonRepeatOrNext.setText(getString(R.string.try_again));

                buttonRepeatOrNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext, PreGameActivity.class);
                        // Retries the same 0-based level index, while goToNextLevel passes index +
                        // 1.
                        i.putExtra("com.example.guesstheartist.pregameactivity", mGame.getLevel());
                        i.putExtra("com.example.levelchoiceactivity.mode", mGame.getMode());
                        startActivity(i);
                        finish();
                    }
                });
            }

            if (!mGame.isCourseGame()) {
                // Same purchase offer as on success, logged with the LevelNotUp source.
                if (!LevelsManager.hasClientAPurhase(getApplicationContext())) {
                    final Intent purchaseIntent = new Intent(this, BuyingActivity.class);
                    //Google Analytics
                    logPurchaseStep1("present_offer", "LevelNotUp", mGame.getLevel() + 1);
                    buttonBuy.setOnClickListener(view -> startActivity(purchaseIntent));
                } else buttonBuy.setVisibility(View.INVISIBLE);//hide button if client has purchased
            }
        }
    }

    /**
     * Asks at most one time in seven: nextInt(7) returns 0 to 6 and only 1 passes. It also needs
     * the rated flag unset and newOpenedLevel above 4. Example: finishing level index 4 passes 5,
     * so it qualifies.
     */
    private void maybeShowRatingDialog(int newOpenedLevel){
        Random random = new Random();
        SharedPreferences scoresPref =
                getSharedPreferences(getString(R.string.full_app_name), 0); // 0 - for private mode
        if (1 == random.nextInt(7) &&
                !scoresPref.getBoolean
                        (KEY_SHARED_PREFERENCES_HAS_RATED, false)) {
            if(newOpenedLevel > 4) {
                showRatingDialog();
            }
        }
    }


    /**
     * Returns the result of LevelsManager.openNextLevels for this mode, which decides whether a
     * next-level button is offered.
     */
    private boolean saveNewOpenedLevel(int openedLevel) {
        return LevelsManager.openNextLevels(getApplicationContext(), mGame.getMode(), openedLevel);
    }

    /**
     * Starts the pre-game screen for the next level, passing a 0-based index and the same mode,
     * then closes this round.
     */
    public void goToNextLevel() {
        Intent i = new Intent(mContext, PreGameActivity.class);
        i.putExtra("com.example.guesstheartist.pregameactivity", mGame.getLevel() + 1);
        i.putExtra("com.example.levelchoiceactivity.mode", mGame.getMode());
        startActivity(i);
        finish();
    }

    //Rating dialogs
    public void showRatingDialog() {
        // Two-step prompt: "like" asks the user to rate in the store, and "dislike" offers
        // feedback by email.
        AlertDialog.Builder builder =
                new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        builder.setMessage(R.string.do_you_like)
                .setPositiveButton(R.string.like, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        AlertDialog.Builder builderYes = new AlertDialog.Builder(
                                new ContextThemeWrapper(GameActivity.this, R.style.AlertDialogCustom));

                        builderYes.setMessage(R.string.rate_in_market)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int id) {
                                        String appPackageName = GameActivity.this.getPackageName(); // getPackageName() from Context or Activity object
                                        try {
                                            // Tries the store app's market scheme first and falls
                                            // back to the store web page when no app can handle
                                            // it; the user is marked as rated either way.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (android.content.ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }
                                        setHasBeenRated();
                                    }
                                });
                        // "Later" leaves the rated flag false, so the random prompt can come back
                        // after a later success.
                        builderYes.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                //Do nothing
                            }
                        }).show();
                    }
                })
                .setNegativeButton(R.string.dislike, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        AlertDialog.Builder builderNo = new AlertDialog.Builder(
                                new ContextThemeWrapper(GameActivity.this, R.style.AlertDialogCustom));

                        builderNo.setMessage(R.string.write_letter)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int id) {

                                        // Marked as rated before the email is attempted, so the
                                        // prompt stops even if no mail app is found.
                                        setHasBeenRated();

                                        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                                        emailIntent.setType("text/plain");
                                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getString(R.string.my_email)});
                                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name_release));
                                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.i_dislike_app));
                                        try {
                                            // A chooser lets the user pick a mail app; when none
                                            // can handle it, a short toast is shown instead.
                                            startActivity(Intent.createChooser(emailIntent, "..."));
                                        } catch (android.content.ActivityNotFoundException ex) {
                                            Toast.makeText(mContext, getString(R.string.have_not_mail), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int id) {
                                        //Do nothing
                                    }
                                }).show();
                    }
                })
                .show();
    }

    /**
     * Offers to open the community page in a browser; "no" just closes the dialog.
     */
    public void showInvitingDialog() {
        AlertDialog.Builder builderNo = new AlertDialog.Builder(
                new ContextThemeWrapper(GameActivity.this, R.style.AlertDialogCustom));
        builderNo.setTitle(R.string.message_title_invite);
        builderNo.setMessage(R.string.message_des_invite)
                .setPositiveButton(R.string.go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent browserIntent =
                                new Intent(Intent.ACTION_VIEW, Uri.parse
                                        ("https://community.example/quizgroup"));
                        startActivity(browserIntent);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                }).show();
    }

    /**
     * commit writes the flag synchronously before returning, so a later maybeShowRatingDialog
     * check sees it.
     */
    public void setHasBeenRated() {
        SharedPreferences scoresPref =
                getSharedPreferences(getString(R.string.full_app_name), 0); // 0 - for private mode
        SharedPreferences.Editor editor = scoresPref.edit();
        editor.putBoolean(KEY_SHARED_PREFERENCES_HAS_RATED, true);
        editor.commit();
    }

    //Google Analytics tools
    private void logEvent(String loggedEvent, String modeCategory, int levelNumber) {
        // The event name is also stored as ITEM_ID, and the level number is sent as a string.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, loggedEvent);
        bundle.putString(FirebaseAnalytics.Param.LEVEL_NAME, modeCategory);
        bundle.putString(FirebaseAnalytics.Param.LEVEL, String.valueOf(levelNumber));
        mFirebaseAnalytics.logEvent(loggedEvent, bundle);
    }

    /**
     * Logs a purchase-offer event whose SOURCE tells whether it came from a level-up or a failed
     * level.
     */
    private void logPurchaseStep1(String loggedEvent, String buyingReason, int levelNumber) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, loggedEvent);
        bundle.putString(FirebaseAnalytics.Param.SOURCE, buyingReason);
        bundle.putString(FirebaseAnalytics.Param.LEVEL, String.valueOf(levelNumber));
        mFirebaseAnalytics.logEvent(loggedEvent, bundle);
    }

    /**
     * Listener for the results carousel; selecting an artwork triggers no action.
     */
    private class ArtworkListener implements ArtworksAdapter.ArtworkAdapterListener {
        @Override
        public void onArtworkSelected(Artwork artwork, View view) {
        }
    }
}
