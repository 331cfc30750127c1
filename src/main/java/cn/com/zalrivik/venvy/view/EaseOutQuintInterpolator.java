/*
 * Eases out as (t-1)^5 + 1, so 0 maps to 0, 1 maps to 1 and 0.5 maps to 0.96875.
 */
package cn.com.zalrivik.venvy.view;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {

    @Override
    public final float getInterpolation(float input) {
        --input;
        return input * input * input * input * input + 1.0F;
    }
}
