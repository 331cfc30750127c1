/*
 * Click listener for the remind image that passes its stored link to the card's linkListener. It
 * does nothing when the link is empty or no listener is set.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

final class CouponRemindClickListener implements View.OnClickListener {
    final CouponCardView owner;
    private final String linkUrl;

    CouponRemindClickListener(CouponCardView couponCardView, String url) {
        this.owner = couponCardView;
        this.linkUrl = url;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(linkUrl) && owner.linkListener != null) {
            owner.linkListener.onLinkClick(linkUrl);
        }
    }
}
