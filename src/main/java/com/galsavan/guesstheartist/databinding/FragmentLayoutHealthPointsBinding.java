/*
 * Binds the fragment_layout_health_points layout, whose root is itself a single TextView. bind
 * needs no id lookups: it checks for null and casts the root.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsavan.guesstheartist.R;

public final class FragmentLayoutHealthPointsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, since the layout's only view is its root.
   */
  @NonNull
  public final TextView textViewLifesCount;

  private FragmentLayoutHealthPointsBinding(@NonNull TextView rootView,
      @NonNull TextView textViewLifesCount) {
    this.rootView = rootView;
    this.textViewLifesCount = textViewLifesCount;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutHealthPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutHealthPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_layout_health_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutHealthPointsBinding bind(@NonNull View rootView) {
    // Here a null rootView gets its own message; with no lookups, nothing else would report it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView textViewLifesCount = (TextView) rootView;

    return new FragmentLayoutHealthPointsBinding((TextView) rootView, textViewLifesCount);
  }
}
