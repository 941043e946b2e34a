/*
 * Binds the simpler topic item layout: a RelativeLayout root with a circular course image, a
 * completion mark, a title and a progress bar. The layout can be bound through either inflate
 * overload or by calling bind directly. bind looks up those four children by id in a fixed order
 * and builds the binding only if every one exists. Otherwise it throws a NullPointerException
 * carrying the first missing id's resource name.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutTopicItemBinding implements ViewBinding {
  /**
   * The bound root cast to RelativeLayout, handed back unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageCourse;

  @NonNull
  public final ImageView markCompleted;

  @NonNull
  public final TextView mytextTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; bind constructs it only after all four lookups succeeded.
   */
  private LayoutTopicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imageCourse, @NonNull ImageView markCompleted,
      @NonNull TextView mytextTitle, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageCourse = imageCourse;
    this.markCompleted = markCompleted;
    this.mytextTitle = mytextTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams without attaching. Attachment is explicit and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.image_course;
      // If image_course is missing, the three later ids are never checked and the message names
      // image_course.
      CircleImageView imageCourse = ViewBindings.findChildViewById(rootView, id);
      if (imageCourse == null) {
        break missingId;
      }

      id = R.id.mark_completed;
      ImageView markCompleted = ViewBindings.findChildViewById(rootView, id);
      if (markCompleted == null) {
        break missingId;
      }

      id = R.id.mytext_title;
      TextView mytextTitle = ViewBindings.findChildViewById(rootView, id);
      if (mytextTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Requires the root view to be a RelativeLayout; any other root class throws
      // ClassCastException even though all children were found.
      return new LayoutTopicItemBinding((RelativeLayout) rootView, imageCourse, markCompleted,
          mytextTitle, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
