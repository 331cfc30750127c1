/*
 * Timer job that, while the owner's running flag is set, moves the owner's index through 1, 2, 1,
 * 2 and posts each value to the owner's handler as the message code. Starting from 0, the first
 * run posts 1.
 */
package cn.com.zalrivik.venvy.widget;

import android.os.Message;

import java.util.TimerTask;

final class BreathTask extends TimerTask {

    final IvaBreathView owner;

    BreathTask(IvaBreathView ivaBreathView) {
        this.owner = ivaBreathView;
    }

    @Override
    public final void run() {
        if (owner.running) {
            if (owner.index == 2) {
                owner.index = 0;
            }
            owner.index += 1;
            Message message = new Message();
            message.what = owner.index;
            owner.handler.sendMessage(message);
        }
    }
}
