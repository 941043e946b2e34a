/*
 * Binds the fragment_game_pre_museum layout to final typed fields. Its ConstraintLayout root holds
 * a Button, an ImageButton, a Toolbar, a FragmentContainerView and a TextView. inflate creates the
 * tree and passes it to bind. bind searches rootView for each child by id, in declaration order,
 * and builds the binding only when all five are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class FragmentGamePreMuseumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actPregameButton;

  @NonNull
  public final ImageButton gamePreMuseumActivityCloseButton;

  @NonNull
  public final Toolbar pagerArtworkToolbarPreGame;

  /**
   * Holds only the container view found by id; nothing here looks up or manages the fragment it
   * hosts.
   */
  @NonNull
  public final FragmentContainerView preGameHostFragment;

  @NonNull
  public final TextView pregameFragmentTitle;

  /**
   * Private so that instances come only from bind, after every argument has been found.
   */
  private FragmentGamePreMuseumBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actPregameButton, @NonNull ImageButton gamePreMuseumActivityCloseButton,
      @NonNull Toolbar pagerArtworkToolbarPreGame,
      @NonNull FragmentContainerView preGameHostFragment,
      @NonNull TextView pregameFragmentTitle) {
    this.rootView = rootView;
    this.actPregameButton = actPregameButton;
    this.gamePreMuseumActivityCloseButton = gamePreMuseumActivityCloseButton;
    this.pagerArtworkToolbarPreGame = pagerArtworkToolbarPreGame;
    this.preGameHostFragment = preGameHostFragment;
    this.pregameFragmentTitle = pregameFragmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamePreMuseumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root has no container layout params and is not attached until
    // the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamePreMuseumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching is left to the explicit
    // addView, which throws on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_pre_museum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamePreMuseumBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The five lookups stop at the first failure. For example, if the button and image button are
    // found but pager_artwork_toolbar_pre_game is not, id holds that toolbar's id and the last two
    // ids are never searched.
    missingId: {
      id = R.id.act_pregame_button;
      Button actPregameButton = ViewBindings.findChildViewById(rootView, id);
      if (actPregameButton == null) {
        break missingId;
      }

      id = R.id.game_pre_museum_activity_close_button;
      ImageButton gamePreMuseumActivityCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (gamePreMuseumActivityCloseButton == null) {
        break missingId;
      }

      id = R.id.pager_artwork_toolbar_pre_game;
      Toolbar pagerArtworkToolbarPreGame = ViewBindings.findChildViewById(rootView, id);
      if (pagerArtworkToolbarPreGame == null) {
        break missingId;
      }

      // The lookup searches the views below rootView by id, so this container can sit at any depth
      // under the root.
      id = R.id.pre_game_host_fragment;
      FragmentContainerView preGameHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (preGameHostFragment == null) {
        break missingId;
      }

      id = R.id.pregame_fragment_title;
      TextView pregameFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (pregameFragmentTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentGamePreMuseumBinding((ConstraintLayout) rootView, actPregameButton,
          gamePreMuseumActivityCloseButton, pagerArtworkToolbarPreGame, preGameHostFragment,
          pregameFragmentTitle);
    }
    // Turns the int id into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
