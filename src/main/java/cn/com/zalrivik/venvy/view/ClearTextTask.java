/*
 * Runnable that resets a CouponCardView after it slides out: it hides the copy-success overlay and
 * sets eight text views to empty strings. slideOut posts it with a delay, and bind cancels it.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class ClearTextTask implements Runnable {
    final CouponCardView owner;

    ClearTextTask(CouponCardView couponCardView) {
        this.owner = couponCardView;
    }

    @Override
    public final void run() {
        owner.copySuccessFrameLayout.setVisibility(View.INVISIBLE);
        owner.titleTextView.setText("");
        owner.couponNumTextView.setText("");
        owner.actionTextView.setText("");
        owner.priceTextView.setText("");
        owner.tipDetailTextView.setText("");
        owner.priceDetailTextView.setText("");
        owner.couponDetailTextView.setText("");
        owner.couponTextView.setText("");
    }
}
