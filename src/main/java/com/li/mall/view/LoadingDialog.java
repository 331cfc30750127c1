/*
 * Spinner dialog that can close itself after a timeout. createLoadingDialog inflates the layout,
 * starts the animation and, when the timeout is non-zero, stores it together with the listener.
 * Each onStart schedules a one-shot Timer task that posts a message to mHandler. handleMessage,
 * running on the thread that created the handler, calls the listener and dismisses the dialog.
 * onStop cancels the timer, so a dialog closed before the deadline never fires.
 */
package com.li.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.li.mall.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义加载dialog
 */

public class LoadingDialog extends Dialog{

    /**
     * Zero disables the timeout. Otherwise it is a delay in milliseconds, because it goes straight
     * to Timer.schedule.
     */
    private long mTimeOut = 0;
    private OnTimeOutListener mTimeOutListener = null;
    private Timer mTimer = null;
	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}
	
	/**
     * 得到自定义的progressDialog
     * 
     * @param context
     * @param timeout
     * @param listener
     * @return
     */
	public static Dialog createLoadingDialog(Context context,long timeout,OnTimeOutListener listener) {
		LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);//得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		// 显示动画的ImageView
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.anim.load_animation);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);  
		//创建dialog并设置自定义样式,style  
		LoadingDialog loadingDialog = new LoadingDialog(context, R.style.loading_dialog);
		//设置视图view为动态的区域  
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
		// A zero timeout skips setTimeOut entirely, so onStart schedules nothing.
		if(timeout != 0){
			loadingDialog.setTimeOut(timeout, listener);
		}
		return loadingDialog;
	}
	

	
	@Override
	protected void onStop() {
	    super.onStop();
	    if(mTimer != null){
	    	mTimer.cancel();
	    	mTimer = null;
	    }
	}
	
	@Override
	public void onStart(){
		super.onStart();
		if(mTimeOut != 0){
			// A new Timer is created on each start. The TimerTask runs on the timer's own thread,
			// so it hands off to mHandler instead of touching the dialog directly.
			mTimer = new Timer();  
			TimerTask task = new TimerTask() {   
			  @Override  
			  public void run() { // 定义一个消息传过去  
			    Message msg = mHandler.obtainMessage();  
			    mHandler.sendMessage(msg);  
			  }  
			 };  
			mTimer.schedule(task, mTimeOut);
		}
		
	}
	
	 private Handler mHandler = new Handler() {  
		  @Override  
		  public void handleMessage(Message msg) {
			  // Without a listener, the dialog stays open even after the timeout elapses.
			  if(mTimeOutListener != null){
				  mTimeOutListener.onTimeOut(LoadingDialog.this);
				  LoadingDialog.this.dismiss();
			  }
		  }  
	 };
	 
	private void setTimeOut(long timeout,OnTimeOutListener listener){
		 mTimeOut = timeout;
		 // A null listener leaves any earlier listener in place.
		 if(listener != null){
		 	mTimeOutListener = listener;
		 }
	}
	 
	public interface OnTimeOutListener{
		 void onTimeOut(Dialog dialog);
	 }
	
}
