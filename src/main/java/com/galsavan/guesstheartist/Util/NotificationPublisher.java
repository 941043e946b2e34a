/*
 * Receives the reminder broadcasts set by NotificationPlanner and turns them into notifications.
 * onReceive reads the notification-id extra. For 1 it builds the health points notification if
 * that reminder is on in the default shared preferences. For 2 it builds the daily artwork
 * notification if a notification time is set, then cancels the daily alarm and schedules it again
 * for the next run. Both notifications open SplashActivity, and showNotification posts each one
 * under its extra id, so a newer notification of the same kind replaces the older one.
 */
package com.galsavan.guesstheartist.Util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.DataRepository.DataRepository;
import com.galsavan.guesstheartist.DataRepository.Models.Artwork;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.SplashActivity;

import java.util.Calendar;

public class NotificationPublisher extends BroadcastReceiver {
    public static final String NOTIFICATION_ID = "notification-id";
    public static final String HP_REMINDER_NOTIFICATION_CHANNEL_ID = "hp-reminder";
    public static final String DAILY_ARTWORK_NOTIFICATION_CHANNEL_ID = "daily-artwork";

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // A missing extra reads as 0, matches neither branch, and shows nothing.
        if (intent.getIntExtra(NOTIFICATION_ID, 0) == 1) {
            // Counts as enabled when the user has never changed the setting.
            boolean isHpReminderEnable = prefs.getBoolean(context.getString(R.string.key_notification_hp_reminder_state), true);
            if(isHpReminderEnable) {
                Notification notification = createHealthPointsNotification(context);
                showNotification(context, notification, intent.getIntExtra(NOTIFICATION_ID, 0));
            }
        }

        if (intent.getIntExtra(NOTIFICATION_ID, 0) == 2) {
            // The setting is checked again when the alarm fires, so switching to Off ends the
            // chain, with no notification and no new alarm.
            if(!(new AppPreferences(context).getNotificationTime().equals("Off"))){
                Notification notification = createDailyArtworkNotification(context, intent);
                showNotification(context, notification, intent.getIntExtra(NOTIFICATION_ID, 0));
                // The alarms are one-shot, so cancelling and then setting again keeps exactly one
                // daily alarm pending; this also runs when the artwork lookup failed and nothing
                // was shown.
                NotificationPlanner.cancelDailyArtworkReminder(context);
                NotificationPlanner.setDailyArtworkReminder(context);
            }
        }
    }

    private Notification createDailyArtworkNotification(Context context, Intent intent){

        String paramValue = "intent_to_daily";
        Intent intentToDaily = new Intent(context, SplashActivity.class);
        intentToDaily.putExtra("DAILY_INTENT_NOTIFICATION", paramValue);

        int flag = PendingIntent.FLAG_IMMUTABLE;

        // Request code 2 keeps this activity intent apart from the health points intent, which
        // uses code 1.
        PendingIntent pendingIntentToDaily = PendingIntent.getActivity(context, 2, intentToDaily, flag);

        Artwork dailyArtwork;
        try {
            DataRepository repository = ((ArtlyApp)context.getApplicationContext()).getRepository();
            // The first of today's ordered artworks is the one shown; any failure here, including
            // an empty list, returns null.
            dailyArtwork = repository.getDailyOrderArtworks(context, Calendar.getInstance().getTime()).get(0);
        }catch (Exception e){
            return null;
        }

        // The artwork's image name becomes thumbnails/<image>_thumb.jpg, the path passed to
        // DataRepository.getImageBitmap.
        String artworkPath = "thumbnails/" + dailyArtwork.getImage() + "_thumb.jpg";
        Bitmap artworkImage = DataRepository.getImageBitmap(context, artworkPath);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, DAILY_ARTWORK_NOTIFICATION_CHANNEL_ID);

        // The large icon is a centred square cut from the thumbnail, with its side equal to the
        // shorter edge: a 300x200 image gives 200x200. The expanded text adds the description on a
        // new line.
        mBuilder.setContentTitle(dailyArtwork.getArtist())
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(ThumbnailUtils.extractThumbnail(artworkImage, Math.min(artworkImage.getWidth(), artworkImage.getHeight()), Math.min(artworkImage.getWidth(), artworkImage.getHeight())))
                .setContentText(context.getString(R.string.daily_notification_content) + " \"" + dailyArtwork.getName() + "\"")
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(context.getString(R.string.daily_notification_content) + " \"" + dailyArtwork.getName() + "\"\n" + dailyArtwork.getDescriptionString()))
                .setContentIntent(pendingIntentToDaily)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setColor(context.getResources().getColor(R.color.similar_to_primary_purple))
                .setChannelId(DAILY_ARTWORK_NOTIFICATION_CHANNEL_ID);

        return mBuilder.build();
    }

    private Notification createHealthPointsNotification(Context context) {
        int flag = PendingIntent.FLAG_IMMUTABLE;
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 1, new Intent(context, SplashActivity.class), flag);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, HP_REMINDER_NOTIFICATION_CHANNEL_ID);

        mBuilder.setContentTitle(context.getString(R.string.notification_title))
                .setContentText(context.getString(R.string.notification_content))
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_heart_raster)).getBitmap())
                .setAutoCancel(true)
                .setColor(context.getResources().getColor(R.color.primary_purple))
                .setContentIntent(resultPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setChannelId(HP_REMINDER_NOTIFICATION_CHANNEL_ID);

        return mBuilder.build();
    }

    private void showNotification(Context context, Notification notification, int notificationId){
        // A null notification comes from a failed daily artwork lookup and posts nothing.
        if(notification == null) return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notification);
    }
}
