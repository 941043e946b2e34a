/*
 * Inflates the onboarding_layout_3 layout and wraps its LinearLayout root; it holds no child
 * references. inflate hands the new view to bind, which rejects null and casts the view to
 * LinearLayout, so a root of another type fails with ClassCastException instead of producing a
 * binding.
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

public final class OnboardingLayout3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OnboardingLayout3Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. A true attachToParent adds it afterwards, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.onboarding_layout_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLayout3Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OnboardingLayout3Binding((LinearLayout) rootView);
  }
}
