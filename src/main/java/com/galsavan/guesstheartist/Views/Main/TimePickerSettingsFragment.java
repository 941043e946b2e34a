/*
 * Settings screen that builds its preference entries from the fragment_timepicker_settings XML
 * resource under the given root key.
 */
package com.galsavan.guesstheartist.Views.Main;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.galsavan.guesstheartist.R;

public class TimePickerSettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.fragment_timepicker_settings, rootKey);
    }
}
