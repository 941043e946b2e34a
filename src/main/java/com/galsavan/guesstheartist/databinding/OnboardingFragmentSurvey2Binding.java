/*
 * Inflates or wraps the onboarding_fragment_survey_2 layout and holds typed references to its text
 * view, its five radio buttons and its radio group. Both inflate overloads end in bind. bind looks
 * up each child by id under the root and throws as soon as one is missing, so a returned binding
 * has every field set. Callers read the public final fields directly, and no lookup is repeated
 * after construction.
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

public final class OnboardingFragmentSurvey2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView onboardingS2FragmentPaintingsTv;

  @NonNull
  public final RadioButton onboardingS2RadioButton1;

  @NonNull
  public final RadioButton onboardingS2RadioButton2;

  @NonNull
  public final RadioButton onboardingS2RadioButton3;

  @NonNull
  public final RadioButton onboardingS2RadioButton4;

  @NonNull
  public final RadioButton onboardingS2RadioButton5;

  @NonNull
  public final RadioGroup onboardingS2RadioButtons;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private OnboardingFragmentSurvey2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView onboardingS2FragmentPaintingsTv,
      @NonNull RadioButton onboardingS2RadioButton1, @NonNull RadioButton onboardingS2RadioButton2,
      @NonNull RadioButton onboardingS2RadioButton3, @NonNull RadioButton onboardingS2RadioButton4,
      @NonNull RadioButton onboardingS2RadioButton5,
      @NonNull RadioGroup onboardingS2RadioButtons) {
    this.rootView = rootView;
    this.onboardingS2FragmentPaintingsTv = onboardingS2FragmentPaintingsTv;
    this.onboardingS2RadioButton1 = onboardingS2RadioButton1;
    this.onboardingS2RadioButton2 = onboardingS2RadioButton2;
    this.onboardingS2RadioButton3 = onboardingS2RadioButton3;
    this.onboardingS2RadioButton4 = onboardingS2RadioButton4;
    this.onboardingS2RadioButton5 = onboardingS2RadioButton5;
    this.onboardingS2RadioButtons = onboardingS2RadioButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentSurvey2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentSurvey2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A non-null parent still supplies the root's layout
    // params, and the returned view is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.onboarding_fragment_survey_2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentSurvey2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and leaves id
    // holding the id that was not found.
    missingId: {
      id = R.id.onboarding_s2_fragment_paintings_tv;
      TextView onboardingS2FragmentPaintingsTv = ViewBindings.findChildViewById(rootView, id);
      if (onboardingS2FragmentPaintingsTv == null) {
        break missingId;
      }

      id = R.id.onboarding_s_2_radio_button_1;
      RadioButton onboardingS2RadioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingS2RadioButton1 == null) {
        break missingId;
      }

      id = R.id.onboarding_s_2_radio_button_2;
      RadioButton onboardingS2RadioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingS2RadioButton2 == null) {
        break missingId;
      }

      id = R.id.onboarding_s_2_radio_button_3;
      // Example: if button 3 is absent, the break here leaves id at that button's id. Buttons 4
      // and 5 and the group are then never searched, and the message below names button 3.
      RadioButton onboardingS2RadioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingS2RadioButton3 == null) {
        break missingId;
      }

      id = R.id.onboarding_s_2_radio_button_4;
      RadioButton onboardingS2RadioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingS2RadioButton4 == null) {
        break missingId;
      }

      id = R.id.onboarding_s_2_radio_button_5;
      RadioButton onboardingS2RadioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (onboardingS2RadioButton5 == null) {
        break missingId;
      }

      id = R.id.onboarding_s_2_radio_buttons;
      RadioGroup onboardingS2RadioButtons = ViewBindings.findChildViewById(rootView, id);
      if (onboardingS2RadioButtons == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child was found.
      return new OnboardingFragmentSurvey2Binding((ConstraintLayout) rootView,
          onboardingS2FragmentPaintingsTv, onboardingS2RadioButton1, onboardingS2RadioButton2,
          onboardingS2RadioButton3, onboardingS2RadioButton4, onboardingS2RadioButton5,
          onboardingS2RadioButtons);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, so the
    // message points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
