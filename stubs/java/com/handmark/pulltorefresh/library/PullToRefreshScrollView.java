// Stand-in for the handmark pull-to-refresh library (its served apklib lacks the scroll listener
// that the app needs): a pull-to-refresh ScrollView that reports its scrolling and over-scrolling.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public interface ScrollViewListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);

        /** Called while the view is dragged or flung past one of its ends; true at the bottom end. */
        void onOverScroll(boolean isOverTop);
    }

    private ScrollViewListener scrollViewListener;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollChanged(l, t, oldl, oldt);
                }
            }

            @Override
            protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
                super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
                if (clampedY && scrollViewListener != null) {
                    scrollViewListener.onOverScroll(scrollY > 0);
                }
            }
        };
    }

    @Override
    protected boolean isReadyForPull() {
        return getRefreshableView().getScrollY() == 0;
    }
}
