/*
 * Forwards a tap to the owner's link listener with the owner's linkUrl, and does nothing when the
 * URL is null or empty or no listener is set.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

final class AdCoverClickListener implements View.OnClickListener {
    final InteractiveAdView owner;

    AdCoverClickListener(InteractiveAdView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(owner.linkUrl) && owner.linkListener != null) {
            owner.linkListener.onLinkClick(owner.linkUrl);
        }

    }
}
