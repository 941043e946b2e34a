/*
 * Binds layout_daily_artwork, whose whole layout is one ImageView, so rootView and
 * layoutArtworkDaily are the same object. bind does no child lookups; it only null-checks and
 * casts the root.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsavan.guesstheartist.R;

public final class LayoutDailyArtworkBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView layoutArtworkDaily;

  private LayoutDailyArtworkBinding(@NonNull ImageView rootView,
      @NonNull ImageView layoutArtworkDaily) {
    this.rootView = rootView;
    this.layoutArtworkDaily = layoutArtworkDaily;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyArtworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyArtworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so the parent's layout params apply while bind gets
    // the ImageView root.
    View root = inflater.inflate(R.layout.layout_daily_artwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyArtworkBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only thing that turns a null argument into a
    // NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself; a root that is not an ImageView throws ClassCastException.
    ImageView layoutArtworkDaily = (ImageView) rootView;

    return new LayoutDailyArtworkBinding((ImageView) rootView, layoutArtworkDaily);
  }
}
