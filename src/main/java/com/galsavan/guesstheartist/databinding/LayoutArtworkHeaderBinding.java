/*
 * Binds the layout_artwork_header layout, a CoordinatorLayout root with one TextView for an
 * artworks header. inflate creates the layout without attaching it, optionally adds it to the
 * parent, and passes the root to bind, which finds the text view by id or throws naming the
 * missing id.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galsavan.guesstheartist.R;

/**
 * A view binding for the layout resource R.layout.layout_artwork_header.
 */
public final class LayoutArtworkHeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Required: bind never builds a binding with this field null.
   */
  @NonNull
  public final TextView artworksHeaderTextView;

  private LayoutArtworkHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView artworksHeaderTextView) {
    this.rootView = rootView;
    this.artworksHeaderTextView = artworksHeaderTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArtworkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtworkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_artwork_header, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArtworkHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the return and falls through to the throw, with id still set
    // to the missing view's id.
    missingId: {
      id = R.id.artworks_header_textView;
      TextView artworksHeaderTextView = rootView.findViewById(id);
      if (artworksHeaderTextView == null) {
        break missingId;
      }

      return new LayoutArtworkHeaderBinding((CoordinatorLayout) rootView, artworksHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
