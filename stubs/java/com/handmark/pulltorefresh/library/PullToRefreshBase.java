// Stand-in for the handmark pull-to-refresh library (its served apklib lacks the scroll listener
// that the app needs), written from the app's calls: a vertical layout holding a header and the
// refreshable view. Children given in XML go into the refreshable view. Pulling the refreshable
// view down at its top past the header's height calls the OnRefreshListener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    public enum Orientation {
        VERTICAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout header;
    private final int headerHeight;
    private final int touchSlop;
    private Mode mode;
    private OnRefreshListener<T> refreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, Mode.PULL_FROM_START);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, null, mode);
    }

    private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The ptrMode attribute from XML is ignored, while the library reads it from the layout.
        // Here only the constructor argument or setMode sets the mode.
        this.mode = mode;
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new HeaderLayout(context);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view is at its top, so that a pull may start. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            // When the refreshable view is not a ViewGroup, an XML child is added to this layout
            // itself; the library throws an UnsupportedOperationException in that case.
            super.addView(child, index, params);
        }
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * This resets the header even when no refresh is running, and it drops the header's height at
     * once. The library's version acts only while refreshing and scrolls the header away smoothly.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        header.reset();
    }

    public void setLoadingDrawable(Drawable drawable) {
        header.setLoadingDrawable(drawable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mode == Mode.PULL_FROM_START
                && !refreshing && ev.getY() - downY > touchSlop && isReadyForPull()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        int pulled = Math.max(0, (int) ((ev.getY() - downY) / 2));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(pulled);
                header.onPull(pulled / (float) headerHeight);
                if (pulled > headerHeight) {
                    header.releaseToRefresh();
                } else {
                    header.pullToRefresh();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pulled > headerHeight) {
                    refreshing = true;
                    setHeaderHeight(headerHeight);
                    header.refreshing();
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else {
                    onRefreshComplete();
                }
                break;
        }
        return true;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = height;
        header.setLayoutParams(params);
    }

    /** The header used here: its image turns while pulling and animates while refreshing. */
    private static class HeaderLayout extends LoadingLayout {

        HeaderLayout(Context context) {
            super(context, Mode.PULL_FROM_START, Orientation.VERTICAL, null);
        }

        @Override
        protected int getDefaultDrawableResId() {
            return 0;
        }

        @Override
        protected void onLoadingDrawableSet(Drawable imageDrawable) {
        }

        @Override
        protected void onPullImpl(float scaleOfLayout) {
            mHeaderImage.setRotation(scaleOfLayout * 90);
        }

        @Override
        protected void pullToRefreshImpl() {
        }

        @Override
        protected void refreshingImpl() {
            if (mHeaderImage.getDrawable() instanceof Animatable) {
                ((Animatable) mHeaderImage.getDrawable()).start();
            }
        }

        @Override
        protected void releaseToRefreshImpl() {
        }

        @Override
        protected void resetImpl() {
            mHeaderImage.setRotation(0);
            if (mHeaderImage.getDrawable() instanceof Animatable) {
                ((Animatable) mHeaderImage.getDrawable()).stop();
            }
        }
    }
}
