/*
 * Gives typed access to the paywall feature list layout. inflate creates
 * R.layout.fragment_paywall_features_list and passes its root to bind. bind finds the three
 * feature rows and the title by id, then either returns a binding or throws for the first one
 * missing.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class FragmentPaywallFeaturesListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to ConstraintLayout only after all child
   * lookups have succeeded, so a view of another type fails at that point with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat feature1;

  @NonNull
  public final LinearLayoutCompat feature2;

  @NonNull
  public final LinearLayoutCompat feature3;

  @NonNull
  public final TextView featureTitle;

  private FragmentPaywallFeaturesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat feature1, @NonNull LinearLayoutCompat feature2,
      @NonNull LinearLayoutCompat feature3, @NonNull TextView featureTitle) {
    this.rootView = rootView;
    this.feature1 = feature1;
    this.feature2 = feature2;
    this.feature3 = feature3;
    this.featureTitle = featureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallFeaturesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallFeaturesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, yet parent is passed so the
    // root's layout params can be derived from it. Passing true for attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_paywall_features_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallFeaturesListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup overwrites id before its null test, so a break leaves id naming exactly the view
    // that was not found. For example, if the first row exists but the second does not, id is
    // R.id.feature_2.
    missingId: {
      id = R.id.feature_1;
      LinearLayoutCompat feature1 = ViewBindings.findChildViewById(rootView, id);
      if (feature1 == null) {
        break missingId;
      }

      id = R.id.feature_2;
      LinearLayoutCompat feature2 = ViewBindings.findChildViewById(rootView, id);
      if (feature2 == null) {
        break missingId;
      }

      id = R.id.feature_3;
      LinearLayoutCompat feature3 = ViewBindings.findChildViewById(rootView, id);
      if (feature3 == null) {
        break missingId;
      }

      id = R.id.feature_title;
      TextView featureTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureTitle == null) {
        break missingId;
      }

      return new FragmentPaywallFeaturesListBinding((ConstraintLayout) rootView, feature1, feature2,
          feature3, featureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
