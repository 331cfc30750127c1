/*
 * FrameLayout that lets an outside listener observe every touch event offered to
 * onInterceptTouchEvent, without changing whether the layout intercepts it.
 */
package com.li.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ListenerFrameLayout extends FrameLayout {

    public ListenerFrameLayout(Context context) {
        super(context);
    }

    public ListenerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private OnInterceptListener mListener;



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener only watches. The return value still comes from FrameLayout, so children
        // keep receiving events, and with no listener set this is a plain FrameLayout.
        if (mListener != null) {
            mListener.onIntercept(ev);
        }

        return super.onInterceptTouchEvent(ev);
    }
    public void setListener(OnInterceptListener listener) {
        this.mListener = listener;
    }

   public interface OnInterceptListener {
        void onIntercept(MotionEvent event);
    }
}
