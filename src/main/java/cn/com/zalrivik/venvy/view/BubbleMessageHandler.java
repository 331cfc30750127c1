/*
 * Plays PulseBubbleView's reveal timeline, one step per message. scheduleAnimations posts what
 * codes 1 to 6 with rising delays, and each code here starts one wave animation, shows the icon
 * and title, or ends the run. It reads and writes the bubble's package-private views, animators
 * and playing flag directly, on the looper of the thread that built the bubble.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.com.zalrivik.venvy.animation.animator.PropertyAnimator;
import cn.com.zalrivik.venvy.constant.ArrowSide;

/**
 * The type Bubble message handler.
 */
final class BubbleMessageHandler extends Handler {
    final PulseBubbleView bubble;

    /**
     * Instantiates a new Bubble message handler.
     *
     * @param bubble the bubble
     */
    BubbleMessageHandler(PulseBubbleView bubble) {
        this.bubble = bubble;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes 1 and 2 start the two outer waves at the anchor, and 3 and 4 the two inner waves
        // behind the icon; any other code is ignored.
        switch (msg.what) {
            case 1:
                bubble.outerWaveA.setVisibility(View.VISIBLE);
                bubble.outerWaveAnimA.start();
                break;

            case 2:
                bubble.outerWaveB.setVisibility(View.VISIBLE);
                bubble.outerWaveAnimB.start();
                break;

            case 3:
                bubble.innerWaveA.setVisibility(View.VISIBLE);
                bubble.innerWaveAnimA.start();
                break;

            case 4:
                bubble.innerWaveB.setVisibility(View.VISIBLE);
                bubble.innerWaveAnimB.start();
                break;

            case 5:
                bubble.iconView.setVisibility(View.VISIBLE);
                bubble.titleView.setVisibility(View.VISIBLE);
                // The title slides over 1000 ms from one measured title width back to 0, the same
                // offset updateLayout moved it to. LEFT starts negative, and a null bubbleSide
                // falls to the right-hand branch.
                if (bubble.bubbleSide == ArrowSide.LEFT) {
                    PropertyAnimator animator = PropertyAnimator.ofFloat(bubble.titleView, "translationX", new float[]{-bubble.measureTitleWidth(), 0});
                    animator.setDuration(1000);
                    animator.start();
                } else {
                    PropertyAnimator animator = PropertyAnimator.ofFloat(bubble.titleView, "translationX", new float[]{bubble.measureTitleWidth(), 0});
                    animator.setDuration(1000);
                    animator.start();
                }
                break;

            // Clearing playing lets updateLayout move the bubble again.
            case 6:
                bubble.playing = false;
                break;
        }
    }
}
