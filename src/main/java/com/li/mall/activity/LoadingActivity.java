/*
 * Splash screen that, once resumed, asks the server for a promotional action and may show its
 * image with a skip countdown before moving on to MainActivity. Every path goes through
 * checkLogin, which requests five runtime permissions and then either logs in by device serial,
 * when no token is stored, or opens MainActivity directly. mSkipType carries the chosen target
 * type across the asynchronous permission dialog. mTimer is shared by the countdown, both click
 * listeners and onDestroy. Each click path cancels the timer and clears the flag its listener
 * checks. Screen metrics are saved to dbManager in onCreate.
 */
package com.li.mall.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.li.mall.LiMallApplication;
import com.li.mall.R;
import com.li.mall.bean.LmAction;
import com.li.mall.bean.LmUser;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

import qiu.niorgai.StatusBarCompat;

/**
 * 开始页面
 *
 */
public class LoadingActivity extends BaseActivity {

	/**
	 * Request code passed to requestPermissions and matched in onRequestPermissionsResult; it
	 * covers all five requested permissions, not only phone state.
	 */
	private int PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
	@BindView(R.id.img_loading)
	ImageView imgLoading;
	@BindView(R.id.txt_loading)
	TextView txtLoading;
	 private Unbinder mUnbinder;
	/**
	 * Countdown start. The text first shows 3; ticks at 0.5, 1.5, 2.5 and 3.5 s move mRemainNum
	 * from 4 to 0 and show 3, 2, 1 and 0. The tick at 4.5 s finds 0 and continues without a
	 * target.
	 */
	private static final  int DEFAULT_NUM=4;
	private  int mRemainNum;
	/**
	 * -1 means no action target; skipToActivity adds the type and key extras only when the value
	 * is 0 or more.
	 */
	private  int mSkipType=-1;
	/**
	 * Target key of the shown action, sent to MainActivity as "key1" together with the type.
	 */
	private String mKey1="";
	/**
	 * True while an action image is showing; the image listener reacts only while it is set.
	 */
	private boolean isHasAction=false;
	/**
	 * Keeps checkAction to one call per instance, although onResume runs again, for example after
	 * the permission dialog closes.
	 */
	private boolean mActionChecked=false;
	private Timer mTimer;

	/**
	 * Tapping the countdown text skips the action and continues with -1. Because mTimer is set to
	 * null, a second tap does nothing.
	 */
	private OnClickListener mOnTextClickListener=new OnClickListener() {
		@Override
		public void onClick(View view) {
			if (mTimer!=null){
				isHasAction=false;
				txtLoading.setVisibility(View.GONE);
				mTimer.cancel();
				mTimer.purge();
				mTimer=null;
				checkLogin(-1);
			}
		}
	};

	/**
	 * Tapping the image follows the action's own target type, stored in mSkipType by
	 * startActionPage.
	 */
	private OnClickListener mOnImageClickListener=new OnClickListener() {
		@Override
		public void onClick(View view) {
			if (isHasAction){
				isHasAction=false;
				txtLoading.setVisibility(View.GONE);
				if (mTimer!=null) {
					mTimer.cancel();
					mTimer.purge();
					mTimer = null;
				}
				checkLogin(mSkipType);
			}
		}
	};

