/*
 * A RelativeLayout that lets the user drag one chosen child, the help view, within its bounds
 * using ViewDragHelper. Touch events go to the helper through onInterceptTouchEvent and
 * onTouchEvent. The callback captures only the help view and clamps its position to the layout. On
 * release, the final position is written into the view's margins so the next layout pass keeps it
 * where it was dropped.
 */
package com.li.mall.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class DragParentView extends RelativeLayout {
    private ViewDragHelper mDragger;
    /**
     * The only child that can be captured; while null, tryCaptureView rejects every child.
     */
    private View helpView;

    public void setHelpView(View view) {
        helpView = view;
    }

    public View getHelpView() {
        return helpView;
    }

    public DragParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DragParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DragParentView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        // Sensitivity 1.0 keeps the helper's default touch slop.
        mDragger = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // 如果当前触摸的child是helpView时开始拖动
                return child == helpView;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Example: a 1080 px parent and a 200 px child keep left within [0, 880].
                final int leftBound = getWidth() - child.getWidth();
                final int newLeft = Math.min(Math.max(left, 0), leftBound);
                return newLeft;
            }
            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Same clamp vertically: top stays within [0, parent height - child height].
                final int bottomBound = getHeight() - child.getHeight();
                final int newTop = Math.min(Math.max(top, 0), bottomBound);
                return newTop;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A nonzero range is what lets the helper capture a drag that starts on a
                // clickable child; 0 disables horizontal capture.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                // Translation is cleared and the drop point becomes the top-left margins. Without
                // this, a later layout would move the view back to its old place. The help view's
                // params must be RelativeLayout.LayoutParams for this cast.
                helpView.setTranslationX(0);
                helpView.setTranslationY(0);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helpView.getLayoutParams();
                params.setMargins(releasedChild.getLeft(), releasedChild.getTop(), 0, 0);
                helpView.setLayoutParams(params);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final int action = MotionEventCompat.getActionMasked(ev);
        // Up or cancel ends any drag; returning false lets the children still receive the event.
        if(action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP){
            mDragger.cancel();
            return false;
        }
        return mDragger.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper moves the captured view; false means this layout does not report the event as
        // consumed.
        mDragger.processTouchEvent(event);
        return false;
    }

    @Override
    public void computeScroll() {
        // Keeps redrawing for as long as the helper reports a settle animation still running.
        if(mDragger.continueSettling(true)){
            invalidate();
        }
    }
}
