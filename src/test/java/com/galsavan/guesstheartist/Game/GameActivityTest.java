/*
 * Drives the quiz screen under Robolectric. A test starts on the home topic list, opens the topic
 * detail, starts the game, goes through the pre-game pager, answers questions and ends on the
 * results screen. The tests cover unlocking the next topic, surviving activity recreation, loading
 * the painting over the network, and when the paywall interstitial appears. The public static
 * helpers (sounds, startQuiz, topicRow, answer, click, text) are also used by other test classes.
 * Each click idles the main looper, so an assertion that follows a click sees the settled UI. The
 * tall h1200dp qualifier gives the lists room to lay out, and topicRow depends on its rows being
 * bound.
 */
package com.galsavan.guesstheartist.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Entities.Question;
import com.galsavan.guesstheartist.DataRepository.Models.Game;
import com.galsavan.guesstheartist.HealthPoints.HealthPointsFragment;
import com.galsavan.guesstheartist.Home.MainActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Subscription.Views.PaywallActivity;
import com.galsavan.guesstheartist.TestApp;
import com.galsavan.guesstheartist.TopicDetail.TopicDetailActivity;
import com.galsavan.guesstheartist.UI.CircularProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GameActivityTest {

    @Test
    public void topicQuizFromTheDetailEndsInResultsAndUnlocksTheNextTopic() {
        ArtlyApp app = TestApp.loaded();
        MainActivity home = TestApp.home(app);
        // Topic 2 starts locked, which shows as a color filter on its image; finishing topic 1
        // removes the filter, as checked near the end of this test.
        assertNotNull(topicImage(home, 2).getColorFilter());
        GameActivity game = startQuiz(home, 1);
        assertEquals("Renaissance", text(game, R.id.pregame_fragment_title));
        // The pre-game pager has five pages, which matches the five right answers needed later for
        // a 5/5 result.
        assertEquals(5, ((ViewPager) game.findViewById(R.id.view_pager_pre_game)).getAdapter().getCount());

        click(game, R.id.act_pregame_button);
        Game quiz = game.viewModel.getGame().getValue();
        ProgressBar bar = game.findViewById(R.id.progress_bar_game_state);
        Question missed = quiz.getCurrentQuestion();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener collects the shadow of every MediaPlayer the game creates, so the
        // answer sound's player can be checked after it ends.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // A wrong answer costs one health point (5 to 4) and leaves the progress bar at 0.
        answer(game, false);
        // the answer's sound has played (1 s) and its player is released
        TestApp.idle(1000);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(0, bar.getProgress());
        assertEquals(" 4", text(game, R.id.textView_lifes_count));
        // Each right answer adds 20 to the bar, so five right answers reach 100. Every question
        // belongs to topic 1. The fifth question after the miss is the missed question itself,
        // which shows that a wrong answer puts its question back at the end of the quiz.
        for (int right = 1; right <= 5; right++) {
            click(game, R.id.continue_button);
            assertTrue(quiz.getCurrentQuestion().topicIDs.contains(1));
            if (right == 5) assertSame(missed, quiz.getCurrentQuestion());
            answer(game, true);
            assertEquals(20 * right, bar.getProgress());
        }

        // the exit button asks first: staying keeps the game
        click(game, R.id.game_activity_close_button);
        // The negative button only closes the confirmation, so the activity must not be finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(game.isFinishing());

        click(game, R.id.continue_button);
        // After the missed question is answered again correctly, the result still reads 5/5.
        assertEquals("5/5", text(game, R.id.mytext_results));
        assertTrue(text(game, R.id.textView_title_topic_progress).endsWith(" 100 %"));
        RecyclerView carousel = game.findViewById(R.id.artworks_horizontal_carousel);
        assertEquals(5, carousel.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, carousel.getChildAt(0).findViewById(R.id.mark_success).getVisibility());
        // A new home screen reads the saved progress: topic 1 has its completed mark and topic 2
        // no longer has a filter.
        MainActivity later = TestApp.home(app);
        assertEquals(View.VISIBLE, topicRow(later, 1).findViewById(R.id.mark_completed).getVisibility());
        assertNull(topicImage(later, 2).getColorFilter());

        // Continuing from the results finishes this game and starts a new GameActivity for the
        // same topic 1.
        click(game, R.id.continue_button_result_quiz);
        assertTrue(game.isFinishing());
        assertEquals(1, TestApp.next(GameActivity.class).viewModel.getGame().getValue().getTopicID());
    }

    @Test
    public void aGameRecreatedAsOnRotationKeepsItsScreenAndStillEndsInResults() {
        ArtlyApp app = TestApp.loaded();
        MainActivity home = TestApp.home(app);
        sounds(app);
        topicRow(home, 1).performClick();
        click(TestApp.next(TopicDetailActivity.class), R.id.play_quiz_button);
        ActivityController<GameActivity> controller = TestApp.open(GameActivity.class);
        GameActivity game = recreate(controller);
        assertEquals("Renaissance", text(game, R.id.pregame_fragment_title));
        click(game, R.id.act_pregame_button);

        Game quiz = game.viewModel.getGame().getValue();
        answer(game, false);
        click(game, R.id.continue_button);
        Question shown = quiz.getCurrentQuestion();
        game = recreate(controller);
        // Recreation keeps the view model, so the restored activity holds the same Game instance
        // and the quiz does not restart.
        assertSame(quiz, game.viewModel.getGame().getValue());
        // The pre-game title is missing, so the question screen was restored rather than the
        // pre-game pager.
        assertNull(game.findViewById(R.id.pregame_fragment_title));
        assertEquals(shown.getAnswers()[0], text(game, R.id.button_a));
        Fragment board = game.getSupportFragmentManager().findFragmentById(R.id.base_layout_game);
        // Exactly one HealthPointsFragment remains among the board's children, so recreation did
        // not add a second one.
        assertEquals(1, board.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof HealthPointsFragment).count());
        for (int right = 1; right <= 5; right++) {
            answer(game, true);
            click(game, R.id.continue_button);
        }
        assertEquals("5/5", text(game, R.id.mytext_results));
        game = recreate(controller);
        assertEquals("5/5", text(game, R.id.mytext_results));
    }

    private static GameActivity recreate(ActivityController<GameActivity> controller) {
        // The idle of one second lets restored fragments and delayed posts run. controller.get()
        // then returns the new instance, and callers must replace any old reference with it.
        controller.recreate();
        TestApp.idle(1000);
        return controller.get();
    }

    @Test
    public void aQuestionShowsItsPaintingFromTheImageHostInPlaceOfTheSpinner() throws Exception {
        GameActivity game = startQuiz(TestApp.home(TestApp.loaded()), 1);
        click(game, R.id.act_pregame_button);
        ImageView painting = game.findViewById(R.id.image_imageView_photo);
        // loaded over the network on Glide's threads: real time passes
        for (long end = System.currentTimeMillis() + 10_000; painting.getDrawable() instanceof CircularProgress && System.currentTimeMillis() < end; TestApp.idle())
            Thread.sleep(100);
        assertTrue(painting.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void interstitialOnQuittingAndOnEvenLessonCountsOpensThePaywallButNotForPremium() {
        ArtlyApp app = TestApp.loaded();
        MainActivity home = TestApp.home(app);
        quit(startQuiz(home, 1));
        // Only the quit opens the paywall; nothing else is started here.
        TestApp.next(PaywallActivity.class);

        GameActivity game = startQuiz(home, 1);
        playToResults(game);
        assertNull(shadowOf(app).getNextStartedActivity());
        click(game, R.id.continue_button_result_quiz);
        // The same topic is played again from the started game, and this completion opens the
        // paywall.
        playToResults(TestApp.next(GameActivity.class));
        TestApp.next(PaywallActivity.class);

        TestApp.premium(app);
        quit(startQuiz(home, 1));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Registers the answer sounds, which MediaPlayer under Robolectric can't open otherwise. */
    public static void sounds(ArtlyApp app) {
        // The data source is built from an android.resource URI made of the package name and the
        // raw resource id. startQuiz calls this helper itself, but a test that starts the game by
        // hand must call it before the first answer.
        for (int sound : new int[]{R.raw.success, R.raw.failure}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo());
        }
    }

    /** From home: the topic row at this list position, its detail, its play button, the game. */
    public static GameActivity startQuiz(MainActivity home, int position) {
        // Each later step takes the activity started by the click before it, so the steps must
        // stay in this order.
        sounds((ArtlyApp) home.getApplication());
        topicRow(home, position).performClick();
        click(TestApp.next(TopicDetailActivity.class), R.id.play_quiz_button);
        return TestApp.next(GameActivity.class);
    }

    public static View topicRow(MainActivity home, int position) {
        RecyclerView topics = home.findViewById(R.id.fragment_courses_recycler_view);
        // findViewHolderForAdapterPosition returns null for a row that is not bound, for example
        // one scrolled off screen, and in that case itemView throws a NullPointerException.
        return topics.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ImageView topicImage(MainActivity home, int position) {
        return topicRow(home, position).findViewById(R.id.image_course);
    }

    /** Taps the right answer or a wrong one. */
    public static void answer(GameActivity game, boolean right) {
        // The buttons are indexed by getCorAnswer from 0. For example, with a correct index of 2,
        // a right answer taps button_c and a wrong one taps button_d ((2+1)%4=3); with 3, the
        // wrong tap wraps around to button_a.
        int correct = game.viewModel.getGame().getValue().getCorAnswer();
        int[] buttons = {R.id.button_a, R.id.button_b, R.id.button_c, R.id.button_d};
        click(game, buttons[right ? correct : (correct + 1) % 4]);
    }

    private static void playToResults(GameActivity game) {
        // This must start on the pre-game screen. Five rounds of a right answer followed by
        // continue reach the results with no misses.
        click(game, R.id.act_pregame_button);
        for (int i = 0; i < 5; i++) {
            answer(game, true);
            click(game, R.id.continue_button);
        }
    }

    private static void quit(GameActivity game) {
        // This close button belongs to the pre-game screen, so quit only works before the quiz has
        // started; the positive button confirms leaving.
        click(game, R.id.game_pre_museum_activity_close_button);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(1000);
        assertTrue(game.isFinishing());
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The one-second idle lets animations and delayed posts started by the click finish before
        // the caller reads the UI.
        TestApp.idle(1000);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
