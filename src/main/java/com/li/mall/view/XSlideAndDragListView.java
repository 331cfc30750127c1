/*
 * Adds pull-to-refresh to the sliding list through a header row whose inner view's height follows
 * the pull. onTouchEvent grows that height at half the finger's speed while the first list
 * position is visible. It switches the prompt at mPullDistance, and on release either calls
 * startRefresh or collapses the header. startRefresh holds the header open, starts an animatable
 * drawable and calls the listener; stopRefresh undoes all three. mRefreshing blocks both pulling
 * and a second refresh in between.
 */
package com.li.mall.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yydcdut.sdlv.SlideAndDragListView;

import java.util.Date;

import me.maxwin.view.IXListViewRefreshListener;

/**
 * A SlideAndDragListView (rows slide sideways to show their menu) with a pull-to-refresh header
 * as its first list row: pulling down at the top past the header's height and letting go starts
 * a refresh, which the listener ends with stopRefresh. List positions count the header.
 */
public class XSlideAndDragListView extends SlideAndDragListView {

    private final LinearLayout mHeader;
    private final ImageView mHeadImage;
    private final TextView mHeadText;
    /**
     * 60 dp in pixels: the release threshold for a refresh, and the header height while
     * refreshing.
     */
    private final int mPullDistance;
    /**
     * Pulling is possible only while this is set.
     */
    private IXListViewRefreshListener mRefreshListener;
    private boolean mRefreshing;
    /**
     * Raw screen Y from which the next pull step is measured.
     */
    private float mLastY;

    public XSlideAndDragListView(Context context) {
        this(context, null);
    }

    public XSlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeadImage = new ImageView(context);
        mHeadText = new TextView(context);
        mHeader.addView(mHeadImage);
        mHeader.addView(mHeadText);
        // A header row of height 0 would be measured unbounded, so the height is set on its child.
        LinearLayout headerFrame = new LinearLayout(context);
        headerFrame.addView(mHeader, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Not selectable, and it occupies list position 0.
        addHeaderView(headerFrame, null, false);
    }

    public void setPullRefreshEnable(IXListViewRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setHeadDrawable(Drawable drawable) {
        mHeadImage.setImageDrawable(drawable);
    }

    public void startRefresh() {
        // A refresh already running is neither restarted nor reported again.
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        setHeaderHeight(mPullDistance);
        mHeadText.setText("正在刷新...");
        setHeadAnimating(true);
        // Scrolls to the top so the open header is seen even when the refresh is started from
        // code.
        setSelection(0);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    public void stopRefresh(Date date) {
        // Clears the flag first, so pulls are accepted again once the header collapses.
        mRefreshing = false;
        setHeadAnimating(false);
        setHeaderHeight(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                int height = mHeader.getLayoutParams().height;
                // Pulls only with a listener, no running refresh, and the header row at the top.
                // The header must already be open or the finger moving down, so an upward move
                // shrinks an open header instead of scrolling.
                if (mRefreshListener != null && !mRefreshing && getFirstVisiblePosition() == 0
                        && (height > 0 || deltaY > 0)) {
                    // Half the finger's travel. Example: deltaY 25 gives a step of 12; mLastY
                    // advances 24 and the spare pixel counts on the next move.
                    int step = (int) (deltaY / 2);
                    mLastY += step * 2;
                    // Never below 0, where the header is fully closed.
                    setHeaderHeight(Math.max(0, height + step));
                    mHeadText.setText(mHeader.getLayoutParams().height > mPullDistance ? "松开刷新" : "下拉刷新");
                    // Consumes the move so the list does not scroll while the header is being
                    // pulled.
                    return true;
                }
                // Otherwise the reference point follows the finger, so a later pull starts from
                // where it begins.
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mRefreshing && mHeader.getLayoutParams().height > 0) {
                    // Example: at a density of 2 the threshold is 120 px, so a header of 130
                    // refreshes and one of 100 collapses.
                    if (mHeader.getLayoutParams().height > mPullDistance && mRefreshListener != null) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // The list's own slide and drag handling still sees the down and the release.
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeader.getLayoutParams();
        params.height = height;
        // Setting the params again requests a layout, so the new height shows.
        mHeader.setLayoutParams(params);
    }

    private void setHeadAnimating(boolean on) {
        Drawable drawable = mHeadImage.getDrawable();
        // Only an Animatable drawable animates; any other stays as it is.
        if (drawable instanceof Animatable) {
            if (on) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }
}
