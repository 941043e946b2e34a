/*
 * Looks up the title and task text views in a given view tree and assigns them to a
 * LevelChoiceActivity's fields. Unbind clears both fields again.
 */
package com.galsavan.guesstheartist.Views.Old;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsavan.guesstheartist.R;

public class LevelChoiceActivity_ViewBinding implements Unbinder {
  private LevelChoiceActivity target;

  public LevelChoiceActivity_ViewBinding(LevelChoiceActivity target) {
    // With no view given, the activity window's decor view is searched, so both ids must be in the
    // activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  public LevelChoiceActivity_ViewBinding(LevelChoiceActivity target, View source) {
    this.target = target;

    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title_level_choice_activity, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewTask = Utils.findRequiredViewAsType(source, R.id.textView_task_level_choice_activity, "field 'mTextViewTask'", TextView.class);
  }

  @Override
  public void unbind() {
    LevelChoiceActivity target = this.target;
    // Target is nulled before the fields, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewTask = null;
  }
}
