/*
 * Animates a number counting up to a target, shown by default as a percentage with one decimal.
 * setValue picks the target and a start below it, and start runs a NumberAnimator. Its update
 * listener writes each frame, clears running on the last one and then tells endCallback if it is
 * set. setValue must come before start, or the count runs from 0 to 0.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.widget.TextView;

import java.text.DecimalFormat;

import cn.com.zalrivik.venvy.animation.animator.NumberAnimator;

/**
 * 数字滚动View
 */
public final class CountUpTextView extends TextView {

    private float startValue;
    private float targetValue;
    /**
     * One decimal place with at least one integer digit, so 42.46 shows as 42.5.
     */
    DecimalFormat formatter = new DecimalFormat("##0.0");
    CountAnimationCallback endCallback = null;
    /**
     * Set to 1 while an animation runs; start ignores calls until a listener resets it to 0 on the
     * last frame.
     */
    int running = 0;
    private long duration = 1500;
    private int valueType = TYPE_PERCENT;
    private static final int TYPE_PERCENT = 2;
    /**
     * The largest value with 1, 2 and up to 9 digits, ending at Integer.MAX_VALUE so the digit
     * search in setValue always stops inside the array.
     */
    static final int[] UNIT_THRESHOLDS = {9, 99, 999, 9999, 99999,
            999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};

    public CountUpTextView(Context context) {
        super(context);
        setTextSize(30);
    }

    public final void useShortDuration() {
        duration = 1000;
    }

    public final void setValue(float value) {
        targetValue = value;
        valueType = TYPE_PERCENT;
        // Above 1000 the count starts one power of ten below the target, by the target's digit
        // count. 12345 passes 9, 99, 999 and 9999, stops at 99999 (index 4), has 5 digits and
        // starts at 12345 - 10^4 = 2345.
        if (value > 1000) {
            int intValue = (int) value;
            int digitCount = 0;
            while (intValue > UNIT_THRESHOLDS[digitCount]) {
                digitCount++;
            }
            digitCount++;
            startValue = value - (float) Math.pow(10d, digitCount - 1);
        } else {
            // Up to 1000 the count starts at half the target, so 80 starts at 40.
            startValue = value / 2;
        }
    }

    public final void start() {
        if (!(running == 1)) {
            running = 1;
            // Type 1 animates whole numbers through CountUpdateListener; any other type animates
            // floats shown as a percent.
            if (valueType == 1) {
                NumberAnimator animator = NumberAnimator.ofInt(new int[]{(int) startValue, (int) targetValue});
                animator.setDuration(duration);
                animator.addUpdateListener(new CountUpdateListener(this));
                animator.start();
            } else {
                NumberAnimator animator = NumberAnimator.ofFloat(new float[]{startValue, targetValue});
                animator.setDuration(duration);
                animator.addUpdateListener(new PercentUpdateListener(this));
                animator.start();
            }
        }
    }
}
