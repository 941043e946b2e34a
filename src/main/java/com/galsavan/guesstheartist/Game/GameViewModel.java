/*
 * Builds the Game once, from the intent that launched the game screen, and exposes it as LiveData.
 * Level 0 with no mode builds a topic game from the topic id. Any other combination builds a level
 * game for that level and mode, and each case logs its own quiz-start event.
 */
package com.galsavan.guesstheartist.Game;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Models.Game;
import com.galsavan.guesstheartist.LegacyArtly.LevelChoiceActivity;
import com.galsavan.guesstheartist.Util.MixpanelManager;

public class GameViewModel extends AndroidViewModel {

    private final MutableLiveData<Game> game = new MutableLiveData<>();

    public GameViewModel(@NonNull Application application, Intent intent) {
        super(application);

        // Defaults to 0 when the extra is missing, so a missing level together with a missing mode
        // gives a topic game.
        int level = intent.getIntExtra(GameActivity.EXTRA, 0);

        String mode = intent.getStringExtra(LevelChoiceActivity.EXTRA_mode);

        // level 0 without a mode means a topic game
        if (level == 0 && (mode == null || mode.equals(""))) {

            // The topic id defaults to 3 when the intent does not carry one.
            game.setValue(new Game(((ArtlyApp) getApplication()),
                    intent.getIntExtra(GameActivity.EXTRA_topic_id, 3)));

            MixpanelManager.startQuiz(getApplication().getApplicationContext(), "topicType", game.getValue().getTopicID());
        } else {
            game.setValue(new Game(((ArtlyApp) getApplication()), level, mode));
            // Level games have no topic, so -1 is passed as the topic id.
            MixpanelManager.startQuiz(getApplication().getApplicationContext(), "quizType", -1);
        }
    }

    /**
     * Callers read getValue() directly; the value is set in the constructor and is not null
     * afterwards.
     */
    public MutableLiveData<Game> getGame() {
        return game;
    }
}
