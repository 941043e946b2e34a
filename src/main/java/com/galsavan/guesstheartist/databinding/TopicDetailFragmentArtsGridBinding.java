/*
 * Inflates or wraps topic_detail_fragment_arts_grid and exposes typed fields for its app bar,
 * collapsing toolbar, toolbar, backdrop image, artwork RecyclerView, hidden-artworks panel and
 * text, quiz and subscription buttons, and a PulsatorView. bind looks up these ten children in a
 * fixed order and throws, naming the first one missing. The root is taken without a lookup and
 * exposed both by getRoot and as topicDetailView. A returned binding therefore has every field
 * non-null, and the root must be a CoordinatorLayout.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.UI.PulsatorView;

public final class TopicDetailFragmentArtsGridBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView artworkRecyclerView;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final SubtitleCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout layoutHiddenArtworksPanel;

  @NonNull
  public final Button playQuizButton;

  @NonNull
  public final PulsatorView pulsatorQuizButton;

  @NonNull
  public final Button subscriptionButton;

  @NonNull
  public final TextView textViewAboutHiddenArtworks;

  @NonNull
  public final Toolbar toolbarTopicName;

  /**
   * Same object as rootView; it is assigned from the root rather than found by id.
   */
  @NonNull
  public final CoordinatorLayout topicDetailView;

  private TopicDetailFragmentArtsGridBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RecyclerView artworkRecyclerView,
      @NonNull ImageView backdrop, @NonNull SubtitleCollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout layoutHiddenArtworksPanel, @NonNull Button playQuizButton,
      @NonNull PulsatorView pulsatorQuizButton, @NonNull Button subscriptionButton,
      @NonNull TextView textViewAboutHiddenArtworks, @NonNull Toolbar toolbarTopicName,
      @NonNull CoordinatorLayout topicDetailView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.artworkRecyclerView = artworkRecyclerView;
    this.backdrop = backdrop;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutHiddenArtworksPanel = layoutHiddenArtworksPanel;
    this.playQuizButton = playQuizButton;
    this.pulsatorQuizButton = pulsatorQuizButton;
    this.subscriptionButton = subscriptionButton;
    this.textViewAboutHiddenArtworks = textViewAboutHiddenArtworks;
    this.toolbarTopicName = toolbarTopicName;
    this.topicDetailView = topicDetailView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailFragmentArtsGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and stays detached until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailFragmentArtsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned root is the layout itself. With
    // attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.topic_detail_fragment_arts_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailFragmentArtsGridBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to it. Example: if backdrop and
    // subscription_button are both missing, the break at backdrop means only backdrop is named.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.artwork_recycler_view;
      RecyclerView artworkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (artworkRecyclerView == null) {
        break missingId;
      }

      id = R.id.backdrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      // The lookup's type comes from the variable it is assigned to, so a view with this id but a
      // different class fails with ClassCastException here, not with the missing-view error.
      SubtitleCollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layout_hidden_artworks_panel;
      LinearLayout layoutHiddenArtworksPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutHiddenArtworksPanel == null) {
        break missingId;
      }

      id = R.id.play_quiz_button;
      Button playQuizButton = ViewBindings.findChildViewById(rootView, id);
      if (playQuizButton == null) {
        break missingId;
      }

      id = R.id.pulsator_quiz_button;
      PulsatorView pulsatorQuizButton = ViewBindings.findChildViewById(rootView, id);
      if (pulsatorQuizButton == null) {
        break missingId;
      }

      id = R.id.subscription_button;
      Button subscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButton == null) {
        break missingId;
      }

      id = R.id.textView_about_hidden_artworks;
      TextView textViewAboutHiddenArtworks = ViewBindings.findChildViewById(rootView, id);
      if (textViewAboutHiddenArtworks == null) {
        break missingId;
      }

      id = R.id.toolbar_topic_name;
      Toolbar toolbarTopicName = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTopicName == null) {
        break missingId;
      }

      // Taken from the root only after all ten lookups succeed. This cast and the one on the next
      // line act on the same object.
      CoordinatorLayout topicDetailView = (CoordinatorLayout) rootView;

      return new TopicDetailFragmentArtsGridBinding((CoordinatorLayout) rootView, appbar,
          artworkRecyclerView, backdrop, collapsingToolbar, layoutHiddenArtworksPanel, playQuizButton,
          pulsatorQuizButton, subscriptionButton, textViewAboutHiddenArtworks, toolbarTopicName,
          topicDetailView);
    }
    // Reached only through a break, with id holding the failed lookup's id; getResourceName turns
    // it into the package:type/entry name used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
