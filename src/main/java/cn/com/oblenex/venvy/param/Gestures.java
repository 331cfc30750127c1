package cn.com.oblenex.venvy.param;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Recognises taps, long presses, slides and pinches on the controller and reports them to
 * mListener. mGestureEnabled switches everything but the single tap off.
 */
public class Gestures {
    Context mContext;
    MediaContollerTouchListener mListener;
    boolean mGestureEnabled;
    /**
     * The axis of the current slide: 1 horizontal, 2 vertical.
     */
    int GESTURE_FLAG;
    boolean firstScroll;
    private final GestureDetector mTapDetector;
    private final GestureDetector mScrollDetector;
    private final ScaleGestureDetector mScaleDetector;

    public Gestures(Context context) {
        mContext = context;
        mTapDetector = new GestureDetector(context, new TapGestureListener(this, (byte) 0));
        mScrollDetector = new GestureDetector(context, new ScrollGestureListener(this, (byte) 0));
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener(this, (byte) 0));
    }

    public void setTouchListener(MediaContollerTouchListener listener, boolean enabled) {
        mListener = listener;
        mGestureEnabled = enabled;
    }

    /**
     * Consumes every touch, so the controller keeps receiving the rest of the gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mTapDetector.onTouchEvent(event);
        mScrollDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mListener != null && mGestureEnabled) {
            mListener.onGestureEnd();
        }
        return true;
    }
}
