/*
 * Binds the topic detail screen's layout: a CoordinatorLayout root that holds one
 * FragmentContainerView. bind finds that container by ID or else throws. inflate builds the layout
 * before delegating to bind.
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

public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the only required child. A layout without health_point_host_fragment cannot produce a
   * binding.
   */
  @NonNull
  public final FragmentContainerView healthPointHostFragment;

  private ActivityTopicDetailBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id can only hold health_point_host_fragment when the block is left. So
    // the exception always names that ID.
    missingId: {
      id = R.id.health_point_host_fragment;
      FragmentContainerView healthPointHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (healthPointHostFragment == null) {
        break missingId;
      }

      // The root cast runs after the container is found. A non-CoordinatorLayout root that has the
      // container throws ClassCastException. One that lacks the container gets the missing-ID
      // message first.
      return new ActivityTopicDetailBinding((CoordinatorLayout) rootView, healthPointHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
