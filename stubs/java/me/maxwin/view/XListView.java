// Stand-in for the me.maxwin XListView library (served by no registry), written from the app's
// calls: a ListView with a pull-down refresh header (list position 0) and a load-more footer that
// is pulled up or tapped.
package me.maxwin.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XListView extends ListView {

    private final LinearLayout header;
    private final ImageView headImage;
    private final TextView headText;
    private final TextView footText;
    private final int pullDistance;

    private IXListViewRefreshListener refreshListener;
    private IXListViewLoadMore loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float lastY;
    private int footPull;
    private Date lastUpdate;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pullDistance = (int) (60 * context.getResources().getDisplayMetrics().density);

        // ListView measures a header of height 0 as unbounded, so the pulled height is set on the
        // header's one child.
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        headImage = new ImageView(context);
        headText = new TextView(context);
        header.addView(headImage);
        header.addView(headText);
        LinearLayout headerFrame = new LinearLayout(context);
        headerFrame.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerFrame, null, false);

        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footText = new TextView(context);
        footText.setGravity(Gravity.CENTER);
        footText.setMinHeight(pullDistance * 2 / 3);
        footText.setVisibility(GONE);
        footText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(footText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
    }

    public void setPullRefreshEnable(IXListViewRefreshListener listener) {
        refreshListener = listener;
    }

    public void setPullLoadEnable(IXListViewLoadMore listener) {
        loadMoreListener = listener;
        loadingMore = false;
        footText.setText("查看更多");
        footText.setVisibility(VISIBLE);
    }

    public void disablePullLoad() {
        loadMoreListener = null;
        footText.setVisibility(GONE);
    }

    public void setHeadDrawable(Drawable drawable) {
        headImage.setImageDrawable(drawable);
    }

    /** Shows the header as refreshing and asks the refresh listener for the first page. */
    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        setHeaderHeight(pullDistance);
        headText.setText("正在刷新...");
        setHeadAnimating(true);
        setSelection(0);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void stopRefresh(Date date) {
        refreshing = false;
        lastUpdate = date;
        setHeadAnimating(false);
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footText.setText("查看更多");
    }

    private void startLoadMore() {
        if (loadMoreListener == null || loadingMore) {
            return;
        }
        loadingMore = true;
        footText.setText("正在加载...");
        loadMoreListener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = header.getLayoutParams().height;
                if (refreshListener != null && !refreshing && getFirstVisiblePosition() == 0
                        && (height > 0 || deltaY > 0)) {
                    setHeaderHeight(Math.max(0, height + (int) (deltaY / 2)));
                    headText.setText(header.getLayoutParams().height > pullDistance ? "松开刷新" : pullText());
                    return true;
                }
                if (loadMoreListener != null && !loadingMore && getLastVisiblePosition() == getCount() - 1
                        && (footPull > 0 || deltaY < 0)) {
                    footPull = Math.max(0, footPull - (int) (deltaY / 2));
                    footText.setPadding(0, 0, 0, footPull);
                    footText.setText(footPull > pullDistance / 2 ? "松开加载更多" : "查看更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && header.getLayoutParams().height > 0) {
                    if (header.getLayoutParams().height > pullDistance && refreshListener != null) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                if (footPull > 0) {
                    boolean load = footPull > pullDistance / 2;
                    footPull = 0;
                    footText.setPadding(0, 0, 0, 0);
                    if (load) {
                        startLoadMore();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private String pullText() {
        if (lastUpdate == null) {
            return "下拉刷新";
        }
        return "下拉刷新 (上次更新 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(lastUpdate) + ")";
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = height;
        header.setLayoutParams(params);
    }

    private void setHeadAnimating(boolean on) {
        Drawable drawable = headImage.getDrawable();
        if (drawable instanceof Animatable) {
            if (on) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }
}
