/*
 * Phone-number login screen. The get-code button checks the number, asks the server to send a
 * verification code, and then stays disabled through a 60-second countdown. The login button
 * checks both inputs, shows a non-cancelable loading dialog, and calls loginNByMobile with the
 * device serial. On success, the stored user is replaced and handed to loginedAction. When that
 * succeeds, the screen records first-login state, binds the push alias, signs in analytics, posts
 * a LoginChangeEvent and closes.
 */
package com.li.mall.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.dao.user.User;
import com.li.mall.R;
import com.li.mall.bean.LmUser;
import com.li.mall.dao.DBManager;
import com.li.mall.event.LoginChangeEvent;
import com.li.mall.server.MyVolleyError;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.GMUtil;
import com.li.mall.util.PushUtil;
import com.li.mall.util.T;
import com.li.mall.util.Utils;
import com.li.mall.view.EditTextWordCountLimitWatcher;
import com.li.mall.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements OnClickListener {

    @BindView(R.id.txt_phone)
    EditText etPhone;
    @BindView(R.id.txt_validCode)
    EditText etValidCode;
    @BindView(R.id.txt_getValidCode)
    TextView txtGetValidCode;
    @BindView(R.id.txt_login)
    TextView txtLogin;
    @BindView(R.id.btn_back)
    TextView btnBack;
    private TimeCount time;
    private String deviceId, mobile, validCode;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        // A 75-second timeout closes the dialog and shows a "login timed out" toast.
        progressDialog=LoadingDialog.createLoadingDialog(this, 75000, new LoadingDialog.OnTimeOutListener() {
            @Override
            public void onTimeOut(Dialog dialog) {
                dialog.dismiss();
                T.showShort(LoginActivity.this,"登录超时，请稍后重试");
            }
        });
        txtLogin.setOnClickListener(this);
        txtGetValidCode.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // Sixty-second countdown with one-second ticks, started after a code is sent.
        time = new TimeCount(60000, 1000);
        deviceId = Utils.getDeviceSN();
        // Pre-fills the phone field with the stored mobile number.
        etPhone.setText(dbManager.getMobile());
        // The watcher is built with a limit of 11; this override also shows a toast when the count
        // goes over 11.
        etPhone.addTextChangedListener(new EditTextWordCountLimitWatcher(etPhone, 11){
            @Override
            public void afterTextChanged(Editable editable){
                super.afterTextChanged(editable);
                if(Utils.getWordCount(etPhone.getText().toString())>11){
                    T.showShort(LoginActivity.this,"手机号码超过11位");
                }
            }});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_login:
                // Checks run in order: empty number, bad format, then empty code. Only the first
                // failure is shown.
                mobile = etPhone.getText().toString();
                validCode = etValidCode.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    T.showShort(this, "请先输入手机号码");
                } else if (!Utils.isMobileNO(mobile)) {
                    T.showShort(this, "请输入正确格式的手机号码");
                } else if (TextUtils.isEmpty(validCode)) {
                    T.showShort(this, "请输入验证码");
                } else {
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // Disabled until a response or error arrives, so the request cannot be sent
                    // twice.
                    txtLogin.setClickable(false);
                    addRequest(ServerUtils.loginNByMobile(deviceId, mobile, validCode, new Response.Listener<Object>() {
                        @Override
                        public void onResponse(Object response) {
                            closeWaitingDialog();
                            txtLogin.setClickable(true);
                            final LmUser lmUser = (LmUser) response;
                            // The stored user is removed before loginedAction handles the new one.
                            dbManager.deleteUser();
                            loginedAction(lmUser, new LoginFinishListener() {
                                @Override
                                public void onSuccess() {
                                    T.showShort(LoginActivity.this, "登录成功");
                                    // Reads the user back from DBManager after loginedAction to
                                    // bind push, analytics and user info.
                                    DBManager.getInstance().setIsLoginFirst(lmUser.getIsLoginFirst());
                                    User user = DBManager.getInstance().getUser();
                                    PushUtil.bindAlias(LoginActivity.this, user);
                                    MobclickAgent.onProfileSignIn(String.valueOf(user.getId()));
                                    GMUtil.setUserInfo(LoginActivity.this, user);
                                    EventBus.getDefault().post(new LoginChangeEvent());
                                    finish();
                                }

                                @Override
                                public void onFailure(boolean isNetError) {

                                }
                            });
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            closeWaitingDialog();
                            txtLogin.setClickable(true);
                            T.showShort(LoginActivity.this, error.getMessage());
                        }
                    }));
                }
                break;
            case R.id.txt_getValidCode:
                // 获取验证码
                mobile = etPhone.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    T.showShort(this, "请先输入手机号码");
                } else if (!Utils.isMobileNO(mobile)) {
                    T.showShort(this, "请输入正确格式的手机号码");
                } else {
                    // Shows a waiting label and blocks repeat taps until the server replies.
                    txtGetValidCode.setText("请稍后");
                    txtGetValidCode.setClickable(false);
                    addRequest(ServerUtils.sendNMobileCaptcha(mobile, new Response.Listener<Object>() {
                                @Override
                                public void onResponse(Object response) {
                                    startTime();
                                    // Stays disabled; TimeCount.onFinish makes it clickable again.
                                    txtGetValidCode.setClickable(false);
                                }
                            },
                            new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    txtGetValidCode.setText("获取");
                                    txtGetValidCode.setClickable(true);
                                    // Assumes every error delivered here is a MyVolleyError; any
                                    // other type would throw ClassCastException.
                                    MyVolleyError myVolleyError = (MyVolleyError) error;
                                    Toast.makeText(getAct(), myVolleyError.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }));

                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void closeWaitingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Waits 500 ms on a one-shot Timer, then starts the countdown and cancels the Timer so it runs
     * only once.
     */
    public void startTime() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time.start();
                timer.cancel();
            }

        }, 500);
    }

    /*
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * Restores the button as "get again" once 60 seconds have passed.
         */
        @Override
        public void onFinish() {// 计时完毕时触发
            txtGetValidCode.setText("重新获取");
            txtGetValidCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Whole seconds left, rounded down; for example, 59400 ms shows "59S".
            txtGetValidCode.setText(millisUntilFinished / 1000 + "S");
        }
    }
}
