package cn.com.zalrivik.venvy.widget;

import android.view.animation.RotateAnimation;

/**
 * One full turn about a pivot given in pixels from the view's top-left corner.
 */
final class PivotRotateAnimation extends RotateAnimation {
    PivotRotateAnimation(float pivotX, float pivotY) {
        super(0f, 360f, pivotX, pivotY);
    }
}
