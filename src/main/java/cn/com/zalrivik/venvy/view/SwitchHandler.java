/*
 * Runs one stage of a TipBubbleView's tip animation for each message code. Codes 1 and 2 show and
 * start the two ring animations, 3 starts the tag view's wave, 4 shows both second waves and
 * starts the first one's animation, and 5 shows the icon and text, slides the text in and starts
 * the second wave's animation. Code 6 marks the bubble as no longer running. Every view and stored
 * animation belongs to parent, and the order of stages depends on the sequence in which codes are
 * sent.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.com.zalrivik.venvy.animation.animator.AnimatorGroup;
import cn.com.zalrivik.venvy.animation.animator.PropertyAnimator;
import cn.com.zalrivik.venvy.constant.ArrowSide;

/**
 * 按消息依次执行tip的各段动画
 */
 final class SwitchHandler extends Handler {
    final TipBubbleView parent;

    @Override
    public final void handleMessage(Message message) {
        AnimatorGroup animatorGroup = null;
        switch (message.what) {
            case 1:
                parent.ringOne.setVisibility(View.VISIBLE);
                animatorGroup = parent.ringOneAnimation;
                break;

            case 2:
                parent.ringTwo.setVisibility(View.VISIBLE);
                animatorGroup = parent.ringTwoAnimation;
                break;
            case 3:
                parent.tagView.startAnimation();
                // A new group is built on every code 3, fading ringNormal from 1 to 0 over 1000 ms
                // while the wave sweeps.
                animatorGroup = new AnimatorGroup();
                PropertyAnimator a = PropertyAnimator.ofFloat(parent.ringNormal, "alpha", 1.0F, 0.0F);
                a.setDuration(1000L);
                animatorGroup.play(a);
                break;
            case 4:
                parent.secondWaveOne.setVisibility(View.VISIBLE);
                parent.secondWaveTwo.setVisibility(View.VISIBLE);
                animatorGroup = parent.secondWaveOneAnimation;
                break;
            case 5:
                parent.iconView.setVisibility(View.VISIBLE);
                parent.textView.setVisibility(View.VISIBLE);
                PropertyAnimator b;
                if (parent.side == ArrowSide.LEFT) {
                    // On the LEFT side the text starts one text width to the left and slides to 0;
                    // on any other side it starts the same distance to the right.
                    b = PropertyAnimator.ofFloat(parent.textView, "translationX", -parent.measureTextWidth(), 0.0F);
                } else {
                    b = PropertyAnimator.ofFloat(parent.textView, "translationX", parent.measureTextWidth(), 0.0F);
                }
                b.setDuration(1000L);
                // Started on its own, so the slide runs alongside secondWaveTwoAnimation.
                b.start();
                animatorGroup = parent.secondWaveTwoAnimation;
                break;
            case 6:
                // Code 6 falls through to default and returns without starting anything, and so
                // does any unknown code; only codes 1 to 5 reach start, each with a group
                // assigned.
                parent.running = false;
            default:
                return;
        }
        animatorGroup.start();
    }

    SwitchHandler(TipBubbleView tipBubbleView) {
        parent = tipBubbleView;
    }
}
