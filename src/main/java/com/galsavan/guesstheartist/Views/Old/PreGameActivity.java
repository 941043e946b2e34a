/*
 * Shows a level summary before play, with the level number, question count and points needed, then
 * starts either the game or the museum pager. The 0-based level and the mode arrive from
 * LevelChoiceActivity's extras. Starting a game first asks HealthPointsFragmentViewModel whether
 * play may continue, and shows the HP dialog if it may not.
 */
package com.galsavan.guesstheartist.Views.Old;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.galsavan.guesstheartist.Models.Game;
import com.galsavan.guesstheartist.Models.LevelsManager;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.ViewModels.HealthPointsFragmentViewModel;
import com.galsavan.guesstheartist.Views.Game.GameActivity;
import com.galsavan.guesstheartist.Views.HealthPointsDialogFragment;
import com.galsavan.guesstheartist.Views.Util.FirebaseManager;

public class PreGameActivity extends AppCompatActivity {
    /**
     * Holds the 0-based level index.
     */
    public static final String EXTRA = "com.sampledev.guesstheartist.pregameactivity";

    //Views
    TextView mTextViewLevel;
    TextView mTextViewNumber;
    TextView mTextViewHint;
    Button mButtonLearningMode;
    Button mButtonStart;

    //Data
    int mLevel;
    String mMode;
    static final String TAG = "PreGameActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_preset);

        //Setup views
        mTextViewLevel = (TextView) findViewById(R.id.level_label_pre_game_activity);
        mTextViewNumber = (TextView) findViewById(R.id.textView_number_of_questions);
        mTextViewHint = (TextView) findViewById(R.id.textView_hint_pre_game);
        mButtonLearningMode = (Button) findViewById(R.id.button_start_learning_activity);
        mButtonStart = (Button) findViewById(R.id.button_start_pre_game_activity);

        mButtonLearningMode.setOnClickListener( v -> onButtonClickLearningMode());
        mButtonStart.setOnClickListener(v -> onButtonClick());

        //Intent extras
        mLevel = getIntent().getIntExtra(EXTRA, 0);
        mMode = getIntent().getStringExtra(LevelChoiceActivity.EXTRA_mode);

        // Appends to the layout's label text; mLevel 0 shows " 1".
        mTextViewLevel.append(" " + String.valueOf(mLevel+1));
        // The question count is capped: with a maximum of 10 and a level holding 15 questions, 10
        // is shown.
        int numberOfQuestions = Math.min(FirebaseManager.getMaxCountOfQuestionsInLevel(), LevelsManager.getCountOfQuestionsInLevel(this.getApplicationContext(), mLevel + 1, mMode));
        mTextViewNumber.append(String.valueOf(numberOfQuestions));
        // This gets the 0-based level, while LevelsManager above gets mLevel + 1.
        int requiredPointsForSuccess = Game.getRequiredPointsForSuccess(this.getApplicationContext(), mLevel, mMode);
        mTextViewHint.append(" " + requiredPointsForSuccess);

    }

    public void onButtonClick()
    {
        //HP
        HealthPointsFragmentViewModel healthPointsviewModel = new ViewModelProvider(this).get(HealthPointsFragmentViewModel.class);

        if(!healthPointsviewModel.canContinueGame()){
            FragmentManager fm = getSupportFragmentManager();
            HealthPointsDialogFragment dialog = new HealthPointsDialogFragment(null);
            dialog.show(fm, "hp_dialog_fragment");
        }else{
            Intent intent = new Intent(PreGameActivity.this, GameActivity.class);
            intent.putExtra("com.sampledev.guesstheartist.gameactivity", mLevel);
            intent.putExtra(LevelChoiceActivity.EXTRA_mode, mMode);
            startActivity(intent);
            // Finishing removes this screen, so leaving the game skips past it.
            finish();
        }


    }

    public void onButtonClickLearningMode(){
        Intent intent = new Intent(PreGameActivity.this, MuseumActivity.class);
        // MuseumActivity adds 1 to this 0-based level itself; this screen stays open beneath it.
        intent.putExtra(MuseumActivity.EXTRA, mLevel);
        intent.putExtra(MuseumActivity.EXTRA_mode, mMode);
        startActivity(intent);
    }
}
