/*
 * A floating action button that the user can drag inside its parent and that snaps to the left or
 * right edge on release. Screen size comes from the default display at construction, then a posted
 * task replaces the height with the parent's laid-out height. onTouchEvent moves the button with
 * setX/setY on each move, using the last raw pointer position. On release, the half-screen width
 * decides which edge to animate to.
 */
package com.li.mall.view;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

public class DragFloatActionButton extends FloatingActionButton {

    /**
     * Raw screen coordinates of the previous event; each move is measured from here.
     */
    private int lastX;
    private int lastY;
    private int screenHeight;
    private int screenWidth;
    private int screenWidthHalf;
    /**
     * Set by a move that changed position; it decides whether release snaps and whether the event
     * is reported as consumed.
     */
    private boolean isDrag;

    public DragFloatActionButton(Context context) {
        super(context);
        init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Posting defers the read until after layout, so the parent has a real height and vertical
     * bounds follow the parent rather than the display. The button must have a parent by the time
     * the task runs.
     */
    public void resetSize() {
        post(new Runnable() {
            @Override
            public void run() {
                View view = (View) DragFloatActionButton.this.getParent();
                screenHeight = view.getHeight();
            }
        });
    }

    private void init() {
        WindowManager wManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wManager.getDefaultDisplay().getWidth();
        screenWidthHalf = screenWidth / 2;
        screenHeight = wManager.getDefaultDisplay().getHeight();
        resetSize();
    }

    /**
     * Returns 0 when the platform's status_bar_height dimension is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int ea = (int) event.getRawX();
        int eb = (int) event.getRawY();
        boolean consume = true;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                // Stops the parent, such as a scroll view, from intercepting the rest of this
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(true);

                this.lastX = ea;
                this.lastY = eb;
                break;
            case MotionEvent.ACTION_MOVE:
                isDrag = true;
                int dx = ea - this.lastX;
                int dy = eb - this.lastY;
                // Only zero matters here; a move with no pixel change clears isDrag again, so
                // snapping on release depends on the last move having shifted the button.
                int distance = (int) Math.sqrt((dx * dx) + (dy * dy));
                if (distance == 0) {
                    isDrag = false;
                    break;
                }
                float x = this.getX() + dx;
                float y = this.getY() + dy;
                // Keeps x in [0, screenWidth - width]; on a 1080 px screen a 150 px button stops
                // at 930.
                x = x < 0 ? 0 : x > screenWidth - this.getWidth() ? screenWidth - this.getWidth() : x;
                // Same clamp for y, bounded by screenHeight, which is the parent height once
                // resetSize has run.
                y = y < 0 ? 0 : y > screenHeight - this.getHeight() ? screenHeight - this.getHeight() : y;
                setX(x);
                setY(y);
                this.lastX = ea;
                this.lastY = eb;
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    setPressed(false);
                    Log.i("tag", "getX=" + this.getX() + "；screenWidthHalf=" + screenWidthHalf);
                    // The edge is chosen from the finger's raw x, not the button's: a finger at
                    // 600 on a 1080 px screen (half 540) snaps right.
                    if (ea >= screenWidthHalf) {
                        // Slides to the right edge over 500 ms with a decelerating curve, clamping
                        // y into the vertical range again.
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).x(screenWidth - this.getWidth()).y(Math.max(0, Math.min(this.getY(), (screenHeight - this.getHeight())))).start();
                    } else {
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).x(0).y(Math.max(0, Math.min(this.getY(), (screenHeight - this.getHeight())))).start();
                    }
                }
                break;
        }
        boolean onTouchEvent = super.onTouchEvent(event);
        Log.e("tag", onTouchEvent + "");
        // Consumed when dragged or when the superclass handled the event, otherwise false.
        // setPressed(false) runs before the superclass sees the release, so a drag ends without a
        // pressed state.
        return isDrag || onTouchEvent ? consume : false;
    }
}
