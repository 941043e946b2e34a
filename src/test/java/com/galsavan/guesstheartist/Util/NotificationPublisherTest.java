/*
 * Drives the app's reminder alarms end to end under Robolectric. Each test gets an alarm scheduled
 * through the app's own screens or view model, fires it with the shadow AlarmManager and lets
 * queued work run with idle(). It then reads the shadow NotificationManager and whatever alarms
 * are left. assertOneAlarmAt, shared by the first two tests, checks that exactly one alarm is
 * pending and when it falls.
 */
package com.galsavan.guesstheartist.Util;

import static com.galsavan.guesstheartist.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.HealthPoints.HealthPointsFragmentViewModel;
import com.galsavan.guesstheartist.Onboarding.OnboardingActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.SplashActivity;
import com.galsavan.guesstheartist.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationPublisherTest {

    @Test
    public void reminderChosenInOnboardingShowsTodaysArtworkOpeningTheDailyTabAndRearms() {
        ArtlyApp app = TestApp.reset();
        ShadowAlarmManager.setCanScheduleExactAlarms(true); // the user's grant
        // On the freshly reset app the test relies on the splash screen starting onboarding; that
        // started intent, taken from the shadow application, builds the onboarding activity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        for (int page = 0; page < 4; page++) { // three info pages, then the reminder page with its default time
            onboarding.findViewById(R.id.onboarding_continue_button).performClick();
            idle();
        }
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = assertOneAlarmAt(alarms, 10);

        shadowOf(alarms).fireAlarm(alarm);
        idle();
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // The daily reminder is posted with id 2, while the health reminder in the third test uses
        // id 1.
        Notification daily = notifications.getNotification(2);
        // The expected artwork is the first of the repository's daily order for today, so the
        // check assumes the alarm fires on the same date.
        Artwork today = app.getRepository().getDailyOrderArtworks(app, new Date()).get(0);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(daily.getChannelId()));
        assertEquals(today.getArtist(), daily.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(daily.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(today.getName()));
        Intent content = shadowOf(daily.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), content.getComponent().getClassName());
        assertTrue(content.hasExtra(SplashActivity.DAILY_INTENT_NOTIFICATION));
        // After firing, exactly one alarm is pending again for the next 10:00, so the reminder has
        // set itself again.
        assertOneAlarmAt(alarms, 10);
    }

    @Test
    public void dailyAlarmFiringWhileOffShowsNothingAndEndsTheChain() {
        ArtlyApp app = TestApp.loaded();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AppPreferences preferences = new AppPreferences(app);
        preferences.setNotificationTime("7:15");
        TestApp.home(app); // the home screen arms the reminder
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = assertOneAlarmAt(alarms, 7);

        // Off is stored only after the alarm is pending, so what happens on firing depends on the
        // value in place at that moment.
        preferences.setNotificationTime("Off");
        shadowOf(alarms).fireAlarm(alarm);
        idle();
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        // No notification and no new alarm: the chain stops here.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void healthRecoveryReminderShowsWhileItIsOn() {
        ArtlyApp app = TestApp.loaded();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // One point below the maximum, so health is not full and there is a recovery to remind of.
        HealthPointsFragmentViewModel.scheduleHealthPointsReminder(app, AppPreferences.getMaxHP() - 1);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Fires whichever alarm is next, without checking its time.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        idle();

        Notification health = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals(app.getString(R.string.notification_title), health.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(SplashActivity.class.getName(), shadowOf(health.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** The one alarm set is for the next hour:00 to come (or hour:15, as the second test sets). */
    private static ShadowAlarmManager.ScheduledAlarm assertOneAlarmAt(AlarmManager alarms, int hour) {
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // Example: asked for hour 10 at 11:30, 10:00 today is not after now, so tomorrow's 10:00
        // is expected; hour 7 uses minute 15 to match the second test's 7:15.
        ZonedDateTime at = ZonedDateTime.now().withHour(hour).withMinute(hour == 7 ? 15 : 0).withSecond(0).withNano(0);
        if (!at.isAfter(ZonedDateTime.now()))
            at = at.plusDays(1);
        // Accepts a trigger time up to 1000 ms either side of the computed instant.
        assertEquals(at.toInstant().toEpochMilli(), scheduled.get(0).triggerAtTime, 1000);
        return scheduled.get(0);
    }
}
