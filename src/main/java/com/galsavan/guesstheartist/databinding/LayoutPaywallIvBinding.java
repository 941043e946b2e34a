/*
 * Binds a single-image layout. bind finds the ImageView with id layout_iv under the given root and
 * pairs it with the root cast to ConstraintLayout, and the inflate overloads build the view tree
 * before calling bind.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class LayoutPaywallIvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView layoutIv;

  private LayoutPaywallIvBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView layoutIv) {
    this.rootView = rootView;
    this.layoutIv = layoutIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaywallIvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaywallIvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only as the LayoutParams source. Attaching happens
    // explicitly, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_paywall_iv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaywallIvBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_iv;
      ImageView layoutIv = ViewBindings.findChildViewById(rootView, id);
      // The one required view; if it is absent, the block is left and the exception below reports
      // layout_iv.
      if (layoutIv == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new LayoutPaywallIvBinding((ConstraintLayout) rootView, layoutIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
