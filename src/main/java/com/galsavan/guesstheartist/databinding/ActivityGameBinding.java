/*
 * Wraps the game screen's layout so callers reach its view as a typed field. inflate builds the
 * layout and hands it to bind, or callers pass an existing view to bind directly. No child IDs are
 * checked here.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galsavan.guesstheartist.R;

public final class ActivityGameBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout baseLayoutGame;

  private ActivityGameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout baseLayoutGame) {
    this.rootView = rootView;
    this.baseLayoutGame = baseLayoutGame;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so a non-null parent only supplies layout parameters. The
    // addView below does the attaching, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // getRoot and baseLayoutGame return the same CoordinatorLayout object. A root of any other
    // type fails this cast with ClassCastException.
    CoordinatorLayout baseLayoutGame = (CoordinatorLayout) rootView;

    return new ActivityGameBinding((CoordinatorLayout) rootView, baseLayoutGame);
  }
}
