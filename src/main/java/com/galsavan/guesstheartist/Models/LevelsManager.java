/*
 * Tracks which quiz levels a player may enter in each game mode, stored in the app's private
 * SharedPreferences file named by the full_app_name resource. Two kinds of set are kept. One is a
 * global set of available levels, seeded once from a bundled asset and later extended by
 * addAvailableLevels. The other is a set of opened levels for each mode. openNextLevels opens
 * level+1 only if it is available and the current level is not the mode's last, a count taken from
 * the application's repository. Every write uses commit, so storage is updated before the method
 * returns.
 */
package com.galsavan.guesstheartist.Models;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

import java.util.stream.Collectors;

public class LevelsManager {

    static final String TAG = "LevelsManager";

    /**
     * Older integer keys, one per mode. The shown code only reads them, in getOpenedLevels, to
     * build a default opened set when no string set is stored for that mode.
     */
    static final String KEY_SHARED_PREFERENCES_NAME = "com.galsavan.guesstheartist.maxPermittedLevel.name";
    static final String KEY_SHARED_PREFERENCES_OCCUPATION = "com.galsavan.guesstheartist.maxPermittedLevel.occupation";
    static final String KEY_SHARED_PREFERENCES_MIXED = "com.galsavan.guesstheartist.maxPermittedLevel.mixed";
    /**
     * Shared by all modes: one string set of the level numbers the player may play, written by
     * getAvailableLevels on first use and by setAvailableLevels.
     */
    static final String KEY_SHARED_PREFERENCES_AVAILABLE_LEVELS_SET = "com.galsavan.guesstheartist.available.levels.set";

    /**
     * String sets of opened level numbers, one per mode. SharedPreferences has no integer-set
     * type, so levels are stored as decimal strings and parsed back on read.
     */
    static final String KEY_SHARED_PREFERENCES_NAME_LEVEL_SET = "com.galsavan.guesstheartist.maxPermittedLevel.name.set";
    static final String KEY_SHARED_PREFERENCES_OCCUPATION_LEVEL_SET = "com.galsavan.guesstheartist.maxPermittedLevel.occupation.set";
    static final String KEY_SHARED_PREFERENCES_MIXED_LEVEL_SET = "com.galsavan.guesstheartist.maxPermittedLevel.mixed.set";


    public static int getCountOfLevelInMode(Context context, String mode) {
        // Requires the application object to be ArtlyApp, otherwise the cast throws
        // ClassCastException.
        return ((ArtlyApp) context.getApplicationContext()).getRepository().getCountOfLevelInMode(mode);
    }


    public static int getCountOfQuestionsInLevel(Context context, int level, String mode) {
        return ((ArtlyApp) context.getApplicationContext()).getRepository().getCountOfQuestionsInLevel(level,mode);
    }

