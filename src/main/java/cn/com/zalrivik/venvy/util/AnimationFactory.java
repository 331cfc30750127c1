package cn.com.zalrivik.venvy.util;

import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * The overlay's view animations: the loading spinner, the tag titles unfolding from their icon,
 * and a guard against double taps.
 */
public final class AnimationFactory {
    private static final long FAST_CLICK_MS = 500L;
    private static long sLastClickTime = -FAST_CLICK_MS;

    private AnimationFactory() {
    }

    /** Endless turn about the centre, for loading icons. */
    public static Animation createRotateAnimation() {
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000L);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }

    public static Animation createLoadingAnimation() {
        return createRotateAnimation();
    }

    public static Animation getRotateAnimation() {
        return createRotateAnimation();
    }

    /** A title beside an icon on its left unfolds to the right. */
    public static Animation createLeftAnimation() {
        return unfold(0f);
    }

    /** A title beside an icon on its right unfolds to the left. */
    public static Animation createRightAnimation() {
        return unfold(1f);
    }

    public static Animation leftAnimation() {
        return createLeftAnimation();
    }

    public static Animation rightAnimation() {
        return createRightAnimation();
    }

    public static Animation leftTitleAnimation() {
        return createLeftAnimation();
    }

    public static Animation rightTitleAnimation() {
        return createRightAnimation();
    }

    /** True for a tap within 500 ms of the previous one. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A clock behind the last tap (a new clock) makes the last tap meaningless.
        boolean fast = now >= sLastClickTime && now - sLastClickTime < FAST_CLICK_MS;
        sLastClickTime = now;
        return fast;
    }

    private static Animation unfold(float pivotX) {
        ScaleAnimation scale = new ScaleAnimation(0f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300L);
        return scale;
    }
}
