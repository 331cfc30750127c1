package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 is the video card's auto-hide timer: when it fires, the card slides out.
 */
final class AutoHideHandler extends Handler {
    final VideoCardView owner;

    AutoHideHandler(VideoCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            owner.slideOut();
        }
    }
}
