/*
 * Applies the rocking of RotatingIconWidget's icon on the thread that built the widget. The
 * implicit no-argument Handler constructor binds to that thread's Looper, so messages sent from
 * RotateTask's timer thread run here.
 */
package cn.com.zalrivik.venvy.widget;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

final class RotateHandler extends Handler {
    final RotatingIconWidget owner;

    RotateHandler(RotatingIconWidget rwidget) {
        owner = rwidget;
    }

    public final void handleMessage(Message message) {
        Animation rorate;
        switch (message.what) {
            default:
                break;

            // Message 1 swings the icon from -45° to 45° about its own center (type 1 is relative
            // to self, 0.5 is the middle), and message 2 swings it back. Fill-after holds the end
            // angle between swings.
            case 1:
                owner.gifIcon.clearAnimation();
                owner.gifIcon.setAnimation(rorate = new RotateAnimation(-45F, 45F, 1, 0.5F, 1, 0.5F));
                rorate.setDuration(1000L);
                rorate.setFillAfter(true);
                rorate.setFillEnabled(true);
                break;

            case 2:
                owner.gifIcon.clearAnimation();
                owner.gifIcon.setAnimation(rorate = new RotateAnimation(45F, -45F, 1, 0.5F, 1, 0.5F));
                rorate.setDuration(1000L);
                rorate.setFillAfter(true);
                rorate.setFillEnabled(true);
                break;
        }
        super.handleMessage(message);
    }
}
