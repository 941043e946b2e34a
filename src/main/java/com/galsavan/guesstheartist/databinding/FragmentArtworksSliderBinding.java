/*
 * Binds the fragment_artworks_slider layout: a ConstraintLayout root holding a CircleIndicator, a
 * HackyViewPager and an included sub-layout. The sub-layout is wrapped in
 * LayoutArtworkDescriptionScrollBinding. inflate builds the tree and calls bind. bind finds each
 * child by id in a fixed order, binds the included root as soon as it is found, and throws naming
 * the first id that is missing.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.UI.HackyViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentArtworksSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator indicatorPreGame;

  /**
   * Despite its name, this field holds a LayoutArtworkDescriptionScrollBinding, built by bind from
   * the view with id ref_to_layout_artwork_des_texts.
   */
  @NonNull
  public final LayoutArtworkDescriptionScrollBinding refToLayoutArtworkDesTexts;

  @NonNull
  public final HackyViewPager viewPagerPreGame;

  private FragmentArtworksSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator indicatorPreGame,
      @NonNull LayoutArtworkDescriptionScrollBinding refToLayoutArtworkDesTexts,
      @NonNull HackyViewPager viewPagerPreGame) {
    this.rootView = rootView;
    this.indicatorPreGame = indicatorPreGame;
    this.refToLayoutArtworkDesTexts = refToLayoutArtworkDesTexts;
    this.viewPagerPreGame = viewPagerPreGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtworksSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtworksSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent only shapes the root's layout params, and addView
    // attaches the root, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_artworks_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtworksSliderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is set before each search, so after a break it names the view that was not found.
    missingId: {
      id = R.id.indicator_pre_game;
      CircleIndicator indicatorPreGame = ViewBindings.findChildViewById(rootView, id);
      if (indicatorPreGame == null) {
        break missingId;
      }

      id = R.id.ref_to_layout_artwork_des_texts;
      View refToLayoutArtworkDesTexts = ViewBindings.findChildViewById(rootView, id);
      if (refToLayoutArtworkDesTexts == null) {
        break missingId;
      }
      // The nested bind runs before the view pager is looked up. Any failure in that sub-layout
      // therefore surfaces before a missing view_pager_pre_game would be noticed.
      LayoutArtworkDescriptionScrollBinding binding_refToLayoutArtworkDesTexts = LayoutArtworkDescriptionScrollBinding.bind(refToLayoutArtworkDesTexts);

      id = R.id.view_pager_pre_game;
      HackyViewPager viewPagerPreGame = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPreGame == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, otherwise ClassCastException.
      return new FragmentArtworksSliderBinding((ConstraintLayout) rootView, indicatorPreGame,
          binding_refToLayoutArtworkDesTexts, viewPagerPreGame);
    }
    // Only reached through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
