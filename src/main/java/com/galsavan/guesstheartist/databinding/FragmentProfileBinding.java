/*
 * Binds the profile screen layout to typed fields. inflate builds R.layout.fragment_profile, and
 * bind resolves the two carousels, the empty-state texts, the headers, the settings icon and the
 * subscription button by id. The scroll container is not looked up but taken from the root itself.
 * One missing view aborts bind with an exception naming it, so a caller gets either every
 * reference or none.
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

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Scrolling root of the profile layout. bind casts the given view to NestedScrollView in two
   * places, so any other root type throws ClassCastException.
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
   * Refers to the same object as rootView, because bind assigns the cast root to both, so the two
   * are interchangeable.
   */
  @NonNull
  public final NestedScrollView scrollViewProfile;

  /**
   * Typed as ImageView, so the layout element with this id must be an ImageView or a subclass.
   * Otherwise the assignment from findChildViewById fails at runtime with ClassCastException.
   */
  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final Button subscriptionButtonProfile;

  /**
   * Private, so only bind creates instances, after confirming that every found view is non-null.
   */
  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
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
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the flag below can control attaching. When attachToParent is
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first null and skip the rest. For example, with both settings_button and
    // subscription_button_profile absent, only settings_button is reported.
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

      // Taken from the root with no null check, because the root itself is the scroll view. It
      // sits in the middle of the sequence but cannot break out of the block.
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

      return new FragmentProfileBinding((NestedScrollView) rootView,
          achievementsProfileHorizontalCarousel, artworksFavoritesRecyclerView, emptyView,
          emptyViewAchievements, profileHeaderAchievements, profileHeaderTextView,
          scrollViewProfile, settingsButton, subscriptionButtonProfile);
    }
    // Runs only after a break, so id still holds the missing view's resource. It is converted to
    // its full name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
