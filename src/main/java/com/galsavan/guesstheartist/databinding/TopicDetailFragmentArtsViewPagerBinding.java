/*
 * Binds the views of the artwork pager layout to typed fields, so callers reach its toolbar, pager
 * and nested description layout without repeated id lookups. Both inflate overloads end in bind,
 * which looks up each required child by id and throws if any is absent. The root CoordinatorLayout
 * also fills basePagerArtworks, so getRoot and that field return the same view.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.UI.HackyViewPager;

public final class TopicDetailFragmentArtsViewPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout basePagerArtworks;

  @NonNull
  public final Toolbar pagerArtworkToolbar;

  @NonNull
  public final LayoutArtworkDescriptionScrollBinding refToLayoutArtworkDesTexts;

  @NonNull
  public final HackyViewPager viewPager;

  private TopicDetailFragmentArtsViewPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout basePagerArtworks, @NonNull Toolbar pagerArtworkToolbar,
      @NonNull LayoutArtworkDescriptionScrollBinding refToLayoutArtworkDesTexts,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.basePagerArtworks = basePagerArtworks;
    this.pagerArtworkToolbar = pagerArtworkToolbar;
    this.refToLayoutArtworkDesTexts = refToLayoutArtworkDesTexts;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailFragmentArtsViewPagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailFragmentArtsViewPagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; the view is attached manually below so
    // that inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.topic_detail_fragment_arts_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailFragmentArtsViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id, so
    // a single error path can name the missing view.
    missingId: {
      // The cast throws ClassCastException if the given root is not a CoordinatorLayout.
      CoordinatorLayout basePagerArtworks = (CoordinatorLayout) rootView;

      id = R.id.pager_artwork_toolbar;
      Toolbar pagerArtworkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pagerArtworkToolbar == null) {
        break missingId;
      }

      id = R.id.ref_to_layout_artwork_des_texts;
      View refToLayoutArtworkDesTexts = ViewBindings.findChildViewById(rootView, id);
      if (refToLayoutArtworkDesTexts == null) {
        break missingId;
      }
      // The nested layout gets its own binding, whose bind can throw for its own missing children.
      LayoutArtworkDescriptionScrollBinding binding_refToLayoutArtworkDesTexts = LayoutArtworkDescriptionScrollBinding.bind(refToLayoutArtworkDesTexts);

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TopicDetailFragmentArtsViewPagerBinding((CoordinatorLayout) rootView,
          basePagerArtworks, pagerArtworkToolbar, binding_refToLayoutArtworkDesTexts, viewPager);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
