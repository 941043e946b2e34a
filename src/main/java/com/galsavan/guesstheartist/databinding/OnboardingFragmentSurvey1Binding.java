/*
 * Binds onboarding_fragment_survey_1: a TextView, four RadioButtons and the RadioGroup under a
 * ConstraintLayout root. inflate builds the tree and feeds its root to bind. bind checks the six
 * ids in a fixed order (text view, buttons 1 to 4, then the group) and stops at the first absent
 * one. A binding is built only when all six views are found; otherwise a NullPointerException
 * carries the resource name of the id that failed.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class OnboardingFragmentSurvey1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView onboardingS1FragmentPaintingsTv;

  @NonNull
  public final RadioButton onboardingS1RadioButton1;

  @NonNull
  public final RadioButton onboardingS1RadioButton2;

  @NonNull
  public final RadioButton onboardingS1RadioButton3;

  @NonNull
  public final RadioButton onboardingS1RadioButton4;

  @NonNull
  public final RadioGroup onboardingS1RadioButtons;

  /**
   * Private, so instances come only from bind, after all six views have been checked.
   */
  private OnboardingFragmentSurvey1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView onboardingS1FragmentPaintingsTv,
      @NonNull RadioButton onboardingS1RadioButton1,
      @NonNull RadioButton onboardingS1RadioButton2, @NonNull RadioButton onboardingS1RadioButton3,
      @NonNull RadioButton onboardingS1RadioButton4,
      @NonNull RadioGroup onboardingS1RadioButtons) {
    this.rootView = rootView;
    this.onboardingS1FragmentPaintingsTv = onboardingS1FragmentPaintingsTv;
    this.onboardingS1RadioButton1 = onboardingS1RadioButton1;
    this.onboardingS1RadioButton2 = onboardingS1RadioButton2;
    this.onboardingS1RadioButton3 = onboardingS1RadioButton3;
    this.onboardingS1RadioButton4 = onboardingS1RadioButton4;
    this.onboardingS1RadioButtons = onboardingS1RadioButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentSurvey1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentSurvey1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root rather than the parent, which bind
    // needs. The parent still shapes the root's layout parameters, and addView below needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_fragment_survey_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentSurvey1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.onboarding_s1_fragment_paintings_tv;
      TextView onboardingS1FragmentPaintingsTv = ViewBindings.findChildViewById(rootView, id);
      if (onboardingS1FragmentPaintingsTv == null) {
        break missingId;
      }

      id = R.id.onboarding_s_1_radio_button_1;
      RadioButton onboardingS1RadioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingS1RadioButton1 == null) {
        break missingId;
      }

      id = R.id.onboarding_s_1_radio_button_2;
      RadioButton onboardingS1RadioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingS1RadioButton2 == null) {
        break missingId;
      }

      id = R.id.onboarding_s_1_radio_button_3;
      RadioButton onboardingS1RadioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingS1RadioButton3 == null) {
        break missingId;
      }

      // Worked case: if buttons 1 to 3 are found but button 4 is absent, the break leaves id at
      // onboarding_s_1_radio_button_4. The message names that id, and the group is never looked
      // up.
      id = R.id.onboarding_s_1_radio_button_4;
      RadioButton onboardingS1RadioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingS1RadioButton4 == null) {
        break missingId;
      }

      // The group is checked last, so a layout missing both a button and the group reports the
      // button.
      id = R.id.onboarding_s_1_radio_buttons;
      RadioGroup onboardingS1RadioButtons = ViewBindings.findChildViewById(rootView, id);
      if (onboardingS1RadioButtons == null) {
        break missingId;
      }

      // Every lookup has passed here; the root cast is the last step that can fail, with
      // ClassCastException for a non-ConstraintLayout root.
      return new OnboardingFragmentSurvey1Binding((ConstraintLayout) rootView,
          onboardingS1FragmentPaintingsTv, onboardingS1RadioButton1, onboardingS1RadioButton2,
          onboardingS1RadioButton3, onboardingS1RadioButton4, onboardingS1RadioButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
