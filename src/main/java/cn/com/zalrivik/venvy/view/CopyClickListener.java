/*
 * Click listener, set on the coupon's action button, that copies the coupon code through
 * CouponCardView.copyText.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class CopyClickListener implements View.OnClickListener {
    final CouponCardView owner;

    CopyClickListener(CouponCardView couponCardView) {
        this.owner = couponCardView;
    }

    @Override
    public final void onClick(View view) {
        owner.copyText();
    }
}
