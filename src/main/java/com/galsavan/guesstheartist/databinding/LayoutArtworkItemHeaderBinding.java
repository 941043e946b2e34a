/*
 * Binds layout_artwork_item_header, a CoordinatorLayout root with one header TextView. inflate
 * builds the views and calls bind. bind looks up the TextView and throws a NullPointerException
 * with its resource name if it is absent; otherwise it casts the root and stores both.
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
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class LayoutArtworkItemHeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView artworksHeaderTextView;

  /**
   * Called only by bind once the header view is found, so artworksHeaderTextView is never null.
   */
  private LayoutArtworkItemHeaderBinding(@NonNull CoordinatorLayout rootView,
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
  public static LayoutArtworkItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtworkItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attaching, so the parent's layout params apply while bind
    // receives the root.
    View root = inflater.inflate(R.layout.layout_artwork_item_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArtworkItemHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // If absent, the error reads "Missing required view with ID:
      // com.galsavan.guesstheartist:id/artworks_header_textView".
      id = R.id.artworks_header_textView;
      TextView artworksHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (artworksHeaderTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout, after the
      // header lookup has already succeeded.
      return new LayoutArtworkItemHeaderBinding((CoordinatorLayout) rootView, artworksHeaderTextView);
    }
    // id can only hold artworks_header_textView here, the single lookup this method makes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
