package com.li.mall.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;

@RunWith(RobolectricTestRunner.class)
public class ScrollListViewTest {

    private final int[] refreshes = new int[1];
    private final int[] loads = new int[1];

    @Test
    public void pullDownRefreshesOnceAndPullUpLoadsMoreUntilDisabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollListView list = new ScrollListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c"}));
        list.setPullRefreshEnable(new IXListViewRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }
        });
        list.setPullLoadEnable(new IXListViewLoadMore() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());

        drag(list, 10, 100, 400);
        assertEquals(1, refreshes[0]);
        assertTrue(headerHeight(list) > 0);
        // a pull while the list is still refreshing starts no second request
        drag(list, 10, 100, 400);
        assertEquals(1, refreshes[0]);
        // a short pull does not refresh
        list.stopRefresh(new Date());
        assertEquals(0, headerHeight(list));
        drag(list, 10, 40, 60);
        assertEquals(1, refreshes[0]);

        drag(list, 400, 300, 100);
        assertEquals(1, loads[0]);
        drag(list, 400, 300, 100);
        assertEquals(1, loads[0]);
        list.stopLoadMore();
        drag(list, 400, 300, 100);
        assertEquals(2, loads[0]);
        list.stopLoadMore();
        list.disablePullLoad();
        drag(list, 400, 300, 100);
        assertEquals(2, loads[0]);
    }

    private static int headerHeight(ScrollListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getChildAt(0).getHeight();
    }

    private static void drag(View view, float... ys) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 50,
                ys[ys.length - 1], 0));
    }
}
