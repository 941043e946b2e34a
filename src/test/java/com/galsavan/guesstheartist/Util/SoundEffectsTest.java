/*
 * Checks that quiz answers create and play a MediaPlayer with the success or failure sound, and
 * that once the sound_state preference is clicked in Settings no player is created at all. A
 * create listener on ShadowMediaPlayer records each player in creation order, and
 * playRightThenWrong fixes that order as one right answer, then one wrong.
 */
package com.galsavan.guesstheartist.Util;

import static com.galsavan.guesstheartist.Game.GameActivityTest.answer;
import static com.galsavan.guesstheartist.Game.GameActivityTest.click;
import static com.galsavan.guesstheartist.Game.GameActivityTest.startQuiz;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceFragmentCompat;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.Game.GameActivity;
import com.galsavan.guesstheartist.Home.MainActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Settings.SettingsActivity;
import com.galsavan.guesstheartist.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SoundEffectsTest {

    @Test
    public void answersPlayTheirSoundsUntilSoundIsSwitchedOffInSettings() {
        ArtlyApp app = TestApp.loaded();
        List<ShadowMediaPlayer> played = new ArrayList<>();
        // Collects each player's shadow as it is created, so both how many were made and which
        // sounds they hold can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(shadow));
        MainActivity home = TestApp.home(app);
        playRightThenWrong(startQuiz(home, 1));
        assertEquals(2, played.size());
        assertEquals(R.raw.success, played.get(0).getSourceResId());
        assertEquals(R.raw.failure, played.get(1).getSourceResId());
        // A player still in PREPARED was never started, so each must have moved past that state.
        for (ShadowMediaPlayer sound : played)
            assertTrue(sound.getState() != ShadowMediaPlayer.State.PREPARED);

        click(home, R.id.navigation_profile);
        click(home, R.id.settings_button);
        SettingsActivity settings = TestApp.next(SettingsActivity.class);
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(android.R.id.content))
                .findPreference("sound_state").performClick();
        played.clear();
        playRightThenWrong(startQuiz(home, 1));
        // With sound off no player is created, rather than one being created and kept silent.
        assertTrue(played.isEmpty());
    }

    /**
     * Right answer first, then wrong, so the success player is created before the failure one.
     */
    private static void playRightThenWrong(GameActivity game) {
        click(game, R.id.act_pregame_button);
        answer(game, true);
        click(game, R.id.continue_button);
        answer(game, false);
    }
}
