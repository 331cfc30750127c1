/*
 * Provides a vertical pager that moves itself one page at a time and pauses while touched. The
 * constructor puts a ScaledScroller into the parent class by reflection. AutoScrollHandler then
 * calls scrollToNextPage and scheduleNext in turn, and only one pending message is kept.
 * dispatchTouchEvent cancels the pending message on touch down and queues a new one on touch up.
 * Depending on parentInterceptMode, a drag past the first or last page either hands the gesture to
 * the parent container or jumps to the other end.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * 带自动连续滚动逻辑的Pager
 */
public final class AutoScrollPager extends VerticalViewPager {
    /**
     * 滚动间隔 - 毫秒数
     */
    long intervalMs = 1500;
    /**
     * 滚动方向，0为向前，其余为向后
     */
    private int direction = 1;
    /**
     * 滚动到两端时是否循环到另一端
     */
    private boolean loop = true;
    /**
     * 自动滚动是否可用
     */
    private boolean autoScrollEnabled = true;
    /**
     * 父类容器拦截事件引起翻页：1 到边缘时跳到另一端，2 到边缘时允许父容器拦截
     */
    private int parentInterceptMode = 0;
    /**
     * 是否执行顺滑的翻页滚动动画
     */
    private boolean smoothScroll = true;
    /**
     * 滚动速度因子
     */
    double speedFactor = 1;
    /**
     * 滚动结束后到下一次滚动前的延迟因子
     */
    double extraFactor = 1;

    /**
     * True while no press is being tracked, so the next ACTION_DOWN may cancel auto-scroll. It is
     * cleared on that down and set again on the matching up.
     */
    private boolean resumeScheduled = true;
    /**
     * Set on the first down while auto-scroll is enabled and not cleared anywhere here, so every
     * later ACTION_UP queues a new scroll.
     */
    private boolean userTouching = false;
    /**
     * lastX is the x of the newest event and downX the x at ACTION_DOWN. Comparing them tells
     * which way the finger moved since the press.
     */
    private float lastX = 0;
    private float downX = 0;

    /**
     * Stays null if the reflective setup in the constructor throws; the exception is only printed.
     */
    ScaledScroller scroller = null;
    /**
     * Created during field initialisation, so it already exists when the constructor body runs; it
     * holds this pager only through a weak reference.
     */
    private Handler handler = new AutoScrollHandler(this);

    public AutoScrollPager(Context context) {
        super(context);

        try {
            // The static field mx is read with get(null) and passed to the new ScaledScroller as
            // its interpolator. That scroller is then written into field mG of this instance.
            Field scrollerField = VerticalViewPager.class.getDeclaredField("mG");
            scrollerField.setAccessible(true);
            Field interpolatorField = VerticalViewPager.class.getDeclaredField("mx");
            interpolatorField.setAccessible(true);

            scroller = new ScaledScroller(getContext(),
                    (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启一个新消息。
     */
    final void scheduleNext(long nextDuration) {
        handler.removeMessages(0);//设计上handler只应该有一个消息，如果有多个则可能引起不可预期的连续滚动行为
        // Message what 0 is the only code AutoScrollHandler acts on.
        handler.sendEmptyMessageDelayed(0, nextDuration);
    }

    /**
     * 往前或者往后滚动一页，不触发消息
     */
    public final void scrollToNextPage() {
        // Nothing happens when there is no adapter or fewer than two pages.
        VerticalPagerAdapter adapter = bY();
        int currentItem = getCurrentItem();
        if (adapter != null) {
            int count = adapter.getCount();
            if (count > 1) {
                // direction 0 steps back and any other value steps forward. Example with count 3:
                // forward from item 2 gives 3, which equals count, so the pager goes to 0 only if
                // loop is set. Back from item 0 gives -1, so it goes to 2 only if loop is set.
                if (direction == 0) {
                    currentItem--;
                } else {
                    currentItem++;
                }
                if (currentItem >= 0) {
                    if (currentItem == count) {
                        if (loop) {
                            setCurrentItem(0, smoothScroll);
                        }
                    } else {
                        setCurrentItem(currentItem, true);
                    }
                } else if (loop) {
                    setCurrentItem(count - 1, smoothScroll);
                }
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        final int action = MotionEventCompat.getActionMasked(motionEvent);

        // 控制自动滚动
        if (autoScrollEnabled) {
            // Only the first down after a release cancels the queued scroll.
            if (action == MotionEvent.ACTION_DOWN && resumeScheduled) {
                userTouching = true;
                resumeScheduled = false;
                handler.removeMessages(0);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && userTouching) {
                resumeScheduled = true;
                // The next scroll waits intervalMs plus the scroller duration divided by
                // speedFactor and multiplied by extraFactor. For example, 1500 + (600 / 1) * 1 =
                // 2100 ms.
                scheduleNext((long) (intervalMs + (scroller.getDuration() / speedFactor) * extraFactor));
            }
        }

        // 控制事件拦截
        if (parentInterceptMode == 2 || parentInterceptMode == 1) {
            lastX = motionEvent.getX();
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                downX = lastX;
            }
            int currentItem = getCurrentItem();
            final VerticalPagerAdapter adapter = bY();
            int count = 0;
            if (adapter != null) {
                count = adapter.getCount();
            }

            // The edge case holds on the first page when the finger is at or right of the press
            // point, or on the last page when it is at or left of it. A tap with no movement
            // counts at both ends.
            if ((currentItem == 0 && (downX <= lastX)) || (currentItem == (count - 1) && (downX >= lastX))) {
                if (parentInterceptMode == 2) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (parentInterceptMode == 1) {
                    if (count > 1) {
                        // count - currentItem - 1 swaps the ends: with count 4, page 0 goes to 3
                        // and page 3 goes to 0.
                        setCurrentItem(count - currentItem - 1, smoothScroll);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.dispatchTouchEvent(motionEvent);
            }
        }
        // Away from the edges, or with mode 0, the parent is kept from taking the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(motionEvent);
    }
}
