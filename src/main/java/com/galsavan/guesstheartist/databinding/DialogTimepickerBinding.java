/*
 * Binds the dialog_timepicker layout, a LinearLayout root holding two Buttons and a TimePicker, to
 * final typed fields. inflate builds the tree and delegates to bind, which finds all three
 * children by id or throws naming the first one absent, so a returned binding never has a null
 * field.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class DialogTimepickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogTimepickerCancel;

  @NonNull
  public final Button dialogTimepickerOk;

  @NonNull
  public final TimePicker dialogTimepickerTimepicker;

  /**
   * Private, so bind's checks cannot be skipped; each argument has already been found under
   * rootView.
   */
  private DialogTimepickerBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogTimepickerCancel, @NonNull Button dialogTimepickerOk,
      @NonNull TimePicker dialogTimepickerTimepicker) {
    this.rootView = rootView;
    this.dialogTimepickerCancel = dialogTimepickerCancel;
    this.dialogTimepickerOk = dialogTimepickerOk;
    this.dialogTimepickerTimepicker = dialogTimepickerTimepicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller adds getRoot() where
    // it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by the explicit addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_timepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimepickerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The ids are tried in a fixed order: cancel, ok, then the picker. id keeps the last one
    // tried, so after a break it names the missing view. If both buttons exist but the picker does
    // not, the message names dialog_timepicker_timepicker.
    missingId: {
      id = R.id.dialog_timepicker_cancel;
      Button dialogTimepickerCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimepickerCancel == null) {
        break missingId;
      }

      id = R.id.dialog_timepicker_ok;
      Button dialogTimepickerOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimepickerOk == null) {
        break missingId;
      }

      id = R.id.dialog_timepicker_timepicker;
      TimePicker dialogTimepickerTimepicker = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimepickerTimepicker == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view given to bind is not a LinearLayout.
      return new DialogTimepickerBinding((LinearLayout) rootView, dialogTimepickerCancel,
          dialogTimepickerOk, dialogTimepickerTimepicker);
    }
    // Converts the int id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
