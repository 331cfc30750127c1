/*
 * Sits between a caller and the payment screens, reading a charge JSON and a pay type from its
 * launching intent. mi_pay and huawei_pay go to UnionPay SE payment through UPPayFixUtils; every
 * other type goes to the Ping++ PaymentActivity. Any result reaching onActivityResult is copied
 * back to the caller unchanged before this screen finishes. The action bar is hidden and the
 * status bar tinted.
 */
package com.li.mall.hx.pay;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.li.mall.R;
import com.pingplusplus.android.PaymentActivity;

import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

/**
 * 支付代理：华为/小米支付走银联控件，其余交给 Ping++
 */
public class PaymentProxyActivity extends AppCompatActivity {

    /**
     * Same key as Ping++'s PaymentActivity uses, so the charge JSON is forwarded under the name it
     * arrived with.
     */
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";
    public static final String PAY_TYPE = "pay_type";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On every API level except 8.0 (O), any requested orientation is reset to unspecified; on
        // 8.0 it is left as requested.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        transferIntent();
        initToolbar();
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#cc000000"));
    }

    private void initToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
    }

    private void transferIntent() {
        // A missing intent yields empty strings, but an absent extra yields null from
        // getStringExtra.
        String json = getIntent() == null ? "" : getIntent().getStringExtra(EXTRA_CHARGE);
        String payType = getIntent() == null ? "" : getIntent().getStringExtra(PAY_TYPE);
        // Only the exact strings mi_pay and huawei_pay take the UnionPay route; null, empty or any
        // other type goes to Ping++.
        if ("mi_pay".equals(payType) || "huawei_pay".equals(payType)) {
            dealWithHuaWeiPay(json, payType);
        } else {
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra(EXTRA_CHARGE, json);
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, and resultCode and data pass through as received, a
        // null data intent included.
        setResult(resultCode, data);
        finish();
    }

    /**
     * Reads credential.upacp.tn and mode. Null or malformed JSON, or a missing key, throws and is
     * printed, leaving tn or mode null, which shows the order error toast instead of starting
     * payment.
     */
    private void dealWithHuaWeiPay(String json, String payType) {
        String tn = null, mode = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject credential = jsonObject.getJSONObject("credential");

            JSONObject upacp = credential.getJSONObject("upacp");
            tn = upacp.getString("tn");
            mode = upacp.getString("mode");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(tn) || TextUtils.isEmpty(mode)) {
            Toast.makeText(this, R.string.str_pay_order_error, Toast.LENGTH_SHORT).show();
        } else {
            try {
                UPPayFixUtils.startOtherPay(this, tn, mode, getCustomPayType(payType));
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    /**
     * Maps the intent pay type to a seType code: huawei_pay to 04, mi_pay to 25. Any other value
     * falls back to the Huawei code.
     */
    private String getCustomPayType(String payType) {
        if ("huawei_pay".equals(payType)) {
            return UPPayFixUtils.HUAWEI_PAY_TYPE;
        } else if ("mi_pay".equals(payType)) {
            return UPPayFixUtils.MI_PAY_TYPE;
        } else {
            return UPPayFixUtils.HUAWEI_PAY_TYPE;
        }
    }

}
