/*
 * On a click, passes the owner's clickUrl to its linkListener. It does this only when the URL is
 * non-empty and a listener is set; otherwise the click does nothing.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

final class LinkTextClickListener implements View.OnClickListener {
    final VoteView owner;

    LinkTextClickListener(VoteView voteView) {
        this.owner = voteView;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(owner.clickUrl) && owner.linkListener != null) {
            owner.linkListener.onLinkClick(owner.clickUrl);
        }
    }
}
