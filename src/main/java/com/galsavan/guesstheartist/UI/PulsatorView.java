/*
 * A pulsing effect layered inside a CoordinatorLayout. build() adds mCount child views, each
 * drawing a rectangle or a circle with one shared Paint and with bounds that onMeasure recomputes.
 * It also creates one AnimatorSet in which each child gets scale and fade animators, delayed so
 * the pulses are spread evenly over one duration. start() posts the set's start 500 ms later. The
 * set's listener alone keeps mIsStarted, which stop() and isStarted() read. Changing count,
 * duration or interpolator goes through reset(), which tears down the views and animators,
 * rebuilds them and restarts them if they were running.
 */
package com.galsavan.guesstheartist.UI;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galsavan.guesstheartist.R;

import java.util.ArrayList;
import java.util.List;

public class PulsatorView extends CoordinatorLayout {

    /**
     * As a repeat value, 0 means repeat forever. build() turns it into ObjectAnimator.INFINITE, so
     * there is no way to ask for a single run.
     */
    public static final int INFINITE = 0;

    /**
     * The INTERP_ codes are read from the pulse_interpolator attribute or setInterpolator() and
     * turned into objects by createInterpolator().
     */
    public static final int INTERP_LINEAR = 0;

    public static final int INTERP_ACCELERATE = 1;

    public static final int INTERP_DECELERATE = 2;

    public static final int INTERP_ACCELERATE_DECELERATE = 3;

    public enum Shape {
        Rectangle,
        Circle
    }

    /**
     * These defaults seed the fields before attributes are read, and they are also the fallbacks
     * when an attribute is absent from XML.
     */
    private static final int DEFAULT_COUNT = 4;
    private static final int DEFAULT_DURATION = 7000;
    private static final int DEFAULT_REPEAT = INFINITE;
    private static final int DEFAULT_INTERPOLATOR = INTERP_LINEAR;
    private static final boolean DEFAULT_START_FROM_SCRATCH = true;
    private static final int DEFAULT_COLOR = Color.rgb(0, 116, 193);
    /**
     * Holds exactly the children that build() added, so clear() removes only pulse views and
     * leaves other children of the layout alone.
     */
    private final List<View> mViews = new ArrayList<>();
    private boolean mStartFromScratch;
    private int mCount;
    private int mDuration;
    private int mInterpolator;
    private int mRepeat;
    private int mColor;
    /**
     * Only the animator listener writes this. It turns true when the set really begins, up to 500
     * ms after start(), not when start() is called.
     */
    private boolean mIsStarted;
    private AnimatorSet mAnimatorSet;
    /**
     * Center and bounds are derived in onMeasure and read by every pulse view in onDraw, so all
     * pulses draw the same geometry.
     */
    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private Paint mPaint;
    /**
     * Size of the drawn shape in pixels, independent of the view size. It defaults to 100 by 30
     * and is overridden by my_width and my_height.
     */
    private float width = 100;
    private float height = 30;
    Shape shape = Shape.Rectangle;
    private float tempLeft;
    private float tempTop;
    private float tempBottom;
    private float tempRight;
    /**
     * Kept as a single instance so stop() can remove a start that is still pending.
     */
    private final Runnable mStartRunnable = () -> mAnimatorSet.start();

    public PulsatorView(Context context) {
        this(context, null, 0);
    }

