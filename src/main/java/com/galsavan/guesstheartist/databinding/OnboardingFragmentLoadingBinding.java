/*
 * Binds onboarding_fragment_loading: bind looks up the LinearLayout container and then the title
 * TextView under the root. Once both are found, it wraps the root as a ConstraintLayout. inflate
 * builds the tree and feeds its root to bind, so both entry points share the same checks.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class OnboardingFragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout onboardingLoadingContainer;

  @NonNull
  public final TextView onboardingLoadingTitle;

  private OnboardingFragmentLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout onboardingLoadingContainer, @NonNull TextView onboardingLoadingTitle) {
    this.rootView = rootView;
    this.onboardingLoadingContainer = onboardingLoadingContainer;
    this.onboardingLoadingTitle = onboardingLoadingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root, not the parent, while the parent
    // still shapes its layout parameters. addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.onboarding_fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.onboarding_loading_container;
      LinearLayout onboardingLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLoadingContainer == null) {
        break missingId;
      }

      // Reached only when the container was found. If the title is absent, id now holds
      // onboarding_loading_title, so the exception names the title rather than the container.
      id = R.id.onboarding_loading_title;
      TextView onboardingLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLoadingTitle == null) {
        break missingId;
      }

      // Casting the root here means a root of another type throws ClassCastException only after
      // both lookups pass.
      return new OnboardingFragmentLoadingBinding((ConstraintLayout) rootView,
          onboardingLoadingContainer, onboardingLoadingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
