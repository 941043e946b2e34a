/*
 * Checks premium as the user meets it and the syncing of the stored flag. The first test makes the
 * app premium and follows home, profile, a topic behind an unplayed one, its detail and a game
 * with one wrong answer. It expects open rows, hidden premium buttons, unchanged infinite health
 * and no paywall on quitting. The second stores premium locally and expects opening home to
 * replace it with the unpaid answer the purchases side gives. Both rely on TestApp for a loaded
 * app and for opening started activities in order.
 */
package com.galsavan.guesstheartist.Subscription;

import static com.galsavan.guesstheartist.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.Game.GameActivity;
import com.galsavan.guesstheartist.Home.MainActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.TestApp;
import com.galsavan.guesstheartist.TopicDetail.TopicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionViewModelTest {

    @Test
    public void premiumUnlocksTopicsAndQuizModesHidesThePremiumButtonsKeepsHealthInfiniteAndShowsNoAd() {
        ArtlyApp app = TestApp.loaded();
        TestApp.premium(app);
        // Registers a 500 ms sound for the failure resource, since the MediaPlayer shadow needs
        // media info for each data source it is given, and the wrong answer below plays that
        // sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.failure),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        MainActivity main = TestApp.home(app);
        assertEquals(View.GONE, main.findViewById(R.id.subscription_button_topics).getVisibility());
        RecyclerView topics = main.findViewById(R.id.fragment_courses_recycler_view);
        // A clickable quiz-mode row shows that premium opened it.
        assertTrue(row(topics, 6).isClickable()); // a quiz-mode row
        View thirdTopic = row(topics, 4); // behind the unplayed second topic
        // No color filter on the image means this topic is drawn as open, even though the topic
        // before it is unplayed.
        assertNull(((ImageView) thirdTopic.findViewById(R.id.image_course)).getColorFilter());
        main.findViewById(R.id.navigation_profile).performClick();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.subscription_button_profile).getVisibility());

        thirdTopic.performClick();
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, next(app)).setup().get();
        idle();
        assertEquals(" ∞", ((TextView) detail.findViewById(R.id.textView_lifes_count)).getText().toString());
        detail.findViewById(R.id.play_quiz_button).performClick();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next(app)).setup().get();
        idle();
        game.findViewById(R.id.act_pregame_button).performClick();
        idle();
        // The wrong index is one past the correct one, wrapped into the four buttons: a correct
        // index of 3 gives (3 + 1) % 4 = 0, button_a.
        int wrong = (game.viewModel.getGame().getValue().getCorAnswer() + 1) % 4;
        game.findViewById(new int[]{R.id.button_a, R.id.button_b, R.id.button_c, R.id.button_d}[wrong]).performClick();
        idle();
        assertEquals(" ∞", ((TextView) game.findViewById(R.id.textView_lifes_count)).getText().toString());
        // Health stays at its maximum after the wrong answer, matching the infinite sign.
        assertEquals(AppPreferences.getMaxHP(), app.getRepository().getHP(app));

        game.onBackPressed(); // quit, confirmed
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Two seconds let the confirmed quit and any delayed step after it run before the activity
        // and started intents are checked.
        idle(2000);
        assertTrue(game.isFinishing());
        assertNull(next(app)); // no ad, so no paywall after it
    }

    @Test
    public void localPremiumFollowsTheCustomerInfoWhichAnswersUnpaid() {
        ArtlyApp app = TestApp.loaded();
        // The stored flag starts true, so the false read below can only come from opening home,
        // which replaced it with the unpaid answer.
        app.getRepository().setSubscriptionState(true, app); // kept from a subscription that has ended
        MainActivity main = TestApp.home(app);
        assertFalse(app.getRepository().getSubscriptionState(app));
        assertEquals(View.VISIBLE, main.findViewById(R.id.subscription_button_topics).getVisibility());
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled to and given time to bind first.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next(ArtlyApp app) {
        return shadowOf(app).getNextStartedActivity();
    }
}
