/*
 * Binds layout_artwork_descriptions_texts, a LinearLayout that holds the artwork name, author and
 * description TextViews. inflate builds the views and calls bind. bind finds the three TextViews
 * by id in order and throws naming the first one missing. The fourth field,
 * pagerArtworkScrollerTextSpace, is the root LinearLayout itself, so it and getRoot return the
 * same object.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class LayoutArtworkDescriptionsTextsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pagerArtworkAuthorTextView;

  @NonNull
  public final TextView pagerArtworkDescriptionTextView;

  @NonNull
  public final TextView pagerArtworkNameTextView;

  @NonNull
  public final LinearLayout pagerArtworkScrollerTextSpace;

  /**
   * Reached only from bind, after all three TextViews were found, so no field is ever null.
   */
  private LayoutArtworkDescriptionsTextsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pagerArtworkAuthorTextView,
      @NonNull TextView pagerArtworkDescriptionTextView,
      @NonNull TextView pagerArtworkNameTextView,
      @NonNull LinearLayout pagerArtworkScrollerTextSpace) {
    this.rootView = rootView;
    this.pagerArtworkAuthorTextView = pagerArtworkAuthorTextView;
    this.pagerArtworkDescriptionTextView = pagerArtworkDescriptionTextView;
    this.pagerArtworkNameTextView = pagerArtworkNameTextView;
    this.pagerArtworkScrollerTextSpace = pagerArtworkScrollerTextSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArtworkDescriptionsTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtworkDescriptionsTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding by hand, lets the parent's layout params apply
    // while keeping the layout root as the value passed to bind.
    View root = inflater.inflate(R.layout.layout_artwork_descriptions_texts, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArtworkDescriptionsTextsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run author, description, then name; with several views missing, the earliest in
      // this order is the one reported.
      id = R.id.pager_artwork_author_text_view;
      TextView pagerArtworkAuthorTextView = ViewBindings.findChildViewById(rootView, id);
      if (pagerArtworkAuthorTextView == null) {
        break missingId;
      }

      id = R.id.pager_artwork_description_text_view;
      TextView pagerArtworkDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (pagerArtworkDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.pager_artwork_name_text_view;
      TextView pagerArtworkNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (pagerArtworkNameTextView == null) {
        break missingId;
      }

      // No lookup: the root itself fills this field, so the cast throws ClassCastException, not
      // the missing-view error, when the root is not a LinearLayout.
      LinearLayout pagerArtworkScrollerTextSpace = (LinearLayout) rootView;

      return new LayoutArtworkDescriptionsTextsBinding((LinearLayout) rootView,
          pagerArtworkAuthorTextView, pagerArtworkDescriptionTextView, pagerArtworkNameTextView,
          pagerArtworkScrollerTextSpace);
    }
    // Example: a layout lacking the name view gives "Missing required view with ID:
    // com.galsavan.guesstheartist:id/pager_artwork_name_text_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
