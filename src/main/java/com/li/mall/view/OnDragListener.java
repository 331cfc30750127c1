/*
 * Drags the touched view by the finger's raw-screen movement, clamping its edges to the configured
 * bounds, and reports the final left edge when the finger lifts. Down records the start point.
 * Each move shifts the view with layout and advances the reference point. Up fires the optional
 * finish callback and compares start and last position against a small slope, consuming the event
 * when the view was dragged so it is not also taken as a click.
 */
package com.li.mall.view;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * 拖动视图，并限制在给定范围内
 * */
public class OnDragListener implements View.OnTouchListener {

	/**
	 * Raw touch position at ACTION_DOWN; on release it is compared with the last move position to
	 * measure total travel.
	 */
	int preX;
	int preY;
	/**
	 * Raw position of the previous event, so each move applies only the delta since then.
	 */
	int lastX;  
	int lastY;
	private int mMinDragWidth = 0;
	private int mMinDragHeight = 0;
	private int mMaxDragWidth;
	private int mMaxDragHeight;
	private OnDragFinishListner mDragFinish;
	/**
	 * Pixels of travel on either axis beyond which a release counts as a drag.
	 */
	private int mMoveSlope = 4;
	
	public OnDragListener(int mMaxDragWidth, int mMaxDragHeight) {
		this.mMaxDragWidth = mMaxDragWidth;
		this.mMaxDragHeight = mMaxDragHeight;
	}
	
	public OnDragListener(int mMinDragWidth, int mMinDragHeight, int mMaxDragWidth, int mMaxDragHeight) {
		this.mMaxDragWidth = mMaxDragWidth;
		this.mMaxDragHeight = mMaxDragHeight;
		this.mMinDragWidth = mMinDragWidth;
		this.mMinDragHeight = mMinDragHeight;
	}
	
	public OnDragListener(int mMaxDragWidth, int mMaxDragHeight, OnDragFinishListner mDragFinish) {
		this.mMaxDragWidth = mMaxDragWidth;
		this.mMaxDragHeight = mMaxDragHeight;
		this.mDragFinish = mDragFinish;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		int ea = event.getAction();
		Log.i("TAG", "Touch:" + ea);  
        switch (ea) {  
        case MotionEvent.ACTION_DOWN:
        	
        	lastX = (int) event.getRawX(); // 获取触摸事件触摸位置的原始X坐标  
            lastY = (int) event.getRawY();
            preX = lastX;
            preY = lastY;
        	mLastLeft = v.getLeft();
        	
        	break;
            
        case MotionEvent.ACTION_MOVE:
            int dx = (int) event.getRawX() - lastX;  
            
            int dy = (int) event.getRawY() - lastY;  
   
            int left = v.getLeft() + dx;  
            int top = v.getTop() + dy;  
            int right = v.getRight() + dx;  
            int bottom = v.getBottom() + dy;  
            
            // This is the view's own measured width, so the right limit below is half the view's
            // width plus mMaxDragWidth; e.g. width 200 and max 50 cap right at 150 and put left at
            // 150 minus the view width.
            int mScreenWidth = v.getMeasuredWidth(); 
            
            
            // Below the minimum, the edge resets to the minimum and the opposite edge is rebuilt,
            // so the size is kept.
            if (left < mMinDragWidth) {  
                left = mMinDragWidth;  
                right = left + v.getWidth();  
            }   
   
            if(top < mMinDragHeight) {  
                top = mMinDragHeight;  
                bottom = top + v.getHeight();  
            }  
   
            // The maximum checks run after the minimum ones, so when the bounds overlap the
            // maximum edge wins.
            if (right > mScreenWidth/2 + mMaxDragWidth) {  
        	
                right = mScreenWidth/2 + mMaxDragWidth;  
                left = right - v.getWidth();  
            }   
   
            if(bottom > mMaxDragHeight) {  
                bottom = mMaxDragHeight;  
                top = bottom - v.getHeight();    
            }  
   
            v.layout(left, top, right, bottom);  
   
            mLastLeft = left;
            
            lastX = (int) event.getRawX();  
            lastY = (int) event.getRawY();  
            v.postInvalidate();  
            break;

        case MotionEvent.ACTION_UP:
        	
        	if (mDragFinish != null) {
        		mDragFinish.onFinish(mLastLeft);
        	}
        	
        	// lastX changes only on move, so a release with no move gives zero travel and returns
        	// false, letting a click through.
        	int moveX = Math.abs(preX - lastX );
        	int moveY = Math.abs(preY - lastY );
        	// 移动超过阈值时消费事件，不再当作点击
        	if (moveX > mMoveSlope || moveY > mMoveSlope) {
        		return true;
        	}
        	break;

        default:  
            break;  
        }
		return false;
	}
	/**
	 * 最终的left
	 * */
	private int mLastLeft; 
	public int getLastLeft() {
		return mLastLeft;
	}
	/* 拖动结束监听，返回最终的left */
	public static interface OnDragFinishListner {
		public void onFinish(int mLastLeft);
	}
	
}
