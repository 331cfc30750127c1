/*
 * Writes each animated value of CountUpTextView's whole-number count as plain text.
 */
package cn.com.zalrivik.venvy.view;

import cn.com.zalrivik.venvy.animation.animator.AnimationUpdateListener;
import cn.com.zalrivik.venvy.animation.animator.NumberAnimator;

final class CountUpdateListener implements AnimationUpdateListener {
    final CountUpTextView view;

    CountUpdateListener(CountUpTextView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(NumberAnimator animator) {
        view.setText(animator.getAnimatedValue().toString());
        // On the last frame running is cleared before the end callback, so the callback can call
        // start again.
        if (animator.getAnimatedFraction() >= 1.0f) {
            view.running = 0;
            if (view.endCallback != null) {
                CountAnimationCallback callback = view.endCallback;
                callback.onAnimationEnd();
            }
        }
    }
}
