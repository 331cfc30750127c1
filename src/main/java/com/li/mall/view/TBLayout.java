/*
 * Pages between its first two children by scrolling its own content, with each child measured to
 * the layout's full size and stacked one below the other. onInterceptTouchEvent takes a vertical
 * drag from the children only when the pull listener reports that the shown screen has reached its
 * edge in the drag's direction. onTouchEvent then follows the finger at half speed. On release,
 * showScreen animates to the other screen or back, using the Scroller that computeScroll steps
 * each frame. mScreen is the shared state: it picks the edge check and the direction that counts
 * as leaving, and onLayout uses it to keep the footer in place.
 */
package com.li.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two screens stacked on top of each other, each as tall as the layout: the first child is the
 * header screen, the second the footer screen. Pulling up past the end of the header screen moves
 * to the footer screen, pulling down at the top of the footer screen moves back. The pull listener
 * says when a screen has reached its end; the page listener hears which screen is shown.
 */
public class TBLayout extends ViewGroup {

    /**
     * The two values mScreen takes, also the argument passed to
     * OnPageChangedListener.onPageChanged.
     */
    public static final int SCREEN_HEADER = 11;
    public static final int SCREEN_FOOTER = 12;

    public interface OnPullListener {
        /** Whether the header screen is scrolled to its bottom. */
        boolean headerFootReached(MotionEvent e);

        /** Whether the footer screen is scrolled to its top. */
        boolean footerHeadReached(MotionEvent e);
    }

    public interface OnPageChangedListener {
        void onPageChanged(int screen);
    }

    private OnPullListener mPullListener;
    private OnPageChangedListener mPageListener;
    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * A positive value is kept; otherwise onLayout copies the first child's measured height here.
     * screenHeight reads it only while the layout has no children.
     */
    private int mHeaderHeight;
    /**
     * The screen shown or being animated to; only showScreen changes it.
     */
    private int mScreen = SCREEN_HEADER;
    /**
     * Y of the last ACTION_DOWN seen by onInterceptTouchEvent; the slop test measures each move
     * from here.
     */
    private float mDownY;
    /**
     * The Y from which the next drag step is measured; onTouchEvent advances it only by the
     * distance it actually consumed.
     */
    private float mLastY;
    /**
     * While true, onInterceptTouchEvent returns true so the gesture goes to onTouchEvent; cleared
     * on each down and on release.
     */
    private boolean mDragging;

    public TBLayout(Context context) {
        this(context, null);
    }

    public TBLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        // Distance in pixels a move must cover from the down point before a pull is considered.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPullListener(OnPullListener listener) {
        mPullListener = listener;
    }

    public void setOnContentChangeListener(OnPageChangedListener listener) {
        mPageListener = listener;
    }

    /**
     * screenHeight prefers the first child's measured height, so this value only matters while
     * there are no children.
     */
    public void setmHeaderHeight(int headerHeight) {
        mHeaderHeight = headerHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Children get EXACTLY the layout's own size whatever mode the parent used, so each screen
        // is exactly one layout high.
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
            // Child i's top is i screen heights down. With a height of 1000, the header spans 0 to
            // 1000 and the footer 1000 to 2000.
            top += child.getMeasuredHeight();
        }
        if (mHeaderHeight <= 0 && getChildCount() > 0) {
            mHeaderHeight = getChildAt(0).getMeasuredHeight();
        }
        // Re-aligns the footer with the layout's top after a relayout, also when the height has
        // changed since the last scroll.
        if (mScreen == SCREEN_FOOTER) {
            scrollTo(0, screenHeight());
        }
    }

    /**
     * Both the footer's scroll offset and the upper bound of any drag scroll.
     */
    private int screenHeight() {
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : mHeaderHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                // Returning false here lets the child receive the down as usual.
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, negative when the finger moves up. Example: down
                // at 800 and move to 780 gives -20; with a slop of 16 on the header screen, a drag
                // starts if headerFootReached agrees.
                float dy = ev.getY() - mDownY;
                // Without a pull listener the layout never takes a gesture.
                if (Math.abs(dy) > mTouchSlop && mPullListener != null) {
                    if (mScreen == SCREEN_HEADER && dy < 0 && mPullListener.headerFootReached(ev)) {
                        mDragging = true;
                    } else if (mScreen == SCREEN_FOOTER && dy > 0 && mPullListener.footerHeadReached(ev)) {
                        mDragging = true;
                    }
                    // Updated on each move past the slop, so the first drag step in onTouchEvent
                    // starts from the move that began the drag.
                    mLastY = ev.getY();
                }
                break;
        }
        // Returning true takes the gesture: the child gets ACTION_CANCEL and later events come to
        // onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the down so the rest of the gesture still reaches this layout when no
                // child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    // Positive when the finger moves up, which scrolls toward the footer.
                    int dy = (int) (mLastY - ev.getY());
                    // Content moves half as far as the finger and stays within 0 to screenHeight.
                    // Example: scrollY 0 with the finger 30 px up gives a target of 15.
                    int target = Math.max(0, Math.min(screenHeight(), getScrollY() + dy / 2));
                    scrollTo(0, target);
                    // Consumes only 2*(dy/2). Example: dy 31 scrolls 15, and mLastY moves 30, so
                    // the odd pixel counts on the next move.
                    mLastY -= (dy / 2) * 2;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // How far the content has moved away from the shown screen's rest offset.
                    int moved = mScreen == SCREEN_HEADER ? getScrollY() : screenHeight() - getScrollY();
                    // The switch threshold is a tenth of the height. Example: height 1000 on the
                    // header with scrollY 120 moves to the footer; with scrollY 80 it snaps back.
                    boolean change = moved > getHeight() / 10;
                    int screen = change ? (mScreen == SCREEN_HEADER ? SCREEN_FOOTER : SCREEN_HEADER) : mScreen;
                    showScreen(screen);
                }
                return true;
        }
        // Other actions, such as a second pointer going down, get ViewGroup's default handling.
        return super.onTouchEvent(ev);
    }

    private void showScreen(int screen) {
        int target = screen == SCREEN_FOOTER ? screenHeight() : 0;
        // Animates from the current offset to the screen's rest offset over 400 ms; invalidate
        // leads to computeScroll, which drives the animation.
        mScroller.startScroll(0, getScrollY(), 0, target - getScrollY(), 400);
        invalidate();
        // mScreen and the listener change when the animation starts, not when it ends. Snapping
        // back to the same screen reports nothing.
        if (screen != mScreen) {
            mScreen = screen;
            if (mPageListener != null) {
                mPageListener.onPageChanged(screen);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Returns false once the animation has finished. Until then, each frame scrolls to the
        // current point and asks for another frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
