/*
 * Binds a settings row that has a title, a description and a SwitchCompat inside a
 * ConstraintLayout root. bind looks up the three children by id in a fixed order, reusing the root
 * itself as the timePicker field, and only then calls the private constructor. The first missing
 * child ends binding with a NullPointerException naming its id. The inflate overloads create the
 * tree first and then hand it to bind.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class LayoutSettingsTimePickerBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView layoutSettingsTimepickerDescription;

  @NonNull
  public final SwitchCompat layoutSettingsTimepickerSwitch;

  @NonNull
  public final TextView layoutSettingsTimepickerTitle;

  /**
   * Same instance as rootView, because bind fills it from the root by cast rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout timePicker;

  private LayoutSettingsTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView layoutSettingsTimepickerDescription,
      @NonNull SwitchCompat layoutSettingsTimepickerSwitch,
      @NonNull TextView layoutSettingsTimepickerTitle, @NonNull ConstraintLayout timePicker) {
    this.rootView = rootView;
    this.layoutSettingsTimepickerDescription = layoutSettingsTimepickerDescription;
    this.layoutSettingsTimepickerSwitch = layoutSettingsTimepickerSwitch;
    this.layoutSettingsTimepickerTitle = layoutSettingsTimepickerTitle;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the LayoutParams; attachment follows if attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_settings_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsTimePickerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_settings_timepicker_description;
      // Lookup order is description, then switch, then title. The id left in id when the block
      // breaks is the first of these not found.
      TextView layoutSettingsTimepickerDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsTimepickerDescription == null) {
        break missingId;
      }

      id = R.id.layout_settings_timepicker_switch;
      // Assigned as SwitchCompat, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      SwitchCompat layoutSettingsTimepickerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsTimepickerSwitch == null) {
        break missingId;
      }

      id = R.id.layout_settings_timepicker_title;
      TextView layoutSettingsTimepickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingsTimepickerTitle == null) {
        break missingId;
      }

      // Taken from the root directly, so no missing-view check applies to it; a root of another
      // class throws ClassCastException here.
      ConstraintLayout timePicker = (ConstraintLayout) rootView;

      return new LayoutSettingsTimePickerBinding((ConstraintLayout) rootView,
          layoutSettingsTimepickerDescription, layoutSettingsTimepickerSwitch,
          layoutSettingsTimepickerTitle, timePicker);
    }
    // Resolves the numeric id to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
