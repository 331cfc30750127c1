// Stand-in for the chanven common pull-to-refresh library (served by no registry), written from
// the app's calls: a frame around one scrolling child (the content). Pulling the content down at
// its top shows a header and, past a distance, starts the handler's refresh; reaching the last
// item of a list or grid content calls the load-more listener while load-more is enabled.
package com.chanven.commonpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chanven.commonpulltorefresh.loadmore.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PtrFrameLayout extends FrameLayout {

    /**
     * The last refresh times are kept in memory only, keyed by the object itself, so they are lost
     * when the process ends. The library's classic header instead keys them by the object's class
     * name and stores them in SharedPreferences, so they survive a restart.
     */
    private static final Map<Object, Date> LAST_UPDATES = new HashMap<>();

    private final TextView header;
    private final TextView footer;
    private final int pullDistance;
    private final int touchSlop;
    private View content;
    private PtrHandler handler;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private float downY;
    private Object lastUpdateKey;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setText("正在加载...");
        footer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, pullDistance * 2 / 3, Gravity.BOTTOM));
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (total > 0 && first + visible >= total) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public void refreshComplete() {
        refreshing = false;
        if (lastUpdateKey != null) {
            LAST_UPDATES.put(lastUpdateKey, new Date());
        }
        setHeaderHeight(0);
    }

    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        if (!hasMore) {
            loadMoreEnable = false;
        }
        footer.setVisibility(GONE);
    }

    void setLastUpdateKey(Object key) {
        lastUpdateKey = key;
    }

    private void startLoadMore() {
        if (!loadMoreEnable || loadingMore || refreshing || loadMoreListener == null) {
            return;
        }
        loadingMore = true;
        footer.setVisibility(VISIBLE);
        loadMoreListener.loadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = startsPull(ev);
        }
        return dragging;
    }

    private boolean startsPull(MotionEvent ev) {
        return !refreshing && handler != null && content != null && ev.getY() - downY > touchSlop
                && handler.checkCanDoRefresh(this, content, header);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // with no child taking the touch (an empty grid), the pull starts here
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            dragging = ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsPull(ev);
            if (!dragging) {
                return super.onTouchEvent(ev);
            }
        }
        int pulled = Math.max(0, (int) ((ev.getY() - downY) / 2));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(pulled);
                header.setText(pulled > pullDistance ? "松开刷新" : pullText());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pulled > pullDistance) {
                    refreshing = true;
                    setHeaderHeight(pullDistance);
                    header.setText("正在刷新...");
                    handler.onRefreshBegin(this);
                } else {
                    setHeaderHeight(0);
                }
                break;
        }
        return true;
    }

    private String pullText() {
        Date last = lastUpdateKey == null ? null : LAST_UPDATES.get(lastUpdateKey);
        if (last == null) {
            return "下拉刷新";
        }
        return "下拉刷新 (上次更新 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(last) + ")";
    }

    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.requestLayout();
        if (content != null) {
            content.setTranslationY(height);
        }
    }
}