    public PulsatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PulsatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // attrs is null when the one-argument constructor is used, and then every read below
        // returns its default.
        TypedArray mStyledAttributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.Pulsator, 0, 0);

        mCount = DEFAULT_COUNT;
        mDuration = DEFAULT_DURATION;
        mRepeat = DEFAULT_REPEAT;
        mStartFromScratch = DEFAULT_START_FROM_SCRATCH;
        mColor = DEFAULT_COLOR;
        mInterpolator = DEFAULT_INTERPOLATOR;


        try {
            mCount = mStyledAttributes.getInteger(R.styleable.Pulsator_pulse_count,
                    DEFAULT_COUNT);
            mDuration = mStyledAttributes.getInteger(R.styleable.Pulsator_pulse_duration,
                    DEFAULT_DURATION);
            mRepeat = mStyledAttributes.getInteger(R.styleable.Pulsator_pulse_repeat,
                    DEFAULT_REPEAT);
            mStartFromScratch = mStyledAttributes.getBoolean(
                    R.styleable.Pulsator_pulse_startFromScratch,
                    DEFAULT_START_FROM_SCRATCH);
            mColor = mStyledAttributes.getColor(R.styleable.Pulsator_pulse_color, DEFAULT_COLOR);
            mInterpolator = mStyledAttributes.getInteger(R.styleable.Pulsator_pulse_interpolator,
                    DEFAULT_INTERPOLATOR);
            width = mStyledAttributes.getDimension(R.styleable.Pulsator_my_width, width);
            height = mStyledAttributes.getDimension(R.styleable.Pulsator_my_height, height);
            // A stored value of 0 gives Rectangle and any other value gives Circle. This must be
            // read before build(), which picks the view type from shape.
            shape = mStyledAttributes.getInteger(R.styleable.Pulsator_my_shape, 0) == 0 ? Shape.Rectangle : Shape.Circle;
        } finally {
            mStyledAttributes.recycle();
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);

        // Building in the constructor means the views and the AnimatorSet exist before any start()
        // call. The later null checks on mAnimatorSet rely on this.
        build();
    }

    public synchronized void start() {
        if (mAnimatorSet == null || mIsStarted) {
            return;
        }
        // Returns early if already running, so repeated calls do not queue extra starts. Note that
        // mIsStarted stays false until the posted run actually fires.
        postDelayed(mStartRunnable, 500);

        // Without start from scratch, each animator drops its delay and jumps ahead by duration
        // minus delay, so the pulses already appear spread out. For example, a delay of 1750 with
        // a duration of 7000 starts at play time 5250.
        if (!mStartFromScratch) {
            for (Animator animator : mAnimatorSet.getChildAnimations()) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                long delay = objectAnimator.getStartDelay();
                objectAnimator.setStartDelay(0);
                objectAnimator.setCurrentPlayTime(mDuration - delay);
            }
        }
    }

    public synchronized void stop() {
        // A start still waiting for its 500 ms is dropped as well.
        removeCallbacks(mStartRunnable);
        if (mAnimatorSet == null || !mIsStarted) {
            return;
        }

        // end() fires onAnimationEnd, which clears mIsStarted.
        mAnimatorSet.end();
    }

    /**
     * Informs whether the pulsator is started.
     *
     * @return {@code true} if the pulsator is started.
     */
    public synchronized boolean isStarted() {
        return mAnimatorSet != null && mIsStarted;
    }

    public int getCount() {
        return mCount;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setCount(int count) {
        // A count of 0 is allowed: build() then adds no views and the set is empty.
        if (count < 0) {
            throw new IllegalArgumentException("Count cannot be negative");
        }
        if (count != mCount) {
            mCount = count;
            reset();
            invalidate();
        }
    }

    public void setDuration(int millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("Duration cannot be negative");
        }
        if (millis != mDuration) {
            mDuration = millis;
            reset();
            invalidate();
        }
    }

    public int getColor() {
        return mColor;
    }

    /**
     * Only the shared Paint changes. No rebuild is needed because every pulse draws with mPaint.
     */
    public void setColor(int color) {
        if (color != mColor) {
            mColor = color;
            if (mPaint != null) {
                mPaint.setColor(color);
            }
        }
    }

    public int getInterpolator() {
        return mInterpolator;
    }

    public void setInterpolator(int interpolator) {
        if (interpolator != mInterpolator) {
            mInterpolator = interpolator;
            reset();
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a 400 by 200 content area gives a center of (200, 100), and the default 100
        // by 30 shape then spans x from 150 to 250 and y from 85 to 115.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        mCenterX = width * 0.5f;
        mCenterY = height * 0.5f;
        mRadius = Math.min(width, height) * 0.5f;
        tempLeft = (mCenterX - this.width * 0.5f);
        tempRight = (mCenterX + this.width * 0.5f);
        tempTop = (mCenterY - this.height * 0.5f);
        tempBottom = (mCenterY + this.height * 0.5f);

        // The positions are computed before super.onMeasure, so they follow the measure spec and
        // not the final measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * stop() runs first so no animator keeps driving a view after the view is removed.
     */
    private void clear() {
        stop();
        for (View view : mViews) {
            removeView(view);
        }
        mViews.clear();
    }

    private void build() {
        int repeatCount = mRepeat == INFINITE ? ObjectAnimator.INFINITE : mRepeat;

        // Each pulse fills the whole layout and draws its shape at the shared center, so scaling
        // happens around that center.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        List<Animator> animators = new ArrayList<>();
        // With mCount at 0 the loop body never runs, which also keeps the division below from ever
        // dividing by zero.
        for (int i = 0; i < mCount; i++) {
            View pulse;
            ObjectAnimator scaleXAnimator, scaleYAnimator;
            if (shape != Shape.Rectangle) {
                CirclePulseView circlePulseView = new CirclePulseView(getContext());
                pulse = circlePulseView;
                // Circles grow evenly to 1.2 times their size, while rectangles stretch more
                // vertically (1.5) than horizontally (1.15).
                scaleYAnimator = ObjectAnimator.ofFloat(circlePulseView, "ScaleY", 1.0f, 1.2f);
                scaleXAnimator = ObjectAnimator.ofFloat(circlePulseView, "ScaleX", 1.0f, 1.2f);
            } else {
                PulseView pulseView = new PulseView(getContext());
                pulse = pulseView;
                scaleYAnimator = ObjectAnimator.ofFloat(pulseView, "ScaleY", 1.0f, 1.5f);
                scaleXAnimator = ObjectAnimator.ofFloat(pulseView, "ScaleX", 1.0f, 1.15f);
            }

            // Starting fully transparent keeps the pulses hidden until their delayed alpha
            // animator first runs.
            pulse.setAlpha(0);
            addView(pulse, i, params);
            mViews.add(pulse);

            // The delays stagger the pulses evenly. For example, a count of 4 and a duration of
            // 7000 give delays of 0, 1750, 3500 and 5250. The product is taken before the
            // division, in int arithmetic.
            long delay = i * mDuration / mCount;

            scaleXAnimator.setRepeatCount(repeatCount);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.setStartDelay(delay);
            animators.add(scaleXAnimator);

            scaleYAnimator.setRepeatCount(repeatCount);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(delay);
            animators.add(scaleYAnimator);

            // Each pulse fades from opaque to invisible while it grows, then restarts.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(pulse, "Alpha", 1.0f, 0.0f);
            alphaAnimator.setRepeatCount(repeatCount);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(delay);
            animators.add(alphaAnimator);
        }

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
        // The duration and interpolator are set on the set, which applies them to every child
        // animator.
        mAnimatorSet.setInterpolator(createInterpolator(mInterpolator));
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.addListener(mAnimatorListener);
    }

    private void reset() {
        // The running state is captured before clear(), because clear() stops the animation and
        // the flag would then read false.
        boolean started = isStarted();
        clear();
        build();
        if (started) {
            start();
        }
    }

    private static Interpolator createInterpolator(int interpolator) {
        switch (interpolator) {
            // Any unknown code falls through to the default and gives a linear interpolator.
            case INTERP_LINEAR:
            default:
                return new LinearInterpolator();
            case INTERP_ACCELERATE:
                return new AccelerateInterpolator();
            case INTERP_DECELERATE:
                return new DecelerateInterpolator();
            case INTERP_ACCELERATE_DECELERATE:
                return new AccelerateDecelerateInterpolator();
        }
    }

    private final Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            mIsStarted = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            //Not used
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            mIsStarted = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mIsStarted = false;
        }
    };

    private class CirclePulseView extends PulseView {
        public CirclePulseView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The radius is half the shorter side of the shape size, so with the default 100 by 30
            // it is 15 px.
            canvas.drawCircle(mCenterX, mCenterY, Math.min(width, height) * 0.5f, mPaint);
        }
    }

    private class PulseView extends View {
        public PulseView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawRect(tempLeft,
                    tempTop,
                    tempRight,
                    tempBottom,
                    mPaint);
        }
    }
}
