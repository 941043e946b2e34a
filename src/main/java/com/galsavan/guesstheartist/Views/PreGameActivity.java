/*
 * Screen between level choice and play. It reads the 0-based level and the mode, then shows the
 * 1-based level number, the question count capped at 10 and the points needed to pass. The start
 * button checks health points through HealthPointsFragmentViewModel. If play cannot continue, it
 * shows a dialog and stays on this screen; otherwise it opens GameActivity and closes itself. The
 * learning button opens MuseumActivity and keeps this screen on the back stack.
 */
package com.galsavan.guesstheartist.Views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsavan.guesstheartist.Models.Game;
import com.galsavan.guesstheartist.Models.LevelsManager;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.ViewModels.HealthPointsFragmentViewModel;
import com.galsavan.guesstheartist.Views.Game.GameActivity;

public class PreGameActivity extends AppCompatActivity {


    @OnClick(R.id.button_start_pre_game_activity) public void onButtonClick() {
        // The view model is scoped to this activity, so the same instance is returned across
        // configuration changes.
        HealthPointsFragmentViewModel model = new ViewModelProvider(this).get(HealthPointsFragmentViewModel.class);
        if (!model.canContinueGame()) {
            FragmentManager fm = getSupportFragmentManager();
            // Shows the dialog and returns without starting the game.
            HealthPointsDialogFragment dialogFragment = new HealthPointsDialogFragment(null);
            dialogFragment.show(fm, "hp_dialog_fragment");
            return;
        }
        Intent intent = new Intent(PreGameActivity.this, GameActivity.class);
        // The level is still 0-based here, and GameActivity reads it under this literal key.
        intent.putExtra("com.galsavan.guesstheartist.gameactivity", mLevel);
        intent.putExtra(LevelChoiceActivity.EXTRA_mode, mMode);

        startActivity(intent);
        // Finishing here means Back from the game skips this screen.
        finish();
    }

    @OnClick(R.id.button_start_learning_activity) public void onButtonClickLearningMode() { //this button starts Learning Mode
        Intent intent = new Intent(PreGameActivity.this, MuseumActivity.class);
        // Uses MuseumActivity's own keys. Its level is the 0-based value, which it turns into
        // level+1.
        intent.putExtra(MuseumActivity.EXTRA, mLevel);
        intent.putExtra(MuseumActivity.EXTRA_mode, mMode);
        startActivity(intent);
    }

    @BindView(R.id.level_label_pre_game_activity) TextView mTextViewLevel;
    @BindView(R.id.textView_number_of_questions) TextView mTextViewNumber;
    @BindView(R.id.textView_hint_pre_game) TextView mTextViewHint;
    @BindView(R.id.button_start_learning_activity) Button mButtonLearningMode;



    /**
     * 0-based, and defaults to 0 when the extra is missing.
     */
    int mLevel; //the level that was chosen from the previous activity
    String mMode;
    public static final String EXTRA = "com.galsavan.guesstheartist.pregameactivity";


    static final String TAG = "PreGameActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_preset);
        ButterKnife.bind(this);

        //get info about the chosen mode and chosen level
        mLevel = getIntent().getIntExtra(EXTRA, 0);
        mMode = getIntent().getStringExtra(LevelChoiceActivity.EXTRA_mode);

        // Appends to the label text from the layout, so mLevel 2 appends " 3".
        mTextViewLevel.append(' ' + String.valueOf(mLevel+1)); //set information text views
        // Caps the count shown at 10, so a level with 14 questions shows 10. The 1-based level
        // number is passed here.
        mTextViewNumber.append(String.valueOf(Math.min(10,
                LevelsManager.getCountOfQuestionsInLevel(getApplicationContext(), mLevel+1, mMode))));
        // Game receives mLevel without adding 1.
        mTextViewHint.append(' ' + String.valueOf(Game.getRequiredPointsForSuccess(getApplicationContext(), mLevel, mMode))); //text view with the number of points required to pass the level
    }
}
