/*
 * Follows a premium player from the home list's quiz rows through the level grid, the pre-game
 * screen, the learning screen and a full game. It then goes back to the grid and on to level 2. A
 * second test checks which levels premium opens in each quiz mode. Each started screen comes from
 * the shadow application's queue of started intents through next, so each step is built from the
 * intent the previous screen actually sent.
 */
package com.galsavan.guesstheartist.LegacyArtly;

import static com.galsavan.guesstheartist.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Models.Game;
import com.galsavan.guesstheartist.DataRepository.Models.LevelsManager;
import com.galsavan.guesstheartist.Game.GameActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LevelChoiceActivityTest {

    @Test
    public void modeRowOpensItsLevelsAPassedLevelOpensTheNextAndLearningModeShowsTheArtworks() {
        ArtlyApp app = TestApp.loaded();
        TestApp.premium(app); // the quiz-mode rows are for premium users
        // Both answer sounds are registered with ShadowMediaPlayer as 500 ms of media, so any
        // player pointed at them has known content to prepare and play in the shadow.
        for (int sound : new int[]{R.raw.success, R.raw.failure})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        RecyclerView topics = TestApp.home(app).findViewById(R.id.fragment_courses_recycler_view);
        String[] modes = {Game.NAME_MODE, Game.OCCUPATION_MODE, Game.MIXED_MODE};
        // Rows 6, 7 and 8 map in order to the name, occupation and mixed modes; each click's
        // intent is popped right away, so the next check reads only its own.
        for (int row = 0; row < 3; row++) {
            row(topics, 6 + row).performClick(); // the rows under the quiz header
            assertEquals(modes[row], next(app).getStringExtra(LevelChoiceActivity.EXTRA_mode));
        }

        // The name mode row is clicked again to get a fresh intent to build the grid from.
        row(topics, 6).performClick();
        ActivityController<LevelChoiceActivity> choice = Robolectric.buildActivity(LevelChoiceActivity.class, next(app)).setup();
        idle(100);
        GridView grid = choice.get().findViewById(R.id.gridview);
        // The name mode has two levels. On a fresh install only the first is enabled, and each
        // cell shows its level number, so child 1 reads "2".
        assertEquals(2, grid.getChildCount()); // the name mode's levels
        assertEquals("2", ((TextView) grid.getChildAt(1)).getText().toString());
        assertTrue(grid.getChildAt(0).isEnabled());
        assertFalse(grid.getChildAt(1).isEnabled());

        grid.getChildAt(0).performClick();
        Intent preGameIntent = next(app);
        PreGameActivity preGame = Robolectric.buildActivity(PreGameActivity.class, preGameIntent).setup().get();
        assertEquals("Level 1", text(preGame.findViewById(R.id.level_label_pre_game_activity)));
        // Level 1 has four questions and needs all four right to pass.
        assertEquals("Questions: 4", text(preGame.findViewById(R.id.textView_number_of_questions)));
        assertEquals("Points to pass: 4", text(preGame.findViewById(R.id.textView_hint_pre_game)));

        preGame.findViewById(R.id.button_start_learning_activity).performClick();
        MuseumActivity museum = Robolectric.buildActivity(MuseumActivity.class, next(app)).setup().get();
        idle(100);
        ViewPager pager = museum.findViewById(R.id.container);
        assertEquals(4, pager.getAdapter().getCount()); // level 1's artworks, not topic 1's five
        // ViewPager children are not kept in page order, so the page on screen is the child whose
        // left edge equals the current scroll offset.
        View shown = pager.getChildAt(0).getLeft() == pager.getScrollX() ? pager.getChildAt(0) : pager.getChildAt(1);
        assertEquals("Mona Lisa\nLeonardo da Vinci\nc. 1503-1519 • Oil on poplar panel • Louvre, Paris",
                text(shown.findViewById(R.id.textView_artist_and_pic)));

        preGame.findViewById(R.id.button_start_pre_game_activity).performClick();
        // Starting the game finishes the pre-game screen.
        assertTrue(preGame.isFinishing());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next(app)).setup().get();
        idle();
        Set<Integer> asked = new HashSet<>();
        List<Integer> buttons = Arrays.asList(R.id.button_a, R.id.button_b, R.id.button_c, R.id.button_d);
        // Each turn records the question id, clicks the button at index getCorAnswer in A to D
        // order, continues, and lets two seconds pass before the next question is read from the
        // view model.
        for (int question = 0; question < 4; question++) {
            Game played = game.viewModel.getGame().getValue();
            asked.add(played.getCurrentQuestion().id);
            game.findViewById(buttons.get(played.getCorAnswer())).performClick(); // a player who knows
            game.findViewById(R.id.continue_button).performClick();
            idle(2000);
        }
        assertEquals(Set.of(1, 2, 3, 4), asked); // level 1 of the name mode, not topic 1 (questions 1-5)
        assertEquals("4/4", text(game.findViewById(R.id.mytext_results)));
        assertEquals("\nWell done, level passed!", text(game.findViewById(R.id.textView_hint_post_game)));

        // back on the level grid, level 2 is open now
        choice.pause().stop().restart().resume();
        idle(100);
        assertTrue(grid.getChildAt(1).isEnabled());

        game.findViewById(R.id.button_repeat_or_next).performClick(); // Next level
        assertTrue(game.isFinishing());
        PreGameActivity nextLevel = Robolectric.buildActivity(PreGameActivity.class, next(app)).setup().get();
        assertEquals("Level 2", text(nextLevel.findViewById(R.id.level_label_pre_game_activity)));
        nextLevel.findViewById(R.id.button_start_pre_game_activity).performClick();
        Intent levelTwo = next(app);
        // The level extra is zero-based: level 2 is sent as 1, and the mode stays name_mode.
        assertEquals(1, levelTwo.getIntExtra(GameActivity.EXTRA, -1));
        assertEquals(Game.NAME_MODE, levelTwo.getStringExtra(LevelChoiceActivity.EXTRA_mode));
    }

    @Test
    public void premiumOpensThePaidLevelsOfEveryModeBesideThoseEarned() {
        ArtlyApp app = TestApp.loaded();
        // Occupation mode has level 1 marked as passed before premium is set, so its opened levels
        // should hold what that pass opened on top of the paid ones.
        LevelsManager.openNextLevels(app, Game.OCCUPATION_MODE, 1); // level 1 passed earlier
        TestApp.premium(app);
        TestApp.home(app);

        Set<Integer> paid = Set.of(LevelsManager.PaidLevelsManager.paid_levels_ar);
        for (String mode : new String[]{Game.NAME_MODE, Game.OCCUPATION_MODE, Game.MIXED_MODE}) {
            Set<Integer> opened = LevelsManager.getOpenedLevels(app, mode);
            assertTrue(mode, opened.containsAll(paid) && opened.contains(1));
            // Every mode holds all paid levels and level 1. Occupation mode has one more, 14
            // against 13, and the earlier pass is its only difference.
            assertEquals(mode, Game.OCCUPATION_MODE.equals(mode) ? 14 : 13, opened.size());
        }
        assertTrue(LevelsManager.getAvailableLevels(app).containsAll(paid));
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the holder exist; idle(100) gives the list time to lay out the
        // scrolled rows before the lookup.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Intent next(ArtlyApp app) {
        return shadowOf(app).getNextStartedActivity();
    }
}
