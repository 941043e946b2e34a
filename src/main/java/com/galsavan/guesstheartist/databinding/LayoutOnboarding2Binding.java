/*
 * Binds the layout_onboarding_2 page; with no child views looked up by id, the binding holds only
 * its LinearLayout root. inflate builds the layout unattached, adds it to the parent when
 * attachToParent is true, and hands it to bind.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsavan.guesstheartist.R;

import java.util.Objects;

public final class LayoutOnboarding2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutOnboarding2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboarding2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboarding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_onboarding_2, parent, false);
    // parent must be non-null here, since null is only allowed when not attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboarding2Binding bind(@NonNull View rootView) {
    // Rejects null up front with the message "rootView"; the cast then requires the root to be a
    // LinearLayout.
    Objects.requireNonNull(rootView, "rootView");

    return new LayoutOnboarding2Binding((LinearLayout) rootView);
  }
}
