/*
 * Shared base for the app's screens. onCreate reads intent data through a hook, registers the
 * activity with the application, locks portrait, sets a background, gets the DBManager and a
 * request tag, builds a non-cancelable loading dialog, then calls initBaseData for subclasses.
 * Every request sent through addRequest carries that tag, so onDestroy can cancel all of this
 * screen's pending requests. It also offers login checks that either open a screen or send the
 * user to LoginActivity.
 */
package com.li.mall.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;

import com.android.volley.Request;
import com.li.mall.LiMallApplication;
import com.li.mall.bean.LmUser;
import com.li.mall.dao.DBManager;
import com.li.mall.util.T;
import com.li.mall.util.Utils;
import com.li.mall.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import qiu.niorgai.StatusBarCompat;

/**
 * @Description 基底Activity
 */
@SuppressLint("Registered")
public class BaseActivity extends FragmentActivity {

    /**
     * Singleton fetched in onCreate; subclasses ask it whether a user is logged in.
     */
    protected DBManager dbManager;
    /**
     * Sort-order strings that subclasses such as ArticleTwoActivity pass with comment queries.
     */
    public final static String DESC = "desc";
    public final static String ASC = "asc";
    private String tag = "";  //为了volley的取消请求，每个请求都绑定一个tag，然在onDestroy时，移除其中某一个，或者全部。
    private Dialog mLoadingDialog;//加载中弹框
    private LoginFinishListener loginFinishListener;
    /**
     * Request codes shared by subclasses for startActivityForResult; CommentActivity uses the
     * camera and gallery ones.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;
    public static final int UPDATE_ADDRESS = 9;
    public static final int ADD_ADDRESS = 10;
    public static final int SELECT_ADDRESS = 11;
    public static final int PING_PAY = 12;
    public static final int PAY_FAIL = 13;
    public static final int PAY_SUCCESS = 14;
    public static final int SELECT_INVOICE = 15;
    public static final int Add_INVOICE = 16;
    public static final int UPDATE_INVOICE = 17;
    public static final int SELECT_COUPON = 18;

    /**
     * Bit set of finished login steps; loginedAction sets LOAD_FINISH.
     */
    private int isLoadFinish;
    private final int LOAD_FINISH = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before a subclass reaches setContentView, so receiveIntentData overrides see the
        // intent before any views exist.
        receiveIntentData(getIntent());
        LiMallApplication.getInstance().addActivity(this);
        // Forces portrait only when some other orientation is requested.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F6F6F6")));
        dbManager = DBManager.getInstance();
        tag = Utils.getDefaultTag();
        // Built once per activity and reused by showLoading and hideLoading; being non-cancelable,
        // the back key does not dismiss it.
        mLoadingDialog = LoadingDialog.createLoadingDialog(this, 0L, null);
        mLoadingDialog.setCancelable(false);
        initBaseData();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Every layout a subclass sets also gets the dark, semi-transparent status bar color.
        super.setContentView(layoutResID);
        //修改状态栏颜色
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#cc000000"));

    }

    protected void initBaseData() {

    }

    /**
     * 在onCreate中调用，用于接收Intent数据
     */
    protected void receiveIntentData(Intent intent) {

    }

    /**
     * 显示加载数据动画
     */
    public void showLoading() {
        // Relies on onCreate having run, since the dialog is created there.
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged by this screen so their listeners are not called after it
        // is gone.
        LiMallApplication.cancelAllRequest(tag);
        super.onDestroy();
        LiMallApplication.getInstance().destroyActivity(this);
        System.gc();
    }

    /**
     * 添加请求，并绑定本次请求的tag
     */
    public Request addRequest(Request request) {
        // A null request is ignored and null returned; otherwise the tag is attached before
        // queueing.
        if (request != null) {
            request.setTag(tag);
            return LiMallApplication.addRequest(request);
        }
        return null;
    }

    /**
     * 登录成功后的操作
     */
    public void loginedAction(LmUser lmUser, LoginFinishListener listener) {
        // Saves the user and marks login finished, which calls the listener's onSuccess
        // synchronously; onFailure is not called from here.
        loginFinishListener = listener;
        dbManager.saveUser(lmUser);
        loadFinish(LOAD_FINISH);

    }

    /**
     * 登陆成功，结束页面加载
     */
    private void loadFinish(int loadStatus) {
        // OR keeps bits already set; with LOAD_FINISH as the only flag, the first call gives 0|1 =
        // 1 and fires onSuccess, and later calls fire it again since the value stays 1.
        isLoadFinish = isLoadFinish | loadStatus;
        if (isLoadFinish == LOAD_FINISH) {
            loginFinishListener.onSuccess();
        }
    }

    /**
     * 登录成功接口
     */
    public interface LoginFinishListener {
        /**
         * 验证绑定成功
         */
        void onSuccess();

        /**
         * 验证绑定失败
         *
         * @param connectError 是否是网络错误
         */
        void onFailure(boolean connectError);
    }

    /**
     * Opens actClass only when logged in; otherwise shows a short prompt and opens LoginActivity,
     * without remembering the target screen.
     */
    protected void checkLoginAndskipAct(Class<? extends Activity> actClass) {
        if (dbManager.isLogined()) {
            startActivity(new Intent(this, actClass));
        } else {
            T.showShort(this, "请先登录再操作");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    protected void checkLoginAndskipAct(Intent intent) {
        if (dbManager.isLogined()) {
            startActivity(intent);
        } else {
            T.showShort(this, "请先登录再操作");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public Context getAct(){
        return this;
    }
}
