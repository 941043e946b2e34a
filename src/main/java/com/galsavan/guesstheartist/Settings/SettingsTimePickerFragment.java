/*
 * Displays the preferences declared in the fragment_timepicker_settings XML resource, with no
 * additional setup, listeners or state of its own.
 */
package com.galsavan.guesstheartist.Settings;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.galsavan.guesstheartist.R;

public class SettingsTimePickerFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.fragment_timepicker_settings, rootKey);
    }


}