	/**
	 * Runs on the Timer's background thread, so all view changes are posted to the UI thread.
	 */
	private TimerTask task = new TimerTask() {
		@Override
		public void run() {
			runOnUiThread(new Runnable() { // UI thread
				@Override
				public void run() {
					if (mRemainNum>0){
						mRemainNum--;
						txtLoading.setText("跳过 "+mRemainNum);
					}else {
						isHasAction=false;
						mTimer.cancel();
						txtLoading.setVisibility(View.GONE);
						checkLogin(-1);
					}
				}
			});
		}
	};

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		//设置沉浸式状态栏
		StatusBarCompat.translucentStatusBar(this);
		mUnbinder= ButterKnife.bind(this);
		setScreenInfo();
		dbManager.setVersionCode();
	}

	@Override
	protected void onResume() {
		// When the application's first-load flag is false, it is set to true and this screen
		// closes without checking anything. Otherwise the action is checked once.
		if (!LiMallApplication.getInstance().getFirstLoad()) {
			LiMallApplication.getInstance().setFirstLoad(true);
			finish();
		} else {
			if (!mActionChecked) {
				mActionChecked=true;
				checkAction();
			}
		}
		super.onResume();
	}

	/**
	 * A first run opens the guide screen and marks the run as done. Other runs go straight to the
	 * action check. A fresh Timer is created either way.
	 */
	private void checkFirstRun() {
		mTimer=new Timer();
		if (dbManager.isFirstRun()) {
			Intent intent = new Intent(this, GuideActivity.class);
			startActivity(intent);
			dbManager.setFirstRunned();
		} else {
			checkAction();
		}
	}

	/**
	 * 检查action信息
	 */
	private void checkAction(){
		// A null response or any request error takes the default path, with no image and no
		// target.
		addRequest(ServerUtils.getAction(new Response.Listener<Object>() {
			@Override
			public void onResponse(Object o) {
				if (o!=null){
						final LmAction lmAction = (LmAction) o;
						// Waits two seconds, keeping the splash visible, before dbManager decides
						// whether this event id gets its action page.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (dbManager.checkActionFirstGet(lmAction.getEventid())) {
									startActionPage(lmAction);
								} else {
									gotoDefaultLoading();
								}
							}
						}, 2000);
				}else{
					gotoDefaultLoading();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				gotoDefaultLoading();
			}
		}));
	}

	private LmAction createLmAction(){
		LmAction lmAction=new LmAction();
		lmAction.setEventid("1");
		lmAction.setEventcontent("111");
		lmAction.setEventtargekey1("10");
		lmAction.setEventtargetype(1);
		lmAction.setEventimageurl("http://images.example/image/banner/117451ef-d7cb-3137-6c1d-010df8783f0a.jpg");
		return lmAction;
	}

	/**
	 * Stores the target before the image loads, so a tap on the image can follow it as soon as
	 * isHasAction is set.
	 */
	private void startActionPage(LmAction lmAction){
		isHasAction=true;
		mRemainNum= DEFAULT_NUM;
		mKey1=lmAction.getEventtargekey1();
		mSkipType=lmAction.getEventtargetype();
		setLoadingImg(lmAction.getEventimageurl());
		txtLoading.setVisibility(View.VISIBLE);
		// Shows mRemainNum-1 (3 with the default of 4), so the first tick, which decrements to 3,
		// leaves the text unchanged.
		txtLoading.setText("跳过 "+(mRemainNum-1));
		txtLoading.setOnClickListener(mOnTextClickListener);
	}

	/**
	 * With an empty URL, no timer, image listener or image load is set up.
	 */
	private void setLoadingImg(String imgUrl){
		if (!TextUtils.isEmpty(imgUrl)) {
			mTimer=new Timer();
			imgLoading.setOnClickListener(mOnImageClickListener);
			// The countdown is scheduled from both the success and the failure callback, so it
			// starts whether or not the image loads. Returning false leaves Glide's default
			// handling in place. The image is cached on disk but kept out of the memory cache.
			Glide.with(this).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
					.centerCrop().skipMemoryCache(true).listener(new RequestListener<String, GlideDrawable>() {
				@Override
				public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
					if (mTimer!=null) {
						mTimer.schedule(task, 500, 1000);
					}
					return false;
				}

				@Override
				public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
					if (mTimer!=null) {
						mTimer.schedule(task, 500, 1000);
					}
					return false;
				}
			}).into(imgLoading);
		}
	}

	private void gotoDefaultLoading(){
		isHasAction=false;
		checkLogin(-1);
	}
	/**
	 * 检查登录
	 * @param skipType
	 */
	private void checkLogin(int skipType) {
		// Saved because the permission result callback gets no skipType of its own.
		mSkipType=skipType;
		String[] permissions={Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CAMERA};
		// If any one of the five is missing, all five are requested again.
		if(!checkPermission(permissions)){
			// The answer arrives in onRequestPermissionsResult, which continues with skipType, kept in mSkipType.
			ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST_READ_PHONE_STATE);
		}else{
			checkUserState(skipType);
		}
	}

	private void checkUserState(int skipType) {
		// With no stored token, the device logs in by serial number before MainActivity opens.
		if (TextUtils.isEmpty(dbManager.getUserToken())) {
			loginByDsn(skipType);
		} else {
			skipToActivity(skipType);
		}
	}

	/**
	 * Checks every entry without stopping early and returns false if any one is not granted. An
	 * empty array returns true.
	 */
	private boolean checkPermission(String[] permissions){
		boolean result=true;
		for (String permission:permissions){
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED){
				result=false;
			}
		}
		return result;
	}

	/**
	 * 设备注册登录
	 */
	private void loginByDsn(final int type) {
		addRequest(ServerUtils.loginNByDsn(Utils.getDeviceSN(), new Response.Listener<Object>() {
			@Override
			public void onResponse(Object o) {
				// The device user is kept (its token goes with later requests). Success, failure
				// and request error all continue to MainActivity, so a login problem never blocks
				// startup.
				loginedAction((LmUser) o, new LoginFinishListener() {
					@Override
					public void onSuccess() {
						skipToActivity(type);
					}

					@Override
					public void onFailure(boolean isNetError) {
						skipToActivity(type);
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				skipToActivity(type);
			}
		}));
	}

	/**
	 * For example, -1 opens MainActivity with no extras, while type 1 adds "type"=1 and
	 * "key1"=mKey1. This screen is not finished here.
	 */
	private void skipToActivity(int skipType) {
		Intent intent = new Intent(this, MainActivity.class);
		if (skipType>=0) {
			intent.putExtra("type", skipType);
			intent.putExtra("key1",mKey1);
		}
		startActivity(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		// If any permission is denied, the app closes. An empty grantResults array fails
		// checkGrant.
		if (requestCode == PERMISSIONS_REQUEST_READ_PHONE_STATE && checkGrant(grantResults)) {
			checkUserState(mSkipType);
		} else {
			finish();
		}
	}

	private boolean checkGrant(int[] grantResults){
		// Starting from the length check makes an empty result array count as not granted.
		boolean result=grantResults.length>0;
		for (int grant:grantResults){
			if (grant!= PackageManager.PERMISSION_GRANTED){
				result=false;
			}
		}
		return result;
	}
	/**
	 * 获取base 信息
	 */
	public void setScreenInfo(){
		// The status bar height is looked up by its system resource name and stays 0 if none is
		// found. Each value is stored only when positive.
		int statusBarHeight=0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
				"android");
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}
		if(statusBarHeight>0){
			dbManager.setStatusBarHeight(statusBarHeight);
		}
		DisplayMetrics metrics=getResources().getDisplayMetrics();
		int screenWidth=metrics.widthPixels;
		if(screenWidth>0){
			dbManager.setScreenWidth(screenWidth);
		}
		int screenHeight=metrics.heightPixels;
		if(screenHeight>0){
			dbManager.setScreenHeight(screenHeight);
		}
		float density=metrics.density;
		if(density>0){
			dbManager.setScreenDensity(density);
		}
	}

	@Override
	protected void onDestroy() {
		// Unbinding clears the bound views. Cancelling the timer stops pending ticks from running
		// after destruction.
		if (mUnbinder!=null){
			mUnbinder.unbind();
		}
		if (mTimer!=null){
			mTimer.cancel();
		}
		super.onDestroy();
	}
}
