/*
 * Holds the views of the home_fragment_topics layout, whose root is a CoordinatorLayout, and keeps
 * direct references to its RecyclerView and Button so callers don't look them up again. Both
 * inflate overloads end in bind. bind finds each required child by id and throws a
 * NullPointerException naming the first one that is absent. The one-argument inflate passes a null
 * parent and no attach, so the view is built without layout params from any parent.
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

/**
 * Instances come only from bind, after both children have been found, so every public field is
 * non-null once the object exists.
 */
public final class HomeFragmentTopicsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView fragmentCoursesRecyclerView;

  @NonNull
  public final Button subscriptionButtonTopics;

  private HomeFragmentTopicsBinding(@NonNull CoordinatorLayout rootView,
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
  public static HomeFragmentTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, then adds the view by hand; the parent's
    // layout params still apply, and bind gets the layout root instead of the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.home_fragment_topics, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since a null parent makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentTopicsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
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

      // The cast assumes the root is a CoordinatorLayout; any other root throws ClassCastException
      // after both children were found.
      return new HomeFragmentTopicsBinding((CoordinatorLayout) rootView, fragmentCoursesRecyclerView,
          subscriptionButtonTopics);
    }
    // id still holds the last id tried, which is the lookup that returned null, so the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
