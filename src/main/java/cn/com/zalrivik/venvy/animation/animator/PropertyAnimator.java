package cn.com.zalrivik.venvy.animation.animator;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animates a named float property of a view ("alpha", "translationX", "scaleY", ...).
 */
public class PropertyAnimator extends NumberAnimator {

    private PropertyAnimator(ObjectAnimator animator) {
        super(animator);
    }

    public static PropertyAnimator ofFloat(View target, String propertyName, float... values) {
        return new PropertyAnimator(ObjectAnimator.ofFloat(target, propertyName, values));
    }
}
