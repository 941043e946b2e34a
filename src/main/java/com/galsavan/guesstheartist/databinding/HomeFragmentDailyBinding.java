/*
 * Binds home_fragment_daily, whose CoordinatorLayout root holds a fragment container, a
 * LinearLayoutCompat, two TextViews and an AppCompat Toolbar. Every path runs the same way:
 * inflate the layout, resolve all five children by ID in field order, then construct. No field
 * aliases the root, so it is reachable only through getRoot. A missing child makes bind throw a
 * NullPointerException that names the first absent ID.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class HomeFragmentDailyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView dailyArtworkHostFragment;

  /**
   * Typed as LinearLayoutCompat, not as a Toolbar. The Toolbar in this layout is
   * pagerArtworkToolbar.
   */
  @NonNull
  public final LinearLayoutCompat dailyArtworkToolbar;

  @NonNull
  public final TextView dailyFragmentDay;

  @NonNull
  public final TextView dailyFragmentTitle;

  /**
   * Per the import, this is the androidx.appcompat Toolbar, not the platform
   * android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar pagerArtworkToolbar;

  private HomeFragmentDailyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView dailyArtworkHostFragment,
      @NonNull LinearLayoutCompat dailyArtworkToolbar, @NonNull TextView dailyFragmentDay,
      @NonNull TextView dailyFragmentTitle, @NonNull Toolbar pagerArtworkToolbar) {
    this.rootView = rootView;
    this.dailyArtworkHostFragment = dailyArtworkHostFragment;
    this.dailyArtworkToolbar = dailyArtworkToolbar;
    this.dailyFragmentDay = dailyFragmentDay;
    this.dailyFragmentTitle = dailyFragmentTitle;
    this.pagerArtworkToolbar = pagerArtworkToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-derived LayoutParams are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout's root rather than the parent.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.home_fragment_daily, parent, false);
    // The attach path calls addView on parent, so parent must be non-null there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentDailyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order. The first one that returns null breaks out of this block with id
    // still set to that view's ID.
    missingId: {
      id = R.id.daily_artwork_host_fragment;
      FragmentContainerView dailyArtworkHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (dailyArtworkHostFragment == null) {
        break missingId;
      }

      id = R.id.daily_artwork_toolbar;
      LinearLayoutCompat dailyArtworkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dailyArtworkToolbar == null) {
        break missingId;
      }

      id = R.id.daily_fragment_day;
      TextView dailyFragmentDay = ViewBindings.findChildViewById(rootView, id);
      if (dailyFragmentDay == null) {
        break missingId;
      }

      id = R.id.daily_fragment_title;
      TextView dailyFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyFragmentTitle == null) {
        break missingId;
      }

      id = R.id.pager_artwork_toolbar;
      Toolbar pagerArtworkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pagerArtworkToolbar == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a CoordinatorLayout can pass every lookup
      // and still fail at this cast with ClassCastException.
      return new HomeFragmentDailyBinding((CoordinatorLayout) rootView, dailyArtworkHostFragment,
          dailyArtworkToolbar, dailyFragmentDay, dailyFragmentTitle, pagerArtworkToolbar);
    }
    // Example: with only daily_fragment_title absent, the three lookups before it succeed, id
    // holds R.id.daily_fragment_title, and the message ends in id/daily_fragment_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
