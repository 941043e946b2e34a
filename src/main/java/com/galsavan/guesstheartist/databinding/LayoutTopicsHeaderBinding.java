/*
 * Binds layout_topics_header: inflate builds the tree and hands its root to bind. bind finds the
 * header TextView and then wraps the root as a CoordinatorLayout. It returns a binding with both
 * fields set, or throws a NullPointerException naming the absent id.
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

public final class LayoutTopicsHeaderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView topicsHeaderTextView;

  private LayoutTopicsHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView topicsHeaderTextView) {
    this.rootView = rootView;
    this.topicsHeaderTextView = topicsHeaderTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the inflater returns the new root rather than the
    // parent; a true attachToParent also needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_topics_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicsHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.topics_header_textView;
      TextView topicsHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (topicsHeaderTextView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a wrong root type shows up as
      // ClassCastException only when the header view exists.
      return new LayoutTopicsHeaderBinding((CoordinatorLayout) rootView, topicsHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
