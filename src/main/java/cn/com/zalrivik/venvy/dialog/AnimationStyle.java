package cn.com.zalrivik.venvy.dialog;

import cn.com.zalrivik.venvy.dialog.animation.ViewAnimator;

/**
 * How a dialog's content appears. Flipv turns it in about the horizontal axis.
 */
public enum AnimationStyle {
    Flipv("rotationX", -90f, 0f);

    private final String property;
    private final float[] values;

    AnimationStyle(String property, float... values) {
        this.property = property;
        this.values = values;
    }

    public ViewAnimator getAnimator() {
        return new ViewAnimator(property, values);
    }
}
