package cn.com.zalrivik.venvy.anim.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Base of the SDK's animators: runs on the platform animator it wraps and reports its events
 * with itself as the source.
 */
public abstract class BaseAnimator {
    private final Animator animator;

    protected BaseAnimator(Animator animator) {
        this.animator = animator;
    }

    /**
     * The platform animator this one runs on.
     */
    public final Animator animator() {
        return animator;
    }

    public BaseAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void start() {
        animator.start();
    }

    public void addListener(final AnimatorStateListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(BaseAnimator.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(BaseAnimator.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(BaseAnimator.this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat(BaseAnimator.this);
            }
        });
    }
}
