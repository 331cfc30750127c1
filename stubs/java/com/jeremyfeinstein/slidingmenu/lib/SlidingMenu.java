// Stand-in for the jeremyfeinstein SlidingMenu library (served by no registry), written from the
// app's calls: a content view above a menu view. showMenu() slides the content aside to show the
// menu, leaving the behind offset of the content in sight; a tap on that part slides it back.
// With TOUCHMODE_MARGIN a drag from the left edge pulls the menu open too.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final int edge;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private float fadeDegree;
    private boolean dragging;
    private float downX;
    private float startX;

    public SlidingMenu(Context context) {
        super(context);
        edge = (int) (48 * context.getResources().getDisplayMetrics().density);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOpen(0);
    }

    /** Only LEFT exists here: the menu lies on the left. */
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void setBehindOffset(int offset) {
        behindOffset = offset;
        ((LayoutParams) behind.getLayoutParams()).rightMargin = offset;
        behind.requestLayout();
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setMenu(int layoutResId) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, behind, true);
    }

    public void setContent(int layoutResId) {
        above.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, above, true);
    }

    public void showMenu() {
        setOpen(menuWidth());
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void setOpen(float x) {
        above.setTranslationX(x);
        float fraction = menuWidth() == 0 ? 0 : x / menuWidth();
        behind.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
        behind.setAlpha(1 - fadeDegree * (1 - fraction));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startX = above.getTranslationX();
            dragging = startX > 0 ? downX >= startX : touchModeAbove == TOUCHMODE_MARGIN && downX < edge;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float moved = ev.getX() - downX;
        float x = Math.max(0, Math.min(menuWidth(), startX + moved));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setOpen(x);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // a tap on the content in sight closes the menu
                setOpen(Math.abs(moved) > edge / 4f && x > menuWidth() / 2f ? menuWidth() : 0);
                break;
        }
        return true;
    }
}
