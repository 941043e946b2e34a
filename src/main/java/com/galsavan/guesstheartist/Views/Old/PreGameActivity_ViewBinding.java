/*
 * Binds PreGameActivity's level, question-count and hint text views and its learning-mode button
 * from a view tree. Clicks on two buttons are routed to onButtonClickLearningMode and
 * onButtonClick. The constructor keeps each clickable view in a field so unbind can later detach
 * its listener. Unbind may run only once per binding.
 */
package com.galsavan.guesstheartist.Views.Old;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsavan.guesstheartist.R;

public class PreGameActivity_ViewBinding implements Unbinder {
  private PreGameActivity target;

  /**
   * The start button has no field on the target, so these are the only references unbind has to
   * each clickable view.
   */
  private View learningModeClickView;
  private View startPreGameClickView;

  public PreGameActivity_ViewBinding(PreGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreGameActivity_ViewBinding(final PreGameActivity target, View source) {
    this.target = target;

    View view;
    target.mTextViewLevel = Utils.findRequiredViewAsType(source, R.id.level_label_pre_game_activity, "field 'mTextViewLevel'", TextView.class);
    target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.textView_number_of_questions, "field 'mTextViewNumber'", TextView.class);
    target.mTextViewHint = Utils.findRequiredViewAsType(source, R.id.textView_hint_pre_game, "field 'mTextViewHint'", TextView.class);
    // One lookup serves both the field and the click handler. The description string names both
    // for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.button_start_learning_activity, "field 'mButtonLearningMode' and method 'onButtonClickLearningMode'");
    target.mButtonLearningMode = Utils.castView(view, R.id.button_start_learning_activity, "field 'mButtonLearningMode'", Button.class);
    learningModeClickView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so rapid taps
    // don't run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClickLearningMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_start_pre_game_activity, "method 'onButtonClick'");
    startPreGameClickView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewLevel = null;
    target.mTextViewNumber = null;
    target.mTextViewHint = null;
    target.mButtonLearningMode = null;

    // The anonymous listeners capture target, so removing them stops clicks from reaching the
    // activity after unbind.
    learningModeClickView.setOnClickListener(null);
    learningModeClickView = null;
    startPreGameClickView.setOnClickListener(null);
    startPreGameClickView = null;
  }
}
