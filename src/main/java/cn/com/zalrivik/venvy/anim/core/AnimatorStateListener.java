package cn.com.zalrivik.venvy.anim.core;

/**
 * Start, end, cancel and repeat events of a BaseAnimator.
 */
public interface AnimatorStateListener {
    void onAnimationStart(BaseAnimator animation);

    void onAnimationEnd(BaseAnimator animation);

    void onAnimationCancel(BaseAnimator animation);

    void onAnimationRepeat(BaseAnimator animation);
}
