/*
 * Wraps a platform ValueAnimator for BaseAnimator and exposes its current value and fraction.
 * Update listeners are wrapped so that they receive this object instead of the ValueAnimator, and
 * can read getAnimatedValue from it.
 */
package cn.com.zalrivik.venvy.animation.animator;

import android.animation.ValueAnimator;

import cn.com.zalrivik.venvy.anim.core.BaseAnimator;

/**
 * Animates a number between the given values; listeners read it on each frame.
 */
public class NumberAnimator extends BaseAnimator {
    protected final ValueAnimator valueAnimator;

    protected NumberAnimator(ValueAnimator animator) {
        super(animator);
        this.valueAnimator = animator;
    }

    /**
     * With ofInt, getAnimatedValue yields Integer objects; with ofFloat it yields Float.
     */
    public static NumberAnimator ofInt(int[] values) {
        return new NumberAnimator(ValueAnimator.ofInt(values));
    }

    public static NumberAnimator ofFloat(float[] values) {
        return new NumberAnimator(ValueAnimator.ofFloat(values));
    }

    /**
     * Each call adds a new adapter, so a listener added twice is called twice on every frame.
     */
    public void addUpdateListener(final AnimationUpdateListener listener) {
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onAnimationUpdate(NumberAnimator.this);
            }
        });
    }

    public float getAnimatedFraction() {
        return valueAnimator.getAnimatedFraction();
    }

    public Object getAnimatedValue() {
        return valueAnimator.getAnimatedValue();
    }
}
