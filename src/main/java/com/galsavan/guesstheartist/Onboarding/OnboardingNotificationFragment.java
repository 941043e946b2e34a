/*
 * Onboarding page where the user picks a daily reminder time in an embedded settings time picker.
 * Pressing continue here asks for notification permission on newer Android versions. It also
 * registers two notification channels, schedules the daily artwork reminder and logs the stored
 * time.
 */
package com.galsavan.guesstheartist.Onboarding;

import android.Manifest;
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Settings.SettingsTimePickerFragment;
import com.galsavan.guesstheartist.Util.MixpanelManager;
import com.galsavan.guesstheartist.Util.NotificationPlanner;
import com.galsavan.guesstheartist.databinding.OnboardingFragmentNotificationBinding;

public class OnboardingNotificationFragment extends OnboardingBaseFragment {
    OnboardingFragmentNotificationBinding binding;
    /**
     * The launcher is registered in a field initializer so it exists before the fragment is
     * created, as the activity-result API requires. The grant result is ignored, and the later
     * steps run whether or not permission is given.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        // Pass
                    });

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = OnboardingFragmentNotificationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppPreferences preferences = new AppPreferences(requireActivity());

        // The picker lives in this page's child fragment manager, so it goes away along with this
        // page.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.onboarding_fr_notification_container_for_tp, new SettingsTimePickerFragment())
                .commit();
        // commit() is asynchronous, so this default is stored before the picker fragment is
        // created. A view rebuilt from saved state keeps the time picked.
        if (savedInstanceState == null)
            preferences.setNotificationTime("10:0"); // need to set already
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onContinueButton() {
        if (!isAdded()) return;
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request. launch() returns at once, so the dialog may still be open when the pager moves
        // on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                //request the post notifications permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }

        createNotificationChannel();
        NotificationPlanner.setDailyArtworkReminder(requireActivity());
        // Logs whatever time is in preferences at this moment. That is the default from
        // onViewCreated unless it was changed since.
        MixpanelManager.selectNotificationTime(requireActivity(), new AppPreferences(requireActivity()).getNotificationTime());
    }

    /**
     * NotificationChannel needs API 26. Creating a channel whose ID already exists does not
     * duplicate it, so repeated calls only re-register "daily-artwork" at default importance and
     * "hp-reminder" at high importance.
     */
    private void createNotificationChannel() {
        if (!isAdded()) return;
        // Register channel in the system
        NotificationManager notificationManager =
                requireActivity().getSystemService(NotificationManager.class);
        // Channel for Daily Artwork Notification
        NotificationChannel channel = new NotificationChannel("daily-artwork",
                getString(R.string.channel_name_daily_artwork), NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(channel);
        // Channel for HP recover notification
        channel = new NotificationChannel("hp-reminder",
                getString(R.string.channel_name_hp_recover), NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);
    }
}
