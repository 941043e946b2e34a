package com.galsavan.guesstheartist.UI;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.databinding.DialogTimepickerBinding;

import java.util.Locale;

/**
 * Picks an hour and a minute in 15-minute steps. OK reports the time through
 * OnNewTimeDialogListener; Cancel only dismisses.
 */
public class CustomTimePickerDialog extends DialogFragment {

    private final OnNewTimeDialogListener listener;
    private DialogTimepickerBinding binding;
    // Whether the minute picker was narrowed to the indexes of DISPLAY.
    private boolean minuteSteps;

    /**
     * Dialog for time selecting.
     */
    public CustomTimePickerDialog(OnNewTimeDialogListener listener) {
        this.listener = listener;
    }

    //no-argument constructor, the dialog has no listener
    public CustomTimePickerDialog(){
        // Fragments recreated by the system use this constructor, so a restored dialog cannot
        // report its time.
        super(R.layout.dialog_consent_gdpr);
        listener = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogTimepickerBinding.inflate(inflater, container, false);

        // The 12-hour view is used only for en-US, matching
        // TimePickerPreference.getTimeWithTimezone.
        binding.dialogTimepickerTimepicker.setIs24HourView(!Locale.getDefault().toLanguageTag().equals("en-US"));

        //override TimePicker layout interval minute to INTERVAL minutes (indexes of DISPLAY)
        setTimePickerAppearance(binding.dialogTimepickerTimepicker);

        binding.dialogTimepickerOk.setOnClickListener(ea -> {
            if (listener != null) {
                listener.onTimeChanged(binding.dialogTimepickerTimepicker.getHour(), getMinute());
            }
            this.dismiss();
        });

        binding.dialogTimepickerCancel.setOnClickListener(ea -> this.dismiss());

        return binding.getRoot();
    }

    private int getMinute() {
        // The narrowed picker returns an index into DISPLAY, not minutes: index 2 gives 2 * 15 =
        // 30. A picker left at its full range returns the minute itself.
        return binding.dialogTimepickerTimepicker.getMinute() * (minuteSteps ? INTERVAL : 1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
    /**
     * DISPLAY[i] must equal i * INTERVAL, or the shown label and the reported minute disagree.
     */
    static final int INTERVAL = 15;
    static final String[] DISPLAY = {"0", "15", "30", "45"};

    /**
     * Customize appearance of TimePicker.
     *
     * @param timePicker the TimePicker view
     */
    private void setTimePickerAppearance(TimePicker timePicker) {
        try {
            Resources system = Resources.getSystem();
            // These are internal platform ids. If one is absent, findViewById returns null and the
            // catch leaves the default picker.
            int hourNumberPickerId = system.getIdentifier("hour", "id", "android");
            int minuteNumberPickerId = system.getIdentifier("minute", "id", "android");

            //Customize MINUTE picker
            NumberPicker minutePicker = timePicker.findViewById(minuteNumberPickerId);
            //set range min to max
            int minRange = 0;
            // The range is narrowed before setDisplayedValues, which needs at least max - min + 1
            // entries; the default 0..59 range would reject four labels.
            minutePicker.setMinValue(minRange);
            int maxRange = DISPLAY.length - 1;
            minutePicker.setMaxValue(maxRange);
            minuteSteps = true;
            //set values on picker
            minutePicker.setDisplayedValues(DISPLAY);
            minutePicker.setVerticalScrollBarEnabled(false);

            //Customize HOUR picker
            NumberPicker hourPicker = timePicker.findViewById(hourNumberPickerId);
            hourPicker.setVerticalScrollBarEnabled(false);
        } catch (Exception ignored) {
        }
    }

    public interface OnNewTimeDialogListener {
        void onTimeChanged(int hours, int minutes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment outlives its view, so the binding is dropped here.
        binding = null;
    }
}
