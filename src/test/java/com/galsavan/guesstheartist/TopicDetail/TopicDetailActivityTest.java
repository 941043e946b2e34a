/*
 * Follows a topic from the home list into its detail screen. One test reads the header,
 * description and artist sections, opens an artwork in the pager, and bookmarks it. The bookmark
 * must then show on the grid and in the profile favorites. Another opens a locked topic and
 * expects the later artworks blurred and closed, and a premium button that starts the paywall. The
 * third saves answers and expects progress and per-artwork marks from them. The tall h1200dp
 * screen keeps every grid position the tests read laid out, because cell() reads view holders
 * without scrolling.
 */
package com.galsavan.guesstheartist.TopicDetail;

import static com.galsavan.guesstheartist.Game.GameActivityTest.click;
import static com.galsavan.guesstheartist.Game.GameActivityTest.text;
import static com.galsavan.guesstheartist.Game.GameActivityTest.topicRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.Entities.AnswerEntity;
import com.galsavan.guesstheartist.Home.MainActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Subscription.Views.PaywallActivity;
import com.galsavan.guesstheartist.TestApp;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TopicDetailActivityTest {

    @Test
    public void topicShowsItsArtworksByArtistAndThePagerBookmarksOne() {
        ArtlyApp app = TestApp.loaded();
        MainActivity home = TestApp.home(app);
        topicRow(home, 1).performClick();
        TopicDetailActivity detail = TestApp.next(TopicDetailActivity.class);
        CollapsingToolbarLayout header = detail.findViewById(R.id.collapsing_toolbar);
        assertEquals("Renaissance", header.getTitle().toString());
        assertEquals("Progress: 0 %", header.getSubtitle().toString());
        assertEquals("Painters rediscover perspective, anatomy and the art of antiquity.", cellText(detail, 0, R.id.textView_description_topic));
        assertEquals("Leonardo da Vinci", cellText(detail, 1, R.id.artworks_header_textView));
        assertEquals("Sandro Botticelli", cellText(detail, 4, R.id.artworks_header_textView));
        assertEquals("Other artists", cellText(detail, 7, R.id.artworks_header_textView));
        // Ten items: the description at 0, headers at 1, 4 and 7, each followed by two artworks at
        // 2–3, 5–6 and 8–9. These are the positions the locked test samples.
        assertEquals(10, grid(detail).getAdapter().getItemCount());
        assertEquals(View.GONE, cell(detail, 3).findViewById(R.id.image_view_bookmark).getVisibility());

        cell(detail, 3).performClick();
        TestApp.idle(1000);
        assertEquals("The Last Supper", text(detail, R.id.pager_artwork_name_text_view));
        assertEquals("Leonardo da Vinci", text(detail, R.id.pager_artwork_author_text_view));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.textView_lifes_count).getVisibility());
        // clickMenuItem returns true only when the favorite action was found in the menu and
        // clicked.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_favorite));
        // Back leaves the pager, and a second of idling lets the grid rebind so the new bookmark
        // shows on cell 3.
        detail.onBackPressed();
        TestApp.idle(1000);
        assertEquals(View.VISIBLE, cell(detail, 3).findViewById(R.id.image_view_bookmark).getVisibility());

        click(home, R.id.navigation_profile);
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.artworks_favorites_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void lockedTopicHidesItsLaterArtworksAndOffersPremium() {
        ArtlyApp app = TestApp.loaded();
        MainActivity home = TestApp.home(app);
        topicRow(home, 2).performClick();
        TopicDetailActivity detail = TestApp.next(TopicDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_hidden_artworks_panel).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.play_quiz_button).getVisibility());
        assertEquals("Baroque is locked. Reach 5% in the previous topic to unlock it.", text(detail, R.id.textView_about_hidden_artworks));
        // the first two artworks stay sharp and open; those after them are blurred and closed
        for (int position : new int[]{2, 3, 5, 6, 8, 9}) {
            // position <= 3 picks the first two artworks, 2 and 3; their alpha is 255, fully
            // opaque, and the rest are drawn at 127, about half.
            boolean open = position <= 3;
            assertEquals(open ? 255 : 127, ((ImageView) cell(detail, position).findViewById(R.id.id_image_view_artwork)).getImageAlpha());
            assertEquals(open, cell(detail, position).isClickable());
        }

        click(detail, R.id.subscription_button);
        TestApp.next(PaywallActivity.class);
    }

    @Test
    public void marksAndProgressFollowTheSavedAnswers() {
        ArtlyApp app = TestApp.loaded();
        // Mona Lisa wrong then right, The Birth of Venus right then wrong: the last answer marks
        List<AnswerEntity> answers = new ArrayList<>();
        // Each row is question id, artwork id and result, saved in this order. The last answer for
        // each artwork decides its mark: 1 then gives success, 0 then gives mistake.
        int[][] given = {{1, 24937, 0}, {1, 24937, 1}, {2, 48064, 1}, {2, 48064, 0}};
        for (int[] row : given) {
            AnswerEntity answer = new AnswerEntity();
            answer.topicID = 1;
            answer.questionID = row[0];
            answer.artworkID = row[1];
            answer.res = row[2];
            answers.add(answer);
        }
        app.getRepository().setAnswers(answers);
        MainActivity home = TestApp.home(app);
        topicRow(home, 1).performClick();
        TopicDetailActivity detail = TestApp.next(TopicDetailActivity.class);
        assertEquals("Progress: 40 %", ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getSubtitle().toString());
        assertMarks(cell(detail, 2), true, false);
        assertMarks(cell(detail, 5), false, true);
        // Cell 3 has no saved answer, so neither mark shows.
        assertMarks(cell(detail, 3), false, false);
    }

    private static void assertMarks(View cell, boolean success, boolean mistake) {
        assertEquals(success, cell.findViewById(R.id.mark_success).getVisibility() == View.VISIBLE);
        assertEquals(mistake, cell.findViewById(R.id.mark_mistake).getVisibility() == View.VISIBLE);
    }

    private static RecyclerView grid(TopicDetailActivity detail) {
        return detail.findViewById(R.id.artwork_recycler_view);
    }

    private static View cell(TopicDetailActivity detail, int position) {
        // No scrolling happens here, so this returns null for positions not laid out; the
        // tall-screen qualifier is what keeps positions up to 9 available.
        return grid(detail).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String cellText(TopicDetailActivity detail, int position, int id) {
        return ((TextView) cell(detail, position).findViewById(id)).getText().toString();
    }
}
