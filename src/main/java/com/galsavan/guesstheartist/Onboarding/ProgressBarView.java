/*
 * Shows a progress bar that fills from 0 to 100 percent over a fixed time, then swaps the bar and
 * its percent label for a tick and a divider. It inflates its layout into itself, tints the tick
 * and fills in two optional titles. hideProgressBarView puts the views back in their pre-animation
 * state, and animateProgressBarView reveals the root and runs the fill. When the fill finishes, it
 * calls a completion listener, which can be passed to the constructor or set later.
 */
package com.galsavan.guesstheartist.Onboarding;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.galsavan.guesstheartist.R;
import com.galsavan.guesstheartist.databinding.OnboardingProgressbarViewBinding;

public class ProgressBarView extends FrameLayout {

    /**
     * Length in milliseconds of one full 0 to 100 sweep, so 3.2 seconds.
     */
    private final int ANIMATION_DURATION = 3200;
    private onAnimationListener onAnimationCallback;
    private OnboardingProgressbarViewBinding binding;

    public ProgressBarView(@NonNull Context context, String title1, String title2) {
        this(context, title1, title2, null);
    }

    public ProgressBarView(@NonNull Context context, String title1, String title2, onAnimationListener onAnimationCallback) {
        super(context);
        init(context, title1, title2);
        this.onAnimationCallback = onAnimationCallback;
    }

    private void init(Context context, String title1, String title2){
        // Attaching to this FrameLayout makes the inflated layout its child, and the binding must
        // exist before the tick is tinted or the titles are set.
        binding = OnboardingProgressbarViewBinding.inflate(LayoutInflater.from(context), this, true);

        changeTickColor(context);

        // A null title leaves whatever text the layout already gives that view.
        if (title1 != null)
            binding.progressTitle1.setText(title1);
        if (title2 != null)
            binding.progressTitle2.setText(title2);
    }

    public void setOnAnimationComplete(onAnimationListener callback) {
        this.onAnimationCallback = callback;
    }

    /**
     * Besides hiding the root, this restores the percent label and bar and hides the tick and
     * divider, so a later animate call starts from the unfinished look.
     */
    public void hideProgressBarView(){
        binding.progressRoot.setVisibility(INVISIBLE);
        binding.progressTick.setVisibility(INVISIBLE);
        binding.progressDivider.setVisibility(INVISIBLE);
        binding.progressPercent.setVisibility(VISIBLE);
        binding.progressBar.setVisibility(VISIBLE);
    }

    public void animateProgressBarView(){
        binding.progressRoot.setVisibility(VISIBLE);
        // ObjectAnimator drives the bar through its "progress" property, and each frame's value is
        // mirrored into the percent label by the listener below.
        ObjectAnimator animator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 100);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(valueAnimator -> {
            int percent = (int) valueAnimator.getAnimatedValue();
            binding.progressPercent.setText(percent + "%");
            // Only the frame carrying the end value of 100 passes this check, and that is where
            // the finished look is shown and the listener is called.
            if (percent >= 100) {
                binding.progressPercent.setVisibility(INVISIBLE);
                binding.progressBar.setVisibility(INVISIBLE);
                binding.progressTick.setVisibility(VISIBLE);
                binding.progressDivider.setVisibility(VISIBLE);

                if (onAnimationCallback != null) {
                    onAnimationCallback.onAnimationComplete();
                }
            }
        });
        animator.start();
    }

    private void changeTickColor(Context context) {
        // mutate() gives this drawable its own state, so the green tint does not spread to other
        // uses of the same drawable resource.
        LayerDrawable layerDrawable = (LayerDrawable) binding.progressTick.getDrawable();
        if (layerDrawable != null) {
            layerDrawable.findDrawableByLayerId(R.id.artwork_item_checkmark_layer_background).mutate()
                    .setTint(ContextCompat.getColor(context, R.color.success_green));
        }
    }

    /**
     * Callback with a single method, run from the animator's update listener once the bar reaches
     * 100.
     */
    public interface onAnimationListener {
        void onAnimationComplete();
    }
}
