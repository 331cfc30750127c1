/*
 * Forwards long presses and confirmed single taps to the shared Gestures listener. Long presses
 * need gestures enabled. Single taps reach the listener whenever one is set, so taps still work
 * with gestures turned off.
 */
package cn.com.oblenex.venvy.param;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final Gestures gestures;

    private TapGestureListener(Gestures gestures) {
        this.gestures = gestures;
    }

    TapGestureListener(Gestures gestures, byte ignored) {
        this(gestures);
    }

    public final void onLongPress(MotionEvent e) {
        if (gestures.mListener != null && gestures.mGestureEnabled) {
            gestures.mListener.onLongPress();
        }
    }

    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (gestures.mListener != null) {
            gestures.mListener.onSingleTap();
        }

        return true;
    }
}
