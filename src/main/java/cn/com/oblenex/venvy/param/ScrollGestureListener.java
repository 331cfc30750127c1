/*
 * Turns one-finger scrolls into slide callbacks on the shared Gestures listener. The first scroll
 * after a down fixes the direction for the gesture in GESTURE_FLAG, 1 for horizontal and 2 for
 * vertical. Horizontal moves of at least 2 dp per event report left or right speed slides.
 * Vertical moves report a fraction of screen height, but only when the gesture started in the
 * outer fifth of the screen width.
 */
package cn.com.oblenex.venvy.param;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.com.oblenex.venvy.util.DensityUtil;

final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    final Gestures gestures;

    private boolean pendingGestureBegin = false;

    private ScrollGestureListener(Gestures gestures) {
        this.gestures = gestures;
    }

    ScrollGestureListener(Gestures gestures, byte ignored) {
        this(gestures);
    }

    public final boolean onDoubleTap(MotionEvent e) {
        if (this.gestures.mListener != null && this.gestures.mGestureEnabled) {
            this.gestures.mListener.onDoubleTap();
        }

        return super.onDoubleTap(e);
    }

    public final boolean onDown(MotionEvent e) {
        // Resetting both flags on each down makes a new touch pick its direction afresh and report
        // onGestureBegin once.
        this.gestures.firstScroll = true;
        this.pendingGestureBegin = true;
        return super.onDown(e);
    }

    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (gestures.mListener != null && gestures.mGestureEnabled && (e1 != null) &&
                (e2 != null)) {

            if (pendingGestureBegin) {
                gestures.mListener.onGestureBegin();
                pendingGestureBegin = false;
            }

            float beginX = e1.getX();
            float beginY = e1.getY();
            int width = DensityUtil.getScreenWidth(gestures.mContext);
            int height = DensityUtil.getScreenHeight(gestures.mContext);
            if (gestures.firstScroll) {
                // Ties count as horizontal: distanceX 5 and distanceY 5 give flag 1.
                if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                    gestures.GESTURE_FLAG = 1;// 左右滑动
                } else {
                    gestures.GESTURE_FLAG = 2;// 上下滑动

                }
            }

            if (gestures.GESTURE_FLAG == 1) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    // distanceX is the previous x minus the current x, so a positive value means
                    // the finger moved left.
                    if (distanceX >= DensityUtil.dip2px(gestures.mContext, 2)) {
                        //左拉
                        gestures.mListener.onLeftSpeedSlide(111);
                    } else if (distanceX <= -DensityUtil.dip2px(gestures.mContext, 2)) {
                        //右拉
                        gestures.mListener.onRightSpeedSlide(111);
                    }
                }
            } else if (gestures.GESTURE_FLAG == 2) {
                // Only the outer fifths count: on a 1080 px wide screen, starts beyond 864 px go
                // right, starts below 216 px go left, and the middle is ignored.
                if (beginX > 4.0 * width / 5.0) {
                    // The distance is measured from where the gesture started, not from the last
                    // event: moving up 480 px on a 1920 px tall screen reports 0.25.
                    gestures.mListener.onRightSlide((beginY - e2.getY(0)) / height);
                } else if (beginX < (width / 5.0)) {
                    gestures.mListener.onLeftSlide((beginY - e2.getY(0)) / height);
                }
            }
        }

        // The flag is cleared after every event, so only the first scroll event of a touch tests
        // the direction.
        gestures.firstScroll = false;
        return false;
    }
}
