/*
 * Onboarding page where the user picks a daily reminder time, through an embedded time picker
 * settings fragment and a stored default of "10:0". On Continue it requests the notification
 * permission on Android 13 and up. It then creates two notification channels on Android 8 and up,
 * schedules the daily artwork reminder through NotificationPlanner and logs the time read back
 * from AppPreferences. Scheduling does not wait for the permission answer.
 */
package com.galsavan.guesstheartist.Views.Onboarding;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Views.Main.TimePickerSettingsFragment;
import com.galsavan.guesstheartist.Views.Util.MixpanelManager;
import com.galsavan.guesstheartist.Views.Util.NotificationPlanner;
import com.galsavan.guesstheartist.databinding.OnboardingFragmentNotificationBinding;

public class OnboardingNotificationFragment extends OnboardingBaseFragment {

    /**
     * Valid only between onCreateView and onDestroyView, which sets it to null.
     */
    OnboardingFragmentNotificationBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OnboardingFragmentNotificationBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        AppPreferences appPreferences = new AppPreferences(requireActivity());

        // Uses the child manager, since the container view comes from this fragment's layout.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.onboarding_fr_notification_container_for_tp, TimePickerSettingsFragment.class, null)
                .commit();

        // Writes "10:0" on the first view creation; a view rebuilt from saved state keeps the time.
        if (savedInstanceState == null)
            appPreferences.setNotificationTime("10:0");

        return root;
    }

    @Override
    public void onContinueButton() {
        // requireActivity throws once the fragment is detached, so a press that arrives then does
        // nothing.
        if (!isAdded()) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The request is only launched when the permission is missing; the code below goes on
            // at once, without waiting for the user's answer.
            if (ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
            }
        }

        createNotificationChannel();
        NotificationPlanner.setDailyArtworkReminder(requireActivity());
        // Logs whatever time the picker stored, or the "10:0" default if the user changed nothing.
        MixpanelManager.selectNotificationTime(requireActivity(), new AppPreferences(requireActivity()).getNotificationTime());
    }

    /**
     * Registered while the fragment is constructed, since registerForActivityResult has to be
     * called before the fragment reaches STARTED; the callback ignores the result.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // Here, isGranted is a boolean value indicating whether the permission was granted or not.
            });

    private void createNotificationChannel() {
        // getString and requireActivity both need an attached fragment.
        if (!isAdded()) return;

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = requireActivity().getSystemService(NotificationManager.class);

            // Repeated Continue presses reuse the same channel ids, and the platform then updates
            // the existing channels instead of adding new ones.
            NotificationChannel channel = new NotificationChannel(
                    "daily-artwork",
                    getString(R.string.channel_name_daily_artwork),
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            notificationManager.createNotificationChannel(channel);

            // The second channel uses high importance, unlike the default-importance daily channel
            // above.
            channel = new NotificationChannel(
                    "hp-reminder",
                    getString(R.string.channel_name_hp_recover),
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
