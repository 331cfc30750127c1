package cn.com.zalrivik.venvy.view;

import android.view.View;

/**
 * The like button of the video card's first page: the like of page 0.
 */
final class LikeClickListener implements View.OnClickListener {
    final VideoCardView owner;

    LikeClickListener(VideoCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        new PageLikeClickListener(new PagerChangeListener(owner), 0).onClick(v);
    }
}
