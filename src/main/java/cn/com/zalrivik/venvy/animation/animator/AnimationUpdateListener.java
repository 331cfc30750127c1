package cn.com.zalrivik.venvy.animation.animator;

/**
 * Called on every frame of a running NumberAnimator.
 */
public interface AnimationUpdateListener {
    void onAnimationUpdate(NumberAnimator animator);
}
