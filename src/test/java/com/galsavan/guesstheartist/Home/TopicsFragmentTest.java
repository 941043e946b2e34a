/*
 * Checks how the home topic list renders and reacts for free and premium users, in the numbered
 * layout and in the TopicsFragmentAB1 layout that SingleColumnPurchases switches on. Rows are read
 * by adapter position. Positions 0 and 3 are section headers, 5 is the quiz header and 6 to 8 are
 * the quiz modes. A color filter on a row's image is what marks it as locked. Each test clicks a
 * topic to confirm the detail screen opens, then premiumWhileShown switches the account to premium
 * and forces a rebind, so the quiz rows are checked again in place.
 */
package com.galsavan.guesstheartist.Home;

import static com.galsavan.guesstheartist.Game.GameActivityTest.topicRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Entities.AnswerEntity;
import com.galsavan.guesstheartist.LegacyArtly.LevelChoiceActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.TestApp;
import com.galsavan.guesstheartist.TopicDetail.TopicDetailActivity;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.revenuecat.purchases.SingleColumnPurchases;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TopicsFragmentTest {

    @Test
    public void topicsAreNumberedUnderHeadersTheFirstOpenLaterOnesAndQuizModesLocked() {
        ArtlyApp app = TestApp.loaded();
        MainActivity home = TestApp.home(app);
        assertEquals(Arrays.asList("Old masters", "1. Renaissance", "2. Baroque", "Modern painting", "3. Impressionism",
                "• QUIZ •", "4. Guess the artist", "5. Guess the painting", "6. Mixed"), titles(home));
        // Only the first topic's image has no filter; topics 2 and 4 and the three quiz modes are
        // tinted.
        assertNull(image(home, 1).getColorFilter());
        for (int locked : new int[]{2, 4, 6, 7, 8})
            assertNotNull(image(home, locked).getColorFilter());
        for (int mode : new int[]{6, 7, 8})
            assertFalse(topicRow(home, mode).isClickable());
        // A fresh install shows topic 1 at zero progress, with its completion mark hidden but
        // still taking its space.
        assertEquals(0, ((ProgressBar) topicRow(home, 1).findViewById(R.id.progressBar)).getProgress());
        assertEquals(View.INVISIBLE, topicRow(home, 1).findViewById(R.id.mark_completed).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.subscription_button_topics).getVisibility());

        // Baroque's image is tinted, yet tapping its row still opens the detail screen titled with
        // its name.
        topicRow(home, 2).performClick();
        assertEquals("Baroque", detailTitle());

        // premium arrives while the list is shown: the rebound quiz modes take taps again
        premiumWhileShown(app, home);
        assertTrue(topicRow(home, 6).isClickable());
    }

    @Test
    public void premiumOpensEveryTopicAndQuizModeAndHidesThePremiumButton() {
        ArtlyApp app = TestApp.loaded();
        // Premium is set before home is built, so the list is bound with premium from the start,
        // unlike in premiumWhileShown.
        TestApp.premium(app);
        MainActivity home = TestApp.home(app);
        for (int row : new int[]{1, 2, 4, 6, 7, 8})
            assertNull(image(home, row).getColorFilter());
        assertEquals(View.GONE, home.findViewById(R.id.subscription_button_topics).getVisibility());

        topicRow(home, 6).performClick();
        // The first quiz mode row starts LevelChoiceActivity with name_mode as its mode extra.
        Intent levels = shadowOf(app).getNextStartedActivity();
        assertEquals(LevelChoiceActivity.class.getName(), levels.getComponent().getClassName());
        assertEquals("name_mode", levels.getStringExtra(LevelChoiceActivity.EXTRA_mode));
    }

    @Test
    public void otherStyleShowsPercentDoneCappedAndUnlocksPastTheThreshold() {
        ArtlyApp app = TestApp.loaded();
        app.getSubscriptionManager();
        // With SingleColumnPurchases installed before home is built, the fragment under tag "1" is
        // the TopicsFragmentAB1 variant, whose titles carry no numbers.
        SingleColumnPurchases.install(app);
        // topic 1: its five questions right, the first again (a replay) and the second wrong
        List<AnswerEntity> answers = new ArrayList<>();
        // Seven answer rows for topic 1: res is 1 while fewer than six rows exist. So the first
        // six (questions 1 to 5, then 1 again) are right, and the seventh, question 2, is wrong.
        for (int question : new int[]{1, 2, 3, 4, 5, 1, 2}) {
            AnswerEntity answer = new AnswerEntity();
            answer.topicID = 1;
            answer.questionID = question;
            answer.res = answers.size() < 6 ? 1 : 0;
            answers.add(answer);
        }
        app.getRepository().setAnswers(answers);
        MainActivity home = TestApp.home(app);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("1") instanceof TopicsFragmentAB1);
        assertEquals(Arrays.asList("Old masters", "Renaissance", "Baroque", "Modern painting", "Impressionism"),
                titles(home).subList(0, 5));

        // Six right rows for five questions, plus a later wrong one, must still read as exactly
        // 100%, which is the cap the test name refers to.
        assertEquals("100%", text(home, 1, R.id.topic_item_progress));
        assertEquals(View.VISIBLE, topicRow(home, 1).findViewById(R.id.mark_completed).getVisibility());
        // Topic 2 is untinted at 0% with a Play quiz button, so finishing topic 1 opened it. Topic
        // 4 still offers Unlock now behind its tint.
        assertEquals("0%", text(home, 2, R.id.topic_item_progress));
        assertEquals("Play quiz", text(home, 2, R.id.expandable_topic_button_2));
        assertNull(image(home, 2).getColorFilter());
        assertEquals("Unlock now", text(home, 4, R.id.expandable_topic_button_2));
        assertNotNull(image(home, 4).getColorFilter());
        assertNotNull(image(home, 6).getColorFilter());
        // Quiz mode rows hide the percentage view entirely rather than showing 0%.
        assertEquals(View.GONE, topicRow(home, 6).findViewById(R.id.topic_item_progress).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.subscription_button_topics).getVisibility());

        // In this layout the tap target is the inner topic_row view, not the whole item, and
        // clickability is checked on that same view.
        topicRow(home, 2).findViewById(R.id.topic_row).performClick();
        assertEquals("Baroque", detailTitle());

        premiumWhileShown(app, home);
        assertTrue(topicRow(home, 6).findViewById(R.id.topic_row).isClickable());
    }

    /** Premium arrives while the list is shown, and the list rebinds its rows. */
    private static void premiumWhileShown(ArtlyApp app, MainActivity home) {
        TestApp.premium(app);
        ((RecyclerView) home.findViewById(R.id.fragment_courses_recycler_view)).getAdapter().notifyDataSetChanged();
        TestApp.idle();
    }

    private static List<String> titles(MainActivity home) {
        List<String> titles = new ArrayList<>();
        // Header rows carry topics_header_textView and topic rows carry mytext_title, so whichever
        // exists on a row supplies its text.
        for (int position = 0; position < 9; position++) {
            View row = topicRow(home, position);
            TextView header = row.findViewById(R.id.topics_header_textView);
            titles.add((header != null ? header : (TextView) row.findViewById(R.id.mytext_title)).getText().toString());
        }
        return titles;
    }

    private static ImageView image(MainActivity home, int position) {
        return topicRow(home, position).findViewById(R.id.image_course);
    }

    private static String text(MainActivity home, int position, int id) {
        return ((TextView) topicRow(home, position).findViewById(id)).getText().toString();
    }

    private static String detailTitle() {
        // Reads the collapsing toolbar title of the TopicDetailActivity that TestApp.next returns
        // after the preceding row click.
        TopicDetailActivity detail = TestApp.next(TopicDetailActivity.class);
        return ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle().toString();
    }
}
