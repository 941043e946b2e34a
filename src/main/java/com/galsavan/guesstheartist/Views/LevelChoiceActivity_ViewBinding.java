/*
 * Connects the title and task text views of LevelChoiceActivity to its fields by view id, and
 * clears those fields again on unbind.
 */
package com.galsavan.guesstheartist.Views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galsavan.guesstheartist.R;

public class LevelChoiceActivity_ViewBinding implements Unbinder {
  private LevelChoiceActivity target;

  @UiThread
  public LevelChoiceActivity_ViewBinding(LevelChoiceActivity target) {
    // With no root given, the window's decor view is searched, so it covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelChoiceActivity_ViewBinding(LevelChoiceActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView. The quoted text names the field
    // in that error.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title_level_choice_activity, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewTask = Utils.findRequiredViewAsType(source, R.id.textView_task_level_choice_activity, "field 'mTextViewTask'", TextView.class);
  }

  @Override
  public void unbind() {
    LevelChoiceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewTask = null;
  }
}
