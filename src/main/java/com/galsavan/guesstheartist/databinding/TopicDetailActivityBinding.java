/*
 * Inflates or wraps topic_detail_activity, a CoordinatorLayout root that must contain one
 * FragmentContainerView. bind looks up that container under the root and throws, naming its id, if
 * it is absent; otherwise it returns a binding holding the root and the container. The two inflate
 * overloads differ only in whether a parent supplies layout params and receives the root.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class TopicDetailActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The only child that is looked up; if it is absent, bind throws rather than return.
   */
  @NonNull
  public final FragmentContainerView healthPointHostFragment;

  private TopicDetailActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView healthPointHostFragment) {
    this.rootView = rootView;
    this.healthPointHostFragment = healthPointHostFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; with attachToParent true, the root is added next, so
    // parent must be non-null.
    View root = inflater.inflate(R.layout.topic_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailActivityBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.health_point_host_fragment;
      FragmentContainerView healthPointHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (healthPointHostFragment == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root of another type throws ClassCastException
      // only once the container has been found.
      return new TopicDetailActivityBinding((CoordinatorLayout) rootView, healthPointHostFragment);
    }
    // Reached only through the break; getResourceName turns the stored id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
