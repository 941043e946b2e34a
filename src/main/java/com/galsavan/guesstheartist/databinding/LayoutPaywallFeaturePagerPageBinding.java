/*
 * Gives typed access to the three views of one paywall feature page, whose root is a LinearLayout.
 * The inflate overloads create the view tree and pass it to bind. bind looks up the description,
 * image and title by id in that order and builds the binding only when all three exist. Otherwise
 * it throws a NullPointerException naming the first id not found.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class LayoutPaywallFeaturePagerPageBinding implements ViewBinding {
  /**
   * The bound root cast to LinearLayout, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionSubPage;

  @NonNull
  public final ImageView imageViewSubPage;

  @NonNull
  public final TextView titleSubPage;

  private LayoutPaywallFeaturePagerPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionSubPage, @NonNull ImageView imageViewSubPage,
      @NonNull TextView titleSubPage) {
    this.rootView = rootView;
    this.descriptionSubPage = descriptionSubPage;
    this.imageViewSubPage = imageViewSubPage;
    this.titleSubPage = titleSubPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaywallFeaturePagerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaywallFeaturePagerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the view is attached below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_paywall_feature_pager_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaywallFeaturePagerPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.description_sub_page;
      // If description_sub_page is absent, image_view_sub_page and title_sub_page are never
      // searched and the error names description_sub_page.
      TextView descriptionSubPage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSubPage == null) {
        break missingId;
      }

      id = R.id.image_view_sub_page;
      ImageView imageViewSubPage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSubPage == null) {
        break missingId;
      }

      id = R.id.title_sub_page;
      TextView titleSubPage = ViewBindings.findChildViewById(rootView, id);
      if (titleSubPage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout, even when all
      // three children were found.
      return new LayoutPaywallFeaturePagerPageBinding((LinearLayout) rootView, descriptionSubPage,
          imageViewSubPage, titleSubPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
