/*
 * Binds onboarding_fragment_paintings, exposing a RecyclerView and a TextView found under its
 * ConstraintLayout root. inflate builds the tree and hands its root to bind. bind looks up the
 * list first and the text view second. If a lookup returns null, it throws NullPointerException
 * naming the id it was checking, so a returned binding is always fully resolved.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class OnboardingFragmentPaintingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView onboardingFragmentPaintingsRv;

  @NonNull
  public final TextView onboardingFragmentPaintingsTv;

  private OnboardingFragmentPaintingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView onboardingFragmentPaintingsRv,
      @NonNull TextView onboardingFragmentPaintingsTv) {
    this.rootView = rootView;
    this.onboardingFragmentPaintingsRv = onboardingFragmentPaintingsRv;
    this.onboardingFragmentPaintingsTv = onboardingFragmentPaintingsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentPaintingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentPaintingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root, not the parent, while the parent
    // still shapes its layout parameters. addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_fragment_paintings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentPaintingsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.onboarding_fragment_paintings_rv;
      RecyclerView onboardingFragmentPaintingsRv = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFragmentPaintingsRv == null) {
        break missingId;
      }

      // If the RecyclerView was found but the TextView is absent, id has already moved to
      // onboarding_fragment_paintings_tv, so the message names the text view.
      id = R.id.onboarding_fragment_paintings_tv;
      TextView onboardingFragmentPaintingsTv = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFragmentPaintingsTv == null) {
        break missingId;
      }

      // The root cast is the last step and throws ClassCastException for a non-ConstraintLayout
      // root.
      return new OnboardingFragmentPaintingsBinding((ConstraintLayout) rootView,
          onboardingFragmentPaintingsRv, onboardingFragmentPaintingsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
