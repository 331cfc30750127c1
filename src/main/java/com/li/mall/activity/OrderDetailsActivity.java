/*
 * Shows one order's details and lets the user act on it according to its status. The order is
 * fetched by the id passed in the launching intent, again on every resume, and initViewByData
 * fills the address, item list and totals before initViewByStatus picks up to three action labels.
 * onClick then reads the same status and routes each button to cancel, delete, return, tracking,
 * receipt, review or payment. Payment starts by sending the chosen channel in a charge request,
 * then opens PaymentProxyActivity for a result. A UnionPay SDK query and a money-off request, both
 * started in onCreate, fill values that the pay-type dialog reads later.
 */
package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.dialog.widget.NormalDialog;
import com.li.mall.LiMallApplication;
import com.li.mall.R;
import com.li.mall.adapter.MineOrderProductAdapter;
import com.li.mall.bean.LmCharge;
import com.li.mall.bean.LmMoneyOff;
import com.li.mall.bean.LmOrder;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.bean.LmProduct;
import com.li.mall.event.OrderRefreshEvent;
import com.li.mall.hx.HxLog;
import com.li.mall.hx.pay.PaymentProxyActivity;
import com.li.mall.hx.pay.UPPayFixUtils;
import com.li.mall.server.OnBtnClickM;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.DateUtils;
import com.li.mall.util.DialogUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.GMUtil;
import com.li.mall.util.L;
import com.li.mall.util.T;
import com.li.mall.view.PayTypeDialog;
import com.li.mall.view.QRCodeDialog;
import com.li.mall.view.ScrollListView;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also implements the UnionPay SDK query callback, so the result of the query started in
 * initPayEnvironment arrives in onResult or onError.
 */
