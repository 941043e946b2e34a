/*
 * Holds typed references to the views of the game result layout so callers need not look them up
 * again. Both inflate overloads inflate R.layout.fragment_game_result and pass its root to bind.
 * bind finds each required child by id and wraps the included topic icon in its own binding. It
 * then either builds the instance through the private constructor or throws, naming the first id
 * it could not find. Every reference is set once at construction and stays tied to that one
 * inflated view tree.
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

import com.google.android.material.button.MaterialButton;
import com.galsavan.guesstheartist.R;

public final class FragmentGameResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to CoordinatorLayout, so a layout with a
   * different root type fails there with ClassCastException.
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
   * Same object as rootView. bind assigns the root itself here instead of looking it up, so
   * changes made through this field and through getRoot affect one view.
   */
  @NonNull
  public final CoordinatorLayout linearLayoutWithConfettiBackground;

  @NonNull
  public final TextView mytextResults;

  @NonNull
  public final MaterialButton quitButtonResultQuiz;

  @NonNull
  public final TextView textViewHintPostGame;

  @NonNull
  public final TextView textViewTitleTopicProgress;

  /**
   * Exposed as a nested binding, not a raw view. bind builds it from the view found under
   * R.id.topic_icon.
   */
  @NonNull
  public final LayoutTopicItemBinding topicIcon;

  @NonNull
  public final TextView yourResultTextView;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * this runs.
   */
  private FragmentGameResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView artworksHorizontalCarousel, @NonNull Button buttonBuyPostGame,
      @NonNull Button buttonRepeatOrNext, @NonNull Button continueButtonResultQuiz,
      @NonNull LinearLayout layoutContainerGameActivityForAnimation,
      @NonNull CoordinatorLayout linearLayoutWithConfettiBackground,
      @NonNull TextView mytextResults, @NonNull MaterialButton quitButtonResultQuiz,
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
  public static FragmentGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for the root, but
    // attaching is done separately below. When attachToParent is true the parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_game_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this fixed order and stop at the first null, so when several views are absent
    // only the first one's id reaches the message. For example, if mytext_results and topic_icon
    // are both missing, id still holds R.id.mytext_results at the break.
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

      // No lookup and no null check here, because the root view itself fills this field.
      CoordinatorLayout linearLayoutWithConfettiBackground = (CoordinatorLayout) rootView;

      id = R.id.mytext_results;
      TextView mytextResults = ViewBindings.findChildViewById(rootView, id);
      if (mytextResults == null) {
        break missingId;
      }

      id = R.id.quit_button_result_quiz;
      MaterialButton quitButtonResultQuiz = ViewBindings.findChildViewById(rootView, id);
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
      View topicIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicIcon == null) {
        break missingId;
      }
      // Runs only after the null check, because the nested bind needs a real view. Any failure
      // inside it propagates from this line rather than through the missingId path.
      LayoutTopicItemBinding binding_topicIcon = LayoutTopicItemBinding.bind(topicIcon);

      id = R.id.your_result_text_view;
      TextView yourResultTextView = ViewBindings.findChildViewById(rootView, id);
      if (yourResultTextView == null) {
        break missingId;
      }

      return new FragmentGameResultBinding((CoordinatorLayout) rootView,
          artworksHorizontalCarousel, buttonBuyPostGame, buttonRepeatOrNext,
          continueButtonResultQuiz, layoutContainerGameActivityForAnimation,
          linearLayoutWithConfettiBackground, mytextResults, quitButtonResultQuiz,
          textViewHintPostGame, textViewTitleTopicProgress, binding_topicIcon, yourResultTextView);
    }
    // Reached only by a break, so id is the resource of the missing view. getResourceName turns it
    // into its full textual name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
