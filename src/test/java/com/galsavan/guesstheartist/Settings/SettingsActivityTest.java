/*
 * Exercises the settings screen as reached from the profile tab. It covers the language picker,
 * the hidden privacy row, the FAQ toggles, the daily reminder time row with its alarm, and the
 * health reminder switch. Rows are found by preference key through the PreferenceGroupAdapter,
 * then scrolled into view and laid out before use; a position of -1 means the preference is not in
 * the list. Alarm checks compare the single scheduled alarm with the next occurrence of the
 * expected time.
 */
package com.galsavan.guesstheartist.Settings;

import static com.galsavan.guesstheartist.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.HealthPoints.HealthPointsFragmentViewModel;
import com.galsavan.guesstheartist.Home.MainActivity;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsFromProfileChangeLanguageHidePrivacyAndExpandTheFaqWithSupportMail() {
        ArtlyApp app = TestApp.loaded();
        SettingsActivity settings = open(app);
        RecyclerView list = list(settings);

        assertEquals(-1, adapter(list).getPreferenceAdapterPosition("privacyConsent")); // not a GDPR region
        click(list, "settings_locale_choice");
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(List.of("English", "German"), List.of(languages.getItemAtPosition(0), languages.getItemAtPosition(1)));
        // Clicking index 1 picks German, which the app applies as the "de" application locale.
        languages.performItemClick(languages.getChildAt(1), 1, 1);
        idle();
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags());

        // The answer row exists only while its question is expanded: one tap adds settings_text_0,
        // and a second tap removes it.
        assertEquals(-1, adapter(list).getPreferenceAdapterPosition("settings_text_0"));
        click(list, "settings_toggle_question_0");
        assertTrue(row(list, "settings_text_0").isShown());
        click(list, "settings_toggle_question_0");
        assertEquals(-1, adapter(list).getPreferenceAdapterPosition("settings_text_0"));

        click(list, "settings_toggle_question_3");
        // The action on question 3's answer opens a chooser wrapping an ACTION_SENDTO mailto link
        // to the support address with a subject query.
        row(list, "settings_text_3").findViewById(R.id.settings_layout_pref_action).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:" + app.getString(R.string.support_email) + "?subject="));
    }

    @Test
    public void reminderRowStoresTheTimeOrOffAndArmsOrCancelsTheAlarm() {
        ArtlyApp app = TestApp.loaded();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        SettingsActivity settings = open(app);
        RecyclerView list = list(settings);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        AppPreferences preferences = new AppPreferences(app);
        // A fresh install stores the reminder as Off.
        assertEquals("Off", preferences.getNotificationTime());

        // Turning the switch on from Off stores "10:0", with unpadded minutes, and arms an alarm
        // at 10:00.
        row(list, null).findViewById(R.id.layout_settings_timepicker_switch).performClick();
        assertEquals("10:0", preferences.getNotificationTime());
        assertAlarmAt(alarms, 10, 0);

        // One hour past now, with 23 wrapping to 0. At 14:20 the hour is 15, and 15:45 is later
        // today; at 23:10 it is 0, and 0:45 falls tomorrow.
        int hour = (LocalTime.now().getHour() + 1) % 24;
        row(list, null).performClick();
        idle();
        View picker = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("dialog")).requireView();
        ((TimePicker) picker.findViewById(R.id.dialog_timepicker_timepicker)).setHour(hour);
        ((TimePicker) picker.findViewById(R.id.dialog_timepicker_timepicker)).setMinute(3); // the fourth step
        picker.findViewById(R.id.dialog_timepicker_ok).performClick();
        // OK stores hour:45 (step 3 × 15 = 45) and replaces the 10:00 alarm, since assertAlarmAt
        // allows only one.
        assertEquals(hour + ":45", preferences.getNotificationTime());
        assertAlarmAt(alarms, hour, 45);

        // Switching off stores Off and leaves no scheduled alarm.
        row(list, null).findViewById(R.id.layout_settings_timepicker_switch).performClick();
        assertEquals("Off", preferences.getNotificationTime());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void healthReminderSwitchIsStoredAndObeyed() {
        ArtlyApp app = TestApp.loaded();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        RecyclerView list = list(open(app));

        click(list, app.getString(R.string.key_notification_hp_reminder_state));
        // The state is read with a default of true, so false proves the tap wrote it.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean(app.getString(R.string.key_notification_hp_reminder_state), true));

        // One point below the maximum schedules a reminder alarm; with the switch off, firing it
        // is expected to post no notification under id 1.
        HealthPointsFragmentViewModel.scheduleHealthPointsReminder(app, AppPreferences.getMaxHP() - 1);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        idle();
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1));
    }

    /** Settings as the profile tab's button opens them. */
    private static SettingsActivity open(ArtlyApp app) {
        MainActivity main = TestApp.home(app);
        main.findViewById(R.id.navigation_profile).performClick();
        idle();
        main.findViewById(R.id.settings_button).performClick();
        // The activity is built from the intent that the settings button queued.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        return settings;
    }

    private static RecyclerView list(SettingsActivity settings) {
        // The preference fragment sits in android.R.id.content, and its list is a RecyclerView.
        return ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(android.R.id.content)).getListView();
    }

    private static PreferenceGroupAdapter adapter(RecyclerView list) {
        return (PreferenceGroupAdapter) list.getAdapter();
    }

    /** The row of the preference with this key (null: the reminder time row), scrolled into view. */
    private static View row(RecyclerView list, String key) {
        int position = key == null ? 1 : adapter(list).getPreferenceAdapterPosition(key);
        list.scrollToPosition(position);
        idle();
        // Laying the list out again after the scroll makes the holder at that position exist,
        // since findViewHolderForAdapterPosition only sees laid-out rows.
        list.layout(0, 0, list.getWidth(), list.getHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(RecyclerView list, String key) {
        row(list, key).performClick();
        idle();
    }

    /** The one alarm is set for the next hour:minute to come, today or tomorrow. */
    private static void assertAlarmAt(AlarmManager alarms, int hour, int minute) {
        ZonedDateTime now = ZonedDateTime.now();
        // The expected time is today's hour and minute, moved to tomorrow unless it is still
        // ahead; at 14:20, a 10:00 alarm is expected tomorrow.
        ZonedDateTime next = now.withHour(hour).withMinute(minute).withSecond(0).withNano(0);
        if (!next.isAfter(now))
            next = next.plusDays(1);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // The trigger time may differ from the expected instant by up to one second.
        assertEquals(next.toInstant().toEpochMilli(), scheduled.get(0).triggerAtTime, 1000);
    }
}
