/*
 * Runs checkout for the cart items passed in by Intent. It shows them, then loads the usual
 * address, the order extras (add-on items, coupons, gifts, full-reduction text), the delivery
 * options and a money-off offer. It then creates an order and hands its payment charge to
 * PaymentProxyActivity. Server calls go through ServerUtils with Volley listeners. Most of them
 * end in setTotalPrice, which rebuilds the payable amount from the shared fields totalPrice,
 * lmOrderAdditional, mLmCouPon and mLmExpress. Picker screens report back through onActivityResult
 * by request code, and the UnionPay device query fills mobilePayType for the payment dialog.
 */
package com.li.mall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.OrderAdditionalAdapter;
import com.li.mall.adapter.SettlementProductAdapter;
import com.li.mall.bean.LmAddress;
import com.li.mall.bean.LmCharge;
import com.li.mall.bean.LmDiscount;
import com.li.mall.bean.LmExpress;
import com.li.mall.bean.LmMoneyOff;
import com.li.mall.bean.LmMyCouPon;
import com.li.mall.bean.LmOrder;
import com.li.mall.bean.LmOrderAdditional;
import com.li.mall.bean.LmPremiums;
import com.li.mall.bean.LmProduct;
import com.li.mall.bean.LmSelectItem;
import com.li.mall.bean.LmShoppingCart;
import com.li.mall.hx.pay.PaymentProxyActivity;
import com.li.mall.hx.pay.UPPayFixUtils;
import com.li.mall.server.MyVolleyError;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.DialogUtils;
import com.li.mall.util.T;
import com.li.mall.view.LoadingDialog;
import com.li.mall.view.PayTypeDialog;
import com.li.mall.view.ScrollListView;
import com.li.mall.view.SelectDialog;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also registers itself as the UnionPay SE pay info callback, so onResult and onError below
 * receive the answer to the query started in initPayEnvironment.
 */
