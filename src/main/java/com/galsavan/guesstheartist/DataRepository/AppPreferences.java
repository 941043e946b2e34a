/*
 * Wraps one private SharedPreferences file with a typed getter and setter per value. Each getter
 * names its own default for a key never written, so a fresh install reads full health, no penalty,
 * no purchase, data version 0, no locale, counters at 0, notifications off and onboarding not
 * done. Setters use apply, which changes the in-memory copy at once and writes to disk in the
 * background, so a following get in the same process already sees the new value.
 */
package com.galsavan.guesstheartist.DataRepository;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsavan.guesstheartist.R;

import java.util.Date;

/**
 * The app's own settings and counters, in one preferences file. The notification time is "H:M"
 * (unpadded, such as "10:0") or "Off".
 */
public class AppPreferences {

    /**
     * Serves both as the cap reported by getMaxHP and as the starting health. setHealthPoints
     * stores whatever int it is given, without keeping it within 0 to 5.
     */
    private static final int MAX_HP = 5;

    /**
     * These strings name the values inside the stored file; renaming one makes existing installs
     * read that value's default.
     */
    private static final String KEY_HP = "health_points";
    private static final String KEY_TS = "penalty_timestamp";
    private static final String KEY_SUBSCRIPTION = "subscription_state";
    private static final String KEY_OLD_EXTRA_QUESTIONS = "old_extra_questions_purchase_state";
    private static final String KEY_DB_VERSION = "db_version";
    private static final String KEY_LESSON_NUMBER = "lesson_number";
    private static final String KEY_ENTRANCE_NUMBER = "entrance_number";
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_NOTIFICATION_TIME = "notification_time";
    private static final String KEY_ONBOARDING_DONE = "onboarding_done";

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        // The file name is the full_app_name string plus a fixed suffix, so if that resource
        // differs by configuration, each variant reads its own file.
        preferences = context.getSharedPreferences(context.getString(R.string.full_app_name) + ".PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
    }

    public static int getMaxHP() {
        return MAX_HP;
    }

    public int getHealthPoints() {
        return preferences.getInt(KEY_HP, MAX_HP);
    }

    public void setHealthPoints(int hp) {
        preferences.edit().putInt(KEY_HP, hp).apply();
    }

    /**
     * Start of the current penalty in epoch milliseconds, 0 when there is none.
     */
    public long getTS() {
        return preferences.getLong(KEY_TS, 0);
    }

    public void setTS(Date date) {
        // A null date stores 0, the same value getTS reports for no penalty, so setTS(null) clears
        // the penalty.
        preferences.edit().putLong(KEY_TS, date == null ? 0 : date.getTime()).apply();
    }

    public boolean getSubscriptionState() {
        return preferences.getBoolean(KEY_SUBSCRIPTION, false);
    }

    public void setSubscriptionState(boolean state) {
        preferences.edit().putBoolean(KEY_SUBSCRIPTION, state).apply();
    }

    public boolean getOldExtraQuestionsPurchaseState() {
        return preferences.getBoolean(KEY_OLD_EXTRA_QUESTIONS, false);
    }

    public void setOldExtraQuestionsPurchaseState(boolean state) {
        preferences.edit().putBoolean(KEY_OLD_EXTRA_QUESTIONS, state).apply();
    }

    /**
     * Version of the bundled data the database holds, 0 before the first load.
     */
    public int getDBVersion() {
        return preferences.getInt(KEY_DB_VERSION, 0);
    }

    public void setDBVersion(int version) {
        preferences.edit().putInt(KEY_DB_VERSION, version).apply();
    }

    public int getLessonNumber() {
        return preferences.getInt(KEY_LESSON_NUMBER, 0);
    }

    public void setLessonNumber(int number) {
        preferences.edit().putInt(KEY_LESSON_NUMBER, number).apply();
    }

    public int getEntranceNumber() {
        return preferences.getInt(KEY_ENTRANCE_NUMBER, 0);
    }

    public void setEntranceNumber(int number) {
        preferences.edit().putInt(KEY_ENTRANCE_NUMBER, number).apply();
    }

    /**
     * The language the data was last loaded for, null before the first load.
     */
    public String getLocale() {
        return preferences.getString(KEY_LOCALE, null);
    }

    public void setLocale(String locale) {
        preferences.edit().putString(KEY_LOCALE, locale).apply();
    }

    public String getNotificationTime() {
        // With no stored time, notifications read as off.
        return preferences.getString(KEY_NOTIFICATION_TIME, "Off");
    }

    public void setNotificationTime(String time) {
        preferences.edit().putString(KEY_NOTIFICATION_TIME, time).apply();
    }

    public boolean isOnboardingDone() {
        // Stays false until set, and SplashActivity opens onboarding while it is false.
        return preferences.getBoolean(KEY_ONBOARDING_DONE, false);
    }

    public void setOnboardingDone(boolean done) {
        preferences.edit().putBoolean(KEY_ONBOARDING_DONE, done).apply();
    }
}
