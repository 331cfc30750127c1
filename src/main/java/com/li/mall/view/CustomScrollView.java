/*
 * A ScrollView that takes a touch stream away from its children only when the gesture moves more
 * vertically than horizontally, leaving sideways swipes to the child views.
 */
package com.li.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    // 触摸事件监听器
    View.OnTouchListener mGestureListener;
    private GestureDetector mGestureDetector;
    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        setFadingEdgeLength(0);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // && short-circuits, so the gesture detector sees an event only when ScrollView itself
        // would intercept it, and both must agree.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }
    // Y轴的滑动事件的处理
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Vertical means |dy| strictly greater than |dx|; an even diagonal such as (5, 5)
            // returns false.
            return Math.abs(distanceY) > Math.abs(distanceX) ? true: false;
        }
    }
}
