/*
 * Binds layout_artwork_item_grid, whose root is a ConstraintLayout and which exposes no child
 * views, so the binding holds only the root. inflate builds the view and bind only null-checks and
 * casts it.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsavan.guesstheartist.R;

public final class LayoutArtworkItemGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutArtworkItemGridBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArtworkItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtworkItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so the parent's layout params apply while bind gets
    // the root.
    View root = inflater.inflate(R.layout.layout_artwork_item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArtworkItemGridBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here, so this explicit check is what turns a null argument
    // into a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new LayoutArtworkItemGridBinding((ConstraintLayout) rootView);
  }
}
