/*
 * Shows a level's summary before play: its one-based number, how many questions it will ask, and
 * the points needed to pass. From here the player can start the game or open the museum of that
 * level's artworks. The zero-based level and the mode arrive from LevelChoiceActivity and are
 * forwarded unchanged to GameActivity or MuseumActivity. Starting a game depends on the
 * health-point view model.
 */
package com.galsavan.guesstheartist.LegacyArtly;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.galsavan.guesstheartist.DataRepository.Models.Game;
import com.galsavan.guesstheartist.DataRepository.Models.LevelsManager;
import com.galsavan.guesstheartist.Game.GameActivity;
import com.galsavan.guesstheartist.HealthPoints.HealthPointsDialogFragment;
import com.galsavan.guesstheartist.HealthPoints.HealthPointsFragmentViewModel;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Util.FirebaseManager;

public class PreGameActivity extends AppCompatActivity {
    static final String TAG = "PreGameActivity";
    /**
     * Intent key for the zero-based level index.
     */
    public static final String EXTRA = "com.galsavan.guesstheartist.pregameactivity";
    TextView mTextViewLevel;
    TextView mTextViewNumber;
    TextView mTextViewHint;
    Button mButtonLearningMode;
    Button mButtonStart;
    int mLevel;
    String mMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_preset);
        mTextViewLevel = findViewById(R.id.level_label_pre_game_activity);
        mTextViewNumber = findViewById(R.id.textView_number_of_questions);
        mTextViewHint = findViewById(R.id.textView_hint_pre_game);
        mButtonLearningMode = findViewById(R.id.button_start_learning_activity);
        mButtonStart = findViewById(R.id.button_start_pre_game_activity);
        mButtonLearningMode.setOnClickListener(v -> onButtonClickLearningMode());
        mButtonStart.setOnClickListener(v -> onButtonClick());

        mLevel = getIntent().getIntExtra(EXTRA, 0);
        mMode = getIntent().getStringExtra(LevelChoiceActivity.EXTRA_mode);
        mTextViewLevel.append(" " + String.valueOf(mLevel + 1));
        // The displayed question count is capped by the maximum from FirebaseManager; for example,
        // a cap of 10 and a level with 14 questions shows 10. The level's own count is looked up
        // by the one-based level.
        mTextViewNumber.append(String.valueOf(Math.min(
                FirebaseManager.getMaxCountOfQuestionsInLevel(getApplicationContext()),
                LevelsManager.getCountOfQuestionsInLevel(getApplicationContext(), mLevel + 1, mMode))));
        // Unlike the question count, the required points are looked up with the zero-based level.
        mTextViewHint.append(" " + Game.getRequiredPointsForSuccess(getApplicationContext(), mLevel, mMode));
    }

    /**
     * Callback for the start game button
     */
    public void onButtonClick() {
        HealthPointsFragmentViewModel viewModelHp =
                new ViewModelProvider(this).get(HealthPointsFragmentViewModel.class);
        // Without enough health points, a dialog is shown and the game is not started.
        if (!viewModelHp.canContinueGame()) {
            FragmentManager fm = getSupportFragmentManager();
            HealthPointsDialogFragment hpDialogFragment = new HealthPointsDialogFragment(null);
            hpDialogFragment.show(fm, "hp_dialog_fragment");
            return;
        }
        Intent intent = new Intent(PreGameActivity.this, GameActivity.class);
        intent.putExtra(GameActivity.EXTRA, mLevel);
        intent.putExtra(LevelChoiceActivity.EXTRA_mode, mMode);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so leaving the game returns to the
        // level grid. The museum button does not finish, so pressing back there returns here.
        finish();
    }
    
    public void onButtonClickLearningMode() {
        Intent intent = new Intent(PreGameActivity.this, MuseumActivity.class);
        intent.putExtra(MuseumActivity.EXTRA, mLevel);
        intent.putExtra(MuseumActivity.EXTRA_mode, mMode);
        startActivity(intent);
    }
}
