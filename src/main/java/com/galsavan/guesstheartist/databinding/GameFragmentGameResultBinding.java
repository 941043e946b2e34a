/*
 * Binds the game_fragment_game_result layout to typed fields. inflate builds the tree and
 * delegates to bind, which resolves each child by ID in declaration order and then constructs the
 * binding. The root is reached both through getRoot and through
 * linearLayoutWithConfettiBackground. topicIcon holds a nested binding for an included layout
 * rather than a plain view. The first missing ID makes bind throw a NullPointerException that
 * names it.
 */
package com.galsavan.guesstheartist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavan.guesstheartist.R;

public final class GameFragmentGameResultBinding implements ViewBinding {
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
   * Holds the root view itself, cast in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout linearLayoutWithConfettiBackground;

  @NonNull
  public final TextView mytextResults;

  @NonNull
  public final ImageButton quitButtonResultQuiz;

  @NonNull
  public final TextView textViewHintPostGame;

  @NonNull
  public final TextView textViewTitleTopicProgress;

  /**
   * Holds a nested binding rather than a view. bind wraps the included layout's root in
   * LayoutTopicItemBinding, and the views inside that layout are reached through this object.
   */
  @NonNull
  public final LayoutTopicItemBinding topicIcon;

  @NonNull
  public final TextView yourResultTextView;

  private GameFragmentGameResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView artworksHorizontalCarousel, @NonNull Button buttonBuyPostGame,
      @NonNull Button buttonRepeatOrNext, @NonNull Button continueButtonResultQuiz,
      @NonNull LinearLayout layoutContainerGameActivityForAnimation,
      @NonNull CoordinatorLayout linearLayoutWithConfettiBackground,
      @NonNull TextView mytextResults, @NonNull ImageButton quitButtonResultQuiz,
      @NonNull TextView textViewHintPostGame, @NonNull TextView textViewTitleTopicProgress,
      @NonNull LayoutTopicItemBinding topicIcon, @NonNull TextView yourResultTextView) {
    this.rootView = rootView;
    this.artworksHorizontalCarousel = artworksHorizontalCarousel;
    this.buttonBuyPostGame = buttonBuyPostGame;
    this.buttonRepeatOrNext = buttonRepeatOrNext;
    this.continueButtonResultQuiz = continueButtonResultQuiz;
    this.layoutContainerGameActivityForAnimation = layoutContainerGameActivityForAnimation;
    this.linearLayoutWithConfettiBackground = linearLayoutWithConfettiBackground;
    this.mytextResults = mytextResults;
    this.quitButtonResultQuiz = quitButtonResultQuiz;
    this.textViewHintPostGame = textViewHintPostGame;
    this.textViewTitleTopicProgress = textViewTitleTopicProgress;
    this.topicIcon = topicIcon;
    this.yourResultTextView = yourResultTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameFragmentGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent-derived LayoutParams and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFragmentGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout's root, not the parent. Attaching, if
    // requested, is done by hand below.
    View root = inflater.inflate(R.layout.game_fragment_game_result, parent, false);
    // This path needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameFragmentGameResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID it was looking for,
    // and the code after the block reports it.
    missingId: {
      id = R.id.artworks_horizontal_carousel;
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

      // The cast comes after five lookups. A layout missing one of those five views reports that
      // ID before a wrong root type could cause a ClassCastException.
      CoordinatorLayout linearLayoutWithConfettiBackground = (CoordinatorLayout) rootView;

      id = R.id.mytext_results;
      TextView mytextResults = ViewBindings.findChildViewById(rootView, id);
      if (mytextResults == null) {
        break missingId;
      }

      id = R.id.quit_button_result_quiz;
      ImageButton quitButtonResultQuiz = ViewBindings.findChildViewById(rootView, id);
      if (quitButtonResultQuiz == null) {
        break missingId;
      }

      id = R.id.textView_hint_post_game;
      TextView textViewHintPostGame = ViewBindings.findChildViewById(rootView, id);
      if (textViewHintPostGame == null) {
        break missingId;
      }

      id = R.id.textView_title_topic_progress;
      TextView textViewTitleTopicProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleTopicProgress == null) {
        break missingId;
      }

      id = R.id.topic_icon;
      // Looked up as a plain View because it is the root of an included layout, whose typed
      // binding is built next.
      View topicIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicIcon == null) {
        break missingId;
      }
      // Runs before the your_result_text_view lookup, so anything LayoutTopicItemBinding.bind
      // throws surfaces ahead of that check.
      LayoutTopicItemBinding binding_topicIcon = LayoutTopicItemBinding.bind(topicIcon);

      id = R.id.your_result_text_view;
      TextView yourResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (yourResultTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The nested binding, not the raw View, is what
      // goes into topicIcon.
      return new GameFragmentGameResultBinding((CoordinatorLayout) rootView,
          artworksHorizontalCarousel, buttonBuyPostGame, buttonRepeatOrNext, continueButtonResultQuiz,
          layoutContainerGameActivityForAnimation, linearLayoutWithConfettiBackground, mytextResults,
          quitButtonResultQuiz, textViewHintPostGame, textViewTitleTopicProgress,
          binding_topicIcon, yourResultTextView);
    }
    // Example: if only textView_hint_post_game is absent, id still holds
    // R.id.textView_hint_post_game here, and the message ends in id/textView_hint_post_game.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