public class OrderSettlementActivity extends BaseActivity implements View.OnClickListener, UPQuerySEPayInfoCallback {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_check)
    TextView txtCheck;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.txt_total_num)
    TextView txtTotalNum;
    @BindView(R.id.txt_total_offer)
    TextView txtTotalOffer;
    @BindView(R.id.list_product)
    ScrollListView listProduct;
    @BindView(R.id.txt_address_address)
    TextView txtAddressAddress;
    @BindView(R.id.txt_address_consignee)
    TextView txtAddressConsignee;
    @BindView(R.id.txt_address_phone)
    TextView txtAddressPhone;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.txt_pay)
    TextView txtPay;
    @BindView(R.id.lay_pay)
    LinearLayout layPay;
    @BindView(R.id.lay_coupon)
    LinearLayout layCoupon;
    @BindView(R.id.lay_express)
    LinearLayout layExpress;
    @BindView(R.id.txt_invoice)
    TextView txtInvoice;
    @BindView(R.id.lay_invoice)
    LinearLayout layInvoice;
    @BindView(R.id.rg_express)
    RadioGroup rgExpress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rb_normal)
    RadioButton rbNormal;
    @BindView(R.id.rb_sf)
    RadioButton rbSf;
    @BindView(R.id.txt_discount)
    TextView txtDiscount;
    @BindView(R.id.txt_coupon)
    TextView txtCoupon;
    @BindView(R.id.list_addition)
    ScrollListView listAddition;
    @BindView(R.id.ll_cut)
    LinearLayout llCut;
    @BindView(R.id.txt_cut)
    TextView txtCut;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_express)
    TextView txtExpress;
    /**
     * Payment channel sent as "channel" when the charge is requested. It starts as "alipay" and
     * changes only when the pay type dialog is confirmed.
     */
    private String orderPay = "alipay";
    /**
     * An empty title means no invoice. createOrderParams turns that into invoiced 0, and any other
     * title into invoiced 1.
     */
    private String invoiceTitle = "";
    /**
     * Stays 0 until an address arrives from the usual-address query, the address picker or the
     * add-address flow.
     */
    private int addressId;
    /**
     * Goods total taken from the "price" extra, defaulting to 0. Every price recomputation starts
     * from this value, and it is never changed afterwards.
     */
    private double totalPrice;
    /**
     * Cart ids from the "list" extra, sent unchanged as shoppingCartIdList when the order is
     * created.
     */
    private ArrayList<Integer> chooseList;
    /**
     * Set by the create-order response. The payment result handler reads its id to open the order
     * details.
     */
    private LmOrder lmOrder;
    private LmAddress lmAddress;
    private SettlementProductAdapter adapter;
    private OrderAdditionalAdapter mOrderAdditionAdpter;
    /**
     * Cart entries from the "choose" extra. They feed the product list, the item count, the id
     * string for the extras request and the charge description.
     */
    private ArrayList<LmShoppingCart> lmShoppingCarts;
    private LmOrderAdditional mOrderAdditional;
    private LmSelectItem mLmExpress;
    private ArrayList<LmProduct> mLmProducts = new ArrayList<>();
    private ArrayList<LmMyCouPon> mLmCouPons = new ArrayList<>();
    private ArrayList<LmSelectItem> mLmExpressList = new ArrayList<>();
    /**
     * Null until getOrderAdditional succeeds. While it is null, setTotalPrice ignores both the
     * full-reduction amount and the coupon.
     */
    private LmOrderAdditional lmOrderAdditional;
    /**
     * Created in onCreate but shown only when createOrder starts. Each response path dismisses it,
     * or the timeout does after 75 seconds.
     */
    private Dialog progressDialog;
    /**
     * Selected coupon, or null for none. Its discount price string is subtracted in setTotalPrice
     * and its id is sent as couponid.
     */
    private LmMyCouPon mLmCouPon;
    private int expressType = 0;//0普通快递，1顺丰快递
    private String mobilePayType;//银联查询返回的手机支付类型
    private LmMoneyOff lmMoneyOff;//满减优惠信息，传给支付方式弹窗
    /**
     * Each setTotalPrice call increments this counter and captures the new value. A response whose
     * captured value no longer matches is dropped, so an older, slower reply cannot overwrite
     * newer labels.
     */
    private int totalPriceSeq;//最近一次计算总价的序号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before the loaders run, because their callbacks write straight
        // into the bound views. initData must also come before getUsualAddress, since the extras
        // request reads lmShoppingCarts and both adapters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_cart_settlement);
        ButterKnife.bind(this);
        txtTitle.setText("订单结算");
        showDialog();
        initData();
        getUsualAddress();
        bindListener();
        getExpressList();
        getMoneyOff();
        initPayEnvironment();
    }

    private void showDialog() {
        // Builds the loading dialog with a 75000 ms timeout but does not show it. On timeout it
        // makes the title clickable again, dismisses itself and shows a connection-timeout toast.
        progressDialog = LoadingDialog.createLoadingDialog(this, 75000L, new LoadingDialog.OnTimeOutListener() {
            @Override
            public void onTimeOut(Dialog progressDialog) {
                txtTitle.setClickable(true);
                progressDialog.dismiss();
                T.showShort(OrderSettlementActivity.this, "连接超时，请稍后重试");
            }
        });
    }

    private void bindListener() {
        imgBack.setOnClickListener(this);
        layAddress.setOnClickListener(this);
        txtCheck.setOnClickListener(this);
        layPay.setOnClickListener(this);
        layInvoice.setOnClickListener(this);
        layCoupon.setOnClickListener(this);
        layExpress.setOnClickListener(this);
        // A radio change records the delivery type sent as expressType with the order, then
        // recomputes the total. The fee inside setTotalPrice comes from mLmExpress, not from this
        // radio choice.
        rgExpress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_normal: //普通快递
                        expressType = 0;
                        break;
                    case R.id.rb_sf: //顺丰快递
                        expressType = 1;
                        break;
                }
                setTotalPrice();
            }
        });
    }

    private void initData() {
        //获得商品的总价
        totalPrice = getIntent().getDoubleExtra("price", 0);
        chooseList = getIntent().getIntegerArrayListExtra("list");
        lmShoppingCarts = getIntent().getParcelableArrayListExtra("choose");
        txtInvoice.setText("不需要发票");
        adapter = new SettlementProductAdapter(this, lmShoppingCarts);
        // The product adapter is attached in a posted Runnable, so it runs on a later pass of the
        // main message queue rather than inside onCreate.
        listProduct.post(new Runnable() {
            @Override
            public void run() {
                listProduct.setAdapter(adapter);
            }
        });
        // The count adds up quantities, not entries. Carts with quantities 2 and 3 give 5 items.
        int totalNum = 0;
        for (LmShoppingCart shoppingCart : lmShoppingCarts) {
            totalNum = totalNum + shoppingCart.getQuantity();
        }
        txtTotalNum.setText("共" + totalNum + "件商品 合计：");
        txtPrice.setText("￥ " + totalPrice);

        // The add-on adapter wraps mLmProducts itself. getOrderAdditional fills that same list in
        // place and then only has to notify the adapter.
        mOrderAdditionAdpter = new OrderAdditionalAdapter(OrderSettlementActivity.this, mLmProducts);
        listAddition.setAdapter(mOrderAdditionAdpter);
    }

    /**
     * 获取当前常用收货地址
     */
    private void getUsualAddress() {
        // A successful reply fills the address views and the fee labels, then starts the extras
        // request that depends on the cart ids. The total is recomputed in both branches. A failed
        // request closes the screen, because no order can be placed without an address.
        addRequest(ServerUtils.getNUsualAddress(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                lmAddress = (LmAddress) response;
                // With no usual address the fee labels carry no amounts. The add-address screen
                // then opens, and its result arrives under ADD_ADDRESS.
                if (lmAddress == null) {
                    rbNormal.setText("普通快递");
                    rbSf.setText("顺丰快递");
                    startActivityForResult(new Intent(OrderSettlementActivity.this, MineAddAddressActivity.class), ADD_ADDRESS);
                } else {
                    rbNormal.setText("普通快递" + lmAddress.getExpressFee() + "元");
                    rbSf.setText("顺丰快递" + lmAddress.getSfExpressFee() + "元");
                    addressId = lmAddress.getId();
                    txtAddressAddress.setText(lmAddress.getRegion() + lmAddress.getAddress());
                    txtAddressConsignee.setText(lmAddress.getConsignee());
                    txtAddressPhone.setText(lmAddress.getPhone());
                    getOrderAdditional();
                }
                setTotalPrice();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(OrderSettlementActivity.this, "获取收货地址失败，请稍后重试");
                finish();
            }
        }));
    }

    private void getOrderAdditional() {
        // Asks for the extras of the chosen cart items, identified by the comma-joined id string.
        // Errors are ignored, so the page keeps its earlier lists and prices.
        addRequest(ServerUtils.getOrderAdditional(
                getidsJsonArray(), new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (response != null) {
                            lmOrderAdditional = (LmOrderAdditional) response;
                            List<LmProduct> items = lmOrderAdditional.getItems();
                            // Each list replaces the shown data only when the response carries a
                            // non-empty one, so an empty list keeps whatever was there before.
                            if (items != null && items.size() > 0) {
                                mLmProducts.clear();
                                mLmProducts.addAll(items);
                                mOrderAdditionAdpter.notifyDataSetChanged();
                            }

                            List<LmMyCouPon> coupons = lmOrderAdditional.getCoupons();
                            if (coupons != null && coupons.size() > 0) {
                                mLmCouPons.clear();
                                mLmCouPons.addAll(coupons);
                                // Called only with a non-empty coupon list, so the default coupon
                                // is chosen from items that really exist.
                                setDefaultCoupon(lmOrderAdditional.getDefaultcouponid(), mLmCouPons);
                            }

                            List<LmPremiums> premiums = lmOrderAdditional.getPremiums();
                            if (premiums != null && premiums.size() > 0) {
                                adapter.setLmOrderAdditionals(premiums);
                            }

                            if (!TextUtils.isEmpty(lmOrderAdditional.getFullCat())) {
                                llCut.setVisibility(View.VISIBLE);
                                txtCut.setText(lmOrderAdditional.getFullCat());
                            }

                            // Recomputed here because lmOrderAdditional now exists, which switches
                            // setTotalPrice from the raw total to the reduced one. The discount
                            // label set next is replaced again once the discount reply of that
                            // recomputation arrives.
                            setTotalPrice();
                            txtDiscount.setText(lmOrderAdditional.getLevelscale() == null ? "" : lmOrderAdditional.getLevelscale());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }));
    }

    /**
     * Picks the coupon shown as selected. An empty default takes the first coupon. A non-empty
     * default takes the coupon with a matching id, and if none matches, mLmCouPon keeps its
     * previous value and the label stays unchanged.
     */
    private void setDefaultCoupon(String defaultCoupon, List<LmMyCouPon> mLmCouPons) {
        if (TextUtils.isEmpty(defaultCoupon) && mLmCouPons != null && !mLmCouPons.isEmpty()) {
            //如果默认优惠券为空，则选择第一个优惠券
            mLmCouPon = mLmCouPons.get(0);
            txtCoupon.setText("￥"+mLmCouPon.getDiscountPrice());
        } else {
            for (LmMyCouPon _LmCouPon : mLmCouPons) {
                if (TextUtils.equals(defaultCoupon, _LmCouPon.getId())) {
                    mLmCouPon = _LmCouPon;
                    txtCoupon.setText("￥"+mLmCouPon.getDiscountPrice());
                    return;
                }
            }
        }
    }

    /**
     * Joins the cart entry ids with commas and no trailing comma. Ids 3, 7 and 9 give "3,7,9", a
     * single id 3 gives "3", and an empty list gives "".
     */
    private String getidsJsonArray() {
        String ids = "";
        for (int i = 0; i < lmShoppingCarts.size(); i++) {
            ids += lmShoppingCarts.get(i).getId();
            if (i != lmShoppingCarts.size() - 1) {
                ids += ",";
            }
        }
        return ids;
    }

    @Override
    public void onClick(View v) {
        // Every tappable row either starts a picker for a result, opens a dialog or starts
        // checkout. Picker results come back in onActivityResult under the matching request code.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.lay_address://地址
                Intent intentAddress = new Intent(this, SelectAddressActivity.class);
                // Passes the current address id (0 if none is loaded yet) so the picker can mark
                // the address in use.
                intentAddress.putExtra("addressId", addressId);
                startActivityForResult(intentAddress, SELECT_ADDRESS);
                break;
            case R.id.lay_coupon://优惠券
                Intent couponIntent = new Intent(this, CouponSelectActivity.class);
                Bundle bundle = new Bundle();
                // Sends the full coupon list and the current choice. A null choice is put into the
                // bundle as it is.
                bundle.putParcelableArrayList("lmcoupons", mLmCouPons);
                bundle.putParcelable("selected", mLmCouPon);
                couponIntent.putExtras(bundle);
                startActivityForResult(couponIntent, SELECT_COUPON);
                break;
            case R.id.lay_express:
                // The delivery dialog opens only after the delivery list has loaded with at least
                // one option. Until then the tap does nothing.
                if (mLmExpressList.size() > 0)
                    DialogUtils.ShowSelectDialog(this, "配送方式", mLmExpressList, mOnSelectExpressListener);
                break;
            case R.id.lay_invoice://发票
                Intent intentInvoice = new Intent(this, SelectInvoiceActivity.class);
                intentInvoice.putExtra("invoiceTitle", invoiceTitle);
                startActivityForResult(intentInvoice, SELECT_INVOICE);
                break;
            case R.id.lay_pay://支付方式
                // The dialog starts with the current channel and the UnionPay mobile pay type,
                // which may be null. Confirming stores the new channel and updates the label.
                final PayTypeDialog mPayTypeDialog = new PayTypeDialog(this, orderPay, new PayTypeDialog.OnClick() {
                    @Override
                    public void onRightClick(String payOrder) {
                        orderPay = payOrder;
                        txtPay.setText(PayTypeDialog.showPayName(orderPay));
                    }
                }, mobilePayType);
                // Passes the money-off info loaded by getMoneyOff. It stays null if that reply has
                // not arrived or came back empty.
                mPayTypeDialog.setLmMoneyOff(lmMoneyOff);
                Window window = mPayTypeDialog.getWindow();
                window.setWindowAnimations(R.style.CustomAnimation);
                WindowManager.LayoutParams wl = window.getAttributes();
                // Anchors the dialog to the bottom of the window with the custom animation, and a
                // touch outside closes it.
                wl.gravity = Gravity.BOTTOM;
                mPayTypeDialog.onWindowAttributesChanged(wl);
                mPayTypeDialog.setCanceledOnTouchOutside(true);
                mPayTypeDialog.show();
                break;
            case R.id.txt_check://确认
                createOrder();
                break;
        }
    }

    /**
     * Two steps run in sequence. The order is created first, and its id is then used to request a
     * payment charge. The charge is handed to PaymentProxyActivity, and its outcome returns under
     * PING_PAY.
     */
    private void createOrder() {
        // Shows the loading dialog only if it exists and is not already visible, so repeated taps
        // do not stack dialogs.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        addRequest(ServerUtils.createSNOrder(createOrderParams(),
                new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        // A null create reply ends the flow without a message, only dismissing the
                        // loading dialog.
                        if (null == response) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        } else {
                            lmOrder = (LmOrder) response;
                            Map<String, String> params = new HashMap<>();
                            params.put("channel", orderPay);//支付渠道
                            params.put("subject", "示例商城商品");//商品的标题
                            // The charge body uses the name of the first cart entry, so at least
                            // one entry must exist.
                            params.put("body", lmShoppingCarts.get(0).getItem().getItemName());//商品的描述信息
                            addRequest(ServerUtils.getNChargeApply(lmOrder.getId(), params,
                                    new Response.Listener<Object>() {
                                        @Override
                                        public void onResponse(Object response) {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            Intent intent = new Intent(OrderSettlementActivity.this, PaymentProxyActivity.class);
                                            // The charge string goes under the fully qualified
                                            // extra key, next to the chosen channel. The payment
                                            // outcome comes back under PING_PAY.
                                            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", ((LmCharge) response).getCharge());
                                            intent.putExtra("pay_type", orderPay);
                                            startActivityForResult(intent, PING_PAY);
                                        }
                                    }, new Response.ErrorListener() {

                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            T.showShort(OrderSettlementActivity.this,
                                                    error != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "服务器跑到火星去了~");
                                        }
                                    }));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A MyVolleyError with a message shows that message, and one without shows the
                // generic text. Any other error type falls through to the parse-error toast.
                try {
                    // 错误类型不是MyVolleyError时会报ClassCastException
                    MyVolleyError myVolleyError = (MyVolleyError) error;
                    if (myVolleyError != null && !TextUtils.isEmpty(
                            myVolleyError.getMessage())) {
                        T.showShort(OrderSettlementActivity.this,
                                myVolleyError.getMessage());
                    } else {
                        T.showShort(OrderSettlementActivity.this,
                                "服务器跑到火星去了~");
                    }
                } catch (ClassCastException cce) {
                    T.showShort(OrderSettlementActivity.this, "数据解析错误~");
                }
            }
        }));
    }

    //创建订单参数
    private Map<String, Object> createOrderParams() {
        Map<String, Object> params = new HashMap<>();
        // Keys and numeric flags follow the server's create-order contract. An absent coupon or
        // delivery option is sent as an empty string, not left out.
        params.put("shoppingCartIdList", chooseList);//购物车id
        params.put("addressId", addressId);//地址id
        params.put("expressType", expressType);//0普通快递1顺丰快递
        params.put("invoiceTitle", invoiceTitle);//发票抬头
        if (TextUtils.isEmpty(invoiceTitle))
            params.put("invoiced", 0);//是否开票0否1是
        else
            params.put("invoiced", 1);//是否开票0否1是
        params.put("remark", etRemark.getText().toString());//订单备注
        params.put("couponid", mLmCouPon == null ? "" : mLmCouPon.getId());//优惠券ID
        // Gift ids come from the selections held by the product adapter, which were filled from
        // the premiums list.
        params.put("premiums", adapter.getmSelectIdJsons());//选中的赠品
        params.put("expressId", mLmExpress == null ? "" : mLmExpress.getId());//配送方式
        return params;
    }

    /**
     * Recomputes the payable amount from the goods total. It subtracts the full-reduction amount
     * and the coupon, then asks the server for the member discount ratio. For example, 200 goods
     * minus 20 full-reduction minus a 10 coupon gives 170. A ratio of 0.9 turns that into 153.0,
     * and a delivery fee of 12 makes the headline 165.0. Every call sends its own request, and only
     * the response to the latest call updates the labels.
     */
    private void setTotalPrice() {
        final double total;
        // The coupon's discount price is parsed as a decimal number.
        final double decrease = mLmCouPon == null ? 0 : Double.parseDouble(mLmCouPon.getDiscountPrice());
        // Taking the sequence number before the request is sent lets the listener tell whether a
        // newer call has started since.
        final int seq = ++totalPriceSeq;
        if (lmOrderAdditional != null) {
            // Example: 30 goods with no full-reduction and a 50 coupon gives -20. A ratio of 0.9
            // makes that -18, and the clamp below then shows 0.0 payable and 30.0 saved.
            double price = totalPrice - lmOrderAdditional.getFullCatAmount();
            price = price - decrease;
            total = price;
        } else {
            total = totalPrice;
        }
        addRequest(ServerUtils.getUserDiscount(total,
                new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        // A reply belonging to an older call returns at once, leaving the labels
                        // as set by the newest one.
                        if (seq != totalPriceSeq) {
                            return;
                        }
                        LmDiscount discount = (LmDiscount) response;
                        txtDiscount.setText(discount.getLevelscale());
                        double dis = total;
                        dis = dis * discount.getLevelscaleNum();
                        // The delivery fee is the integer stored in the selected option's other
                        // field, for example "12" gives 12. With no option or an empty field the
                        // fee is 0.
                        int expressPrice = mLmExpress != null && !TextUtils.isEmpty(mLmExpress.getOther()) ? Integer.valueOf(mLmExpress.getOther()) : 0;
                        dis = dis < 0 ? 0 : dis;
                        // The headline adds the delivery fee on top of the discounted amount. The
                        // saving, however, is measured against the goods total alone, so it leaves
                        // the fee out.
                        txtTotalPrice.setText(String.format("￥ %.1f", dis + expressPrice));
                        // Using the example above, 200 minus 153.0 shows 47.0 saved, and txtPrice
                        // shows 153.0 without the fee.
                        txtTotalOffer.setText(String.format("优惠￥%.1f", totalPrice - dis));
                        txtPrice.setText(String.format("￥ %.1f", dis));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }));
    }

    private void getExpressList() {
        // A null reply or an error leaves the delivery list empty, and in that case the delivery
        // row never opens its dialog.
        addRequest(ServerUtils.getExpressList(
                new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (response != null) {
                            ArrayList<LmExpress> lmExpresss = (ArrayList<LmExpress>) response;
                            setExpressListAndDefault(lmExpresss);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }));
    }

    private void getMoneyOff(){
        // The money-off info is kept only for the payment dialog and does not change the computed
        // total. A null reply keeps the previous value.
        addRequest(ServerUtils.getUserMoneyOff(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    lmMoneyOff= (LmMoneyOff) response;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    /**
     * 查询设备支持的银联手机支付类型
     */
    private void initPayEnvironment() {
        // Any exception from the UnionPay query is printed and otherwise ignored, which leaves
        // mobilePayType null.
        try {
            //结果在onResult/onError中回调
            UPPayAssistEx.getSEPayInfo(this, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setExpressListAndDefault(ArrayList<LmExpress> lmExpresss) {
        // Clearing first means a repeated load replaces the options instead of appending to them.
        mLmExpressList.clear();
        /**
         * 设置配送快递列表和默认的快递类型
         */
        for (LmExpress lmExpress : lmExpresss) {
            LmSelectItem lmSelectItem = new LmSelectItem();
            // Options flagged with defaulttype 1 become the selection. If several are flagged the
            // last one wins, and if none is, mLmExpress keeps its earlier value, which is null on
            // the first load.
            if (lmExpress.getDefaulttype() == 1) {
                lmSelectItem.setSelect(true);
                mLmExpress = lmSelectItem;
            }
            lmSelectItem.setId(lmExpress.getExpressid());
            // The label joins the name, the fee and the yuan sign. The raw fee string is also kept
            // in other, where setTotalPrice reads it as an integer.
            lmSelectItem.setName(lmExpress.getExpressname() + lmExpress.getExpressfee() + "元");
            lmSelectItem.setOther(lmExpress.getExpressfee());
            mLmExpressList.add(lmSelectItem);
        }
        if (mLmExpress != null) {
            txtExpress.setText(mLmExpress.getName());
        }
        // The default option's fee affects the total, so the price is recomputed once the list is
        // built.
        setTotalPrice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These are independent ifs, each matched on its own request code and result code. A
        // picker that was cancelled, except for add-address, leaves the state unchanged.
        if (resultCode == RESULT_OK && requestCode == SELECT_ADDRESS) {
            // A new address refreshes the views and fee labels and recomputes the total. The
            // extras are not fetched again on this path.
            lmAddress = data.getParcelableExtra("address");
            addressId = lmAddress.getId();
            txtAddressAddress.setText(lmAddress.getRegion() + lmAddress.getAddress());
            txtAddressConsignee.setText(lmAddress.getConsignee());
            txtAddressPhone.setText(lmAddress.getPhone());
            rbNormal.setText("普通快递" + lmAddress.getExpressFee() + "元");
            rbSf.setText("顺丰快递" + lmAddress.getSfExpressFee() + "元");
            setTotalPrice();
        }
        if (resultCode == RESULT_OK && requestCode == SELECT_INVOICE) {
            // A returned empty title switches back to no invoice, and the label then resets to its
            // no-invoice text.
            invoiceTitle = data.getStringExtra("invoiceTitle");
            if (!TextUtils.isEmpty(invoiceTitle))
                txtInvoice.setText(invoiceTitle);
            else {
                txtInvoice.setText("不需要发票");
            }
        }
        /** 支付页面返回结果处理 */
        if (requestCode == PING_PAY && resultCode == RESULT_OK) {
            /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceled
             */
            String result = data.getExtras().getString("pay_result");
            // A success result opens order details with payStatus 14 and a failure with payStatus
            // 13. A cancel opens them without payStatus, and any other result string opens
            // nothing. The screen closes in every case.
            if (result.equals("success")) {
                startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("payStatus", 14).putExtra("orderId", lmOrder.getId()));
            } else if (result.equals("cancel")) {
                startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("orderId", lmOrder.getId()));
            } else if (result.equals("fail")) {
                startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("payStatus", 13).putExtra("orderId", lmOrder.getId()));
            }
            finish();
        }
        if (resultCode == RESULT_OK && requestCode == ADD_ADDRESS) {
            //新增地址后重新获取常用收货地址
            addRequest(ServerUtils.getNUsualAddress(new Response.Listener<Object>() {
                @Override
                public void onResponse(Object response) {
                    lmAddress = (LmAddress) response;
                    addressId = lmAddress.getId();
                    txtAddressAddress.setText(lmAddress.getRegion() + lmAddress.getAddress());
                    txtAddressConsignee.setText(lmAddress.getConsignee());
                    txtAddressPhone.setText(lmAddress.getPhone());
                    rbNormal.setText("普通快递" + lmAddress.getExpressFee() + "元");
                    rbSf.setText("顺丰快递" + lmAddress.getSfExpressFee() + "元");
                    setTotalPrice();
                    getOrderAdditional();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }));

        }
        // Backing out of the forced add-address screen leaves no address, so checkout closes.
        if (resultCode == RESULT_CANCELED && requestCode == ADD_ADDRESS) {
            finish();

        }
        if (resultCode == RESULT_OK && requestCode == SELECT_COUPON) {
            // A null coupon from the picker means none, so the label shows zero and the
            // recomputation subtracts nothing.
            mLmCouPon = data.getExtras().getParcelable("coupon");
            if (mLmCouPon != null) {
                txtCoupon.setText("￥"+mLmCouPon.getDiscountPrice());
            } else {
                txtCoupon.setText("￥0");
            }

            setTotalPrice();
        }
    }

    /**
     * Stores the confirmed delivery option and recomputes, so its fee enters the headline total.
     */
    private SelectDialog.OnSelectConfirmListener mOnSelectExpressListener = new SelectDialog.OnSelectConfirmListener() {
        @Override
        public void confirm(LmSelectItem selected) {
            txtExpress.setText(selected.getName());
            mLmExpress = selected;
            setTotalPrice();
        }
    };

    @Override
    public void onResult(String s, String s1, int i, Bundle bundle) {
        // Keeps the mobile pay type derived from the second callback string, for the pay type
        // dialog to use.
        mobilePayType = UPPayFixUtils.returnMobilePayType(s1);
    }

    @Override
    public void onError(String s, String s1, String s2, String s3) {
        // On a failed query the pay type is cleared, so the dialog receives null.
        mobilePayType = null;
        Log.w("---->>haha--->", "onError:" + s + "," + s1 + "," + s2 + "," + s3);
    }
}
