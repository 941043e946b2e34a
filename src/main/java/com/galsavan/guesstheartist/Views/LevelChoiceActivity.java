/*
 * Shows the levels of one game mode as a grid of numbered buttons and sends the chosen level to
 * PreGameActivity. onCreate reads the mode from the intent, sets the title and task texts, and
 * asks LevelsManager how many levels the mode has. onStart reloads the set of opened levels and
 * attaches a new adapter each time the screen becomes visible, so levels opened in a later game
 * show up on return. The adapter enables only buttons whose 1-based number is in that set, and a
 * tap sends the 0-based position together with the mode.
 */
package com.galsavan.guesstheartist.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galsavan.guesstheartist.Models.LevelsManager;
import com.galsavan.guesstheartist.R;

import java.util.Set;

public class LevelChoiceActivity extends AppCompatActivity {
    /**
     * Key for the mode string. PreGameActivity reads the mode under this same key and passes it on
     * to the game.
     */
    public static final String EXTRA_mode = "com.galsavan.levelchoiceactivity.mode";

    static final String TAG = "LevelChoiceActivity";
    @BindView(R.id.textView_title_level_choice_activity)
    TextView mTextViewTitle;
    @BindView(R.id.textView_task_level_choice_activity)
    TextView mTextViewTask;

    String mMode; //what game mode has been chosen
    /**
     * Holds 1-based level numbers and is filled in onStart. getView reads it, so the adapter must
     * not be attached before it is set.
     */
    Set<Integer> permittedLevels; //levels opened from save
    /**
     * The starting value of 10 is replaced in onCreate by the count from LevelsManager, and
     * getCount returns it.
     */
    public int countOfLevels = 10;

    //adapter that will put buttons in a grid view
    public class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return countOfLevels;
        }

        @Override
        public Object getItem(int position) {
            // The item and its id are just the position, because each cell is identified by its
            // index alone.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Button gridButton;
            // A recycled button still carries the text, listener and enabled state of another
            // level, so all three are set again below.
            if (convertView == null) {  // if it's not recycled, initialize some attributes
                gridButton = (Button) LevelChoiceActivity.this.getLayoutInflater().inflate(R.layout.button_level, parent, false);
            } else {
                gridButton = (Button) convertView;
            }
            int levelNumber = position+1; // level starts from 1 instead of zero
            gridButton.setText(String.valueOf(levelNumber));
            gridButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the 0-based position, so button "3" sends 2. PreGameActivity adds 1
                    // again for display.
                    startPreGameActivity(position);
                }
            });
            //disable every button
            gridButton.setEnabled(false);
            // Every button is disabled first so that a recycled button from an open level does not
            // stay enabled when it is reused for a locked level.
            gridButton.setTextColor(getResources().getColor(R.color.button_border_color_disabled));
            //if a button is in the set of opened levels, enable it
            if (permittedLevels.contains(levelNumber)) {
                gridButton.setEnabled(true);
                gridButton.setTextColor(getResources().getColor(R.color.button_border_color));
            }
            return gridButton;
        }
    }

    private void setTitleAndTask() {
        // A switch on a null String throws NullPointerException, so the mode extra must be
        // present. An unknown mode falls back to the artist-name texts.
        switch (mMode) {
            case "name_mode": //show textviews according to the chosen game mode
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
                mTextViewTitle.setText(getString(R.string.game_mode_artist_name));
                mTextViewTask.setText(getString(R.string.game_mode_name_task));
        }
    }

    private void startPreGameActivity(int position) {
        Intent intent = new Intent(this, PreGameActivity.class);
        intent.putExtra(PreGameActivity.EXTRA, position);
        intent.putExtra(LevelChoiceActivity.EXTRA_mode, mMode);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_choice);
        ButterKnife.bind(this);

        //check what mode was launched and take appropriate actions
        mMode = getIntent().getStringExtra(EXTRA_mode);
        // mMode must be assigned before this call and before the level count lookup, because both
        // depend on it.
        setTitleAndTask();
        countOfLevels = LevelsManager.getCountOfLevelInMode(getApplicationContext(), mMode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //find opened levels
        permittedLevels = LevelsManager.getOpenedLevels(getApplicationContext(), mMode);
        GridView gridview = findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapter());
        gridview.setVerticalScrollBarEnabled(false);
    }

}
