/*
 * Hides the plus-one view of the like listener's owner; AdLikeClickListener posts it 500 ms after
 * a like.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class LikeHintHideTask implements Runnable {
    final AdLikeClickListener likeListener;

    LikeHintHideTask(AdLikeClickListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public final void run() {
        this.likeListener.owner.plusOneView.setVisibility(View.GONE);
    }
}
