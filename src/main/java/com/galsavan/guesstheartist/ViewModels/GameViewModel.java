/*
 * Builds one Game from the launching Intent's extras and logs the start through MixpanelManager.
 * The Game is then only read through getGame.
 */
package com.galsavan.guesstheartist.ViewModels;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Models.Game;
import com.galsavan.guesstheartist.Util.MixpanelManager;

public class GameViewModel extends AndroidViewModel {

    private final MutableLiveData<Game> game = new MutableLiveData<>();

    /**
     * A nonzero level or a non-empty mode starts a quiz game; otherwise a topic game is
     * started.
     */
    public GameViewModel(Application application, Intent intent) {
        super(application);
        int level = intent.getIntExtra("com.galsavan.guesstheartist.gameactivity", 0);
        String mode = intent.getStringExtra("com.galsavan.levelchoiceactivity.mode");

        // Example: level 0 with mode null or "" takes the topic branch; level 2 with no mode, or
        // level 0 with any non-empty mode, takes the quiz branch.
        if (level != 0 || (mode != null && !mode.equals(""))) {
            game.setValue(new Game((ArtlyApp) getApplication(), level, mode));
            // Quiz starts are logged with -1 in the topic-id argument.
            MixpanelManager.startQuiz(getApplication().getApplicationContext(), "quizType", -1);
        } else {
            // A missing topic id extra falls back to 3; the logged id is read back from the
            // constructed Game.
            game.setValue(new Game((ArtlyApp) getApplication(), intent.getIntExtra("com.galsavan.guesstheartist.gameactivity.topic_id", 3)));
            MixpanelManager.startQuiz(getApplication().getApplicationContext(), "topicType", game.getValue().getTopicID());
        }
    }

    public MutableLiveData<Game> getGame() {
        return game;
    }
}
