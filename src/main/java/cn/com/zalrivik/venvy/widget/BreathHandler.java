/*
 * Turns the phase codes that BreathTask posts into animations on the owner's breathImage. Code 1
 * swaps in a fresh fade-in and code 2 a fresh fade-out, and other codes change nothing. It runs on
 * the Looper of the thread that built the handler.
 */
package cn.com.zalrivik.venvy.widget;

import android.os.Handler;
import android.os.Message;

final class BreathHandler extends Handler {

    final IvaBreathView owner;

    BreathHandler(IvaBreathView ivaBreathView) {
        this.owner = ivaBreathView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.breathImage.clearAnimation();
                owner.breathImage.setAnimation(IvaBreathView.fadeInAnimation());
                break;
            case 2:
                owner.breathImage.clearAnimation();
                owner.breathImage.setAnimation(IvaBreathView.fadeOutAnimation());
                break;
        }
        super.handleMessage(msg);
    }
}
