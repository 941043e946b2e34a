/*
 * Wraps the dialog_health_points layout in an object whose final fields give typed access to its
 * parts: a LinearLayout root holding one ImageView, two TextViews and three Buttons. Callers
 * either call inflate, which builds the view tree and hands it to bind, or call bind on a tree
 * they already have. bind is the only caller of the private constructor, so every instance holds
 * all six children, none of them null. If any child is missing, bind throws instead of returning a
 * partial binding.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class DialogHealthPointsBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, as ViewBinding requires; it is the same object given to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hpDialogImageView;

  @NonNull
  public final Button hpDialogShowAdButton;

  @NonNull
  public final Button hpDialogSkipButton;

  @NonNull
  public final TextView hpDialogTextView1;

  @NonNull
  public final TextView hpDialogTextView2;

  @NonNull
  public final Button hpDialogTryButton;

  private DialogHealthPointsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hpDialogImageView, @NonNull Button hpDialogShowAdButton,
      @NonNull Button hpDialogSkipButton, @NonNull TextView hpDialogTextView1,
      @NonNull TextView hpDialogTextView2, @NonNull Button hpDialogTryButton) {
    this.rootView = rootView;
    this.hpDialogImageView = hpDialogImageView;
    this.hpDialogShowAdButton = hpDialogShowAdButton;
    this.hpDialogSkipButton = hpDialogSkipButton;
    this.hpDialogTextView1 = hpDialogTextView1;
    this.hpDialogTextView2 = hpDialogTextView2;
    this.hpDialogTryButton = hpDialogTryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHealthPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHealthPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and the addView
    // below does the attaching. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_health_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHealthPointsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view not
    // found. For example, if the image view is found but R.id.hp_dialog_show_ad_button is not, id
    // ends as that button's id and the later four ids are never checked.
    missingId: {
      id = R.id.hp_dialog_imageView;
      ImageView hpDialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (hpDialogImageView == null) {
        break missingId;
      }

      id = R.id.hp_dialog_show_ad_button;
      Button hpDialogShowAdButton = ViewBindings.findChildViewById(rootView, id);
      if (hpDialogShowAdButton == null) {
        break missingId;
      }

      id = R.id.hp_dialog_skip_button;
      Button hpDialogSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (hpDialogSkipButton == null) {
        break missingId;
      }

      id = R.id.hp_dialog_text_view_1;
      TextView hpDialogTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (hpDialogTextView1 == null) {
        break missingId;
      }

      id = R.id.hp_dialog_text_view_2;
      TextView hpDialogTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (hpDialogTextView2 == null) {
        break missingId;
      }

      id = R.id.hp_dialog_try_button;
      Button hpDialogTryButton = ViewBindings.findChildViewById(rootView, id);
      if (hpDialogTryButton == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogHealthPointsBinding((LinearLayout) rootView, hpDialogImageView,
          hpDialogShowAdButton, hpDialogSkipButton, hpDialogTextView1, hpDialogTextView2,
          hpDialogTryButton);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the message, and
    // throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
