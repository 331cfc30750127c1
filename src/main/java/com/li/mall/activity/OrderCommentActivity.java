/*
 * Lets the user review the products of one order. The order id comes from the "orderId" intent
 * extra, defaulting to 0. The order is fetched, and an adapter is built over its items. The "完成"
 * action sends the comments collected by that adapter. On success it broadcasts an
 * OrderRefreshEvent, shows a toast and closes.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.OrderCommentAdapter;
import com.li.mall.bean.LmOrder;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.event.OrderRefreshEvent;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 评价订单
 */

public class OrderCommentActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.listView)
    ListView listView;
    private OrderCommentAdapter adapter;
    private int orderId;
    private ArrayList<LmOrderItem> lmOrderItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_comment_list);
        ButterKnife.bind(this);

        txtTitle.setText("评价订单");
        txtAction.setText("完成");
        txtAction.setVisibility(View.VISIBLE);
        // A single listener serves both the action text and the back image, and onClick tells them
        // apart by view id.
        txtAction.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        // If the extra is missing, 0 is used and sent to the server as the order id.
        orderId = getIntent().getIntExtra("orderId",0);
        lmOrderItems = new ArrayList<>();
        addRequest(ServerUtils.getNOrder(orderId, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                LmOrder order = (LmOrder) response;

                lmOrderItems.addAll(order.getOrderItems());

                // The adapter is created only when the order arrives, so it stays null while
                // loading or after a failed load, which is what the submit guard checks.
                adapter = new OrderCommentAdapter(OrderCommentActivity.this, lmOrderItems);
                listView.setAdapter(adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(OrderCommentActivity.this,"订单加载失败");
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                this.finish();
                break;
            case R.id.txt_action:
            // 订单尚未加载完成时无可提交的评价
            if (adapter == null)
                break;
            // The comments are read from the adapter at click time, so they reflect whatever the
            // user has entered in the list rows.
            addRequest(ServerUtils.orderComment(orderId, adapter.getLmProductComments(), new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    // Posted before finishing so that any subscribed screen can reload its order
                    // data with the new review state.
                    EventBus.getDefault().post(new OrderRefreshEvent());
                    T.showShort(OrderCommentActivity.this,"评价成功");
                    OrderCommentActivity.this.finish();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the screen stays open, and the user can tap "完成" again with the
                    // same input.
                    T.showShort(OrderCommentActivity.this,"评价失败");
                }
            }));
                break;
        }
    }
}
