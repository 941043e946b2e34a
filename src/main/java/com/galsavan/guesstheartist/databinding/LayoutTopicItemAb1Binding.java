/*
 * Binds a topic list item layout whose ConstraintLayout root holds fifteen further required
 * children: buttons, texts, a circular image, progress views, frames and an expandable panel. The
 * inflate overloads inflate the tree and pass it to bind. bind first takes the root itself as
 * activeLayoutTopicItem, then looks up each child by id in the fixed order shown. It gives up at
 * the first child not found, with a NullPointerException naming it. The private constructor runs
 * only after every lookup succeeded, so no public field is ever null.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galsavan.guesstheartist.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutTopicItemAb1Binding implements ViewBinding {
  /**
   * Root as received by bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, since bind assigns it from the root by cast.
   */
  @NonNull
  public final ConstraintLayout activeLayoutTopicItem;

  /**
   * Declared as MaterialButton, unlike expandableTopicButton2, which is a plain Button. A view
   * under expandable_topic_button_1 that is not a MaterialButton fails with ClassCastException
   * when bind assigns it.
   */
  @NonNull
  public final MaterialButton expandableTopicButton1;

  @NonNull
  public final Button expandableTopicButton2;

  @NonNull
  public final TextView expandableTopicProgress;

  @NonNull
  public final TextView expandableTopicTitle;

  @NonNull
  public final CircleImageView imageCourse;

  @NonNull
  public final FrameLayout linkedLineBottom;

  @NonNull
  public final FrameLayout linkedLineTop;

  @NonNull
  public final ImageView markCompleted;

  @NonNull
  public final TextView mytextShortDescription;

  @NonNull
  public final TextView mytextTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested ConstraintLayout found by id as an ordinary child, unlike activeLayoutTopicItem.
   */
  @NonNull
  public final ConstraintLayout topicItemExpandablePanel;

  @NonNull
  public final TextView topicItemProgress;

  @NonNull
  public final ConstraintLayout topicRow;

  @NonNull
  public final FrameLayout triangleExpandablePanel;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as
   * activeLayoutTopicItem.
   */
  private LayoutTopicItemAb1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activeLayoutTopicItem,
      @NonNull MaterialButton expandableTopicButton1, @NonNull Button expandableTopicButton2,
      @NonNull TextView expandableTopicProgress, @NonNull TextView expandableTopicTitle,
      @NonNull CircleImageView imageCourse, @NonNull FrameLayout linkedLineBottom,
      @NonNull FrameLayout linkedLineTop, @NonNull ImageView markCompleted,
      @NonNull TextView mytextShortDescription, @NonNull TextView mytextTitle,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout topicItemExpandablePanel,
      @NonNull TextView topicItemProgress, @NonNull ConstraintLayout topicRow,
      @NonNull FrameLayout triangleExpandablePanel) {
    this.rootView = rootView;
    this.activeLayoutTopicItem = activeLayoutTopicItem;
    this.expandableTopicButton1 = expandableTopicButton1;
    this.expandableTopicButton2 = expandableTopicButton2;
    this.expandableTopicProgress = expandableTopicProgress;
    this.expandableTopicTitle = expandableTopicTitle;
    this.imageCourse = imageCourse;
    this.linkedLineBottom = linkedLineBottom;
    this.linkedLineTop = linkedLineTop;
    this.markCompleted = markCompleted;
    this.mytextShortDescription = mytextShortDescription;
    this.mytextTitle = mytextTitle;
    this.progressBar = progressBar;
    this.topicItemExpandablePanel = topicItemExpandablePanel;
    this.topicItemProgress = topicItemProgress;
    this.topicRow = topicRow;
    this.triangleExpandablePanel = triangleExpandablePanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicItemAb1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicItemAb1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached against parent to get LayoutParams; addView attaches only when asked and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_topic_item_ab1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicItemAb1Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The root is taken before any lookup. A root that is not a ConstraintLayout therefore
      // throws ClassCastException here and never the missing-view exception.
      ConstraintLayout activeLayoutTopicItem = (ConstraintLayout) rootView;

      id = R.id.expandable_topic_button_1;
      // From here on, each lookup searches the root's children. For example, if mark_completed is
      // missing, the seven lookups before it have succeeded, the seven after it are skipped, and
      // the message names mark_completed.
      MaterialButton expandableTopicButton1 = ViewBindings.findChildViewById(rootView, id);
      if (expandableTopicButton1 == null) {
        break missingId;
      }

      id = R.id.expandable_topic_button_2;
      Button expandableTopicButton2 = ViewBindings.findChildViewById(rootView, id);
      if (expandableTopicButton2 == null) {
        break missingId;
      }

      id = R.id.expandable_topic_progress;
      TextView expandableTopicProgress = ViewBindings.findChildViewById(rootView, id);
      if (expandableTopicProgress == null) {
        break missingId;
      }

      id = R.id.expandable_topic_title;
      TextView expandableTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandableTopicTitle == null) {
        break missingId;
      }

      id = R.id.image_course;
      CircleImageView imageCourse = ViewBindings.findChildViewById(rootView, id);
      if (imageCourse == null) {
        break missingId;
      }

      id = R.id.linked_line_bottom;
      FrameLayout linkedLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (linkedLineBottom == null) {
        break missingId;
      }

      id = R.id.linked_line_top;
      FrameLayout linkedLineTop = ViewBindings.findChildViewById(rootView, id);
      if (linkedLineTop == null) {
        break missingId;
      }

      id = R.id.mark_completed;
      ImageView markCompleted = ViewBindings.findChildViewById(rootView, id);
      if (markCompleted == null) {
        break missingId;
      }

      id = R.id.mytext_short_description;
      TextView mytextShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (mytextShortDescription == null) {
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

      id = R.id.topic_item_expandable_panel;
      ConstraintLayout topicItemExpandablePanel = ViewBindings.findChildViewById(rootView, id);
      if (topicItemExpandablePanel == null) {
        break missingId;
      }

      id = R.id.topic_item_progress;
      TextView topicItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (topicItemProgress == null) {
        break missingId;
      }

      id = R.id.topic_row;
      // Also a ConstraintLayout, but looked up by id like any other child, so it may be missing
      // and is checked.
      ConstraintLayout topicRow = ViewBindings.findChildViewById(rootView, id);
      if (topicRow == null) {
        break missingId;
      }

      id = R.id.triangle_expandable_panel;
      FrameLayout triangleExpandablePanel = ViewBindings.findChildViewById(rootView, id);
      if (triangleExpandablePanel == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null.
      return new LayoutTopicItemAb1Binding((ConstraintLayout) rootView, activeLayoutTopicItem,
          expandableTopicButton1, expandableTopicButton2, expandableTopicProgress,
          expandableTopicTitle, imageCourse, linkedLineBottom, linkedLineTop, markCompleted,
          mytextShortDescription, mytextTitle, progressBar, topicItemExpandablePanel,
          topicItemProgress, topicRow, triangleExpandablePanel);
    }
    // id still holds the lookup that failed, so the message reports that one view even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
