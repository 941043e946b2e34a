/*
 * Binds the layout whose single required child is a PhotoView from the chrisbanes PhotoView
 * library, with a ConstraintLayout root. inflate creates the tree and defers to bind. bind looks
 * up layout_artwork_image_view and either returns a binding holding it and the root or throws a
 * NullPointerException naming that id.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.galsavan.guesstheartist.R;

public final class LayoutPhotoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView layoutArtworkImageView;

  private LayoutPhotoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView layoutArtworkImageView) {
    this.rootView = rootView;
    this.layoutArtworkImageView = layoutArtworkImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams; the explicit addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_artwork_image_view;
      // The lookup's generic result is assigned as PhotoView, so a view of another class under
      // this id fails here with ClassCastException rather than returning null.
      PhotoView layoutArtworkImageView = ViewBindings.findChildViewById(rootView, id);
      if (layoutArtworkImageView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new LayoutPhotoViewBinding((ConstraintLayout) rootView, layoutArtworkImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
