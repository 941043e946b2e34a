/*
 * Drives the profile tab end to end under Robolectric. A finished topic 1 game is saved before the
 * home screen opens, so the achievements carousel has one entry while the bookmark list starts
 * empty. Bookmarking the daily artwork fills the list, and its row opens the detail screen, which
 * keeps its texts through a recreate. Unbookmarking there empties the list again. Every return to
 * the profile tab is a click on its navigation item followed by idle(), so the tab can rebind
 * before the assertions read it.
 */
package com.galsavan.guesstheartist.Home;

import static com.galsavan.guesstheartist.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Models.Game;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Settings.SettingsActivity;
import com.galsavan.guesstheartist.Subscription.Views.PaywallActivity;
import com.galsavan.guesstheartist.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Test
    public void profileListsBookmarksAndAchievementsAndOpensSettingsAndPaywall() {
        ArtlyApp app = TestApp.loaded();
        Game game = new Game(app, 1); // the first topic played through, every answer right
        for (int i = 0; i < game.getQuestionListSize(); i++) {
            // Answering with getCorAnswer makes each question right, and getNextQuestion moves on,
            // so after the loop the game holds a full run of correct answers.
            game.answerTheQuestion(game.getCorAnswer());
            game.getNextQuestion();
        }
        // Progress is saved before TestApp.home builds the activity, so the profile can read it
        // the first time it is shown.
        game.saveProgress(app);
        MainActivity main = TestApp.home(app);

        main.findViewById(R.id.navigation_profile).performClick();
        idle();
        // These RecyclerView references are read again after later tab switches, so the test
        // relies on the profile keeping these same views in place.
        RecyclerView bookmarks = main.findViewById(R.id.artworks_favorites_recycler_view);
        RecyclerView achievements = main.findViewById(R.id.achievements_profile_horizontal_carousel);
        assertTrue(main.findViewById(R.id.empty_view).isShown());
        assertEquals(View.GONE, bookmarks.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.empty_view_achievements).getVisibility());
        assertEquals(1, achievements.getAdapter().getItemCount());
        String title = ((TextView) achievements.getChildAt(0).findViewById(R.id.mytext_title)).getText().toString();
        // Only the ending of the title is checked, so the item may put any text before the topic
        // name.
        assertTrue(title, title.endsWith(app.getRepository().getTopic(1).getName()));

        main.findViewById(R.id.navigation_daily).performClick(); // today's artwork bookmarked
        idle();
        main.findViewById(R.id.action_favorite).performClick();
        main.findViewById(R.id.navigation_profile).performClick();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.empty_view).getVisibility());
        assertEquals(1, bookmarks.getAdapter().getItemCount());
        bookmarks.getChildAt(0).performClick();
        // getNextStartedActivity pops the intent that the row click queued, and the detail screen
        // is built from that exact intent with its extras.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DailyArtworkWithDetailsActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<DailyArtworkWithDetailsActivity> controller = Robolectric.buildActivity(DailyArtworkWithDetailsActivity.class, open).setup();
        controller.recreate(); // as on rotation: the texts and the bookmark stay
        idle();
        DailyArtworkWithDetailsActivity detail = controller.get();
        // The daily tab's name view is still in main's hierarchy, so its text gives the expected
        // name of the bookmarked artwork.
        String daily = ((TextView) main.findViewById(R.id.pager_artwork_name_text_view)).getText().toString();
        TextView name = detail.findViewById(R.id.pager_artwork_name_text_view);
        assertTrue(name.isShown());
        assertEquals(daily, name.getText().toString());
        // Unbookmarking in the detail screen must reach the profile list, which is why the empty
        // view is expected back on the next visit.
        detail.findViewById(R.id.action_favorite).performClick(); // bookmark taken off there
        main.findViewById(R.id.navigation_profile).performClick();
        idle();
        assertTrue(main.findViewById(R.id.empty_view).isShown());

        main.findViewById(R.id.settings_button).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.subscription_button_profile).performClick();
        assertEquals(PaywallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
