/*
 * Moves the card's pager forward one page per message, wrapping to the start, and queues the next
 * message 3000 ms later. With 3 pages, item 2 goes to (2 + 1) % 3 = 0. With one page or none the
 * message is dropped and the loop stops.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.os.Message;

/**
 * 轮播消息handler
 */
final class CarouselHandler extends Handler {
    final BaikeCardView owner;

    CarouselHandler(BaikeCardView baikeCardView) {
        super();
        this.owner = baikeCardView;
    }

    @Override
    public final void handleMessage(Message message) {
        final int pageNum = owner.cardViews.size();
        if (pageNum > 1) {
            final int current = (owner.pager.getCurrentItem() + 1) % pageNum;
            owner.pager.setCurrentItem(current, true);
            super.handleMessage(message);
            owner.carouselHandler.sendEmptyMessageDelayed(0, 3000L);
        }
    }
}
