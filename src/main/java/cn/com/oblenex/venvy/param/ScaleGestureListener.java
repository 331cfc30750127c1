/*
 * Turns pinch gestures into calls on the shared Gestures listener, using the second onScale
 * argument as a phase: 0 on begin, 1 with the live scale factor, 2 on end. Each call is skipped
 * when no listener is set or gestures are disabled.
 */
package cn.com.oblenex.venvy.param;

import android.annotation.SuppressLint;
import android.view.ScaleGestureDetector;

@SuppressLint("NewApi")
final class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
    final Gestures gestures;

    private ScaleGestureListener(Gestures gestures) {
        this.gestures = gestures;
    }

    /**
     * The unused byte parameter gives package code a way to reach the private constructor.
     */
    ScaleGestureListener(Gestures gestures, byte ignored) {
        this(gestures);
    }

    public final boolean onScale(ScaleGestureDetector detector) {
        if (gestures.mListener != null && gestures.mGestureEnabled) {
            gestures.mListener.onScale(detector.getScaleFactor(), 1);
        }
        // Returning true makes the detector measure each next factor from this event, so the
        // factors passed on are incremental.
        return true;
    }

    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        if (gestures.mListener != null && gestures.mGestureEnabled) {
            gestures.mListener.onScale(0, 0);
        }
        return true;
    }

    public final void onScaleEnd(ScaleGestureDetector detector) {
        if (gestures.mListener != null && gestures.mGestureEnabled) {
            gestures.mListener.onScale(0, 2);
        }
    }
}
