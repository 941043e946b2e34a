/*
 * Binds the layout_onboarding_3 page, keeping only its LinearLayout root because the layout
 * exposes no child views by id. inflate creates the root without attaching it, optionally adds it
 * to a parent, and returns bind's result.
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

/**
 * A view binding for the layout resource R.layout.layout_onboarding_3.
 */
public final class LayoutOnboarding3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutOnboarding3Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboarding3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, which bind casts, instead of the
    // parent.
    View root = inflater.inflate(R.layout.layout_onboarding_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboarding3Binding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView" rather than later inside the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new LayoutOnboarding3Binding((LinearLayout) rootView);
  }
}
