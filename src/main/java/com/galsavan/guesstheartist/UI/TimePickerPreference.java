/*
 * Settings row for a daily reminder time, with a switch. The stored value is either "Off" or "H:M"
 * without zero padding. Binding parses it into the description text and the switch state. Tapping
 * the row opens CustomTimePickerDialog, and its callback stores the chosen time and re-plans the
 * reminder. Toggling the switch stores or clears a time. All three paths hand the same hours and
 * minutes to getTimeWithTimezone() for display.
 */
package com.galsavan.guesstheartist.UI;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.galsavan.guesstheartist.DataRepository.AppPreferences;
import com.galsavan.guesstheartist.Util.NotificationPlanner;
import com.galsavan.guesstheartist.databinding.LayoutSettingsTimePickerBinding;

import java.util.Arrays;
import java.util.Locale;

public class TimePickerPreference extends Preference implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private LayoutSettingsTimePickerBinding binding;
    /**
     * Stored as "10:0" and shown as "10:00" because of the zero-minute padding in
     * getTimeWithTimezone.
     */
    private final int[] DEFAULT_TIME = {10, 00};
    private Context context;

    public TimePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        binding = LayoutSettingsTimePickerBinding.bind(holder.itemView);
        binding.layoutSettingsTimepickerDescription
                .setTextColor(resolveColorAttr(getContext(), android.R.attr.textColorSecondary));

        //get time from SP
        try {
            // A value like "9:30" splits into [9, 30]. A value that fails to parse lands in the
            // catch, and the row keeps its layout defaults.
            if (!new AppPreferences(context).getNotificationTime().equals("Off")) {
                int[] timesFromSP = Arrays.stream(new AppPreferences(context).getNotificationTime().split(":"))
                        .mapToInt(Integer::parseInt).toArray();
                binding.layoutSettingsTimepickerDescription.setText(getTimeWithTimezone(timesFromSP[0], timesFromSP[1]));
                binding.layoutSettingsTimepickerSwitch.setChecked(true);
            } else {
                binding.layoutSettingsTimepickerDescription.setText("Off");
                binding.layoutSettingsTimepickerSwitch.setChecked(false);
            }
        } catch (Exception ignored) {
        }

        // The listeners are attached after setChecked, so the initial state set during binding
        // does not run onCheckedChanged.
        binding.getRoot().setOnClickListener(this);
        binding.layoutSettingsTimepickerSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // The description is updated before setChecked(true), so onCheckedChanged sees a time
        // rather than "Off" and does not overwrite the choice with DEFAULT_TIME.
        CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog((hours, minutes) -> {
            binding.layoutSettingsTimepickerDescription.setText(getTimeWithTimezone(hours, minutes));
            new AppPreferences(getContext())
                    .setNotificationTime(String.format("%1$s:%2$s", hours, minutes));
            // cancel is called before set, so the reminder planning starts over from the newly
            // stored time.
            NotificationPlanner.cancelDailyArtworkReminder(context);
            NotificationPlanner.setDailyArtworkReminder(context);
            binding.layoutSettingsTimepickerSwitch.setChecked(true);
        });
        // The cast requires this preference to be shown from an AppCompatActivity.
        timePickerDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The "Off" text marks that no time is stored. When a time is already shown, switching
            // on changes nothing.
            if (binding.layoutSettingsTimepickerDescription.getText().toString().equals("Off")) {
                new AppPreferences(getContext()).setNotificationTime(String.format("%1$s:%2$s", DEFAULT_TIME[0], DEFAULT_TIME[1]));
                NotificationPlanner.setDailyArtworkReminder(context);
                binding.layoutSettingsTimepickerDescription.setText(getTimeWithTimezone(DEFAULT_TIME[0], DEFAULT_TIME[1]));
            }
        } else {
            // Switching off stores the "Off" marker that onBindViewHolder and onCheckedChanged
            // test for.
            new AppPreferences(getContext()).setNotificationTime("Off");
            NotificationPlanner.cancelDailyArtworkReminder(context);
            binding.layoutSettingsTimepickerDescription.setText("Off");
        }
    }

    /**
     * In en-US, hour 0 with minute 0 gives "12:00am", and 13:30 gives "1:30pm". Other locales keep
     * 24-hour form, giving "13:30".
     */
    public static String getTimeWithTimezone(int hours, int minutes) {
        String hoursStr = String.valueOf(hours);
        String minutesStr = String.valueOf(minutes);

        if (minutes == 0)
            minutesStr += "0";
        if (Locale.getDefault().toLanguageTag().equals("en-US")) {
            if (hours == 0) {
                minutesStr += "am";
                hoursStr = "12";
            } else {
                minutesStr = hours >= 12 ? minutesStr + "pm" : minutesStr + "am";
            }
            if (hours > 12) {
                hoursStr = String.valueOf(hours - 12);
            }
        }
        return String.format("%1$s:%2$s", hoursStr, minutesStr);
    }

    @ColorInt
    private static int resolveColorAttr(@NonNull Context context, int colorAttributeResId) {
        TypedValue typedValue = resolveThemeAttr(context, colorAttributeResId);
        // A non-zero resourceId means the attribute refers to a color resource; otherwise the raw
        // data value is passed on.
        final int colorRes =
                typedValue.resourceId != 0 ? typedValue.resourceId : typedValue.data;
        return ContextCompat.getColor(context, colorRes);
    }

    @NonNull
    private static TypedValue resolveThemeAttr(@NonNull Context context, int attrRes) {
        TypedValue typedValue = new TypedValue();
        // Reads the single requested attribute at index 0 and recycles the array.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrRes});
        a.getValue(0, typedValue);
        a.recycle();
        return typedValue;
    }
}
