/*
 * Exposes the topics layout's course list and subscription button as typed fields. inflate creates
 * R.layout.fragment_topics, and bind looks up both children by id, then either returns the binding
 * or throws for the first one not found.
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

public final class FragmentTopicsBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind casts the given view to CoordinatorLayout only after both
   * lookups succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView fragmentCoursesRecyclerView;

  @NonNull
  public final Button subscriptionButtonTopics;

  private FragmentTopicsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView fragmentCoursesRecyclerView, @NonNull Button subscriptionButtonTopics) {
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
  public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params, but the inflater is told not to attach.
    // addView below attaches only when asked, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If the list is missing, the button is never looked up. id is
    // R.id.fragment_courses_recycler_view at the break, so the message names that view.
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

      return new FragmentTopicsBinding((CoordinatorLayout) rootView, fragmentCoursesRecyclerView,
          subscriptionButtonTopics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
