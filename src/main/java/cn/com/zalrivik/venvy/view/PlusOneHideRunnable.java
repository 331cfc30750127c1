/*
 * Hides the card's "+1" text, reached through the like listener, by setting it GONE. It is posted
 * 500 ms after a like, when the rise animation ends.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

/**
 * 延迟后“+1”显示消失
 */
final class PlusOneHideRunnable implements Runnable {
    final BaikeLikeClickListener likeListener;

    PlusOneHideRunnable(BaikeLikeClickListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public final void run() {
        likeListener.owner.plusOneView.setVisibility(View.GONE);
    }
}
