/*
 * Runnable that copyText posts one second later to hide the card's copy-success overlay again.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class HideCopiedToastTask implements Runnable {
    final CouponCardView owner;

    HideCopiedToastTask(CouponCardView couponCardView) {
        this.owner = couponCardView;
    }

    @Override
    public final void run() {
        owner.copySuccessFrameLayout.setVisibility(View.INVISIBLE);
    }
}
