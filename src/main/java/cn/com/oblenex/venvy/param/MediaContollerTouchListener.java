package cn.com.oblenex.venvy.param;

/**
 * Receives the touch gestures that Gestures recognises on the controller.
 */
public interface MediaContollerTouchListener {
    void onSingleTap();

    void onDoubleTap();

    /**
     * state 0 is begin, 1 is during and 2 is end.
     */
    void onScale(float scaleFactor, int state);

    void onGestureBegin();

    void onGestureEnd();

    void onLongPress();

    /**
     * delta is the vertical slide on the left edge as a fraction of the screen height, up positive.
     */
    void onLeftSlide(float delta);

    void onRightSlide(float delta);

    void onRightSpeedSlide(float delta);

    void onLeftSpeedSlide(float delta);
}
