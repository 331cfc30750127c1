/*
 * Writes each frame of CountUpTextView's float count as a percent with one decimal, and ends the
 * run on the last frame.
 */
package cn.com.zalrivik.venvy.view;

import cn.com.zalrivik.venvy.animation.animator.AnimationUpdateListener;
import cn.com.zalrivik.venvy.animation.animator.NumberAnimator;

final class PercentUpdateListener implements AnimationUpdateListener {
    final CountUpTextView view;

    PercentUpdateListener(CountUpTextView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(NumberAnimator animator) {
        // The animated value passes through toString and parseFloat and then the view's formatter,
        // so 42.46 shows as 42.5%.
        view.setText(new StringBuilder(String.valueOf(view.formatter.format(Float.parseFloat(animator.getAnimatedValue().toString())))).append("%").toString());
        // running is cleared before the end callback, so the callback may restart the count.
        if (animator.getAnimatedFraction() >= 1.0f) {
            view.running = 0;
            if (view.endCallback != null) {
                CountAnimationCallback callback = view.endCallback;
                callback.onAnimationEnd();
            }
        }
    }
}
