package cn.com.zalrivik.venvy.view;

/**
 * The interface Animation callback.
 */
public interface CountAnimationCallback {

    /** The count reached its last frame. */
    void onAnimationEnd();
}
