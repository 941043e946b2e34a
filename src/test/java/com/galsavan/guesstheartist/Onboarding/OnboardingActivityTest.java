/*
 * Walks a first launch from the splash screen through every onboarding page to the paywall and
 * home, then checks that a second launch goes straight home. The splash launch queues two intents,
 * onboarding then home, and the home intent is kept for after the paywall closes. Pages are
 * identified by the fragment on the current pager item. click advances one page and lets a second
 * pass. The reminder page is also recreated as on rotation, and the loading page is timed with
 * frames held 16 ms apart.
 */
package com.galsavan.guesstheartist.Onboarding;

import static com.galsavan.guesstheartist.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.Home.MainActivity;
import com.galsavan.guesstheartist.Home.TopicsFragment;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.SplashActivity;
import com.galsavan.guesstheartist.Subscription.Views.PaywallActivity;
import com.galsavan.guesstheartist.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void onboardingPagesThenPaywallThenHomeAndNextLaunchSkipsIt() {
        ArtlyApp app = TestApp.reset();
        ShadowApplication shadowApp = shadowOf(app);
        // Exact alarms are allowed so the reminder step can schedule one for the test to read.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The first launch starts onboarding and, after it in the queue, home; the two pops take
        // them in that order.
        Intent onboarding = shadowApp.getNextStartedActivity();
        Intent home = shadowApp.getNextStartedActivity();

        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup();
        OnboardingActivity activity = controller.get();
        View next = activity.findViewById(R.id.onboarding_continue_button);
        // The first three pages are info pages, and each one is passed with one continue tap.
        for (int page = 0; page < 3; page++) {
            assertTrue(page(activity) instanceof OnboardingCustomInfoFragment);
            click(next);
        }

        // reminder time: 8:30 from the picker (minutes in steps of 15)
        assertTrue(page(activity) instanceof OnboardingNotificationFragment);
        // the picker row (the preference sets its own view id)
        ((View) activity.findViewById(R.id.layout_settings_timepicker_description).getParent()).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // The picker lives in the dialog's window, so it is looked up through requireDialog.
        TimePicker picker = dialog.requireDialog().findViewById(R.id.dialog_timepicker_timepicker);
        picker.setHour(8);
        // Minute value 2 is the third 15-minute step and is stored as 30: 2 × 15 = 30.
        picker.setMinute(2);
        dialog.requireDialog().findViewById(R.id.dialog_timepicker_ok).performClick();
        idle();
        assertEquals("8:30", new AppPreferences(app).getNotificationTime());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Calendar at = Calendar.getInstance();
        // The alarm's trigger time is turned back into a local calendar to check that it fires at
        // 8:30.
        at.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // recreated as on rotation: the page and the time stay, and continue sets them up
        controller.recreate();
        idle();
        activity = controller.get();
        next = activity.findViewById(R.id.onboarding_continue_button);
        assertTrue(page(activity) instanceof OnboardingNotificationFragment);
        assertEquals("8:30", new AppPreferences(app).getNotificationTime());
        click(next);
        // Continue on the reminder page creates the daily-artwork notification channel.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("daily-artwork"));

        // survey 1: continue waits for a choice
        assertTrue(page(activity) instanceof OnboardingSurvey1Fragment);
        assertFalse(next.isClickable());
        activity.findViewById(R.id.onboarding_s_1_radio_button_2).performClick();
        assertTrue(next.isClickable());
        click(next);

        // paintings: the fixed artworks, continue waits for a first mark
        assertTrue(page(activity) instanceof OnboardingPaintingsFragment);
        assertFalse(next.isClickable());
        RecyclerView paintings = activity.findViewById(R.id.onboarding_fragment_paintings_rv);
        // The paintings page offers 19 fixed artworks; tapping the first shows its success mark
        // and makes continue clickable.
        assertEquals(19, paintings.getAdapter().getItemCount());
        View first = paintings.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.mark_success).getVisibility());
        assertTrue(next.isClickable());
        click(next);

        assertTrue(page(activity) instanceof OnboardingSurvey2Fragment);
        assertFalse(next.isClickable());
        activity.findViewById(R.id.onboarding_s_2_radio_button_3).performClick();
        // from here frames come every 16 ms of the clock, so the loading bars take their time
        ShadowChoreographer.setPostFrameCallbackDelay(16);
        click(next);

        // loading: three bars one after another, then continue
        assertTrue(page(activity) instanceof OnboardingLoadingFragment);
        assertFalse(next.isClickable());
        // Five seconds in, the bars are still running. After 17 seconds in all, continue is
        // clickable and the title has switched to its after-loading text.
        seconds(5);
        assertFalse(next.isClickable());
        seconds(12);
        assertTrue(next.isClickable());
        assertEquals(app.getString(R.string.onboarding_loading_title_after),
                ((TextView) activity.findViewById(R.id.onboarding_loading_title)).getText().toString());
        // The frame delay is set back to zero so the remaining steps run without the 16 ms frame
        // spacing.
        ShadowChoreographer.setPostFrameCallbackDelay(0);
        click(next);

        // The last continue opens the paywall with source "onboarding" and finishes onboarding.
        Intent paywall = shadowApp.getNextStartedActivity();
        assertEquals(PaywallActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals("onboarding", paywall.getStringExtra(PaywallActivity.activity_key_source));
        assertTrue(activity.isFinishing());
        Robolectric.buildActivity(PaywallActivity.class, paywall).setup().get()
                .findViewById(R.id.subscription_act_close_button).performClick();

        // Home is built from the intent the splash queued at the start, and its tab "1" is the
        // plain TopicsFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1") instanceof TopicsFragment);

        // Clearing the queue means only what the second launch starts is read: exactly one intent,
        // for home.
        shadowApp.clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowApp.getNextStartedActivity());
    }

    private static Fragment page(OnboardingActivity activity) {
        // ViewPager2's fragment adapter tags each page "f" plus its item id, which with default
        // ids is the position, so this finds the page now shown.
        return activity.getSupportFragmentManager().findFragmentByTag(
                "f" + activity.binding.onboardingViewPager.getCurrentItem());
    }

    private static void click(View next) {
        next.performClick();
        // A second of idle after each tap lets the page change settle before the next check.
        idle(1000);
    }

    /** The clock on second by second, a frame at least in each. */
    private static void seconds(int count) {
        for (int i = 0; i < count; i++)
            idle(1000);
    }
}
