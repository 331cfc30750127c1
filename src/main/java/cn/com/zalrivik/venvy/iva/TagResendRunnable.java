/*
 * Sends message 10011 through the host's mHander, carrying the tag view and the show flag as arg1.
 * TagMessageHandler handles 10011 by stopping the view's bubble animation and hiding it with
 * hideTag or hidePopTag.
 */
package cn.com.zalrivik.venvy.iva;

import android.os.Message;

import cn.com.zalrivik.venvy.widget.IvaTagView;

/**
 * Sends the hide message for a live tag view.
 */
final class TagResendRunnable implements Runnable {

    private final IvaTagView tag;
    private final IvaLayout host;
    private final int arg;
    final TagMessageHandler handler;

    TagResendRunnable(TagMessageHandler handler, IvaTagView tag, int arg, IvaLayout host) {
        this.handler = handler;
        this.tag = tag;
        this.arg = arg;
        this.host = host;
    }

    @Override
    public final void run() {
        Message closeMsg = new Message();
        closeMsg.what = 10011;
        closeMsg.obj = tag;
        closeMsg.arg1 = arg;
        host.mHander.sendMessage(closeMsg);
    }
}
