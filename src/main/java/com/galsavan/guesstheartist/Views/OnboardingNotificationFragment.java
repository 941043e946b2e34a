/*
 * Onboarding slide for picking a daily notification time from the four labels in the
 * time_notification array. When the view is created, it stores the first label as the default
 * under "artwork_notification" in the default shared preferences and puts the labels on the radio
 * buttons. Each checked change overwrites that value. When the view is destroyed, it reads the
 * stored label back and schedules the daily notification at hour 9, 12 or 17. "Off" or any
 * unmatched label schedules nothing.
 */
package com.galsavan.guesstheartist.Views;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Views.Util.NotificationDailyScheduler;
import com.galsavan.guesstheartist.databinding.LayoutOnboarding4AsFragmentBinding;

public class OnboardingNotificationFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is valid only while the view exists.
     */
    LayoutOnboarding4AsFragmentBinding binding;

    public OnboardingNotificationFragment() {}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutOnboarding4AsFragmentBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        // The listener below reuses this one editor for every change.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit();
        // Stores a default so that leaving the slide without a tap still leaves a value. Index 0
        // must match radio button 1.
        editor.putString("artwork_notification", getResources().getStringArray(R.array.time_notification)[0]);
        editor.apply();
        // The array needs at least four entries, or an index from 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        binding.radioButton1.setText(getResources().getStringArray(R.array.time_notification)[0]);
        binding.radioButton2.setText(getResources().getStringArray(R.array.time_notification)[1]);
        binding.radioButton3.setText(getResources().getStringArray(R.array.time_notification)[2]);
        binding.radioButton4.setText(getResources().getStringArray(R.array.time_notification)[3]);

        binding.radioButtons.setOnCheckedChangeListener((radioGroup, i) -> {
            // Each button id maps to the array entry at the same index. An unknown id changes
            // nothing, but apply still runs.
            switch (i) {
                case R.id.radio_button_1:
                    editor.putString("artwork_notification", getResources().getStringArray(R.array.time_notification)[0]);
                    break;
                case R.id.radio_button_2:
                    editor.putString("artwork_notification", getResources().getStringArray(R.array.time_notification)[1]);
                    break;
                case R.id.radio_button_3:
                    editor.putString("artwork_notification", getResources().getStringArray(R.array.time_notification)[2]);
                    break;
                case R.id.radio_button_4:
                    editor.putString("artwork_notification", getResources().getStringArray(R.array.time_notification)[3]);
                    break;
            }
            editor.apply();
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // "Off" is the fallback when no value has been stored.
        String storedChoice = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("artwork_notification", "Off");
        int res = -1;
        // Labels are compared with fixed literals, so the array entries must read exactly "9am",
        // "12pm", "5pm" or "Off" to match. Any other label leaves res at -1.
        switch (storedChoice) {
            case "Off":
                res = 3;
                break;
            case "9am":
                res = 0;
                break;
            case "12pm":
                res = 1;
                break;
            case "5pm":
                res = 2;
                break;
        }
        // Hours are on a 24-hour clock: "5pm" gives res 2, which schedules hour 17. res 3 ("Off")
        // and -1 fall to the default case and schedule nothing.
        switch (res) {
            case 0:
                NotificationDailyScheduler.scheduleNotification(requireActivity(), 9);
                break;
            case 1:
                NotificationDailyScheduler.scheduleNotification(requireActivity(), 12);
                break;
            case 2:
                NotificationDailyScheduler.scheduleNotification(requireActivity(), 17);
                break;
            default:
                break;
        }
        // Drops the binding so the destroyed view is not kept alive.
        binding = null;
    }
}
