/*
 * Builds a new AnimatorGroup on each start, which plays the given property animation together with
 * an alpha fade from 0 to 1 under one duration.
 */
package cn.com.zalrivik.venvy.dialog.animation;

import android.view.View;

import cn.com.zalrivik.venvy.animation.animator.AnimatorGroup;
import cn.com.zalrivik.venvy.animation.animator.PropertyAnimator;

/**
 * Animates one view property through the given values while fading the view in.
 */
public final class ViewAnimator {
    private final String property;
    private final float[] values;
    /**
     * In milliseconds, passed to the group on each start.
     */
    private long duration = 700;

    public ViewAnimator(String property, float... values) {
        this.property = property;
        this.values = values;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void start(View view) {
        AnimatorGroup group = new AnimatorGroup();
        // For Flipv this runs rotationX from -90 to 0 alongside the fade.
        group.play(PropertyAnimator.ofFloat(view, property, values))
                .with(PropertyAnimator.ofFloat(view, "alpha", 0f, 1f));
        group.setDuration(duration);
        group.start();
    }
}
