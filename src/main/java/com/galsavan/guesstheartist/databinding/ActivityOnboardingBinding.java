/*
 * Binds the onboarding screen's layout, exposing a continue button, a ViewPager2 for the pages and
 * a CircleIndicator3 row of dots. Instances come either from inflate, which builds the layout and
 * delegates to bind, or from bind on an existing view. bind checks three child IDs in a fixed
 * order and throws on the first one that is absent.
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

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button onboardingContinueButton;

  @NonNull
  public final CircleIndicator3 onboardingIndicatorDots;

  @NonNull
  public final ViewPager2 onboardingViewPager;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button onboardingContinueButton,
      @NonNull CircleIndicator3 onboardingIndicatorDots,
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
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    // The layout was inflated detached, so attaching happens only here. Passing attachToParent as
    // true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in order: continue button, then dots, then pager. If both the button and the
    // pager were missing, id would still hold onboarding_continue_button when the block is left.
    // Only that name would reach the message.
    missingId: {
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

      // The root is cast only after all three children are found. So a root that is not a
      // ConstraintLayout throws ClassCastException, not the missing-ID exception.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, onboardingContinueButton,
          onboardingIndicatorDots, onboardingViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
