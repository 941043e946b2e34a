/*
 * Wraps the inflated game-results layout so callers reach its views through typed final fields
 * instead of repeated id lookups. A caller either uses one of the two inflate overloads, which
 * both end in bind, or passes an already inflated view straight to bind. bind looks up each
 * required child by id in a fixed order and checks each for null. Only when all are found does it
 * hand them to the private constructor; the first absent view stops binding with a
 * NullPointerException naming that id. The root CoordinatorLayout is stored twice, as rootView and
 * as linearLayoutWithConfettiBackground.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class LayoutGameResultsBinding implements ViewBinding {
  /**
   * The view bind received, cast to CoordinatorLayout; getRoot returns this same instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView artworksHorizontalCarousel;

  @NonNull
  public final Button buttonBuyPostGame;

  @NonNull
  public final Button buttonRepeatOrNext;

  @NonNull
  public final Button continueButtonResultQuiz;

  @NonNull
  public final LinearLayout layoutContainerGameActivityForAnimation;

  /**
   * Holds the same object as rootView, because bind assigns it from the root by cast and not from
   * an id lookup.
   */
  @NonNull
  public final CoordinatorLayout linearLayoutWithConfettiBackground;

  @NonNull
  public final TextView mytextResults;

  @NonNull
  public final TextView textViewHintPostGame;

  @NonNull
  public final TextView yourResultTextView;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * against null.
   */
  private LayoutGameResultsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView artworksHorizontalCarousel, @NonNull Button buttonBuyPostGame,
      @NonNull Button buttonRepeatOrNext, @NonNull Button continueButtonResultQuiz,
      @NonNull LinearLayout layoutContainerGameActivityForAnimation,
      @NonNull CoordinatorLayout linearLayoutWithConfettiBackground,
      @NonNull TextView mytextResults, @NonNull TextView textViewHintPostGame,
      @NonNull TextView yourResultTextView) {
    this.rootView = rootView;
    this.artworksHorizontalCarousel = artworksHorizontalCarousel;
    this.buttonBuyPostGame = buttonBuyPostGame;
    this.buttonRepeatOrNext = buttonRepeatOrNext;
    this.continueButtonResultQuiz = continueButtonResultQuiz;
    this.layoutContainerGameActivityForAnimation = layoutContainerGameActivityForAnimation;
    this.linearLayoutWithConfettiBackground = linearLayoutWithConfettiBackground;
    this.mytextResults = mytextResults;
    this.textViewHintPostGame = textViewHintPostGame;
    this.yourResultTextView = yourResultTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // while leaving the view detached; attaching is done separately below. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_game_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameResultsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.artworks_horizontal_carousel;
      // Each lookup searches the root's children. The first one that comes back null leaves the
      // block with id still holding that view's id, so later views are never looked up.
      RecyclerView artworksHorizontalCarousel = ViewBindings.findChildViewById(rootView, id);
      if (artworksHorizontalCarousel == null) {
        break missingId;
      }

      id = R.id.button_buy_post_game;
      Button buttonBuyPostGame = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyPostGame == null) {
        break missingId;
      }

      id = R.id.button_repeat_or_next;
      Button buttonRepeatOrNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatOrNext == null) {
        break missingId;
      }

      id = R.id.continue_button_result_quiz;
      Button continueButtonResultQuiz = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonResultQuiz == null) {
        break missingId;
      }

      id = R.id.layout_container_game_activity_for_animation;
      LinearLayout layoutContainerGameActivityForAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainerGameActivityForAnimation == null) {
        break missingId;
      }

      // The root itself is used here by cast rather than found by id. If the root is not a
      // CoordinatorLayout, this cast throws ClassCastException before any of the remaining lookups
      // run.
      CoordinatorLayout linearLayoutWithConfettiBackground = (CoordinatorLayout) rootView;

      id = R.id.mytext_results;
      TextView mytextResults = ViewBindings.findChildViewById(rootView, id);
      if (mytextResults == null) {
        break missingId;
      }

      id = R.id.textView_hint_post_game;
      TextView textViewHintPostGame = ViewBindings.findChildViewById(rootView, id);
      if (textViewHintPostGame == null) {
        break missingId;
      }

      id = R.id.your_result_text_view;
      TextView yourResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (yourResultTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root is passed both as rootView
      // and as linearLayoutWithConfettiBackground.
      return new LayoutGameResultsBinding((CoordinatorLayout) rootView, artworksHorizontalCarousel,
          buttonBuyPostGame, buttonRepeatOrNext, continueButtonResultQuiz,
          layoutContainerGameActivityForAnimation, linearLayoutWithConfettiBackground,
          mytextResults, textViewHintPostGame, yourResultTextView);
    }
    // Turns the numeric id into its resource name. For example, a missing your_result_text_view
    // gives a message ending in id/your_result_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
