/*
 * Binds the fragment_museum layout to final typed fields. Its LinearLayout root holds an
 * ImageView, an inner LinearLayout and two TextViews. inflate builds the tree and delegates to
 * bind. bind finds each child by id under rootView, builds the binding only when all four exist,
 * and otherwise throws naming the first missing id.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class FragmentMuseumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewPicture;

  /**
   * An inner LinearLayout found by id under the root; it is a separate object from rootView.
   */
  @NonNull
  public final LinearLayout layoutContainerGameActivityForAnimation;

  @NonNull
  public final TextView textViewArtistAndPic;

  @NonNull
  public final TextView textViewMuseumDescription;

  /**
   * Private so each instance comes from bind with all four children already found.
   */
  private FragmentMuseumBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewPicture,
      @NonNull LinearLayout layoutContainerGameActivityForAnimation,
      @NonNull TextView textViewArtistAndPic, @NonNull TextView textViewMuseumDescription) {
    this.rootView = rootView;
    this.imageViewPicture = imageViewPicture;
    this.layoutContainerGameActivityForAnimation = layoutContainerGameActivityForAnimation;
    this.textViewArtistAndPic = textViewArtistAndPic;
    this.textViewMuseumDescription = textViewMuseumDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMuseumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMuseumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted; the parent supplies layout params and
    // addView does the attaching, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_museum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMuseumBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id records the lookup in progress, so a break leaves the missing view's id. If only
    // textView_museum_description is absent, the first three lookups pass and the message names
    // that id.
    missingId: {
      id = R.id.imageView_picture;
      ImageView imageViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPicture == null) {
        break missingId;
      }

      // Searched among all views below rootView, so this LinearLayout can sit at any depth.
      id = R.id.layout_container_game_activity_for_animation;
      LinearLayout layoutContainerGameActivityForAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerGameActivityForAnimation == null) {
        break missingId;
      }

      id = R.id.textView_artist_and_pic;
      TextView textViewArtistAndPic = ViewBindings.findChildViewById(rootView, id);
      if (textViewArtistAndPic == null) {
        break missingId;
      }

      id = R.id.textView_museum_description;
      TextView textViewMuseumDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewMuseumDescription == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new FragmentMuseumBinding((LinearLayout) rootView, imageViewPicture,
          layoutContainerGameActivityForAnimation, textViewArtistAndPic, textViewMuseumDescription);
    }
    // Only reached via break; the missing id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
