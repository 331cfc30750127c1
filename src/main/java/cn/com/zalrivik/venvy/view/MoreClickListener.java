package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

/**
 * The video card's "more" button opens the link of the page shown.
 */
final class MoreClickListener implements View.OnClickListener {
    final VideoCardView owner;

    MoreClickListener(VideoCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.linkListener != null && !TextUtils.isEmpty(owner.firstLinkUrl)) {
            owner.linkListener.onLinkClick(owner.firstLinkUrl);
        }
    }
}
