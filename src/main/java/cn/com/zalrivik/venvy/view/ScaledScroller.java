/*
 * Scroller whose startScroll multiplies every requested duration by a settable factor, 1 by
 * default, before handing it to Scroller.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScaledScroller extends Scroller {
    private double durationScale = 1;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public final void setDurationScale(double scale) {
        durationScale = scale;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {

        double baseDuration = (double)duration;
        // The product is truncated toward zero: 250 ms at scale 0.5 gives 125, and 333 at 0.5
        // gives 166.
        duration = (int)(baseDuration * durationScale);
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
