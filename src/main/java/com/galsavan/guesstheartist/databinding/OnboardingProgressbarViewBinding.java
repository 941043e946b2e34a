/*
 * Inflates or wraps the onboarding_progressbar_view layout and exposes its bar, divider, percent
 * text, tick image and two title texts as typed fields. bind searches the root for each child by
 * id and throws on the first one it cannot find, so a returned binding has no null fields. The
 * root is exposed twice, through getRoot and as progressRoot, and both refer to the same
 * ConstraintLayout.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class OnboardingProgressbarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so any widget carrying this id is accepted.
   */
  @NonNull
  public final View progressDivider;

  @NonNull
  public final TextView progressPercent;

  /**
   * Same object as rootView; bind takes it from the root itself instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout progressRoot;

  @NonNull
  public final ImageView progressTick;

  @NonNull
  public final TextView progressTitle1;

  @NonNull
  public final TextView progressTitle2;

  private OnboardingProgressbarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull View progressDivider,
      @NonNull TextView progressPercent, @NonNull ConstraintLayout progressRoot,
      @NonNull ImageView progressTick, @NonNull TextView progressTitle1,
      @NonNull TextView progressTitle2) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressDivider = progressDivider;
    this.progressPercent = progressPercent;
    this.progressRoot = progressRoot;
    this.progressTick = progressTick;
    this.progressTitle1 = progressTitle1;
    this.progressTitle2 = progressTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingProgressbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingProgressbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside the inflater. A true attachToParent adds the root below, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.onboarding_progressbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingProgressbarViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order written, and a break leaves id at the one that failed.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_divider;
      View progressDivider = ViewBindings.findChildViewById(rootView, id);
      if (progressDivider == null) {
        break missingId;
      }

      id = R.id.progress_percent;
      TextView progressPercent = ViewBindings.findChildViewById(rootView, id);
      if (progressPercent == null) {
        break missingId;
      }

      // The root is taken as is, not searched for, so it has no id check and cannot cause the
      // missing-view error. The cast runs before the tick and title lookups, so a root of another
      // type throws ClassCastException even if later views are also missing.
      ConstraintLayout progressRoot = (ConstraintLayout) rootView;

      // Example: if progress_tick is absent, id stays at its value, the break skips both title
      // lookups, and the error names progress_tick.
      id = R.id.progress_tick;
      ImageView progressTick = ViewBindings.findChildViewById(rootView, id);
      if (progressTick == null) {
        break missingId;
      }

      id = R.id.progress_title1;
      TextView progressTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle1 == null) {
        break missingId;
      }

      id = R.id.progress_title2;
      TextView progressTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle2 == null) {
        break missingId;
      }

      return new OnboardingProgressbarViewBinding((ConstraintLayout) rootView, progressBar,
          progressDivider, progressPercent, progressRoot, progressTick, progressTitle1,
          progressTitle2);
    }
    // Reached only through a break; id then holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
