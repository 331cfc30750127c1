/*
 * Stacks the children one pager height apart and shows page mCurItem by scrolling to it.
 * setCurrentItem clamps the index. It then either starts the scroller, which computeScroll
 * advances frame by frame until it finishes and posts endScrollTask, or jumps there at once and
 * requests layout. Layout sets the scroll offset again only while the state is idle, so a running
 * scroll is not undone. The current page survives a configuration change through SavedState.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A pager that turns its full-size pages vertically: page i sits i heights down and
 * setCurrentItem scrolls to it, smoothly through the scroller mG. Pages are the child views; the
 * page count comes from the adapter, and with no adapter there is nothing to turn.
 */
public class VerticalViewPager extends ViewGroup {
    static final int[] LAYOUT_ATTRS = new int[]{android.R.attr.layout_gravity};
    static final int SCROLL_STATE_IDLE = 0;
    static final int SCROLL_STATE_SETTLING = 2;
    /**
     * Read (static) and replaced (mG) by AutoScrollPager through reflection; keep the names.
     */
    private static final Interpolator mx = new EaseOutQuintInterpolator();
    private Scroller mG;

    VerticalPagerAdapter mAdapter;
    int mCurItem;
    /**
     * Only onLayout reads this. While it is SETTLING, layout leaves the offset to the scroller.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    private final Runnable endScrollTask = new PagerScrollTask(this);

    public VerticalViewPager(Context context) {
        super(context);
        mG = new Scroller(context, mx);
        ViewCompat.setAccessibilityDelegate(this, new PagerAccessibilityDelegate(this));
    }

    /**
     * The adapter, or null.
     */
    public VerticalPagerAdapter bY() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * Out-of-range items are clamped to the first or last page.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        // With no adapter or no pages the call does nothing, and mCurItem keeps its old value.
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        // With 3 pages, item 5 becomes 2 and item -1 becomes 0.
        mCurItem = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        // Page 2 with a height of 600 gives destY 1200.
        int destY = mCurItem * getHeight();
        // Before the view has a height, the jump path runs and scrolls to 0. onLayout then scrolls
        // to the page once the height is known.
        if (smoothScroll && getHeight() > 0) {
            // Scrolls by the distance from the current offset, so a redirected scroll starts from
            // where it is: from 300 to 1200 gives dy 900.
            mG.startScroll(0, getScrollY(), 0, destY - getScrollY());
            setScrollState(SCROLL_STATE_SETTLING);
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            mG.abortAnimation();
            scrollTo(0, destY);
            setScrollState(SCROLL_STATE_IDLE);
            populate();
        }
    }

    @Override
    public void computeScroll() {
        // Once the scroller has finished, later redraws leave the offset alone.
        if (!mG.isFinished() && mG.computeScrollOffset()) {
            scrollTo(mG.getCurrX(), mG.getCurrY());
            if (mG.isFinished()) {
                // Posted rather than run, so it happens after this draw pass.
                post(endScrollTask);
            } else {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    void setScrollState(int state) {
        scrollState = state;
    }

    /**
     * Lays the pages out again around the current one.
     */
    void populate() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, an UNSPECIFIED spec gives 0, and AT_MOST or EXACTLY gives the spec
        // size.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Each child is given exactly the padded size: a width of 400 with 10 padding on each side
        // gives 380.
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Steps by the full height rather than the padded height: with a height of 600 and top
            // padding 20, child 1 starts at 620.
            int top = i * height + getPaddingTop();
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            scrollTo(0, mCurItem * height);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = mCurItem;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any state not built by this class goes to the superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // The page is not clamped here, and the layout pass that populate requests scrolls to it.
        mCurItem = saved.position;
        populate();
    }

    /**
     * The current page, kept across a configuration change.
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: the super state, then the position.
         */
        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
