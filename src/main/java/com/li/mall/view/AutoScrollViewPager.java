/*
 * Drives automatic paging with a main-thread Handler: each MSG_SCROLL moves one page and posts the
 * next message after interval, and it stops once isAutoScroll is false. Through reflection,
 * ViewPager's own scroller is replaced by a DurationScroller, whose factor is raised only around
 * the automatic move. Touch handling and detaching from the window both cancel the pending
 * message, and a touch restarts scrolling when it ends.
 */
package com.li.mall.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager that moves to the next page every interval milliseconds while auto scroll is on.
 * With cycle on, the last page is followed by the first one; border animation decides whether
 * that jump is animated. A touch can pause the scrolling until the finger is lifted, and the
 * duration factor slows down the page animation of an automatic move.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final int MSG_SCROLL = 0;

    /**
     * Delay in milliseconds between automatic moves; it is read each time a message is posted, so
     * a change takes effect from the next tick.
     */
    private long interval = 1500;
    private boolean isCycle = true;
    private boolean isBorderAnimation = true;
    private boolean stopScrollWhenTouch = true;
    private boolean isAutoScroll = false;
    private boolean isStopByTouch = false;
    /**
     * Multiplier for the animation time of automatic moves only: 2.0 turns a 300 ms request into
     * 600 ms.
     */
    private double autoScrollDurationFactor = 1.0;
    private DurationScroller scroller;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SCROLL && isAutoScroll) {
                // The factor is set just for this move and put back to 1.0 after it, so swipes and
                // setCurrentItem calls from outside keep their normal speed.
                if (scroller != null) scroller.setFactor(autoScrollDurationFactor);
                scrollOnce();
                if (scroller != null) scroller.setFactor(1.0);
                // Reposts even when scrollOnce did nothing (one page, or last page without
                // cycling), so the loop keeps ticking.
                sendScrollMessage(interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        initScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    private void initScroller() {
        try {
            // mScroller and sInterpolator are private ViewPager fields; the new scroller reuses
            // the pager's interpolator so only the duration changes. If either field can't be
            // read, scroller stays null and the factor is ignored.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller = new DurationScroller(getContext(), (Interpolator) interpolator.get(null));
            field.set(this, scroller);
        } catch (Exception e) {
            scroller = null;
        }
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Calling this while scrolling is already on doesn't double the pace, because
        // sendScrollMessage drops any pending message first.
        sendScrollMessage(interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeMessages(MSG_SCROLL);
    }

    private void sendScrollMessage(long delay) {
        // Removing first keeps at most one MSG_SCROLL in the queue.
        handler.removeMessages(MSG_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_SCROLL, delay);
    }

    /**
     * Moves one page on. Past the last page the pager returns to the first one only when cycling.
     */
    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter or a single page there is nothing to move to.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // Past the last page: cycling jumps to page 0, animated only when border animation is on;
        // otherwise the pager stays on the last page.
        if (next >= count) {
            if (isCycle) {
                setCurrentItem(0, isBorderAnimation);
            }
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // Only a touch that actually paused scrolling sets isStopByTouch, so lifting the
            // finger restarts scrolling only when this touch stopped it, and never turns on
            // scrolling that was off.
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
                isStopByTouch = false;
                startAutoScroll();
            }
        }
        // The event still goes to the pager, so manual swiping works while scrolling is paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending move so nothing scrolls a detached view; isAutoScroll keeps its value.
        handler.removeMessages(MSG_SCROLL);
        super.onDetachedFromWindow();
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setBorderAnimation(boolean isBorderAnimation) {
        this.isBorderAnimation = isBorderAnimation;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setAutoScrollDurationFactor(double autoScrollDurationFactor) {
        this.autoScrollDurationFactor = autoScrollDurationFactor;
    }

    /** Scroller whose animation lasts factor times as long as asked. */
    private static class DurationScroller extends Scroller {
        private double factor = 1.0;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        void setFactor(double factor) {
            this.factor = factor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The scaled duration is cut to an int, so 250 × 1.5 gives 375.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