    /**
     * Returns true when level+1 ends up opened, either now or earlier. Returns false when level+1
     * is not in the available set, or when level equals the mode's level count.
     */
    public static boolean openNextLevels(Context context,String mode,int level) {
        Set<Integer> level_set = getOpenedLevels(context, mode);
        Set<Integer> av_levs_set = getAvailableLevels(context);

        if(!av_levs_set.contains(level+1)) {
            return false;
        }

        // Stops at the end of the mode: with 10 levels in the mode, finishing level 10 opens
        // nothing, even if 11 is in the available set.
        if(getCountOfLevelInMode(context,mode) == level) {
            return false;
        }

        // Already opened: report success without rewriting storage.
        if(level_set.contains(level+1)) {
            return true;
        }

        // getOpenedLevels returns a fresh set collected from a stream, so adding here changes
        // nothing stored until the put below. Example: with opened {1,2,3}, level 3 in name_mode,
        // 4 available and 10 levels in the mode, the stored set becomes {"1","2","3","4"}.
        level_set.add(level+1);
        Set<String> value_to_set = level_set.stream().map(String::valueOf).collect(Collectors.toSet());

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.full_app_name), Context.MODE_PRIVATE);
        // Defaults to the name-mode key, so an unrecognized mode is logged and then written under
        // the name-mode set.
        String key_level_mode = KEY_SHARED_PREFERENCES_NAME_LEVEL_SET;

        switch (mode) {
            case "name_mode":
                key_level_mode = LevelsManager.KEY_SHARED_PREFERENCES_NAME_LEVEL_SET;
                break;
            case "occupation_mode":
                key_level_mode = LevelsManager.KEY_SHARED_PREFERENCES_OCCUPATION_LEVEL_SET;
                break;
            case "mixed_mode":
                key_level_mode = LevelsManager.KEY_SHARED_PREFERENCES_MIXED_LEVEL_SET;
                break;
            default:
                Log.d(TAG,"something went wrong");
                break;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putStringSet(key_level_mode,value_to_set);
        // commit writes synchronously; its success flag is ignored.
        editor.commit();

        return true;
    }

    /**
     * Merges the stored opened levels into new_levels and saves the union, so the caller's set is
     * modified and must be mutable. As in openNextLevels, an unknown mode falls back to the
     * name-mode key.
     */
    public static void addOpenedLevels(Context context, String mode, Set<Integer> new_levels) {
        Set<Integer> level_set = getOpenedLevels(context, mode);
        new_levels.addAll(level_set);

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.full_app_name), Context.MODE_PRIVATE);
        String key_level_mode = KEY_SHARED_PREFERENCES_NAME_LEVEL_SET;

        switch (mode) {
            case "name_mode":
                key_level_mode = LevelsManager.KEY_SHARED_PREFERENCES_NAME_LEVEL_SET;
                break;
            case "occupation_mode":
                key_level_mode = LevelsManager.KEY_SHARED_PREFERENCES_OCCUPATION_LEVEL_SET;
                break;
            case "mixed_mode":
                key_level_mode = LevelsManager.KEY_SHARED_PREFERENCES_MIXED_LEVEL_SET;
                break;
            default:
                Log.d(TAG, "something went wrong");
                break;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putStringSet(key_level_mode, new_levels.stream().map(String::valueOf).collect(Collectors.toSet()));
        editor.commit();

    }

    /**
     * Builds a fallback set first and returns it only if no string set is stored for the mode. The
     * fallback runs from 1 up to the older stored integer plus one: a stored 4 gives {1,2,3,4,5},
     * and a missing or 0 value gives {1}. An unknown mode gets {1}.
     */
    public static Set<Integer> getOpenedLevels(Context context, String mode) {
        Set<String> lavel_set = new HashSet<>();
        lavel_set.add("1");

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.full_app_name), Context.MODE_PRIVATE);
        int max_level = 0;

        switch (mode) {
            case "name_mode":
                max_level = sharedPreferences.getInt(KEY_SHARED_PREFERENCES_NAME, 0) + 1;
                for(int i = 2;i <= max_level;i++) {
                    lavel_set.add(String.valueOf(i));
                }
                break;
            case "occupation_mode":
                max_level = sharedPreferences.getInt(KEY_SHARED_PREFERENCES_OCCUPATION, 0) + 1;
                for(int i = 2;i <= max_level;i++) {
                    lavel_set.add(String.valueOf(i));
                }
                break;
            case "mixed_mode":
                max_level = sharedPreferences.getInt(KEY_SHARED_PREFERENCES_MIXED, 0) + 1;
                for(int i = 2;i <= max_level;i++) {
                    lavel_set.add(String.valueOf(i));
                }
                break;
            default:
                break;
        }


        switch (mode) {
            case "name_mode":
                // A stored set, when present, replaces the fallback entirely, including level 1.
                lavel_set = sharedPreferences.getStringSet(KEY_SHARED_PREFERENCES_NAME_LEVEL_SET, lavel_set);
                break;
            case "occupation_mode":
                lavel_set = sharedPreferences.getStringSet(KEY_SHARED_PREFERENCES_OCCUPATION_LEVEL_SET, lavel_set);
                break;
            case "mixed_mode":
                lavel_set = sharedPreferences.getStringSet(KEY_SHARED_PREFERENCES_MIXED_LEVEL_SET, lavel_set);
                break;
            default:
                break;
        }
        Log.d(TAG,"Opened levels = " + lavel_set);

        // Each stored string must be a decimal integer, or parseInt throws NumberFormatException.
        return lavel_set.stream().map(Integer::parseInt).collect(Collectors.toSet());
    }


    /**
     * Static values for the paid-level product: the SKU id string, a mutable set shared across the
     * process, and the twelve paid level numbers 11 to 22.
     */
    public static class PaidLevelsManager {
        public static final String sku_id = "extra_levels_prod";
        public static Set<String> state_has_purchases = new HashSet<>();
        public static final Integer[] paid_levels_ar = new Integer[]{11,12,13,14,15,16,17,18,19,20,21,22};

    }

    public static boolean hasClientAPurhase(Context context) {
        // True only when the available set holds more than 12 levels.
        return (getAvailableLevels(context).size() > 12);
    }

    /**
     * Reads the global available set. When nothing is stored yet, it seeds the set from the asset
     * whose path is the path_to_levels_paid_and_free string and saves it, so later calls skip the
     * asset.
     */
    public static Set<Integer> getAvailableLevels(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.full_app_name), Context.MODE_PRIVATE);
        Set<String> lavel_set = new HashSet<>();
        lavel_set.add("1");
        // Probes with a null default to tell a missing key apart from a stored set.
        if (sharedPreferences.getStringSet(KEY_SHARED_PREFERENCES_AVAILABLE_LEVELS_SET, null) != null) {
            lavel_set = sharedPreferences.getStringSet(KEY_SHARED_PREFERENCES_AVAILABLE_LEVELS_SET, lavel_set);
        }
        else {
            AssetManager asset_manager = context.getAssets();

            InputStream input_stream = null;

            try {
                input_stream = asset_manager.open(context.getString(R.string.path_to_levels_paid_and_free));
            } catch (IOException e) {
                e.printStackTrace();
            }

            InputStreamReader inputreader = new InputStreamReader(input_stream);
            final BufferedReader buffreader = new BufferedReader(inputreader);

            // the first line of the file is skipped
            try {
                buffreader.readLine();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String line = "";
                // Each remaining line is added as-is, so each must be a plain integer with no
                // surrounding spaces, or the parse at the end throws. Level 1 is always in the
                // seeded set, even if the file omits it.
                while ((line = buffreader.readLine()) != null) {
                    lavel_set.add(line);
                }

                input_stream.close();
                buffreader.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Saving here makes the asset a one-time seed; later changes to the file are not read
            // unless this key is cleared.
            editor.putStringSet(KEY_SHARED_PREFERENCES_AVAILABLE_LEVELS_SET, lavel_set);
            editor.commit();
        }
        return lavel_set.stream().map(Integer::parseInt).collect(Collectors.toSet());
    }

    /**
     * Replaces the stored available set as a whole; levels not in available_levels are dropped.
     */
    public static void setAvailableLevels(Context context, Set<Integer> available_levels) {
        Set<String> availeble_levels_to_set = available_levels.stream().map(String::valueOf).collect(Collectors.toSet());
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.full_app_name), Context.MODE_PRIVATE).edit();
        editor.putStringSet(KEY_SHARED_PREFERENCES_AVAILABLE_LEVELS_SET, availeble_levels_to_set);
        editor.commit();
    }

    public static void addAvailableLevels(Context context, Set<Integer> new_available_levels) {
        // Adds the current available levels into the caller's set, which is modified, then stores
        // the union.
        new_available_levels.addAll(getAvailableLevels(context));
        setAvailableLevels(context,new_available_levels);
    }
}
