/*
 * Binds the game_activity layout, whose root CoordinatorLayout is the only view bound. bind checks
 * the root for null and casts it, with no lookup by id.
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

public final class GameActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout baseLayoutGame;

  private GameActivityBinding(@NonNull CoordinatorLayout rootView,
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
  public static GameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.game_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameActivityBinding bind(@NonNull View rootView) {
    // A null root would otherwise fail only in the cast, so it is reported here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a CoordinatorLayout.
    CoordinatorLayout baseLayoutGame = (CoordinatorLayout) rootView;

    return new GameActivityBinding((CoordinatorLayout) rootView, baseLayoutGame);
  }
}
