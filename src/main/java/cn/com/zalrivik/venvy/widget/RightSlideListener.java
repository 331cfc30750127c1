/*
 * Listener for the scale-in set in CollectCardView.layoutRight. When that set ends, it slides the
 * owner's caption from offset pixels right back to its resting place over 500 ms; its start and
 * repeat callbacks do nothing.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.animation.Animation;

import cn.com.zalrivik.venvy.animation.animator.PropertyAnimator;

final class RightSlideListener implements Animation.AnimationListener{
    final CollectCardView owner;
    private final int offset;
    RightSlideListener(CollectCardView owner ,int offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // offset is the caption width, matching the +titleWidth shift applied in layoutRight.
        PropertyAnimator.ofFloat(owner.titleView, "translationX", new float[]{offset, 0}).setDuration(500).start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
