/*
 * Checks that starting a level with no health points keeps the pre-game screen open and shows the
 * health dialog, whose try button leads to the paywall and not to a game.
 */
package com.galsavan.guesstheartist.LegacyArtly;

import static com.galsavan.guesstheartist.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Models.Game;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Subscription.Views.PaywallActivity;
import com.galsavan.guesstheartist.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreGameActivityTest {

    @Test
    public void startWithoutHealthPointsShowsTheHealthDialogWhosePremiumButtonOpensThePaywall() {
        ArtlyApp app = TestApp.loaded();
        app.getRepository().setHP(app, 0); // every point lost to wrong answers
        // The intent is built by hand with level index 0 and the name mode, so no level grid is
        // needed.
        Intent level = new Intent(app, PreGameActivity.class)
                .putExtra(PreGameActivity.EXTRA, 0).putExtra(LevelChoiceActivity.EXTRA_mode, Game.NAME_MODE);
        PreGameActivity preGame = Robolectric.buildActivity(PreGameActivity.class, level).setup().get();

        preGame.findViewById(R.id.button_start_pre_game_activity).performClick();
        idle();
        assertFalse(preGame.isFinishing());
        // The dialog is found by its tag, and requireView works because idle() above let the
        // dialog be shown.
        DialogFragment dialog = (DialogFragment) preGame.getSupportFragmentManager().findFragmentByTag("hp_dialog_fragment");
        dialog.requireView().findViewById(R.id.hp_dialog_try_button).performClick();
        // The paywall intent is popped first, so a null on the next pop shows that the button
        // started nothing else.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PaywallActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity()); // no game
    }
}
