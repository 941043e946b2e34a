/*
 * Binds the fragment_artwork_detail layout: a FrameLayout root holding a PhotoView, a Toolbar and
 * an included sub-layout. The sub-layout is exposed through its own binding class rather than as a
 * raw View. inflate builds the tree and passes it to bind. bind looks up each child by id, wraps
 * the included root, and throws naming the first id it cannot find.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.galsavan.guesstheartist.R;

public final class FragmentArtworkDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView detailArtworkImageView;

  @NonNull
  public final Toolbar detailArtworkToolbar;

  /**
   * A nested binding, built by bind from the view with id ref_to_layout_artwork_des_texts, giving
   * access to that sub-layout's own children.
   */
  @NonNull
  public final LayoutArtworkDescriptionsTextsBinding refToLayoutArtworkDesTexts;

  private FragmentArtworkDetailBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView detailArtworkImageView, @NonNull Toolbar detailArtworkToolbar,
      @NonNull LayoutArtworkDescriptionsTextsBinding refToLayoutArtworkDesTexts) {
    this.rootView = rootView;
    this.detailArtworkImageView = detailArtworkImageView;
    this.detailArtworkToolbar = detailArtworkToolbar;
    this.refToLayoutArtworkDesTexts = refToLayoutArtworkDesTexts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build the root's layout params; when attachToParent is true the
    // addView below attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_artwork_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtworkDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in order: image view, toolbar, included root. id holds the one being tried, so a
    // break reports the first one missing.
    missingId: {
      id = R.id.detail_artwork_image_view;
      PhotoView detailArtworkImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailArtworkImageView == null) {
        break missingId;
      }

      id = R.id.detail_artwork_toolbar;
      Toolbar detailArtworkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailArtworkToolbar == null) {
        break missingId;
      }

      // The included layout's root must carry this id under rootView. Only after it is found is it
      // handed to LayoutArtworkDescriptionsTextsBinding.bind, which checks that sub-layout's
      // children.
      id = R.id.ref_to_layout_artwork_des_texts;
      View refToLayoutArtworkDesTexts = ViewBindings.findChildViewById(rootView, id);
      if (refToLayoutArtworkDesTexts == null) {
        break missingId;
      }
      LayoutArtworkDescriptionsTextsBinding binding_refToLayoutArtworkDesTexts = LayoutArtworkDescriptionsTextsBinding.bind(refToLayoutArtworkDesTexts);

      // The cast throws ClassCastException unless rootView is a FrameLayout.
      return new FragmentArtworkDetailBinding((FrameLayout) rootView, detailArtworkImageView,
          detailArtworkToolbar, binding_refToLayoutArtworkDesTexts);
    }
    // Reached only through a break; turns the failing int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
