/*
 * Binds the main screen's layout, exposing the bottom navigation bar, the fragment container for
 * tabs and the root ConstraintLayout. inflate builds the view tree and passes it to bind. bind
 * fetches each required child by ID and throws an exception that names the first one it cannot
 * find.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galsavan.guesstheartist.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ConstraintLayout mainActivityRoot;

  @NonNull
  public final FragmentContainerView navHostTabFragment;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull ConstraintLayout mainActivityRoot,
      @NonNull FragmentContainerView navHostTabFragment) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.mainActivityRoot = mainActivityRoot;
    this.navHostTabFragment = navHostTabFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so leaving this labeled block early leaves
    // id on the missing view. The code after the block turns that ID into a readable resource name
    // for the exception message.
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      // mainActivityRoot is the root view itself, cast before the second lookup runs. A root that
      // is not a ConstraintLayout throws ClassCastException here, even when nav_host_tab_fragment
      // is present.
      ConstraintLayout mainActivityRoot = (ConstraintLayout) rootView;

      id = R.id.nav_host_tab_fragment;
      FragmentContainerView navHostTabFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostTabFragment == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNav, mainActivityRoot,
          navHostTabFragment);
    }
    // If bottom_nav is absent, the search stops at once. The message then names bottom_nav, even
    // if nav_host_tab_fragment is missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
