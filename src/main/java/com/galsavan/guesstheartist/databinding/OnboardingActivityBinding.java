/*
 * Binds the onboarding_activity screen: inflate builds the tree, and bind resolves the continue
 * button, the CircleIndicator3 dots and the ViewPager2 under the ConstraintLayout root. Lookups
 * run in a fixed order and stop at the first absent view, whose id is reported in the
 * NullPointerException. The binding is built only when all three views are present.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galsavan.guesstheartist.R;

import me.relex.circleindicator.CircleIndicator3;

public final class OnboardingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button onboardingContinueButton;

  @NonNull
  public final CircleIndicator3 onboardingIndicatorDots;

  @NonNull
  public final ViewPager2 onboardingViewPager;

  private OnboardingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button onboardingContinueButton, @NonNull CircleIndicator3 onboardingIndicatorDots,
      @NonNull ViewPager2 onboardingViewPager) {
    this.rootView = rootView;
    this.onboardingContinueButton = onboardingContinueButton;
    this.onboardingIndicatorDots = onboardingIndicatorDots;
    this.onboardingViewPager = onboardingViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root rather than the parent, while the
    // parent still shapes its layout parameters; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order decides the error: if both the button and the pager were missing, id would still
      // hold onboarding_continue_button at the break, so only that one is named.
      id = R.id.onboarding_continue_button;
      Button onboardingContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingContinueButton == null) {
        break missingId;
      }

      id = R.id.onboarding_indicator_dots;
      CircleIndicator3 onboardingIndicatorDots = ViewBindings.findChildViewById(rootView, id);
      if (onboardingIndicatorDots == null) {
        break missingId;
      }

      id = R.id.onboarding_view_pager;
      ViewPager2 onboardingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewPager == null) {
        break missingId;
      }

      // Every child has been confirmed by now; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new OnboardingActivityBinding((ConstraintLayout) rootView, onboardingContinueButton,
          onboardingIndicatorDots, onboardingViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
