/*
 * Tests health points. A wrong answer costs one point; the first loss stamps the start of a refill
 * period in AppPreferences and schedules a reminder alarm. One point comes back for each full
 * period that has passed. At zero, a dialog either offers a rewarded ad (inside a game) or blocks
 * play and offers skip and premium (from the topic detail). Stored points and the period timestamp
 * are set directly through AppPreferences to simulate elapsed time. The game is driven with the
 * GameActivityTest helpers.
 */
package com.galsavan.guesstheartist.HealthPoints;

import static com.galsavan.guesstheartist.Game.GameActivityTest.answer;
import static com.galsavan.guesstheartist.Game.GameActivityTest.click;
import static com.galsavan.guesstheartist.Game.GameActivityTest.text;
import static com.galsavan.guesstheartist.Game.GameActivityTest.topicRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.Game.GameActivity;
import com.galsavan.guesstheartist.Game.GameActivityTest;
import com.galsavan.guesstheartist.Home.MainActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Subscription.Views.PaywallActivity;
import com.galsavan.guesstheartist.TestApp;
import com.galsavan.guesstheartist.TopicDetail.TopicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HealthPointsFragmentViewModelTest {

    private static final long HOUR = 3_600_000L;

    @Test
    public void wrongAnswersDrainPointsInOneRefillPeriodAndAtZeroARewardedAdRefills() {
        ArtlyApp app = TestApp.loaded();
        // Exact alarms are allowed so that the reminder is scheduled and can be read from the
        // shadow AlarmManager.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AppPreferences preferences = new AppPreferences(app);
        MainActivity home = TestApp.home(app);
        GameActivityTest.sounds(app);
        topicRow(home, 1).performClick();
        TopicDetailActivity detail = TestApp.next(TopicDetailActivity.class);
        assertEquals(" 5", text(detail, R.id.textView_lifes_count));
        click(detail, R.id.play_quiz_button);
        GameActivity game = TestApp.next(GameActivity.class);
        click(game, R.id.act_pregame_button);

        answer(game, false);
        assertEquals(" 4", text(game, R.id.textView_lifes_count));
        // The first loss stamps the period start with the current time, within a minute.
        long periodStart = preferences.getTS();
        assertTrue(Math.abs(periodStart - System.currentTimeMillis()) < 60_000);
        // The two-hour delay is one refill period; the next test derives the same 120 minutes from
        // the timestamps.
        assertReminderIn(app, 2 * HOUR);
        // Four more losses take the count from 3 to 0. The period start stays the same, so losses
        // inside a running period do not restart it.
        for (int hp = 3; hp >= 0; hp--) {
            click(game, R.id.continue_button);
            answer(game, false);
            assertEquals(" " + hp, text(game, R.id.textView_lifes_count));
        }
        assertEquals(periodStart, preferences.getTS());

        View dialog = dialog(game).requireView();
        assertEquals("Health points: 0", ((TextView) dialog.findViewById(R.id.hp_dialog_text_view_1)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.hp_dialog_show_ad_button).getVisibility());
        // The rewarded ad closes the dialog and gives two points. The reminder moves to six hours,
        // which matches three missing points (5 − 2) at two hours each.
        dialog.findViewById(R.id.hp_dialog_show_ad_button).performClick();
        TestApp.idle(1000);
        assertNull(dialog(game));
        assertEquals(" 2", text(game, R.id.textView_lifes_count));
        assertEquals(2, preferences.getHealthPoints());
        assertReminderIn(app, 6 * HOUR);
        click(game, R.id.continue_button);
        // After continuing, the answer buttons accept taps again.
        assertTrue(game.findViewById(R.id.button_a).isClickable());
    }

    @Test
    public void onePointComesBackPerPeriodAndAFullRefillEndsThePeriod() {
        ArtlyApp app = TestApp.loaded();
        AppPreferences preferences = new AppPreferences(app);
        long now = System.currentTimeMillis();
        // 250 minutes at 120 minutes per point is two full periods plus 10 minutes, so 2 points
        // become 4. The new period starts 10 minutes ago, which puts the next point at now + 110
        // minutes.
        preferences.setHealthPoints(2);
        preferences.setTS(new Date(now - 250 * 60_000L));
        HealthPointsFragmentViewModel viewModel = new HealthPointsFragmentViewModel(app);
        assertEquals(4, (int) viewModel.getHealthPoints().getValue());
        // the unfinished period keeps running from its start, 10 minutes ago
        assertEquals(now - 10 * 60_000L, preferences.getTS());
        assertEquals(new Date(now + 110 * 60_000L), viewModel.getNextRecovery());

        // Reaching the maximum of 5 sets the timestamp to 0, meaning no period is running, and the
        // next loss starts a new period at the current time. The idle lets the increase be applied
        // before preferences are read.
        viewModel.increaseHealthPoints(app, 1);
        TestApp.idle(1);
        assertEquals(5, preferences.getHealthPoints());
        assertEquals(0, preferences.getTS());
        viewModel.decreaseHealthPoints(app);
        assertTrue(preferences.getTS() >= now);

        // the dialog's own model refills to the max; the game's model reloads and its next loss
        // starts a new period
        new HealthPointsFragmentViewModel(app).increaseHealthPoints(app, 1);
        assertEquals(0, preferences.getTS());
        viewModel.updateHP(app);
        viewModel.decreaseHealthPoints(app);
        assertTrue(preferences.getTS() >= now);

        // 130 minutes at 4 points is one full period, which reaches 5. The timestamp is cleared
        // and the remaining 10 minutes are dropped.
        preferences.setHealthPoints(4);
        preferences.setTS(new Date(now - 130 * 60_000L));
        assertEquals(5, (int) new HealthPointsFragmentViewModel(app).getHealthPoints().getValue());
        assertEquals(0, preferences.getTS());
    }

    @Test
    public void theOlderModelKeepsItsPeriodInMemoryAcrossLossesAndARefill() {
        ArtlyApp app = TestApp.loaded();
        com.galsavan.guesstheartist.ViewModels.HealthPointsFragmentViewModel viewModel =
                new com.galsavan.guesstheartist.ViewModels.HealthPointsFragmentViewModel(app);
        viewModel.decreaseHealthPoints(app);
        assertEquals(new Date(new AppPreferences(app).getTS()), viewModel.getPenaltyTime().getValue());
        viewModel.increaseHealthPoints(app, 1);
        // The idle lets the refill's LiveData update arrive before it is read.
        TestApp.idle();
        assertNull(viewModel.getPenaltyTime().getValue());
    }

    @Test
    public void atZeroPointsTheDialogBlocksPlayAndOffersSkipAndPremium() {
        ArtlyApp app = TestApp.loaded();
        AppPreferences preferences = new AppPreferences(app);
        preferences.setHealthPoints(0);
        preferences.setTS(new Date());
        MainActivity home = TestApp.home(app);
        topicRow(home, 1).performClick();
        TopicDetailActivity detail = TestApp.next(TopicDetailActivity.class);
        assertEquals(" 0", text(detail, R.id.textView_lifes_count));

        click(detail, R.id.play_quiz_button);
        View dialog = dialog(detail).requireView();
        assertEquals(View.GONE, dialog.findViewById(R.id.hp_dialog_show_ad_button).getVisibility());
        assertTrue(((TextView) dialog.findViewById(R.id.hp_dialog_text_view_2)).getText().toString().startsWith("Next point at "));
        dialog.findViewById(R.id.hp_dialog_skip_button).performClick();
        TestApp.idle(1000);
        assertNull(dialog(detail));
        click(detail, R.id.play_quiz_button);
        dialog(detail).requireView().findViewById(R.id.hp_dialog_try_button).performClick();
        TestApp.idle(1000);
        TestApp.next(PaywallActivity.class);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        // The dialog is found by its tag, and this returns null once the dialog has been
        // dismissed.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("hp_dialog_fragment");
    }

    private static void assertReminderIn(ArtlyApp app, long delay) {
        // Exactly one alarm is expected, so rescheduling the reminder after the ad must replace
        // the earlier alarm, not add a second one. A minute of tolerance covers time spent in the
        // test.
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertTrue(Math.abs(alarms.get(0).getTriggerAtMs() - System.currentTimeMillis() - delay) < 60_000);
    }
}
