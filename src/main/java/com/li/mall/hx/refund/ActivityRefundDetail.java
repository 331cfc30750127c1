/*
 * Shows the detail of one refund for an order item. It fetches the refund record for the order and
 * item ids passed in the intent, then fills a state view with the refund fields and a one-row
 * product list. It also draws a step bar whose steps depend on the refund type and the item
 * status. The state view moves from loading to either error or content, and a submit button sends
 * a cancel request for the item and closes the screen on success.
 */
package com.li.mall.hx.refund;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.activity.BaseActivity;
import com.li.mall.adapter.MineRefundAdapter;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.bean.LmOrderItemRefund;
import com.li.mall.hx.view.HxStateView;
import com.li.mall.hx.view.RefundStateView;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;
import com.li.mall.util.TimeUtil;
import com.li.mall.view.LoadingDialog;

import java.util.ArrayList;

/**
 * 退款详情
 */
public class ActivityRefundDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by the generated binding when ButterKnife.bind runs, and set back to null on unbind.
     */
    @BindView(R.id.txt_title)
    TextView mTvTitle;
    /**
     * Hosts the loading, error and content layouts; the refund detail layout is added to it only
     * once data arrives.
     */
    @BindView(R.id.id_hx_state_view)
    HxStateView stateView;
    private Unbinder unbinder;

    /**
     * Both ids come from the intent extras and default to 0 when absent; the detail request uses
     * both, the cancel request only the item id.
     */
    private int mOrderId;
    private int mOrderItemId;

    /**
     * The extra keys here must match those read in receiveIntentData; the item id is stored under
     * "mOrderItemId", not "orderItemId".
     */
    public static void start(Context context, int orderId, int orderItemId) {
        context.startActivity(new Intent(context, ActivityRefundDetail.class)
                .putExtra("orderId", orderId)
                .putExtra("mOrderItemId", orderItemId));
    }

    @Override
    protected void receiveIntentData(Intent intent) {
        mOrderId = intent.getIntExtra("orderId", 0);
        mOrderItemId = intent.getIntExtra("mOrderItemId", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_common_layout);
        // Must follow setContentView, since the binding looks views up in the window's decor view
        // and throws if a required one is missing.
        unbinder = ButterKnife.bind(this);
        // Runs after binding, otherwise mTvTitle would still be null.
        this.initTitles();
        this.stateView.showLoading();
        addNewRequest();
    }

    private void initTitles() {
        mTvTitle.setText(R.string.refund_detail);
    }

    private void addNewRequest() {
        // On success a non-null result is cast to LmOrderItem; a null result changes nothing, so
        // the state view stays on loading.
        this.addRequest(ServerUtils.getRefundDetail(mOrderId, mOrderItemId, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object o) {
                if (o != null) {
                    LmOrderItem item = (LmOrderItem) o;
                    showResult(item);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows a toast and switches the state view to its error layout.
                T.showShort(ActivityRefundDetail.this, "获取数据失败，请稍后重试.");
                stateView.showError();
            }
        }));
    }

    private void showResult(LmOrderItem item) {
        // The content layout must be added before any findMyViewById call below, since those views
        // live in it.
        stateView.addContentView(R.layout.activity_refund_detail);
        stateView.showContentLayout();

        //退款单信息
        LmOrderItemRefund orderItemRefund = item.getOrderItemRefund();
        // When the item has no refund record, the content layout stays shown with its fields
        // unfilled and the submit button without a listener.
        if (orderItemRefund != null) {
            //退款编号，申请时间，退款原因,申请类型，退款金额
            stateView.setTextView(R.id.id_tv_refund_number, orderItemRefund.getRefundOrderNo());
            stateView.setTextView(R.id.id_tv_apply_time, TimeUtil.parseDate(orderItemRefund.getCreateTime()));
            stateView.setTextView(R.id.id_tv_refund_reason, orderItemRefund.getReason());
            // getStateInfo maps the refund's own status code, not the item status used for the
            // step bar below.
            stateView.setTextView(R.id.id_tv_deal_style, getStateInfo(orderItemRefund.getStatus()));

            // Concatenation with an empty string turns the fee into text, whatever its numeric
            // type.
            stateView.setTextView(R.id.id_tv_refund_amount, orderItemRefund.getRefundFee() + "");

            //商品信息
            ListView listView = stateView.findMyViewById(R.id.list_view);
            // The adapter takes a list, so the single item is wrapped in a one-element list.
            ArrayList<LmOrderItem> list = new ArrayList<>();
            list.add(item);
            listView.setAdapter(new MineRefundAdapter(this, list, true));
            View btn = stateView.findMyViewById(R.id.id_tv_submit);
            btn.setOnClickListener(this);


            // The refund type string selects which set of steps is drawn and the item status picks
            // the set-up; a type other than "1" or "2", or a status without a case, leaves the bar
            // as inflated. For example, type "2" with status 4 passes three labels, a step count
            // of 3 and 1.5f.
            int status = item.getStatus();
            RefundStateView refundStateView = stateView.findMyViewById(R.id.id_refund_view);
            String arr = orderItemRefund.getRefundType();
            if ("1".equals(arr)) {
                switch (status) {
                    case 6:
                        refundStateView.setCurrentStep(new int[]{Color.GRAY, RefundStateView.SUCCESS_COLOR},
                                new String[]{"阿星核实中", "退款完成"}, 2, 0f);
                        break;
                    case 3:
                        refundStateView.setCurrentStep(new int[]{Color.GRAY, RefundStateView.ERROR_COLOR},
                                new String[]{"阿星核实中", "拒绝退款"}, 2, 2f);
                        break;
                    case 2:
                        //退款完成
                        refundStateView.setCurrentStep(new int[]{Color.GRAY, RefundStateView.SUCCESS_COLOR},
                                new String[]{"阿星核实中", "退款完成"}, 2, 2f);
                        break;
                }
            } else if ("2".equals(arr)) {
                switch (status) {
                    case 6:
                        refundStateView.setCurrentStep(new int[]{Color.GRAY, RefundStateView.SUCCESS_COLOR},
                                new String[]{"阿星核实中", "阿星已签收", "退款完成"}, 3, 0f);
                        break;
                    case 5:
                        // Unlike the other type "2" cases, only two labels and a step count of 2
                        // are passed here.
                        refundStateView.setCurrentStep(new int[]{Color.GRAY, RefundStateView.ERROR_COLOR},
                                new String[]{"阿星核实中", "不满足退款条件阿星已拒绝"}, 2, 2f);
                        break;
                    case 4:
                        //退款完成
                        refundStateView.setCurrentStep(new int[]{Color.GRAY, RefundStateView.SUCCESS_COLOR},
                                new String[]{"阿星核实中", "阿星已签收", "退款完成"}, 3, 1.5f);
                        break;
                    case 3:
                        // Only this case passes the extra true argument and puts the error colour
                        // first in the colour array.
                        refundStateView.setCurrentStep(new int[]{RefundStateView.ERROR_COLOR, RefundStateView.SUCCESS_COLOR},
                                new String[]{"阿星核实中", "阿星已签收", "拒绝退款"}, 3, 1.5f, true);
                        break;
                    case 2:
                        refundStateView.setCurrentStep(new int[]{RefundStateView.SUCCESS_COLOR, RefundStateView.SUCCESS_COLOR},
                                new String[]{"阿星核实中", "阿星已签收", "退款完成"}, 3, 3f);
                        break;
                }
            }
        }
    }


    /**
     * The generated binding attaches this to the back image through a debounced listener; it
     * closes the screen.
     */
    @OnClick({R.id.img_back})
    public void onCall(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate never reached the bind call; calling
        // unbind a second time would throw.
        if (unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button in the content layout is registered with this listener, in
        // showResult.
        if (R.id.id_tv_submit == v.getId()) {
            Dialog dialog = LoadingDialog.createLoadingDialog(this, 0L, null);
            // The dialog cannot be cancelled, so it stays up until one of the two callbacks below
            // dismisses it.
            dialog.setCancelable(false);
            dialog.show();
            this.addRequest(ServerUtils.addCancelRefundDetail(mOrderItemId, new Response.Listener<Object>() {
                @Override
                public void onResponse(Object o) {
                    dialog.dismiss();
                    T.showShort(ActivityRefundDetail.this, "撤销成功");
                    // The screen closes only after a successful cancel; on failure it stays open
                    // so the user can press submit again.
                    finish();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.dismiss();
                    T.showShort(ActivityRefundDetail.this, "撤销失败，请重试!");
                }
            }));
        }
    }


    /**
     * Any status other than 2 or 3, including 0 or negative values, falls through to the default
     * text.
     */
    private String getStateInfo(int status) {
        switch (status) {
            case 2:
                return "仅退款(已发货)";
            case 3:
                return "退货(已发货)";
        }
        return "仅退款(未发货)";
    }
}
