/*
 * Shows a grid of numbered level buttons for one game mode and opens PreGameActivity for the
 * chosen level. The mode string arrives as an intent extra. It selects the title and task texts,
 * and through LevelsManager it sets the number of levels. onStart reloads the opened levels and
 * sets a fresh adapter, so the grid reflects the current unlocks whenever the screen returns. A
 * button is enabled only when its 1-based number is in that set, while the 0-based position is
 * what gets passed on.
 */
package com.galsavan.guesstheartist.Views.Old;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galsavan.guesstheartist.Models.LevelsManager;
import com.galsavan.guesstheartist.R;

import java.util.Set;

public class LevelChoiceActivity extends AppCompatActivity {

    /**
     * PreGameActivity forwards the mode under this key, and TopicsFragmentAB2 writes the same key
     * string into its game intent.
     */
    public static final String EXTRA_mode = "com.sampledev.levelchoiceactivity.mode";

    //Views
    TextView mTextViewTitle;
    TextView mTextViewTask;
    /**
     * The default of 10 is replaced in onCreate by LevelsManager's count for the mode.
     */
    public int countOfLevels = 10;
    Set<Integer> permittedLevels;
    static final String TAG = "LevelChoiceActivity";
    String mMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_choice);

        mTextViewTitle = (TextView) findViewById(R.id.textView_title_level_choice_activity);
        mTextViewTask = (TextView) findViewById(R.id.textView_task_level_choice_activity);

        //Setup mode
        mMode = getIntent().getStringExtra(EXTRA_mode);

        setTitleAndTask();

        //Get count of levels
        countOfLevels = LevelsManager.getCountOfLevelInMode(this.getApplicationContext(), mMode);

    }

    /**
     * Any mode other than the three listed falls back to the name-mode texts.
     */
    private void setTitleAndTask() {

        switch (mMode){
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
                mTextViewTitle.setText(getString(R.string.game_mode_artist_name));
                mTextViewTask.setText(getString(R.string.game_mode_name_task));
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        //Get permitted levels
        permittedLevels = LevelsManager.getOpenedLevels(getApplicationContext(), mMode);


        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(new ImageAdapter());

        gridView.setVerticalScrollBarEnabled(false);


    }

    /**
     * position is 0-based; PreGameActivity adds 1 when it displays the level.
     */
    private void startPreGameActivity(int position){
        Intent intent = new Intent(LevelChoiceActivity.this, PreGameActivity.class);
        intent.putExtra(PreGameActivity.EXTRA, position);
        intent.putExtra(EXTRA_mode, mMode);
        startActivity(intent);
    }

    //Level buttons
    public class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Set in onCreate, which runs before onStart creates this adapter.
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

        // create a new Button for each item referenced by the Adapter
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Button button;
            // Recycled buttons are reused, so the text, listener and enabled state are all reset
            // below for the new position.
            if (convertView == null) {  // if it's not recycled, inflate a new button
                button = (Button) getLayoutInflater().inflate(R.layout.button_level,parent,false);
            } else {
                button = (Button) convertView;
            }
            // Example: position 0 shows "1", and permittedLevels is checked for 1 because it holds
            // 1-based numbers.
            int levelNumber = (position+1);
            button.setText(String.valueOf(levelNumber));

            //Define on click listener
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPreGameActivity(position);
                }
            });

            //Set availability
            button.setEnabled(false);
            button.setTextColor(getResources().getColor(R.color.button_border_color_disabled));
            if(permittedLevels.contains(levelNumber)){
                button.setEnabled(true);
                button.setTextColor(getResources().getColor(R.color.button_border_color));

            }
            return button;
        }
    }

}
