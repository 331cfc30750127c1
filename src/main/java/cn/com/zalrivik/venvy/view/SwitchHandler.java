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
    /**
     * Steps are driven by message codes 1 to 6, each code revealing one part of the tip and
     * starting its animation.
     */
    final TipBubbleView parent;

    @Override
    public final void handleMessage(Message message) {
        AnimatorGroup animatorGroup = null;
        switch (message.what) {
            case 1:
                parent.pointView.setVisibility(View.VISIBLE);
                animatorGroup = parent.pointAnimator;
                break;

            case 2:
                parent.lineView.setVisibility(View.VISIBLE);
                animatorGroup = parent.lineAnimator;
                break;
            case 3:
                parent.waveView.startAnimation();
                // A new group is built on every code 3, fading fadeView from 1 to 0 over 1000 ms
                // while the wave sweeps.
                animatorGroup = new AnimatorGroup();
                PropertyAnimator a = PropertyAnimator.ofFloat(parent.fadeView, "alpha", 1.0F, 0.0F);
                a.setDuration(1000L);
                animatorGroup.play(a);
                break;
            case 4:
                parent.boxView.setVisibility(View.VISIBLE);
                parent.boxBackgroundView.setVisibility(View.VISIBLE);
                animatorGroup = parent.boxAnimator;
                break;
            case 5:
                parent.textBackgroundView.setVisibility(View.VISIBLE);
                parent.titleText.setVisibility(View.VISIBLE);
                PropertyAnimator b;
                // The title slides in from the arrow's side: LEFT starts at minus the slide
                // distance, any other side at plus it, both ending at 0.
                if (parent.arrowSide == ArrowSide.LEFT) {
                    b = PropertyAnimator.ofFloat(parent.titleText, "translationX", -parent.getSlideDistance(), 0.0F);
                } else {
                    b = PropertyAnimator.ofFloat(parent.titleText, "translationX", parent.getSlideDistance(), 0.0F);
                }
                b.setDuration(1000L);
                // Started on its own, so the slide runs alongside textAnimator.
                b.start();
                animatorGroup = parent.textAnimator;
                break;
            // Falls through to default's return, so the null group never reaches start(); unknown
            // codes return the same way.
            case 6:
                parent.finishTip();
            default:
                return;
        }
        animatorGroup.start();
    }

    SwitchHandler(TipBubbleView tipBubbleView) {
        parent = tipBubbleView;
    }
}
