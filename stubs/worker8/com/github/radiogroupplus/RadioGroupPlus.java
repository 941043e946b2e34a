// Stand-in for worker8.com.github.radiogroupplus.RadioGroupPlus (RadioGroupPlus library), which no
// registry here serves. Own code, written from the app's layouts and callers: only what they use.
package worker8.com.github.radiogroupplus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * A LinearLayout whose RadioButtons, at any depth inside it (as added with their containers, or
 * from a layout), form one group: checking one, by a tap or from code, unchecks the others and
 * tells the listener.
 */
public class RadioGroupPlus extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupPlus group, @IdRes int checkedId);
    }

    private int checkedId = View.NO_ID;
    private boolean updating;
    private OnCheckedChangeListener onCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener buttonListener = (button, isChecked) -> {
        if (updating) {
            return;
        }
        if (isChecked) {
            check(button);
        } else if (button.getId() == checkedId) {
            checkedId = View.NO_ID;
        }
    };

    public RadioGroupPlus(Context context) {
        super(context);
    }

    public RadioGroupPlus(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        join(child);
    }

    /** The id of the checked RadioButton, or View.NO_ID (-1) when none is. */
    @IdRes
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /** Makes the RadioButtons in view (or view itself) members of this group. */
    private void join(View view) {
        if (view instanceof RadioButton) {
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            ((RadioButton) view).setOnCheckedChangeListener(buttonListener);
            if (((RadioButton) view).isChecked()) {
                check((RadioButton) view);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                join(group.getChildAt(i));
            }
        }
    }

    private void check(CompoundButton button) {
        if (checkedId != View.NO_ID && checkedId != button.getId()) {
            View previous = findViewById(checkedId);
            if (previous instanceof CompoundButton) {
                updating = true;
                ((CompoundButton) previous).setChecked(false);
                updating = false;
            }
        }
        checkedId = button.getId();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }
}
