/*
 * Binds layout_artwork_item_description, a CoordinatorLayout root that holds one ReadMoreTextView
 * from the io.github.obvatec readmoretextview library for the topic description. bind looks up
 * that single child and throws naming it when it is absent. inflate builds the views first and
 * passes the root in.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

import io.github.obvatec.readmoretextview.ReadMoreTextView;

public final class LayoutArtworkItemDescriptionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ReadMoreTextView textViewDescriptionTopic;

  private LayoutArtworkItemDescriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ReadMoreTextView textViewDescriptionTopic) {
    this.rootView = rootView;
    this.textViewDescriptionTopic = textViewDescriptionTopic;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArtworkItemDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtworkItemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false during inflation and the view is added afterwards, so the parent's layout
    // params apply while bind receives the CoordinatorLayout root.
    View root = inflater.inflate(R.layout.layout_artwork_item_description, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArtworkItemDescriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.textView_description_topic;
      // If a plain TextView carries this id, the assignment throws ClassCastException rather than
      // the missing-view error.
      ReadMoreTextView textViewDescriptionTopic = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescriptionTopic == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a CoordinatorLayout.
      return new LayoutArtworkItemDescriptionBinding((CoordinatorLayout) rootView,
          textViewDescriptionTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
