/*
 * Binds home_fragment_profile, whose root is a NestedScrollView, to typed fields. It has fields
 * for two RecyclerViews, four TextViews, an ImageView and a Button, plus scrollViewProfile, which
 * holds the root. inflate builds the tree and delegates to bind. bind resolves each child by ID in
 * declaration order and constructs the binding only if all of them are found; otherwise it throws
 * a NullPointerException that names the first missing ID.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class HomeFragmentProfileBinding implements ViewBinding {
  /**
   * A NestedScrollView accepts at most one direct child, so every view bound below the root lies
   * inside that single child.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView achievementsProfileHorizontalCarousel;

  @NonNull
  public final RecyclerView artworksFavoritesRecyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView emptyViewAchievements;

  @NonNull
  public final TextView profileHeaderAchievements;

  @NonNull
  public final TextView profileHeaderTextView;

  /**
   * Holds the same object as the private rootView. bind fills it by casting the root, not by an ID
   * lookup.
   */
  @NonNull
  public final NestedScrollView scrollViewProfile;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final Button subscriptionButtonProfile;

  private HomeFragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView achievementsProfileHorizontalCarousel,
      @NonNull RecyclerView artworksFavoritesRecyclerView, @NonNull TextView emptyView,
      @NonNull TextView emptyViewAchievements, @NonNull TextView profileHeaderAchievements,
      @NonNull TextView profileHeaderTextView, @NonNull NestedScrollView scrollViewProfile,
      @NonNull ImageView settingsButton, @NonNull Button subscriptionButtonProfile) {
    this.rootView = rootView;
    this.achievementsProfileHorizontalCarousel = achievementsProfileHorizontalCarousel;
    this.artworksFavoritesRecyclerView = artworksFavoritesRecyclerView;
    this.emptyView = emptyView;
    this.emptyViewAchievements = emptyViewAchievements;
    this.profileHeaderAchievements = profileHeaderAchievements;
    this.profileHeaderTextView = profileHeaderTextView;
    this.scrollViewProfile = scrollViewProfile;
    this.settingsButton = settingsButton;
    this.subscriptionButtonProfile = subscriptionButtonProfile;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds the result of inflating with no parent, so the root's layout_ attributes yield no
    // LayoutParams and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the NestedScrollView root itself, which bind and
    // the root cast require.
    View root = inflater.inflate(R.layout.home_fragment_profile, parent, false);
    // This branch calls addView on parent, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentProfileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup exits this labeled block with id still holding the ID it was looking for,
    // and the throw after the block reports it.
    missingId: {
      id = R.id.achievements_profile_horizontal_carousel;
      RecyclerView achievementsProfileHorizontalCarousel = ViewBindings.findChildViewById(rootView, id);
      if (achievementsProfileHorizontalCarousel == null) {
        break missingId;
      }

      id = R.id.artworks_favorites_recycler_view;
      RecyclerView artworksFavoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (artworksFavoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_view_achievements;
      TextView emptyViewAchievements = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewAchievements == null) {
        break missingId;
      }

      id = R.id.profile_header_achievements;
      TextView profileHeaderAchievements = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderAchievements == null) {
        break missingId;
      }

      id = R.id.profile_header_textView;
      TextView profileHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderTextView == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root is cast. A root of another
      // type throws ClassCastException here, but only after the six lookups before it have
      // succeeded.
      NestedScrollView scrollViewProfile = (NestedScrollView) rootView;

      id = R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.subscription_button_profile;
      Button subscriptionButtonProfile = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButtonProfile == null) {
        break missingId;
      }

      // The root is passed twice: once for the private rootView and once as scrollViewProfile.
      return new HomeFragmentProfileBinding((NestedScrollView) rootView,
          achievementsProfileHorizontalCarousel, artworksFavoritesRecyclerView, emptyView,
          emptyViewAchievements, profileHeaderAchievements, profileHeaderTextView, scrollViewProfile,
          settingsButton, subscriptionButtonProfile);
    }
    // Example: if empty_view_achievements and settings_button are both missing, the lookup stops
    // at the first of them, so the message ends in id/empty_view_achievements.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
