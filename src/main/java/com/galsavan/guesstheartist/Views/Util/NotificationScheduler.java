package com.galsavan.guesstheartist.Views.Util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.preference.PreferenceManager;

import com.galsavan.guesstheartist.R;

import java.util.Calendar;

public class NotificationScheduler {

  /**
   * A missing preference counts as "Off"; "Off" and any unlisted value schedule nothing.
   */
  public static void setDailyArtworkReminder(Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    String state = sharedPreferences.getString
        (context.getString(R.string.key_notification_daily_artwork_reminder_state), "Off");
    switch (state) {
      case "9am":
        //Schedule a daily reminder to be broadcast at 9am
        scheduleDailyArtworkReminder(context, 9, 0);
        break;
      case "12pm":
        //Schedule a daily reminder to be broadcast at 12pm
        scheduleDailyArtworkReminder(context, 12, 0);
        break;
      case "5pm":
        //Schedule a daily reminder to be broadcast at 5pm
        scheduleDailyArtworkReminder(context, 17, 0);
        break;
      case "Off":
        break;
    }
  }

  //Schedule a daily notification reminder to be broadcast at the given hour and minute
  private static void scheduleDailyArtworkReminder (Context context, int hour, int minute) {
    Intent intent = new Intent(context, NotificationPublisher.class);
    // Alarms are matched by target class and request code, not extras; cancelDailyArtworkReminder
    // must rebuild this with request code 2.
    intent.putExtra("notification-id", 2);
    PendingIntent pendingIntent;
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      pendingIntent = PendingIntent.getBroadcast(context,
          2, intent, PendingIntent.FLAG_IMMUTABLE);
    } else {
      pendingIntent = PendingIntent.getBroadcast(context,
          2, intent, PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_IMMUTABLE);
    }

    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, minute);
    calendar.set(Calendar.SECOND, 0);
    // At 10:30 a 9am choice first fires tomorrow at 9:00 instead of immediately.
    if (Calendar.getInstance().getTimeInMillis() >= calendar.getTimeInMillis()) {
      //If the given reminder time of the day already elapsed, set the reminder for the next day
      calendar.add(Calendar.DATE, 1);
    }

    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // Repeats every day; rescheduling with an equal PendingIntent replaces the earlier alarm.
    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
        AlarmManager.INTERVAL_DAY, pendingIntent);
  }

  public static void cancelDailyArtworkReminder(Context context) {
    // Must equal the scheduled PendingIntent (same class, request code 2) or cancel matches
    // nothing.
    Intent intent = new Intent(context, NotificationPublisher.class);
    intent.putExtra("notification-id", 2);
    PendingIntent pendingIntent;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      pendingIntent = PendingIntent.getBroadcast(context,
          2, intent, PendingIntent.FLAG_IMMUTABLE);
    } else {
      pendingIntent = PendingIntent.getBroadcast(context,
          2, intent, PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_IMMUTABLE);
    }

    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    //Cancel this reminder if it has been previously scheduled
    alarmManager.cancel(pendingIntent);
  }

  //Schedule a reminder broadcast to go off at a duration from now, specified by durationUntilReminder
  public static void scheduleHealthPointsReminder(Context context, long durationUntilReminder) {
    Intent intent = new Intent(context, NotificationPublisher.class);
    // Request code 0 keeps this separate from the daily alarm; a new call replaces a pending
    // health reminder.
    intent.putExtra("notification-id", 1);
    PendingIntent pendingIntent;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      pendingIntent = PendingIntent.getBroadcast(context,
          0, intent, PendingIntent.FLAG_IMMUTABLE);
    } else {
      pendingIntent = PendingIntent.getBroadcast(context, 0,
          intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
    long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
    // Duration is in milliseconds: 3600000 fires one hour from now; zero or negative fires at
    // once.
    long reminderTimeInMillis = currentTimeMillis + durationUntilReminder;

    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarmManager.set(AlarmManager.RTC_WAKEUP, reminderTimeInMillis, pendingIntent);
  }
}
