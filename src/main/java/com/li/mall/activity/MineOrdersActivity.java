package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.li.mall.event.OrderRefreshEvent;
import com.li.mall.fragment.MineOrderFragment;
import com.li.mall.util.T;

import de.greenrobot.event.EventBus;

/**
 * 我的订单: one list of orders per status (0 all, 1 to pay, 2 to ship, 3 to receive, 4 to
 * review), opened on the tab of the "status" extra. The lists pay through this screen (request
 * code 12), so the payment result comes back here and the lists are reloaded.
 */
public class MineOrdersActivity extends TabsActivity {

    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "待评价"};

    private int status;

    @Override
    protected void receiveIntentData(Intent intent) {
        status = intent.getIntExtra("status", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpTabs("我的订单", TITLES, false, status >= 0 && status < TITLES.length ? status : 0);
    }

    @Override
    protected Fragment page(int position) {
        return MineOrderFragment.getInstance(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PING_PAY && data != null) {
            String result = data.getExtras().getString("pay_result");
            if ("success".equals(result)) {
                T.showShort(this, "支付成功");
            } else if ("cancel".equals(result)) {
                T.showShort(this, "您取消了付款，请到待付款列表付款或者取消订单");
            } else if ("fail".equals(result)) {
                T.showShort(this, "支付失败");
            }
            EventBus.getDefault().post(new OrderRefreshEvent());
        }
    }
}
