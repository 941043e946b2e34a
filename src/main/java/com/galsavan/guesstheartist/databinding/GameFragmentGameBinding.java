/*
 * Binds the game_fragment_game layout to typed fields. The inflate overloads build the view tree
 * and pass its root to bind, which finds each required child by ID and gives them all to the
 * private constructor. A binding therefore exists only when every listed view was found; otherwise
 * the first missing ID ends binding with a NullPointerException that names it. The
 * CoordinatorLayout root is exposed twice, through getRoot and through baseLayoutGameFragment, and
 * both hold the same object. All fields are final and set once, so the binding reflects the tree
 * as it was when bound.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.UI.UniversalAppButton;

public final class GameFragmentGameBinding implements ViewBinding {
  /**
   * Holds the same object as baseLayoutGameFragment. It is kept private and returned by getRoot
   * with the narrowed CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Set by casting the root rather than by an ID lookup, so it is always the view that getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout baseLayoutGameFragment;

  /**
   * Each of buttonA through buttonD is required, so a layout lacking any one of them cannot be
   * bound at all.
   */
  @NonNull
  public final UniversalAppButton buttonA;

  @NonNull
  public final UniversalAppButton buttonB;

  @NonNull
  public final UniversalAppButton buttonC;

  @NonNull
  public final UniversalAppButton buttonD;

  @NonNull
  public final LinearLayout buttonsBoardGame;

  @NonNull
  public final TableLayout buttonsBroad;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageButton gameActivityCloseButton;

  @NonNull
  public final FragmentContainerView healthPointHostFragment;

  @NonNull
  public final PhotoView imageImageViewPhoto;

  @NonNull
  public final LinearLayout layoutContainerGameActivity;

  @NonNull
  public final LinearLayout layoutContainerGameActivityForAnimation;

  @NonNull
  public final ProgressBar progressBarGameState;

  /**
   * Private so that instances come only from bind, which checks every argument for null before it
   * calls this.
   */
  private GameFragmentGameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout baseLayoutGameFragment, @NonNull UniversalAppButton buttonA,
      @NonNull UniversalAppButton buttonB, @NonNull UniversalAppButton buttonC,
      @NonNull UniversalAppButton buttonD, @NonNull LinearLayout buttonsBoardGame,
      @NonNull TableLayout buttonsBroad, @NonNull Button continueButton,
      @NonNull ImageButton gameActivityCloseButton,
      @NonNull FragmentContainerView healthPointHostFragment, @NonNull PhotoView imageImageViewPhoto,
      @NonNull LinearLayout layoutContainerGameActivity,
      @NonNull LinearLayout layoutContainerGameActivityForAnimation,
      @NonNull ProgressBar progressBarGameState) {
    this.rootView = rootView;
    this.baseLayoutGameFragment = baseLayoutGameFragment;
    this.buttonA = buttonA;
    this.buttonB = buttonB;
    this.buttonC = buttonC;
    this.buttonD = buttonD;
    this.buttonsBoardGame = buttonsBoardGame;
    this.buttonsBroad = buttonsBroad;
    this.continueButton = continueButton;
    this.gameActivityCloseButton = gameActivityCloseButton;
    this.healthPointHostFragment = healthPointHostFragment;
    this.imageImageViewPhoto = imageImageViewPhoto;
    this.layoutContainerGameActivity = layoutContainerGameActivity;
    this.layoutContainerGameActivityForAnimation = layoutContainerGameActivityForAnimation;
    this.progressBarGameState = progressBarGameState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes are not turned into LayoutParams, and the
   * root is not attached anywhere.
   */
  @NonNull
  public static GameFragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With true, LayoutInflater returns the parent
    // instead of the layout's root, and bind needs the root. Passing parent still gives the root
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.game_fragment_game, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameFragmentGameBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, leaving id set to the
    // view that was not found.
    missingId: {
      // findChildViewById searches only the root's descendants, so the root itself is cast
      // instead. A root of another type throws ClassCastException here, before any lookup runs.
      CoordinatorLayout baseLayoutGameFragment = (CoordinatorLayout) rootView;

      // The order of lookups decides which ID is reported. If button_c and button_d are both
      // missing, button_a and button_b are found, id stays at R.id.button_c, and only button_c is
      // named.
      id = R.id.button_a;
      UniversalAppButton buttonA = ViewBindings.findChildViewById(rootView, id);
      if (buttonA == null) {
        break missingId;
      }

      id = R.id.button_b;
      UniversalAppButton buttonB = ViewBindings.findChildViewById(rootView, id);
      if (buttonB == null) {
        break missingId;
      }

      id = R.id.button_c;
      UniversalAppButton buttonC = ViewBindings.findChildViewById(rootView, id);
      if (buttonC == null) {
        break missingId;
      }

      id = R.id.button_d;
      UniversalAppButton buttonD = ViewBindings.findChildViewById(rootView, id);
      if (buttonD == null) {
        break missingId;
      }

      id = R.id.buttons_board_game;
      LinearLayout buttonsBoardGame = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBoardGame == null) {
        break missingId;
      }

      id = R.id.buttons_broad;
      TableLayout buttonsBroad = ViewBindings.findChildViewById(rootView, id);
      if (buttonsBroad == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.game_activity_close_button;
      ImageButton gameActivityCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (gameActivityCloseButton == null) {
        break missingId;
      }

      id = R.id.health_point_host_fragment;
      FragmentContainerView healthPointHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (healthPointHostFragment == null) {
        break missingId;
      }

      id = R.id.image_imageView_photo;
      PhotoView imageImageViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageImageViewPhoto == null) {
        break missingId;
      }

      id = R.id.layout_container_game_activity;
      LinearLayout layoutContainerGameActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerGameActivity == null) {
        break missingId;
      }

      id = R.id.layout_container_game_activity_for_animation;
      LinearLayout layoutContainerGameActivityForAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerGameActivityForAnimation == null) {
        break missingId;
      }

      id = R.id.progress_bar_game_state;
      ProgressBar progressBarGameState = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGameState == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast again for the private
      // rootView field.
      return new GameFragmentGameBinding((CoordinatorLayout) rootView, baseLayoutGameFragment,
          buttonA, buttonB, buttonC, buttonD, buttonsBoardGame, buttonsBroad, continueButton,
          gameActivityCloseButton, healthPointHostFragment, imageImageViewPhoto,
          layoutContainerGameActivity, layoutContainerGameActivityForAnimation,
          progressBarGameState);
    }
    // getResourceName turns the int ID back into a name of the form package:id/entry. For example,
    // if only the progress bar is missing, the name ends in id/progress_bar_game_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
