/*
 * Binds layout_artwork_item: a CardView root holding the artwork ImageView, a bookmark ImageButton
 * and two ImageViews used as mistake and success marks. bind takes the root card as cardArtwork
 * without a lookup. It then finds the four children in order and throws naming the first one
 * missing. getRoot and cardArtwork return the same CardView.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class LayoutArtworkItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardArtwork;

  @NonNull
  public final ImageView idImageViewArtwork;

  @NonNull
  public final ImageButton imageViewBookmark;

  @NonNull
  public final ImageView markMistake;

  @NonNull
  public final ImageView markSuccess;

  /**
   * Private, so each instance comes from bind with all five views present.
   */
  private LayoutArtworkItemBinding(@NonNull CardView rootView, @NonNull CardView cardArtwork,
      @NonNull ImageView idImageViewArtwork, @NonNull ImageButton imageViewBookmark,
      @NonNull ImageView markMistake, @NonNull ImageView markSuccess) {
    this.rootView = rootView;
    this.cardArtwork = cardArtwork;
    this.idImageViewArtwork = idImageViewArtwork;
    this.imageViewBookmark = imageViewBookmark;
    this.markMistake = markMistake;
    this.markSuccess = markSuccess;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArtworkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtworkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attaching, so the parent's layout params apply while bind
    // still gets the card root.
    View root = inflater.inflate(R.layout.layout_artwork_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArtworkItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException even when every child exists.
      CardView cardArtwork = (CardView) rootView;

      id = R.id.id_image_view_artwork;
      ImageView idImageViewArtwork = ViewBindings.findChildViewById(rootView, id);
      if (idImageViewArtwork == null) {
        break missingId;
      }

      id = R.id.image_view_bookmark;
      // The result type is taken from this variable, so if the view with this id is not an
      // ImageButton the assignment throws ClassCastException instead of reaching the null check.
      ImageButton imageViewBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookmark == null) {
        break missingId;
      }

      id = R.id.mark_mistake;
      ImageView markMistake = ViewBindings.findChildViewById(rootView, id);
      if (markMistake == null) {
        break missingId;
      }

      id = R.id.mark_success;
      ImageView markSuccess = ViewBindings.findChildViewById(rootView, id);
      if (markSuccess == null) {
        break missingId;
      }

      return new LayoutArtworkItemBinding((CardView) rootView, cardArtwork, idImageViewArtwork,
          imageViewBookmark, markMistake, markSuccess);
    }
    // id is the one whose lookup returned null, for example mark_mistake when only the success
    // mark is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
