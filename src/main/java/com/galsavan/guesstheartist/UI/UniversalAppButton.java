/*
 * Answer button with custom drawable states. setCorrect and setIncorrect set exactly one of two
 * flags, swap in a frame-animation background and fade the text color from the border color to
 * green or red. onCreateDrawableState merges the matching state so selectors can react.
 * resetCorrect clears both flags and the text color.
 */
package com.galsavan.guesstheartist.UI;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.core.content.res.ResourcesCompat;

import com.galsavan.guesstheartist.R;

public class UniversalAppButton extends Button {
    /**
     * These are custom attributes that drawable selectors match through onCreateDrawableState.
     */
    private static final int[] STATE_COR = {R.attr.state_correct};
    private static final int[] STATE_INCOR = {R.attr.state_incorrect};
    private boolean mIsCor = false;
    private boolean mIsIncor = false;

    public UniversalAppButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setAllCaps(false);

        Typeface font = ResourcesCompat.getFont(context, R.font.montserrat_semibold);
        setTypeface(font, Typeface.NORMAL);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Add the state spec for cor to the drawable state if mIsCor
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        // One extra slot is enough because the setters never leave both flags true.
        if (mIsCor) mergeDrawableStates(drawableState, STATE_COR);
        if (mIsIncor) mergeDrawableStates(drawableState, STATE_INCOR);
        return drawableState;
    }

    public void setCorrect() {
        mIsCor = true;
        mIsIncor = false;
        // The cast below requires this drawable resource to inflate to an AnimationDrawable.
        setBackgroundResource(R.drawable.my_button_anim);
        AnimationDrawable frameAnimation
                = (AnimationDrawable) this.getBackground();
        frameAnimation.start();
        Integer colorFrom = getResources().getColor(R.color.button_border_color);
        Integer colorTo = getResources().getColor(R.color.button_border_color_green_text);
        startAnim(colorFrom, colorTo);
        // refreshDrawableState applies the new flag to the background through
        // onCreateDrawableState.
        refreshDrawableState();
    }

    public void setIncorrect() {
        mIsIncor = true;
        mIsCor = false;
        setBackgroundResource(R.drawable.my_button_anim_incor);
        AnimationDrawable frameAnimation
                = (AnimationDrawable) this.getBackground();
        frameAnimation.start();

        Integer colorFrom = getResources().getColor(R.color.button_border_color);
        Integer colorTo = getResources().getColor(R.color.button_border_color_red_text);

        startAnim(colorFrom, colorTo);
        refreshDrawableState();
    }

    public void startAnim(int fromColor, final int toColor) {
        ObjectAnimator colorAnimation = ObjectAnimator.ofObject(this, "textColor", new ArgbEvaluator(),
                fromColor, toColor);
        // Fades through "textColor" via setTextColor(int), starting 100 ms late and lasting 600
        // ms.
        colorAnimation.setStartDelay(100);
        colorAnimation.setDuration(600); // milliseconds
        colorAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting the final color again at the end leaves the button on the target color.
                setTextColor(toColor);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        colorAnimation.start();
    }

    public void resetCorrect() {
        mIsCor = false;
        mIsIncor = false;
        // The background is left as is; only the flags and the text color go back.
        setTextColor(getResources().getColor(R.color.button_border_color));
        refreshDrawableState();
    }
}
