/*
 * Binds the layout_artwork_description layout: a CoordinatorLayout root with one required
 * ExpandableTextView for the topic description. inflate creates the layout and passes it to bind,
 * which looks the text view up by id and throws a NullPointerException naming the id when it is
 * absent.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.Views.UI.ExpandableTextView;

public final class LayoutArtworkDescriptionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as the app's own ExpandableTextView, so the layout must declare that class for this id
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ExpandableTextView textViewDescriptionTopic;

  private LayoutArtworkDescriptionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExpandableTextView textViewDescriptionTopic) {
    this.rootView = rootView;
    this.textViewDescriptionTopic = textViewDescriptionTopic;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArtworkDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtworkDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_artwork_description, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArtworkDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView_description_topic;
      ExpandableTextView textViewDescriptionTopic = rootView.findViewById(id);
      if (textViewDescriptionTopic == null) {
        break missingId;
      }

      return new LayoutArtworkDescriptionBinding((CoordinatorLayout) rootView,
          textViewDescriptionTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
