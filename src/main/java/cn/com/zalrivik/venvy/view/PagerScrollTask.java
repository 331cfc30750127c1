/*
 * Puts the pager back into the idle scroll state and then has it repopulate its pages.
 */
package cn.com.zalrivik.venvy.view;

final class PagerScrollTask implements Runnable {
    final VerticalViewPager pager;

    PagerScrollTask(VerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void run() {
        pager.setScrollState(VerticalViewPager.SCROLL_STATE_IDLE);
        pager.populate();
    }
}
