package com.galsavan.guesstheartist.Util;

import android.content.Context;
import android.util.Log;

import androidx.preference.PreferenceManager;

import java.util.Map;

/**
 * Debug switches. Nothing turns them on: debug premium and screenshot mode always answer false,
 * so the purchase check stays in force.
 */
public class DebugHelper {

    private static final String TAG = "DebugHelper";

    public static boolean checkDebugPremium(Context context) {
        return false;
    }

    public static boolean checkScreenshotMode(Context context) {
        return false;
    }

    /**
     * Logs the consent values that consent platforms keep in the default preferences (IABTCF_ keys).
     */
    public static void logAllConsents(Context context) {
        for (Map.Entry<String, ?> entry : PreferenceManager.getDefaultSharedPreferences(context).getAll().entrySet()) {
            if (entry.getKey().startsWith("IABTCF_"))
                Log.d(TAG, entry.getKey() + " = " + entry.getValue());
        }
    }
}
