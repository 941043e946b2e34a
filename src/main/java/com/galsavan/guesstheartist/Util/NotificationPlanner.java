/*
 * Schedules the app's reminder alarms with AlarmManager. Each alarm sends a broadcast to
 * NotificationPublisher whose notification-id extra, 1 for health points and 2 for the daily
 * artwork, tells the receiver which notification to build. The daily reminder reads its
 * hours:minutes time from AppPreferences and sets one alarm at a time, and NotificationPublisher
 * schedules the next one after each alarm fires. On Android 12 and later, an alarm is set only if
 * the app may schedule exact alarms, and otherwise the call does nothing.
 */
package com.galsavan.guesstheartist.Util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.galsavan.guesstheartist.DataRepository.AppPreferences;

import java.util.Arrays;
import java.util.Calendar;

public class NotificationPlanner {

    public static void setDailyArtworkReminder(Context context){
        if(!(new AppPreferences(context).getNotificationTime().equals("Off"))){
            // Any stored value other than Off is split on the colon: "07:30" gives hours 7 and
            // minutes 30.
            int[] time = Arrays.stream(new AppPreferences(context).getNotificationTime().split(":")).mapToInt(s -> Integer.parseInt(s)).toArray();
            int hours = time[0];
            int minutes = time[1];

            scheduleDailyArtworkReminder(context, hours, minutes);
        }
    }

    private static void scheduleDailyArtworkReminder(Context context, int hours, int minutes){
        // This value is both the extra and the request code, so cancelDailyArtworkReminder must
        // build the same intent and code to match this alarm.
        int notificationId = 2;
        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, notificationId);

        int flag = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, flag);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);

        // A time that has already passed today moves to tomorrow: at 09:00 a setting of 08:30
        // fires at 08:30 the next day.
        if(Calendar.getInstance().getTimeInMillis() >= calendar.getTimeInMillis()){
            calendar.add(Calendar.DATE, 1);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if (alarmManager.canScheduleExactAlarms()){
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    public static void cancelDailyArtworkReminder(Context context) {
        int notificationId = 2;
        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, notificationId);

        int flag = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, flag);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public static void scheduleHealthPointsReminder(Context context, long interval){
        int notificationId = 1;
        Intent intent = new Intent(context, NotificationPublisher.class);
        intent.putExtra(NotificationPublisher.NOTIFICATION_ID, notificationId);

        int flag = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Request code 0, so this pending intent stays apart from the daily one, whose code is 2,
        // while FLAG_CANCEL_CURRENT replaces the previous health points alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flag);

        long futureInMillis = Calendar.getInstance().getTimeInMillis() + interval;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if (alarmManager.canScheduleExactAlarms()){
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
            }
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
        }
    }
}
