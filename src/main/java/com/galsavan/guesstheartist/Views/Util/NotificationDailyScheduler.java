/*
 * Schedules and cancels a daily repeating alarm that broadcasts to NotificationPublisher with
 * notification id 2. Both methods build the same Intent and request code 2, so the PendingIntent
 * built by cancelNotification matches the one registered by scheduleNotification.
 */
package com.galsavan.guesstheartist.Views.Util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.galsavan.guesstheartist.Util.NotificationPublisher;

import java.util.Calendar;

public class NotificationDailyScheduler {

    public static void scheduleNotification(Context context, int hour) {

        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, 2);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        // The comparison happens before seconds are zeroed: called at 10:15 with hour 9, today's
        // 09:00 has passed, so the target moves to 09:00 tomorrow; with hour 11 it stays today.
        if (Calendar.getInstance().getTimeInMillis() >= calendar.getTimeInMillis())
            calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.SECOND, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Fires first at the computed time and then every INTERVAL_DAY after that, waking the
        // device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static void cancelNotification(Context context) {
        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, 2);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
}
