/*
 * Binds onboarding_fragment_notification: the root is a LinearLayout and the one required child is
 * a LinearLayoutCompat container found by id. inflate builds the tree and passes its root to bind.
 * bind returns a binding only when that child exists, and otherwise throws NullPointerException
 * with the id's resource name.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class OnboardingFragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat onboardingFrNotificationContainerForTp;

  private OnboardingFragmentNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat onboardingFrNotificationContainerForTp) {
    this.rootView = rootView;
    this.onboardingFrNotificationContainerForTp = onboardingFrNotificationContainerForTp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root rather than the parent; the addView
    // call below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentNotificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.onboarding_fr_notification_container_for_tp;
      LinearLayoutCompat onboardingFrNotificationContainerForTp = ViewBindings.findChildViewById(rootView, id);
      if (onboardingFrNotificationContainerForTp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds; a root of another layout
      // type throws ClassCastException here.
      return new OnboardingFragmentNotificationBinding((LinearLayout) rootView,
          onboardingFrNotificationContainerForTp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
