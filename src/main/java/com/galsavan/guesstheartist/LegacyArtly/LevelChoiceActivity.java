/*
 * Shows a grid of numbered level buttons for one game mode, enables only the levels LevelsManager
 * reports as opened, and launches PreGameActivity for the chosen level. onCreate reads the mode
 * from the launching intent, sets the title and task text for that mode, and fetches the level
 * count. onStart then reloads the opened set and attaches a fresh ImageAdapter. Because getView
 * reads both countOfLevels and permittedLevels, onCreate must run before the grid is built.
 */
package com.galsavan.guesstheartist.LegacyArtly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galsavan.guesstheartist.DataRepository.Models.LevelsManager;
import com.galsavan.guesstheartist.R;

import java.util.Set;

public class LevelChoiceActivity extends AppCompatActivity {
    static final String TAG = "LevelChoiceActivity";
    /**
     * Intent key for the mode string; PreGameActivity also reads the mode under this key.
     */
    public static final String EXTRA_mode = "com.galsavan.levelchoiceactivity.mode";
    /**
     * Number of grid cells. The 10 is replaced in onCreate by the count LevelsManager gives for
     * the mode.
     */
    public int countOfLevels = 10;
    /**
     * Opened levels as one-based numbers, checked against position + 1 in getView.
     */
    Set<Integer> permittedLevels;
    TextView mTextViewTitle;
    TextView mTextViewTask;
    String mMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_choice);

        mTextViewTitle = findViewById(R.id.textView_title_level_choice_activity);
        mTextViewTask = findViewById(R.id.textView_task_level_choice_activity);

        mMode = getIntent().getStringExtra(EXTRA_mode);

        setTitleAndTask();

        countOfLevels = LevelsManager.getCountOfLevelInMode(getApplicationContext(), mMode);
    }

    private void setTitleAndTask() {
        // Switching on a String throws NullPointerException when mMode is null, so the launching
        // intent must carry EXTRA_mode.
        switch (mMode) {
        case "name_mode":
            mTextViewTitle.setText(getString(R.string.game_mode_artist_name));
            mTextViewTask.setText(getString(R.string.game_mode_name_task));
            break;
        case "occupation_mode":
            mTextViewTitle.setText(getString(R.string.game_mode_pic_name));
            mTextViewTask.setText(getString(R.string.game_mode_occupation_task));
            break;
        case "mixed_mode":
            mTextViewTitle.setText(getString(R.string.game_mode_mixed));
            mTextViewTask.setText(getString(R.string.game_mode_mixed_task));
            break;
        default:
            // should never enter this
            mTextViewTitle.setText(getString(R.string.game_mode_artist_name));
            mTextViewTask.setText(getString(R.string.game_mode_name_task));

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded each time the activity becomes visible, so a level opened during a game shows
        // as enabled on return without recreating this activity.
        permittedLevels = LevelsManager.getOpenedLevels(getApplicationContext(), mMode);
        GridView gridview = findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapter());
        gridview.setVerticalScrollBarEnabled(false);
    }

    private void startPreGameActivity(int level) {

        Intent intent = new Intent(this, PreGameActivity.class);
        // level is the zero-based grid position; PreGameActivity displays it as level + 1.
        intent.putExtra(PreGameActivity.EXTRA, level);
        intent.putExtra(EXTRA_mode, mMode);
        startActivity(intent);
    }

    public class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return countOfLevels;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Button button;
            if (convertView == null) { // if it's not recycled, initialize some attributes
                button = (Button) getLayoutInflater().inflate(R.layout.button_level, parent, false);
            } else {
                button = (Button) convertView;
            }
            int num = position + 1;
            button.setText(String.valueOf(num));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPreGameActivity(position);
                }
            });
            // Each button is first disabled and greyed because a recycled convertView may still
            // carry another level's enabled state. Only numbers in permittedLevels are switched
            // back on; for example, position 2 is labelled 3 and is enabled only if the set holds
            // 3.
            button.setEnabled(false);
            button.setTextColor(getResources().getColor(R.color.button_border_color_disabled));
            if (permittedLevels.contains(num)) {
                button.setEnabled(true);
                button.setTextColor(getResources().getColor(R.color.button_border_color));
            }
            return button;
        }

    }

}