public class OrderDetailsActivity extends BaseActivity implements
        View.OnClickListener, UPQuerySEPayInfoCallback {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.txt_address_consignee)
    TextView txtAddressConsignee;
    @BindView(R.id.txt_address_phone)
    TextView txtAddressPhone;
    @BindView(R.id.txt_address_address)
    TextView txtAddressAddress;
    @BindView(R.id.list_product)
    ScrollListView listProduct;
    @BindView(R.id.txt_express)
    TextView txtExpress;
    @BindView(R.id.txt_pay)
    TextView txtPay;
    @BindView(R.id.txt_invoice)
    TextView txtInvoice;
    @BindView(R.id.txt_remark)
    TextView txtRemark;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_operate1)
    TextView txtOperate1;
    @BindView(R.id.txt_operate2)
    TextView txtOperate2;
    @BindView(R.id.txt_operate3)
    TextView txtOperate3;

    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.lay_pay)
    LinearLayout layPay;
    @BindView(R.id.txt_total_num)
    TextView txtTotalNum;
    @BindView(R.id.img_paycomplete)
    ImageView imgPaycomplete;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_store_address)
    LinearLayout llStoreAddress;
    @BindView(R.id.order_no)
    TextView txtOrderNo;
    @BindView(R.id.order_time)
    TextView txtOrderTime;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.iv_scan)
    SimpleDraweeView ivScan;
    /**
     * Last order loaded from the server; it stays null until the first fetch succeeds, and every
     * click handler reads status and items from it.
     */
    private LmOrder lmOrder;
    private MineOrderProductAdapter adapter;
    private ArrayList<LmProduct> mLmProducts = new ArrayList<>();
    private ArrayList<LmOrderItem> lmOrderItems;
    /**
     * Pay channel shown in the pay row; it starts as the order's channel, may be replaced from the
     * pay-type dialog, and is sent as "channel" when payment is started.
     */
    private String orderPay;
    /**
     * Read from the intent extra "orderId", which defaults to 0 when missing; every order fetch
     * uses it.
     */
    private int orderId;
    /**
     * Pay result passed in by the caller; only 14 and 13 trigger a dialog in initData.
     */
    private int payStatus;
    private String mobilePayType;//银联支付方式
    /**
     * Replaced with a new instance each time the QR code is shown; the click handler only checks
     * isShowing on it.
     */
    private QRCodeDialog qrCodeDialog;
    /**
     * Stays null until getMoneyOff succeeds, and is handed to the pay-type dialog as it is at
     * click time.
     */
    private LmMoneyOff lmMoneyOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_info);
        // Views must be bound before initView, initData and bindListener touch them.
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
        initPayEnvironment();
        // The order itself is not fetched here; onResume, which follows onCreate, does it with the
        // orderId set by initData.
        getMoneyOff();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes buttons and status after returning from return,
        // review or tracking screens.
        initOrderDetail();
    }


    private void initOrderDetail() {
        addRequest(ServerUtils.getNOrder(orderId, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // A null response is ignored and the screen keeps its previous contents.
                if (response != null) {
                    initViewByData((LmOrder) response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the previous view stays in place, so the screen may show stale data or
                // stay empty.
                T.showShort(OrderDetailsActivity.this, "服务器跑到火星去了~");
            }
        }));
    }

    private void initView() {
        txtTitle.setText("订单详情");
        txtAction.setText("联系客服");
    }

    private void initData() {
        // With the default of 0 neither dialog is shown; 14 shows the success dialog and the paid
        // stamp, 13 asks the user to pay again.
        payStatus = getIntent().getIntExtra("payStatus", 0);
        orderId = getIntent().getIntExtra("orderId", 0);
        lmOrderItems = new ArrayList<>();
        qrCodeDialog = new QRCodeDialog(OrderDetailsActivity.this);
        if (payStatus == 14) {//成功
            DialogUtils.payStatusDialog(OrderDetailsActivity.this, "恭喜你，支付成功。");
            imgPaycomplete.setVisibility(View.VISIBLE);
        } else if (payStatus == 13) {
            DialogUtils.payStatusDialog(OrderDetailsActivity.this, "支付未成功，请重新支付。");
        }
    }

    private void bindListener() {
        imgBack.setOnClickListener(this);
        txtAction.setVisibility(View.VISIBLE);
        txtOperate1.setOnClickListener(this);
        txtOperate2.setOnClickListener(this);
        txtOperate3.setOnClickListener(this);
        layPay.setOnClickListener(this);
        txtAction.setOnClickListener(this);
        llScan.setOnClickListener(this);
    }

    /**
     * 根据订单数据填充界面
     */
    private void initViewByData(LmOrder data) {
        lmOrder = data;
        L.e("state", String.valueOf(lmOrder.getStatus()));
        // The list is cleared and refilled in place so reloads do not duplicate rows; a new
        // adapter is then built because it takes the order status.
        lmOrderItems.clear();
        lmOrderItems.addAll(lmOrder.getOrderItems());
        int totalNum = 0;
        adapter = new MineOrderProductAdapter(this, lmOrderItems, 0, lmOrder.getStatus());
        listProduct.setAdapter(adapter);
        // An express type of 9999 swaps the delivery-address block for the store block, shows the
        // express name without a fee, and is the only case that can show the QR code.
        if (lmOrder.getExpressType() == 9999) {
            txtExpress.setText(lmOrder.getExpressName());
            llStoreAddress.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
            tvStoreAddress.setText(lmOrder.getAddress().getAddress());
            // Status 1 asks the user to show the QR code at the named store, status 2 says it was
            // picked up there, and any other status shows only the store name.
            if (lmOrder.getStatus() == 1) {
                tvStoreName.setText("请到 " + lmOrder.getAddress().getName() + " 出示二维码领取您的装备");
            } else if (lmOrder.getStatus() == 2) {
                tvStoreName.setText("已在 " + lmOrder.getAddress().getName() + " 自提");
            } else {
                tvStoreName.setText(lmOrder.getAddress().getName());
            }
        } else {
            // Name and fee are joined directly, so a fee of 10 gives the express name followed by
            // "10元".
            txtExpress.setText(lmOrder.getExpressName() + lmOrder.getExpressFee() + "元");
            llStoreAddress.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            txtAddressAddress.setText(lmOrder.getAddress().getRegion() + lmOrder.getAddress().getAddress());
            txtAddressConsignee.setText(lmOrder.getAddress().getConsignee());
            txtAddressPhone.setText(lmOrder.getAddress().getPhone());
        }
        // 根据配送方式和订单状态来决定是否显示二维码
        if (lmOrder.getExpressType() == 9999 && lmOrder.getStatus() == 1) {
            llScan.setVisibility(View.VISIBLE);
            ivScan.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, lmOrder.getOrderQrcode(), true));
        } else {
            llScan.setVisibility(View.GONE);
        }
        // For two items with quantities 2 and 1, totalNum becomes 3 and the label reads "共3件商品
        // 合计：".
        for (LmOrderItem item : lmOrder.getOrderItems()) {
            totalNum = totalNum + item.getQuantity();
        }
        //支付方式
        orderPay = lmOrder.getChannel();
        // The row shows the display name PayTypeDialog gives for the channel string, not the raw
        // channel.
        txtPay.setText(PayTypeDialog.showPayName(orderPay));
        //显示发票与否
        if (!TextUtils.isEmpty(lmOrder.getInvoiceTitle())) {
            txtInvoice.setText(lmOrder.getInvoiceTitle());
        } else {
            txtInvoice.setText("不需要发票");
        }
        txtRemark.setText(lmOrder.getRemark());
        txtTotalNum.setText("共" + totalNum + "件商品 合计：");
        // The total comes from the order's charge application amount, not from adding up item
        // prices.
        txtPrice.setText("￥ " + lmOrder.getChargeapply().getAmount());
        txtOrderNo.setText("订单编号：" + lmOrder.getOrderCode());
        txtOrderTime.setText("订单时间：" + DateUtils.getFormatTime(lmOrder.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        initViewByStatus(lmOrder.getStatus(), lmOrder.getExpressType());
    }

    /**
     * 订单不同状态对应按钮的显示
     */

    private void initViewByStatus(int status, int expressType) {
        // A status with no case below keeps this array of three nulls, so all three buttons are
        // hidden.
        String[] string = new String[3];
        Log.e("status", String.valueOf(status));
        // Each array fills operate1, operate2 and operate3 in order, and an empty entry hides that
        // button. With status 2 and express type 9999, only the middle button shows "申请退货".
        switch (status) {
            case 0://"待付款"
                string = new String[]{"", "取消订单", "去支付"};
                break;
            case 1://"待收货"
                string = new String[]{"", "申请退货", ""};
                break;
            case 2://待评价
                if (expressType == 9999) {
                    string = new String[]{"", "申请退货", ""};

                } else {
                    string = new String[]{"申请退货", "查看物流", "确认收货"};
                }
                break;
            case 3://已完成
                string = new String[]{"删除订单", "申请退货", "评价"};
                // If any item has a non-zero status, the third button (review) is dropped for
                // status 3.
                boolean hasItem = false;
                for (LmOrderItem item : lmOrder.getOrderItems()) {
                    if (item.getStatus() != 0) {
                        hasItem = true;
                        break;
                    }
                }
                if (hasItem) {
                    string = new String[]{"删除订单", "申请退货", ""};
                }
                break;
            case 4://已评价
                string = new String[]{"", "删除订单", ""};
                break;
            case 5://"退货中"
                string = new String[]{"", "查看物流", "删除订单"};
                break;
            case 6://申请退货
                // While at least one item still has status 0 the middle return button stays;
                // otherwise only the third label "退货中" is shown, and operate3 has no branch for
                // status 6, so tapping it does nothing.
                if (checkNotAllReturn(lmOrder.getOrderItems())) {
                    string = new String[]{"", "申请退货", ""};
                } else {
                    string = new String[]{"", "", "退货中"};
                }
                break;
            case 8://"物流问题"
                string = new String[]{"查看物流", "删除订单", "申请退货"};
                break;
            case 9://"订单过期"
                string = new String[]{"", "已过期", ""};
                break;
        }
        setTextViewText(string, txtOperate1, txtOperate2, txtOperate3);
    }

    private void setTextViewText(String[] string, TextView... textView) {
        // Arrays whose length differs from the number of views are skipped entirely, leaving the
        // buttons as they were.
        if (string.length == textView.length) {
            for (int i = 0; i < string.length; i++) {
                String st = string[i];
                if (TextUtils.isEmpty(st)) {
                    textView[i].setVisibility(View.GONE);
                } else {
                    textView[i].setVisibility(View.VISIBLE);
                    textView[i].setText(st);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.lay_pay://付款方式
                // The pay method can be changed only while the order is in status 0, and only
                // after it has loaded.
                if (lmOrder != null && lmOrder.getStatus() == 0) {
                    PayTypeDialog payTypeDialog = new PayTypeDialog(this, orderPay, new PayTypeDialog.OnClick() {
                        @Override
                        public void onRightClick(String pay) {
                            // The choice is kept only in orderPay and the label; the charge
                            // request started from the third button is what sends it.
                            orderPay = pay;
                            txtPay.setText(PayTypeDialog.showPayName(orderPay));
                        }
                    }, mobilePayType);
                    // mobilePayType and lmMoneyOff are passed as they are at this moment, so
                    // either may still be null if its query has not returned.
                    payTypeDialog.setLmMoneyOff(lmMoneyOff);
                    Window dialogWindow = payTypeDialog.getWindow();
                    // Bottom gravity and the custom animation need the dialog's window; if it is
                    // null the dialog is not shown at all.
                    if (dialogWindow != null) {
                        dialogWindow.setWindowAnimations(R.style.CustomAnimation);
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.gravity = Gravity.BOTTOM;
                        payTypeDialog.onWindowAttributesChanged(lp);
                        payTypeDialog.setCanceledOnTouchOutside(true);
                        payTypeDialog.show();
                    }
                }
                break;
            case R.id.ll_scan://点击二维码
                if (lmOrder != null && !TextUtils.isEmpty(lmOrder.getOrderQrcode())) {//第一个防止订单数据没有加载完毕
                    if (!qrCodeDialog.isShowing()) {
                        showQRCodeDialog(lmOrder.getOrderQrcode());
                    }
                }
                break;
            case R.id.txt_action://客服热线
                // The order code is passed as the text given to the support helper, so the
                // conversation names the order; before the order has loaded it opens without one.
                String phone = lmOrder == null ? null : "订单编号:" + lmOrder.getOrderCode();
                GMUtil.showGM(OrderDetailsActivity.this, null, phone, null, null);
                break;
            case R.id.txt_operate1://操作1
                // These branches match the first-button labels from initViewByStatus: return for
                // status 2, delete for 3, tracking for 8.
                switch (lmOrder.getStatus()) {
                    case 0:
                    case 2://退货
                        skipToReturn(lmOrder.getId(), lmOrder.getStatus());
                        break;
                    case 3://删除订单
                        DialogUtils.deleteOrder(this, lmOrder.getId());
                        break;
                    case 8://查看物流
                        startActivity(new Intent(this, OrderTrackActivity.class).putExtra("orderid", lmOrder.getId()));
                        break;
                }
                break;
            case R.id.txt_operate2://操作2
                // The second button's action follows the middle label from initViewByStatus, so
                // each branch here must stay in step with those arrays.
                switch (lmOrder.getStatus()) {
                    case 0:
                        DialogUtils.cancelOrder(this, lmOrder.getId());
                        break;
                    case 1://待收货，申请退货
                        skipToReturn(lmOrder.getId(), lmOrder.getStatus());
                        break;
                    case 2://待评价，查看物流
                        // For express type 9999 the middle label is "申请退货", so it opens the return
                        // flow instead of tracking.
                        if (lmOrder.getExpressType() == 9999) {
                            skipToReturn(lmOrder.getId(), lmOrder.getStatus());
                            break;
                        }
                        startActivity(new Intent(OrderDetailsActivity.this, OrderTrackActivity.class)
                                .putExtra("orderid", lmOrder.getId())
                        );
                        break;
                    case 3://已完成，退货
                    case 6://申请退货
                        skipToReturn(lmOrder.getId(), lmOrder.getStatus());
                        break;
                    case 4://已完成，删除订单
                        DialogUtils.deleteOrder(this, lmOrder.getId());
                        break;
                    case 5://服务中，查看物流
                        startActivity(new Intent(OrderDetailsActivity.this, OrderTrackActivity.class)
                                .putExtra("orderid", lmOrder.getId()));
                        break;
                    case 8://物流问题，删除订单
                        DialogUtils.deleteOrder(this, lmOrder.getId());
                        break;
                }
                break;
            case R.id.txt_operate3://操作3
                switch (lmOrder.getStatus()) {
                    case 0://发起ping++请求
                        // The charge request sends the currently chosen channel and uses the first
                        // item's name as the body, so it needs at least one order item. Request
                        // PING_PAY must match the check in onActivityResult.
                        Map<String, String> params = new HashMap<>();
                        params.put("channel", orderPay);
                        params.put("subject", "小李子足球装备");
                        params.put("body", lmOrder.getOrderItems().get(0).getItem().getItemName());
                        LiMallApplication.addRequest(ServerUtils.getNChargeApply(lmOrder.getId(), params,
                                new Response.Listener<Object>() {
                                    @Override
                                    public void onResponse(Object response) {
                                        Log.d("onResponse", "------>response:" + response);
                                        Intent intent = new Intent(OrderDetailsActivity.this, PaymentProxyActivity.class);
                                        // The charge string from the server response goes under
                                        // the extra key PaymentProxyActivity reads, together with
                                        // the channel used.
                                        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", ((LmCharge) response).getCharge());
                                        intent.putExtra("pay_type", orderPay);
                                        startActivityForResult(intent, PING_PAY);
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        T.showShort(OrderDetailsActivity.this, "服务器跑到火星去了~");
                                    }
                                }));
                        break;
                    case 1://待收货
                        break;
                    case 2://待评价
                        // Confirms receipt through DialogUtils for an order waiting for review.
                        DialogUtils.receiveOrder(this, lmOrder.getId());
                        break;
                    case 3://服务完成，评价
                        startActivity(new Intent(this, OrderCommentActivity.class).putExtra("orderId", lmOrder.getId()));
                        break;
                    case 5://退货中，删除订单
                        DialogUtils.deleteOrder(this, lmOrder.getId());
                        break;
                    case 8://物流问题，申请退货
                        skipToReturn(lmOrder.getId(), lmOrder.getStatus());
                        break;
                }
                break;
        }
    }

    private void showQRCodeDialog(String pickCode) {
        // A fresh dialog is built each time so it always carries the code passed in.
        qrCodeDialog = new QRCodeDialog(this);
        qrCodeDialog.setOrderQrcode(pickCode);
        qrCodeDialog.setCanceledOnTouchOutside(true);
        qrCodeDialog.show();
    }

    /**
     * 加入对订单商品的筛选
     *
     * @param id
     * @param status
     */
    private void skipToReturn(final int id, int status) {
        // The return screen opens only after the user confirms the dialog. It gets the order id
        // and the items filtered at that moment from lmOrder, not from the list shown.
        DialogUtils.returnsale(this, new OnBtnClickM() {
            @Override
            public void onBtnClick(NormalDialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(OrderDetailsActivity.this, ReturnSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("orderitems", getNotGiftAndNotReturnGoods(lmOrder.getOrderItems()));
                bundle.putInt("orderid", id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private ArrayList<LmOrderItem> getNotGiftAndNotReturnGoods(ArrayList<LmOrderItem> lmOrderItems) {
        ArrayList<LmOrderItem> LmOrderItems = new ArrayList<>();
        for (LmOrderItem item : lmOrderItems) {
            // An item is kept only if its unit discount price is non-zero and its status is 0. An
            // item with a zero price, or one already at another status, is left out.
            if (item.getItemUnitDetail().getDiscountPrice() != 0 && item.getStatus() == 0) {
                LmOrderItems.add(item);
            }
        }
        return LmOrderItems;
    }

    /**
     * 判断是否还有未退货的商品
     */
    private boolean checkNotAllReturn(List<LmOrderItem> lmOrderItems) {
        // Returns true if any item has status 0 and false for an empty list; the loop does not
        // stop at the first match.
        boolean b = false;
        for (LmOrderItem item : lmOrderItems) {
            if (item.getStatus() == 0) {
                b = true;
            }
        }
        return b;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result from the payment screen, including an unknown pay_result value, posts a
        // refresh event and closes this screen. Only RESULT_OK with PING_PAY gets here, and data is
        // expected to be non-null then.
        if (resultCode == RESULT_OK && requestCode == PING_PAY) {
            // Only "success", "cancel" and "fail" show a toast; any other value closes the screen
            // without a message.
            String result = data.getExtras().getString("pay_result");
            if ("success".equals(result)) {
                T.showShort(this, "支付成功");
            } else if ("cancel".equals(result)) {
                T.showShort(this, "您取消了付款，请到待付款列表付款或者取消订单");
            } else if ("fail".equals(result)) {
                T.showShort(this, "支付失败");
            }
            //重新加载订单列表
            EventBus.getDefault().post(new OrderRefreshEvent());
            finish();
        }
    }


    private void initPayEnvironment() {
        // Exceptions from the SDK query are caught so onCreate goes on; mobilePayType then stays
        // null.
        try {
            UPPayAssistEx.getSEPayInfo(this, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getMoneyOff() {
        addRequest(ServerUtils.getUserMoneyOff(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    lmMoneyOff = (LmMoneyOff) response;
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored and lmMoneyOff stays null.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }


    @Override
    public void onResult(String product, String version, int flag, Bundle result) {
        // The pay type is derived from the version string the SDK reports, through UPPayFixUtils.
        mobilePayType = UPPayFixUtils.returnMobilePayType(version);
    }

    @Override
    public void onError(String errorCode, String errorDescription, String product, String version) {
        // On failure the pay type is cleared, so the pay-type dialog receives null.
        mobilePayType = null;
        HxLog.L("onError:" + errorCode + "," + errorDescription + "," + product + "," + version);
    }

}
