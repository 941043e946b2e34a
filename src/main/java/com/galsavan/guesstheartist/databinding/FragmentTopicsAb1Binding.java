/*
 * Binds the fragment_topics_ab1 layout, a CoordinatorLayout root holding a RecyclerView and a
 * Button, to final typed fields. inflate builds the tree and calls bind. bind finds both children
 * by id, or throws naming the first one absent, so the returned fields are never null.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class FragmentTopicsAb1Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView fragmentCoursesRecyclerView;

  @NonNull
  public final Button subscriptionButtonTopics;

  /**
   * Private so instances come only from bind, after both children have been found.
   */
  private FragmentTopicsAb1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView fragmentCoursesRecyclerView,
      @NonNull Button subscriptionButtonTopics) {
    this.rootView = rootView;
    this.fragmentCoursesRecyclerView = fragmentCoursesRecyclerView;
    this.subscriptionButtonTopics = subscriptionButtonTopics;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicsAb1Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicsAb1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached by the explicit addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_topics_ab1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicsAb1Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The recycler view is tried first, then the button. If the recycler view is missing, id stays
    // fragment_courses_recycler_view and the button is never searched.
    missingId: {
      id = R.id.fragment_courses_recycler_view;
      RecyclerView fragmentCoursesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCoursesRecyclerView == null) {
        break missingId;
      }

      id = R.id.subscription_button_topics;
      Button subscriptionButtonTopics = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButtonTopics == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CoordinatorLayout.
      return new FragmentTopicsAb1Binding((CoordinatorLayout) rootView,
          fragmentCoursesRecyclerView, subscriptionButtonTopics);
    }
    // Converts the missing int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
