/*
 * Wraps the button_level layout, whose root is itself a Button with no children looked up, so the
 * binding holds only that root.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsavan.guesstheartist.R;

public final class ButtonLevelBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ButtonLevelBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLevelBinding bind(@NonNull View rootView) {
    // The explicit null check gives a clear message here, since no child lookup runs that would
    // otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a Button; any other view type throws
    // ClassCastException.
    return new ButtonLevelBinding((Button) rootView);
  }
}
