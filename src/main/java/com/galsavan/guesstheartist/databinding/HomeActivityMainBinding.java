/*
 * Binds home_activity_main to typed fields for a bottom navigation bar, a circular progress
 * indicator and a fragment container. The ConstraintLayout root is exposed both through getRoot
 * and through mainActivityRoot. inflate builds the tree and bind resolves the three children by
 * ID, throwing a NullPointerException that names the first one not found.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galsavan.guesstheartist.R;

public final class HomeActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final CircularProgressIndicator mainActivityProgressLoader;

  /**
   * Holds the same object as the private rootView. bind sets it by casting the root rather than by
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout mainActivityRoot;

  @NonNull
  public final FragmentContainerView navHostTabFragment;

  private HomeActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNav,
      @NonNull CircularProgressIndicator mainActivityProgressLoader,
      @NonNull ConstraintLayout mainActivityRoot,
      @NonNull FragmentContainerView navHostTabFragment) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.mainActivityProgressLoader = mainActivityProgressLoader;
    this.mainActivityRoot = mainActivityRoot;
    this.navHostTabFragment = navHostTabFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams, and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout's root, which bind requires.
    View root = inflater.inflate(R.layout.home_activity_main, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.main_activity_progress_loader;
      CircularProgressIndicator mainActivityProgressLoader = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityProgressLoader == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast instead. A root that
      // is not a ConstraintLayout throws ClassCastException, but only after bottom_nav and the
      // progress loader have been found.
      ConstraintLayout mainActivityRoot = (ConstraintLayout) rootView;

      id = R.id.nav_host_tab_fragment;
      FragmentContainerView navHostTabFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostTabFragment == null) {
        break missingId;
      }

      return new HomeActivityMainBinding((ConstraintLayout) rootView, bottomNav,
          mainActivityProgressLoader, mainActivityRoot, navHostTabFragment);
    }
    // Example: if only nav_host_tab_fragment is absent, id still holds R.id.nav_host_tab_fragment
    // here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
