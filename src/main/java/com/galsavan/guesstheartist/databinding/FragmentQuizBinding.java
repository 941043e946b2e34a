/*
 * Wraps the fragment_quiz layout, a CoordinatorLayout root holding a buy button and three
 * mode-choice buttons for mixed, name and occupation modes. The inflate methods inflate the layout
 * and hand it to bind, which looks up the four buttons by id and either returns the binding or
 * throws for the first one it cannot find.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galsavan.guesstheartist.R;

/**
 * A view binding for the layout resource R.layout.fragment_quiz.
 */
public final class FragmentQuizBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to CoordinatorLayout, so any other root class
   * throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonBuy;

  @NonNull
  public final Button buttonMixedModeChoiceActivity;

  @NonNull
  public final Button buttonNameModeChoiceActivity;

  @NonNull
  public final Button buttonOccupationModeChoiceActivity;

  private FragmentQuizBinding(@NonNull CoordinatorLayout rootView, @NonNull Button buttonBuy,
      @NonNull Button buttonMixedModeChoiceActivity,
      @NonNull Button buttonNameModeChoiceActivity,
      @NonNull Button buttonOccupationModeChoiceActivity) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.buttonMixedModeChoiceActivity = buttonMixedModeChoiceActivity;
    this.buttonNameModeChoiceActivity = buttonNameModeChoiceActivity;
    this.buttonOccupationModeChoiceActivity = buttonOccupationModeChoiceActivity;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent; attaching is
    // done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the error code after the block with id still set to that
    // view's id; the buttons are checked in field order, so the first missing one is reported.
    missingId: {
      id = R.id.button_buy;
      Button buttonBuy = rootView.findViewById(id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.button_mixed_mode_choice_activity;
      Button buttonMixedModeChoiceActivity = rootView.findViewById(id);
      if (buttonMixedModeChoiceActivity == null) {
        break missingId;
      }

      id = R.id.button_name_mode_choice_activity;
      Button buttonNameModeChoiceActivity = rootView.findViewById(id);
      if (buttonNameModeChoiceActivity == null) {
        break missingId;
      }

      id = R.id.button_occupation_mode_choice_activity;
      Button buttonOccupationModeChoiceActivity = rootView.findViewById(id);
      if (buttonOccupationModeChoiceActivity == null) {
        break missingId;
      }

      return new FragmentQuizBinding((CoordinatorLayout) rootView, buttonBuy,
          buttonMixedModeChoiceActivity, buttonNameModeChoiceActivity,
          buttonOccupationModeChoiceActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the buy button yields a message ending in its resource name,
    // such as "...:id/button_buy".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
