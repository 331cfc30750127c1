/*
 * Wraps Android's CountDownTimer, ticking each second and writing the whole seconds left, followed
 * by "s", into the text view if one is set.
 */
package cn.com.zalrivik.venvy.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down a red packet's time, showing the seconds left in a text view.
 */
public final class CountdownTimer {
    private final long duration;
    private TextView textView;

    public CountdownTimer(long duration) {
        this.duration = duration;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void start() {
        new CountDownTimer(duration, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 4,200 ms left shows 5s, and only onFinish shows 0s.
                show((millisUntilFinished + 999L) / 1000L);
            }

            @Override
            public void onFinish() {
                show(0L);
            }
        }.start();
    }

    private void show(long seconds) {
        if (textView != null) {
            textView.setText(seconds + "s");
        }
    }
}
