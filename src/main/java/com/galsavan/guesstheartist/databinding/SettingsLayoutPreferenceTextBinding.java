/*
 * Inflates or wraps settings_layout_preference_text, a LinearLayout holding an action text plus
 * title and summary texts. bind looks up each of these by id under the root and throws, naming the
 * first one missing, so a returned binding holds three non-null text views. title and summary are
 * found by the platform's android ids rather than app ids, so the layout must declare them with
 * those framework ids.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class SettingsLayoutPreferenceTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingsLayoutPrefAction;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private SettingsLayoutPreferenceTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingsLayoutPrefAction, @NonNull TextView summary,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.settingsLayoutPrefAction = settingsLayoutPrefAction;
    this.summary = summary;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLayoutPreferenceTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLayoutPreferenceTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; with attachToParent true, the root is added next,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_layout_preference_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLayoutPreferenceTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The check order decides which view is reported when several are missing; the action text is
    // checked first.
    missingId: {
      id = R.id.settings_layout_pref_action;
      TextView settingsLayoutPrefAction = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayoutPrefAction == null) {
        break missingId;
      }

      // Framework id, so if this view is missing, getResourceName reports it under the android
      // package rather than the app's.
      id = android.R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a root of another type throws
      // ClassCastException, not the missing-view error.
      return new SettingsLayoutPreferenceTextBinding((LinearLayout) rootView,
          settingsLayoutPrefAction, summary, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
