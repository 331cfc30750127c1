/*
 * Hides the plus-one view of the pager host reached through the given like listener;
 * PageLikeClickListener posts it 500 ms after a like.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

 final class HideIconRunnable implements Runnable {
    final PageLikeClickListener listener;

    @Override
    public final void run() {
        listener.parent.host.plusOneView.setVisibility(View.GONE);
    }

    HideIconRunnable(PageLikeClickListener likeListener) {
        listener = likeListener;
    }
}
