/*
 * Wires PreGameActivity's three text views and its learning button to their fields. It also puts
 * click listeners on the learning button and the start button that call the activity's two click
 * methods; the start button has no field. unbind nulls the fields, removes both listeners and
 * drops the saved views, and works only once.
 */
package com.galsavan.guesstheartist.Views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsavan.guesstheartist.R;

public class PreGameActivity_ViewBinding implements Unbinder {
  private PreGameActivity target;

  /**
   * Kept so unbind can remove the listener. The field on the activity is cleared separately.
   */
  private View viewButtonLearningMode;

  private View viewButtonPreGame;

  @UiThread
  public PreGameActivity_ViewBinding(PreGameActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreGameActivity_ViewBinding(final PreGameActivity target, View source) {
    this.target = target;

    target.mTextViewLevel = Utils.findRequiredViewAsType(source, R.id.level_label_pre_game_activity, "field 'mTextViewLevel'", TextView.class);
    target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.textView_number_of_questions, "field 'mTextViewNumber'", TextView.class);
    target.mTextViewHint = Utils.findRequiredViewAsType(source, R.id.textView_hint_pre_game, "field 'mTextViewHint'", TextView.class);
    // The view is looked up once and then cast, because the same view serves both the field and
    // the click listener. The description names both in any error.
    View view = Utils.findRequiredView(source, R.id.button_start_learning_activity, "field 'mButtonLearningMode' and method 'onButtonClickLearningMode'");
    target.mButtonLearningMode = Utils.castView(view, R.id.button_start_learning_activity, "field 'mButtonLearningMode'", Button.class);
    viewButtonLearningMode = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClickLearningMode();
      }
    });
    // This button is only given a listener, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.button_start_pre_game_activity, "method 'onButtonClick'");
    viewButtonPreGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    PreGameActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewLevel = null;
    target.mTextViewNumber = null;
    target.mTextViewHint = null;
    target.mButtonLearningMode = null;

    // Removing the listeners stops the views from keeping references that call back into the
    // activity.
    viewButtonLearningMode.setOnClickListener(null);
    viewButtonLearningMode = null;
    viewButtonPreGame.setOnClickListener(null);
    viewButtonPreGame = null;
  }
}
