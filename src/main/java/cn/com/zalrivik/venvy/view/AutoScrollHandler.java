/*
 * Keeps an AutoScrollPager scrolling. Each message with what 0 moves the pager one page, using a
 * scroller duration scaled by speedFactor. It then switches the scale to extraFactor and queues
 * the next message after intervalMs plus that duration. The pager is held weakly, so a message
 * that arrives after the pager is gone does nothing.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 只允许存在一个消息，实现连续自动滚动
 */
final class AutoScrollHandler extends Handler {
    private final WeakReference<AutoScrollPager> pagerRef;

    public AutoScrollHandler(AutoScrollPager autoScrollPager) {
        super();
        this.pagerRef = new WeakReference<AutoScrollPager>(autoScrollPager);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            AutoScrollPager pager = pagerRef.get();
            if (pager != null) {
                pager.scroller.setDurationScale(pager.speedFactor);
                pager.scrollToNextPage();
                pager.scroller.setDurationScale(pager.extraFactor);
                pager.scheduleNext(pager.intervalMs + pager.scroller.getDuration());
            }
        }
    }
}
