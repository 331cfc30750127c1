/*
 * Passes the owner's clickUrl to linkListener whenever a listener is set. Unlike
 * LinkTextClickListener, it passes the URL even when empty.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class VoteGoClickListener implements View.OnClickListener {
    final VoteView owner;

    VoteGoClickListener(VoteView voteView) {
        this.owner = voteView;
    }

    @Override
    public final void onClick(View view) {
        if (owner.linkListener != null) {
            owner.linkListener.onLinkClick(owner.clickUrl);
        }
    }
}
