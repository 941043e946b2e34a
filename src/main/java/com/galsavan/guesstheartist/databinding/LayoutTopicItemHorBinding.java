/*
 * Binds layout_topic_item_hor, whose only bound view is its RelativeLayout root, exposed both
 * through getRoot and as mainLayout. inflate builds the tree and bind wraps it; with no child
 * lookups, bind has no missing-view case.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsavan.guesstheartist.R;

public final class LayoutTopicItemHorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  private LayoutTopicItemHorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicItemHorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicItemHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so the returned view is the new root, not the parent.
    View root = inflater.inflate(R.layout.layout_topic_item_hor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicItemHorBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; a null root is rejected here, with the
    // parameter name as message, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout mainLayout = (RelativeLayout) rootView;

    return new LayoutTopicItemHorBinding((RelativeLayout) rootView, mainLayout);
  }
}
