/*
 * Tracks which quiz levels a player has opened in each mode and which levels are available,
 * persisting both as string sets in the SharedPreferences file named by full_app_name.
 * getAvailableLevels seeds the available set from a bundled asset on first use and caches it.
 * getOpenedLevels reads each mode's opened set and falls back to one built from an older per-mode
 * integer. openNextLevels and addOpenedLevels write the opened sets, and the count helpers
 * delegate to the repository held by the ArtlyApp application object.
 */
package com.galsavan.guesstheartist.DataRepository.Models;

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
     * Current storage: one string set of opened level numbers per mode, plus one set of available
     * levels.
     */
    static final String KEY_SHARED_PREFERENCES_NAME_LEVEL_SET = "com.galsavan.guesstheartist.maxPermittedLevel.name.set";
    static final String KEY_SHARED_PREFERENCES_OCCUPATION_LEVEL_SET = "com.galsavan.guesstheartist.maxPermittedLevel.occupation.set";
    static final String KEY_SHARED_PREFERENCES_MIXED_LEVEL_SET = "com.galsavan.guesstheartist.maxPermittedLevel.mixed.set";
    static final String KEY_SHARED_PREFERENCES_AVAILABLE_LEVELS_SET = "com.galsavan.guesstheartist.available.levels.set";

    /**
     * Static constants plus state_has_purchases, a single mutable set shared by the whole process.
     */
    public static class PaidLevelsManager {

        public static final String sku_id = "extra_levels_prod";
        public static final Integer paid_levels_ar[] = { 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22 };
        public static Set<String> state_has_purchases = new HashSet<>();
    }

    /**
     * Int keys, one per mode, read only by getOpenedLevels.
     */
    static final String KEY_SHARED_PREFERENCES_NAME = "com.galsavan.guesstheartist.maxPermittedLevel.name";
    static final String KEY_SHARED_PREFERENCES_OCCUPATION = "com.galsavan.guesstheartist.maxPermittedLevel.occupation";
    static final String KEY_SHARED_PREFERENCES_MIXED = "com.galsavan.guesstheartist.maxPermittedLevel.mixed";

    /**
     * Casts the application context to ArtlyApp, so it throws ClassCastException under any other
     * Application class.
     */
    public static int getCountOfLevelInMode(Context context, String mode) {

        return ((ArtlyApp) (context.getApplicationContext())).getRepository().getCountOfLevelInMode(mode);
    }

    /**
     * Expects a 1-based level; Game.getRequiredPointsForSuccess passes its zero-based level plus
     * one.
     */
    public static int getCountOfQuestionsInLevel(Context context, int level_begins_one, String mode) {

        return ((ArtlyApp) (context.getApplicationContext())).getRepository().getCountOfQuestionsInLevel(level_begins_one, mode);
    }

    /**
     * Opens the level after finished_level_end_1, a 1-based level number. Returns false when that
     * level is not available or the finished level is the mode's last, and true when it is already
     * opened or has just been saved. Example: finishing 3 with 4 available, 10 levels in the mode
     * and {1, 2, 3} opened stores {1, 2, 3, 4}.
     */
    public static boolean openNextLevels(Context context, String mode, int finished_level_end_1) {

        Set<Integer> current_opened_levels = getOpenedLevels(context, mode);
        Set<Integer> available_levels = getAvailableLevels(context);

        if (!available_levels.contains(finished_level_end_1 + 1))
            return false;

        if (getCountOfLevelInMode(context, mode) == finished_level_end_1)
            return false;

        if (current_opened_levels.contains(finished_level_end_1 + 1)) return true;

        current_opened_levels.add(finished_level_end_1 + 1);

        // Preferences hold strings, so the integers are converted, and the merged set replaces the
        // stored one whole.
        Set<String> string_set_current_opened_levels = current_opened_levels.stream().map(i -> String.valueOf(i))
                .collect(Collectors.toSet());

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.full_app_name), Context.MODE_PRIVATE);

        String KEY_SHARED_PREFERENCES;

        switch (mode) {

            case Game.MIXED_MODE:

                KEY_SHARED_PREFERENCES = KEY_SHARED_PREFERENCES_MIXED_LEVEL_SET;
                break;

            case Game.OCCUPATION_MODE:

                KEY_SHARED_PREFERENCES = KEY_SHARED_PREFERENCES_OCCUPATION_LEVEL_SET;
                break;

            case Game.NAME_MODE:

                KEY_SHARED_PREFERENCES = KEY_SHARED_PREFERENCES_NAME_LEVEL_SET;
                break;

            default:

                // An unknown mode is stored under the name-mode key rather than failing.
                KEY_SHARED_PREFERENCES = KEY_SHARED_PREFERENCES_NAME_LEVEL_SET;
                Log.d(TAG, "something went wrong");
                break;
        }

        SharedPreferences.Editor edit = sharedPreferences.edit();

        edit.putStringSet(KEY_SHARED_PREFERENCES, string_set_current_opened_levels);

        // commit writes synchronously, so a following getOpenedLevels sees the new level.
        edit.commit();

        return true;
    }

    /**
     * Merges the stored opened levels into opened_levels_1 itself, so the caller's set is modified
     * and must be mutable, then saves the union for the mode.
     */
    public static void addOpenedLevels(Context context, String mode, Set<Integer> opened_levels_1) {

        opened_levels_1.addAll(getOpenedLevels(context, mode));

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.full_app_name), Context.MODE_PRIVATE);

        String KEY_SHARED_PREFERENCES;
        switch (mode) {

            case Game.MIXED_MODE:

                KEY_SHARED_PREFERENCES = KEY_SHARED_PREFERENCES_MIXED_LEVEL_SET;
                break;

            case Game.OCCUPATION_MODE:

                KEY_SHARED_PREFERENCES = KEY_SHARED_PREFERENCES_OCCUPATION_LEVEL_SET;
                break;

            case Game.NAME_MODE:

                KEY_SHARED_PREFERENCES = KEY_SHARED_PREFERENCES_NAME_LEVEL_SET;
                break;

            default:

                KEY_SHARED_PREFERENCES = KEY_SHARED_PREFERENCES_NAME_LEVEL_SET;
                Log.d(TAG, "something went wrong");
                break;
        }

        SharedPreferences.Editor edit = sharedPreferences.edit();

        Set<String> opened_levels_2 = opened_levels_1.stream().map(i -> String.valueOf(i))
                .collect(Collectors.toSet());

        edit.putStringSet(KEY_SHARED_PREFERENCES, opened_levels_2);
        edit.commit();
    }

    public static Set<Integer> getOpenedLevels(Context context, String mode) {

        // Default for an empty store and for unknown modes: level 1 only.
        Set<String> opened_levels_string = new HashSet<>();

        opened_levels_string.add("" + 1);

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.full_app_name), Context.MODE_PRIVATE);

        // legacy storage kept the highest permitted level; every level up to it counts as opened
        switch (mode) {

            case Game.MIXED_MODE:

                // Example: a stored value of 3 yields levels 1 through 4, while a missing key
                // gives 0, so the loop adds nothing.
                for (int i = 2, e = sharedPreferences.getInt(KEY_SHARED_PREFERENCES_MIXED, 0) + 1; i <= e; ++i) {

                    opened_levels_string.add(String.valueOf(i));
                }

                break;

            case Game.OCCUPATION_MODE:

                for (int i = 2, e = sharedPreferences.getInt(KEY_SHARED_PREFERENCES_OCCUPATION, 0) + 1; i <= e; ++i) {

                    opened_levels_string.add(String.valueOf(i));
                }

                break;

            case Game.NAME_MODE:

                for (int i = 2, e = sharedPreferences.getInt(KEY_SHARED_PREFERENCES_NAME, 0) + 1; i <= e; ++i) {

                    opened_levels_string.add(String.valueOf(i));
                }

                break;

            default:

                break;
        }

        switch (mode) {

            case Game.MIXED_MODE:

                // A stored set replaces the default built above entirely, so the int value matters
                // only until a set is first written.
                opened_levels_string = sharedPreferences.getStringSet(KEY_SHARED_PREFERENCES_MIXED_LEVEL_SET, opened_levels_string);
                break;

            case Game.OCCUPATION_MODE:

                opened_levels_string = sharedPreferences.getStringSet(KEY_SHARED_PREFERENCES_OCCUPATION_LEVEL_SET, opened_levels_string);
                break;

            case Game.NAME_MODE:

                opened_levels_string = sharedPreferences.getStringSet(KEY_SHARED_PREFERENCES_NAME_LEVEL_SET, opened_levels_string);
                break;

            default:

                break;
        }

        Log.d(TAG, "Opened levels = " + opened_levels_string);
        // Every stored string must be an integer, or parseInt throws NumberFormatException.
        return opened_levels_string.stream().map(i -> Integer.parseInt(i)).collect(Collectors.toSet());
    }

    /**
     * True only when the available set holds more than 12 levels, for example 13 or more after
     * addAvailableLevels has merged extra levels in.
     */
    public static boolean hasClientAPurhase(Context context) {

        if (getAvailableLevels(context).size() > 12) {

            return true;
        }

        return false;
    }

    /**
     * Returns the cached available set when one exists. Otherwise it builds the set from level 1
     * plus the asset's level lines, caches it and returns it, so the asset is read only until the
     * first save.
     */
    public static Set<Integer> getAvailableLevels(Context context) {

        Set<String> string_levels_available;

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.full_app_name), Context.MODE_PRIVATE);

        string_levels_available = new HashSet<>();
        string_levels_available.add("1");

        // A null default tells "never saved" apart from a saved set, which the second read then
        // returns.
        if (sharedPreferences.getStringSet(KEY_SHARED_PREFERENCES_AVAILABLE_LEVELS_SET, null) != null) {

            string_levels_available = sharedPreferences.getStringSet(KEY_SHARED_PREFERENCES_AVAILABLE_LEVELS_SET, string_levels_available);

        } else {

            AssetManager assetManager = context.getAssets();

            InputStream text_level_ids_stream = null;

            try {

                text_level_ids_stream = assetManager.open(context.getString(R.string.path_to_levels_paid_and_free));

            } catch (IOException e) {

                e.printStackTrace();
            }

            InputStreamReader text_level_ids_instream = new InputStreamReader(text_level_ids_stream);
            BufferedReader bufferedReader = new BufferedReader(text_level_ids_instream);

            // the first line of the asset is skipped
            try {

                bufferedReader.readLine();

            } catch (Exception e) {

                e.printStackTrace();
            }

            String c;

            try {
                // Each remaining line is one level number as text, kept untrimmed, and the parse
                // at the end requires it to be a plain integer.
                while ((c = bufferedReader.readLine()) != null) {

                    string_levels_available.add(c);
                }

                text_level_ids_stream.close();
                bufferedReader.close();

            } catch (Exception e) {

                e.printStackTrace();
            }

            SharedPreferences.Editor edit = sharedPreferences.edit();

            edit.putStringSet(KEY_SHARED_PREFERENCES_AVAILABLE_LEVELS_SET, string_levels_available);

            edit.commit();
        }

        return string_levels_available.stream().map(i -> Integer.parseInt(i)).collect(Collectors.toSet());
    }

    /**
     * Overwrites the stored available set with set_in, so levels not in it are dropped.
     */
    public static void setAvailableLevels(Context context, Set<Integer> set_in) {

        Set<String> set = set_in.stream().map(i -> String.valueOf(i)).collect(Collectors.toSet());
        SharedPreferences.Editor edit = context.getSharedPreferences(context.getString(R.string.full_app_name),
                Context.MODE_PRIVATE).edit();

        edit.putStringSet(KEY_SHARED_PREFERENCES_AVAILABLE_LEVELS_SET, set);
        edit.commit();
    }

    /**
     * Merges into the caller's set, which must be mutable, and stores the union, so existing
     * levels are never lost.
     */
    public static void addAvailableLevels(Context context, Set<Integer> new_available_levels) {

        new_available_levels.addAll(getAvailableLevels(context));

        setAvailableLevels(context, new_available_levels);
    }

}
