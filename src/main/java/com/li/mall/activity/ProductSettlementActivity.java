/*
 * Runs the checkout screen for one product. It reads the product, quantity, chosen units, pickup
 * shop and order style from the launching intent. It then loads the discount rule, and for
 * delivery orders the express options and usual address, before fetching the order's extras
 * (coupons, gifts, full-cut offer). Delivery orders (payStyle 0) call initData and
 * getOrderAdditional only after an address exists, while pickup orders call them straight away.
 * Every change to quantity, coupon, express or address goes through setTotalPrice. Child screens
 * report back through onActivityResult by request code, and submitting chains order creation, a
 * charge request and a payment activity whose result opens the order details.
 */
package com.li.mall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.adapter.OrderAdditionalAdapter;
import com.li.mall.bean.LmAddress;
import com.li.mall.bean.LmCharge;
import com.li.mall.bean.LmDiscount;
import com.li.mall.bean.LmExpress;
import com.li.mall.bean.LmMoneyOff;
import com.li.mall.bean.LmMyCouPon;
import com.li.mall.bean.LmOrder;
import com.li.mall.bean.LmOrderAdditional;
import com.li.mall.bean.LmPremium;
import com.li.mall.bean.LmPremiums;
import com.li.mall.bean.LmProduct;
import com.li.mall.bean.LmSelectItem;
import com.li.mall.bean.LmSelectUnit;
import com.li.mall.bean.LmUnit;
import com.li.mall.bean.LmUnitDetail;
import com.li.mall.bean.ShopLocationBean;
import com.li.mall.fragment.BottomDialog;
import com.li.mall.hx.HxLog;
import com.li.mall.hx.pay.PaymentProxyActivity;
import com.li.mall.hx.pay.UPPayFixUtils;
import com.li.mall.server.MyVolleyError;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.DialogUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.L;
import com.li.mall.util.LocalUtils;
import com.li.mall.util.MapUtil;
import com.li.mall.util.T;
import com.li.mall.view.LoadingDialog;
import com.li.mall.view.NumPickEditText;
import com.li.mall.view.PayTypeDialog;
import com.li.mall.view.ScrollListView;
import com.li.mall.view.SelectDialog;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品订单结算页面
 */

public class ProductSettlementActivity extends BaseActivity implements View.OnClickListener, UPQuerySEPayInfoCallback, BottomDialog.OnEntryClickListener {

    /**
     * Id of the chosen delivery address. It is 0 until an address arrives, is passed to
     * SelectAddressActivity as the current choice, and is sent as userAddressId on delivery
     * orders.
     */
    private int addressId;
    private LmAddress lmAddress;
    /**
     * Set only when createNOrder succeeds. Its id is used for the charge request and for the order
     * details screen opened after PING_PAY.
     */
    private LmOrder lmOrder;
    /**
     * Stays null until getOrderAdditional responds. setTotalPrice deducts the full-cut amount and
     * the coupon only while this is non-null.
     */
    private LmOrderAdditional lmOrderAdditional;
    /**
     * Units chosen on the previous screen; may be null when the product has no specs.
     */
    private ArrayList<LmUnit> lmUnits;
    private LmProduct lmProduct;
    /**
     * Starts from the intent (default 1). The plus and minus handlers keep it between 1 and the
     * product stock.
     */
    private int quantity;
    private Dialog progressDialog;
    /**
     * Discount price times quantity, before coupon, full-cut or member discount. setTotalPrice
     * also uses it as the base of the offer label.
     */
    private double totalPrice;
    /**
     * orderPay is sent as the charge channel and preselected in the pay dialog. mobilePayType is
     * filled by the UnionPay callbacks and set to null on error.
     */
    private String orderPay = "alipay", mobilePayType;
    /**
     * Not changed in the shown code, so delivery orders always send 0.
     */
    private int expressType = 0;
    /**
     * An empty title means no invoice and sends invoiced 0; any other title sends "1".
     */
    private String invoiceTitle = "";
    /**
     * Chosen coupon, or null for none. Its discount price is parsed as a double in setTotalPrice.
     */
    private LmMyCouPon mLmCouPon;
    /**
     * Chosen delivery option. Its other field holds the fee as text, which setTotalPrice parses as
     * an integer.
     */
    private LmSelectItem mLmExpress;
    private int mPayStyle; //自提订单 0 ：配送   1：自提
    private OrderAdditionalAdapter mOrderAdditionAdpter;
    /**
     * Backing list of the extras adapter. It is refilled in place, so adapters built over it by
     * initData see the new items.
     */
    private ArrayList<LmProduct> mLmProducts = new ArrayList<>();
    /**
     * Gift choices built from the first premiums group. mSelectGiftId is sent as the only element
     * of premiums, and null sends an empty list.
     */
    private List<LmSelectItem> mGiftlist = new ArrayList<>();
    private String mSelectGiftId;
    private ArrayList<LmMyCouPon> mLmCouPons = new ArrayList<>();
    private ArrayList<LmSelectItem> mLmExpressList = new ArrayList<>();
    private boolean isFirstLoad = true;
    /**
     * Stays null until getUserMoneyOff answers. Whatever it holds when the pay dialog opens is
     * what the dialog gets.
     */
    private LmMoneyOff lmMoneyOff;
    private int totalPriceSeq;//最近一次计算总价的序号
    private ShopLocationBean mShopLocationBean;//门店信息


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.image)
    SimpleDraweeView imagePro;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_quantity)
    TextView txtQuantity;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.txt_dPrice)
    TextView txtDPrice;
    @BindView(R.id.txt_pro_price)
    TextView txtProPrice;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.txt_address_address)
    TextView txtAddressAddress;
    @BindView(R.id.txt_address_consignee)
    TextView txtAddressConsignee;
    @BindView(R.id.txt_address_phone)
    TextView txtAddressPhone;
    @BindView(R.id.txt_check)
    TextView txtCheck;
    @BindView(R.id.txt_num)
    NumPickEditText txtNum;
    @BindView(R.id.txt_total_num)
    TextView txtTotalNum;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.lay_pay)
    LinearLayout layPay;
    @BindView(R.id.txt_pay)
    TextView txtPay;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.lay_invoice)
    LinearLayout layInvoice;
    @BindView(R.id.txt_invoice)
    TextView txtInvoice;
    @BindView(R.id.lay_express)
    LinearLayout layExpress;
    @BindView(R.id.txt_express)
    TextView txtExpress;
    @BindView(R.id.lay_gift)
    LinearLayout layGift;
    @BindView(R.id.txt_gift)
    TextView txtGift;
    @BindView(R.id.list_addition)
    ScrollListView listAddition;
    @BindView(R.id.lay_coupon)
    LinearLayout layCoupon;
    @BindView(R.id.txt_discount)
    TextView txtDiscount;
    @BindView(R.id.txt_coupon)
    TextView txtCoupon;
    @BindView(R.id.txt_total_offer)
    TextView txtTotalOffer;
    @BindView(R.id.ll_cut)
    LinearLayout llCut;
    @BindView(R.id.txt_cut)
    TextView txtCut;
    @BindView(R.id.id_order_layout)
    LinearLayout mOrderLayout; //自提订单导航布局
    @BindView(R.id.id_order_shop_name)
    TextView mTvOrderShopName; //自提订单 -- 门店名称
    @BindView(R.id.id_order_shop_location)
    TextView mTvOrderShopLocation; //自提订单 -- 门店地址
    /**
     * Labels of the installed map apps, in the order they were checked. onEntryClick compares
     * against these exact strings, so the two places must stay in step.
     */
    private List<String> mMapData;
    /**
     * Builds the unit id pairs sent to getOrderAdditional. If lmUnits is null, the loop throws
     * inside the try, the catch swallows it, and an empty array is returned.
     */
    private JSONArray getUnitJsonArray() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (LmUnit lunit : lmUnits) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("unitDefId", lunit.getUnitDefId());
                jsonObject.put("unitId", lunit.getId());
                jsonArray.put(jsonObject);
            }
        } catch (Exception e) {

        }
        return jsonArray;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before getPreActData writes to them, and
        // getPreActData must fill lmProduct before any server request uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_settlement);
        ButterKnife.bind(this);
        mMapData = new ArrayList<>();
        //判断高德地图是否安装
        if (MapUtil.isGdMapInstalled()) {
            mMapData.add("高德地图");
        }
        //判断百度地图地图是否安装
        if (MapUtil.isBaiduMapInstalled()) {
            mMapData.add("百度地图");
        }
        //判断腾讯地图地图是否安装
        if (MapUtil.isTencentMapInstalled()) {
            mMapData.add("腾讯地图");
        }
        txtTitle.setText("订单结算");
        // Builds the dialog kept in progressDialog; the submit click shows it and the createOrder
        // callbacks dismiss it.
        showLoading();
        bindListener();
        getPreActData();
        // getPreActData has already called finish() in this case, and every step below
        // dereferences lmProduct.
        if (lmProduct == null) {
            return;
        }
        // Runs for both order styles; the result is only stored for the pay dialog.
        getMoneyOff();
        // Delivery needs an address first, so initData and getOrderAdditional are called from
        // getUsualAddress's response instead of here.
        if (mPayStyle == 0) {
            getExpressList();
            getUsualAddress();
        } else {
            initData();
            getOrderAdditional();
            setTotalPrice();
        }
        // Started last and independent of the price flow; its answer arrives through onResult or
        // onError.
        initPayEnvironment();

    }

    /**
     * 创建提交时的加载对话框
     */
    @Override
    public void showLoading() {
        // On timeout the dialog is closed and a toast shown, so the user can submit again.
        progressDialog = LoadingDialog.createLoadingDialog(this, 75000L, new LoadingDialog.OnTimeOutListener() {
            @Override
            public void onTimeOut(Dialog dialog) {
                txtTitle.setClickable(true);
                dialog.dismiss();
                T.showShort(ProductSettlementActivity.this, "连接超时，请稍后重试");
            }
        });
    }

    /**
     * Reads the launch extras and fills the product header, switching the layout between delivery
     * and pickup. When units were chosen, the spec entry overrides price, discount price and
     * stock. Everything later uses these overridden values, including the quantity limit.
     */
    private void getPreActData() {
        lmProduct = getIntent().getParcelableExtra("lmProduct");
        quantity = getIntent().getIntExtra("quantity", 1);
        lmUnits = getIntent().getParcelableArrayListExtra("lmUnits");
        mShopLocationBean = getIntent().getParcelableExtra("shopLocation");
        mPayStyle = getIntent().getIntExtra("payStyle", 0);
        txtInvoice.setText("不需要发票");
        if (lmProduct == null) {
            finish();
            return;
        }
        // Pickup hides the address row and disables the express row, so its chooser never opens.
        if (mPayStyle == 0) {
            mOrderLayout.setVisibility(View.GONE);
        } else {
            layAddress.setVisibility(View.GONE);
            mOrderLayout.setVisibility(View.VISIBLE);
            layExpress.setEnabled(false);
            txtExpress.setText("门店自提");
            if (mShopLocationBean != null) {
                mTvOrderShopName.setText(mShopLocationBean.name);
                mTvOrderShopLocation.setText(mShopLocationBean.address);
            }
        }
        String itemSelection = "";
        // Keys are the product id followed by each unit id, each ending in a dash. For example,
        // product 12 with units 3 and 7 looks up "12-3-7-", so the units must come in the same
        // order the detail map was built with.
        String key = lmProduct.getId() + "-";
        if (lmUnits != null) {
            for (LmUnit lm : lmUnits) {
                key = key + lm.getId() + "-";
                // Example: units named Red and L give “Red” “L” followed by a space, shown as the
                // spec line.
                itemSelection = itemSelection + "“" + lm.getUnitName() + "”" + " ";
            }

            LmUnitDetail lmUnitDetail = lmProduct.getDetailMap().get(key);
            lmProduct.setProductPrice(lmUnitDetail.getProductPrice());
            lmProduct.setDiscountPrice(lmUnitDetail.getDiscountPrice());
            lmProduct.setStock(lmUnitDetail.getStock());
        }
        // Only the first thumbnail is shown, with the aspect ratio forced to square on the next
        // line.
        imagePro.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, lmProduct.getThumbnail().get(0), true));
        imagePro.setAspectRatio(1);
        txtName.setText(lmProduct.getItemName());
        // Exact double comparison: when the discount equals the list price only one price is
        // shown; otherwise the list price is struck through beside the discount price.
        if (lmProduct.getDiscountPrice() == lmProduct.getProductPrice()) {
            txtDPrice.setVisibility(View.GONE);
            txtProPrice.setText("￥" + lmProduct.getProductPrice());
        } else {
            txtDPrice.setVisibility(View.VISIBLE);
            txtDPrice.setText("￥" + lmProduct.getProductPrice());
            txtProPrice.setText("￥" + lmProduct.getDiscountPrice());
            //中划线
            txtDPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            txtDPrice.getPaint().setAntiAlias(true);//抗锯齿
            txtDPrice.getPaint().setColor(Color.parseColor("#999999"));
        }
        txtDescription.setText(itemSelection);
    }

    /**
     * The navigation view is looked up directly rather than bound, and all clicks are routed to
     * the single onClick switch.
     */
    private void bindListener() {
        imgBack.setOnClickListener(this);
        layAddress.setOnClickListener(this);
        txtCheck.setOnClickListener(this);
        layPay.setOnClickListener(this);
        txtNum.bReduce.setOnClickListener(this);
        txtNum.bAdd.setOnClickListener(this);
        layInvoice.setOnClickListener(this);
        layGift.setOnClickListener(this);
        layCoupon.setOnClickListener(this);
        layExpress.setOnClickListener(this);
        //导航
        findViewById(R.id.id_tv_navigation).setOnClickListener(this);
    }

    /**
     * Recomputes everything that depends on quantity and is called again after each plus or minus.
     * Example: discount price 59.5 with quantity 2 gives totalPrice 119.0. A new adapter is set
     * over the same mLmProducts list each time. setTotalPrice at the end then requests the member
     * discount for the new amount.
     */
    private void initData() {
        txtQuantity.setText("x" + quantity);
        txtTotalNum.setText("共" + quantity + "件商品 合计：");
        totalPrice = lmProduct.getDiscountPrice() * quantity;
        txtPrice.setText("￥" + totalPrice);
        txtNum.mEditText.setText("" + quantity);
        mOrderAdditionAdpter = new OrderAdditionalAdapter(this, mLmProducts);
        listAddition.setAdapter(mOrderAdditionAdpter);
        setTotalPrice();
    }

    /**
     * A null usual address means the user has none, so the add-address screen opens under
     * ADD_ADDRESS and onActivityResult continues from there. setTotalPrice runs on both paths. The
     * error listener does nothing.
     */
    private void getUsualAddress() {
        addRequest(ServerUtils.getNUsualAddress(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                lmAddress = (LmAddress) response;
                if (lmAddress == null) {
                    Intent intent = new Intent(ProductSettlementActivity.this, MineAddAddressActivity.class);
                    startActivityForResult(intent, ADD_ADDRESS);
                } else {
                    initData();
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
            }
        }));
    }

    /**
     * Sends the product id, the current quantity and the unit pairs. The item and coupon lists are
     * replaced only when the response has entries, so an empty list keeps what was shown before.
     * The full-cut row is only ever made visible here. The discount label set here is overwritten
     * later by setTotalPrice's response.
     */
    private void getOrderAdditional() {
        addRequest(ServerUtils.getOrderAdditional(lmProduct.getId(), quantity, getUnitJsonArray(), new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    lmOrderAdditional = (LmOrderAdditional) response;
                    if (lmOrderAdditional.getItems() != null && lmOrderAdditional.getItems().size() > 0) {
                        mLmProducts.clear();
                        mLmProducts.addAll(lmOrderAdditional.getItems());
                        mOrderAdditionAdpter.notifyDataSetChanged();
                    }
                    getGifiList(lmOrderAdditional);
                    if (lmOrderAdditional.getCoupons() != null && lmOrderAdditional.getCoupons().size() > 0) {
                        mLmCouPons.clear();
                        mLmCouPons.addAll(lmOrderAdditional.getCoupons());
                        setDefaultCoupon(lmOrderAdditional.getDefaultcouponid(), mLmCouPons);
                    }
                    if (!TextUtils.isEmpty(lmOrderAdditional.getFullCat())) {
                        llCut.setVisibility(View.VISIBLE);
                        txtCut.setText(lmOrderAdditional.getFullCat());
                    }
                    txtDiscount.setText(lmOrderAdditional.getLevelscale() == null ? "" : lmOrderAdditional.getLevelscale());
                    setTotalPrice();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));

    }

    /**
     * 设置默认的优惠券
     *
     * @param defaultCouponid
     * @param lmCoupons
     */
    private void setDefaultCoupon(String defaultCouponid, List<LmMyCouPon> lmCoupons) {

        // With no default id, the first coupon is chosen. Otherwise the coupon whose id matches is
        // chosen, and no match leaves mLmCouPon unchanged. getOrderAdditional calls this only with
        // a non-empty list.
        if (TextUtils.isEmpty(defaultCouponid) && lmCoupons != null && !lmCoupons.isEmpty()) {
            mLmCouPon = lmCoupons.get(0);
            txtCoupon.setText("￥" + mLmCouPon.getDiscountPrice());
            return;
        }

        for (LmMyCouPon couPon : lmCoupons) {
            if (couPon.getId().equals(defaultCouponid)) {
                mLmCouPon = couPon;
                txtCoupon.setText("￥" + mLmCouPon.getDiscountPrice());
                return;
            }
        }
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int productId = mLmProducts.get(position - 1).getId();
            Intent intent = new Intent(ProductSettlementActivity.this, ProductInfoActivity.class);
            intent.putExtra("productId", productId);
            startActivity(intent);
        }
    };

    /**
     * Uses only the first premiums group. The first gift is preselected and its id stored, so an
     * order carries a gift even if the chooser is never opened. With exactly one gift, img_right
     * is hidden; the click handler also refuses to open the chooser unless there are at least two.
     */
    private void getGifiList(LmOrderAdditional lmOrderAdditional) {
        if (lmOrderAdditional.getPremiums() != null && lmOrderAdditional.getPremiums().size() > 0) {
            layGift.setVisibility(View.VISIBLE);
            mGiftlist.clear();
            LmPremiums lmPremiums = lmOrderAdditional.getPremiums().get(0);
            int i = 0;
            for (LmPremium premium : lmPremiums.getPremium()) {
                LmSelectItem selectItem = new LmSelectItem();
                selectItem.setId(premium.getId() + "");
                selectItem.setName(premium.getItemName());
                if (i == 0) {
                    selectItem.setSelect(true);
                    mSelectGiftId = selectItem.getId();
                }
                i++;
                mGiftlist.add(selectItem);
            }

            if (mGiftlist.size() > 0) {
                txtGift.setText(mGiftlist.get(0).getName());
            }
            if (mGiftlist.size() == 1) {
                imgRight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reads the current position and the shop position. Each pair is also passed through
            // gaoDeToBaidu for the app that needs the converted pair. If a conversion returns no
            // two-element array, the converted fields keep their earlier values, which start at 0.
            case R.id.id_tv_navigation:
                //当前点的点
                cLatitude = LocalUtils.getLatitude();    //纬度
                cLongitude = LocalUtils.getLongitude();  //经度
                double[] result = MapUtil.gaoDeToBaidu(cLongitude, cLatitude); //高德转百度
                if (result != null && result.length == 2) {
                    cBdLongitude = result[0];
                    cBdLatitude = result[1];
                }
                //目的地点
                tLatitude = mShopLocationBean.lat;  //纬度
                tLongitude = mShopLocationBean.lng;  //经度
                double[] result2 = MapUtil.gaoDeToBaidu(tLongitude, tLatitude); //高德转百度
                if (result2 != null && result2.length == 2) {
                    tBdLongitude = result2[0];
                    tBdLatitude = result2[1];
                }

                // The choice dialog opens only when at least one map app was found in onCreate.
                if (mMapData != null && mMapData.size() > 0) {//大于0代表有的地图客户端可用
                    showBottomDialog(mMapData.toArray(new String[mMapData.size()]));
                } else {
                    T.showShort(this, "请先安装高德、百度或腾讯地图");
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.lay_address:
                // Passes the current address id; the chosen address returns as SELECT_ADDRESS.
                startActivityForResult(new Intent(this, SelectAddressActivity.class).putExtra("addressId", addressId), SELECT_ADDRESS);
                break;
            case R.id.txt_check:
                // The dialog is shown before the request, and both createOrder callbacks dismiss
                // it.
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                createOrder();
                break;
            case R.id.txt_plus:
                // The stock bound comes from the spec entry when units were chosen. Example: with
                // stock 3 and quantity 3 the count stays at 3 and a toast is shown.
                if (quantity < lmProduct.getStock()) {
                    quantity++;
                    initData();
                } else {
                    T.showShort(ProductSettlementActivity.this, "数量超出限制~");
                }
                break;
            case R.id.txt_minus:
                // Never goes below 1; at 1 the click does nothing.
                if (quantity > 1) {
                    quantity--;
                    initData();
                }
                break;
            case R.id.lay_pay:
                showPayDlg();
                break;
            case R.id.lay_invoice:
                startActivityForResult(new Intent(this, SelectInvoiceActivity.class).putExtra("invoiceTitle", invoiceTitle),
                        SELECT_INVOICE);
                break;
            case R.id.lay_coupon:
                // Sends the full coupon list and the current choice; the new choice returns as
                // SELECT_COUPON.
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("lmcoupons", mLmCouPons);
                bundle.putParcelable("selected", mLmCouPon);
                startActivityForResult(new Intent(this,
                        CouponSelectActivity.class).putExtras(bundle), SELECT_COUPON);
                break;
            case R.id.lay_express:
                // Opens only after the express list has loaded. Pickup orders disable this row in
                // getPreActData.
                if (mLmExpressList.size() > 0) {
                    DialogUtils.ShowSelectDialog(this, "配送方式", mLmExpressList, mOnSelectExpressListener);
                }
                break;
            case R.id.lay_gift:
                if (mGiftlist.size() > 1) {
                    DialogUtils.ShowSelectDialog(this, "赠品", mGiftlist, mOnSelectGiftListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示底部弹出列表对话框
     */
    private void showBottomDialog(String[] name) {
        // The listener is set after show; taps on a label arrive in onEntryClick with the label
        // text.
        BottomDialog dialog = BottomDialog.newInstance(name);
        dialog.show(getSupportFragmentManager(), "dialog");
        dialog.setOnEntryClickListener(this);
    }

    /**
     * 当前的位置
     */
    private double cLatitude, cLongitude, cBdLatitude, cBdLongitude;
    /**
     * 目的地的位置
     */
    private double tLatitude, tLongitude, tBdLatitude, tBdLongitude;

    /**
     * 地图条目的点击事件回调
     *
     * @param pos
     * @param mName
     */
    @Override
    public void onEntryClick(int pos, String mName) {
        // Matches the exact labels added in onCreate. The second app gets the pair converted by
        // gaoDeToBaidu, and the other two get the raw coordinates. An unmatched label does
        // nothing.
        if ("高德地图".equals(mName)) {
            MapUtil.openGaoDeNavi(ProductSettlementActivity.this, cLatitude, cLongitude, "", tLatitude, tLongitude, "");
        } else if ("百度地图".equals(mName)) {
            MapUtil.openBaiDuNavi(ProductSettlementActivity.this, cBdLatitude, cBdLongitude, "", tBdLatitude, tBdLongitude, "");
        } else if ("腾讯地图".equals(mName)) {
            MapUtil.openTencentMap(ProductSettlementActivity.this, cLatitude, cLongitude, "", tLatitude, tLongitude, "");
        }

    }

    /**
     * Called only for delivery orders. A null response leaves the list empty, which keeps the
     * express chooser closed.
     */
    private void getExpressList() {
        addRequest(ServerUtils.getExpressList(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    ArrayList<LmExpress> expressList = (ArrayList<LmExpress>) response;
                    setExpressListAndDefault(expressList);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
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
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    /**
     * Converts each option into a chooser item. An option with default type 1 is preselected; if
     * several have it, the last one wins. If none has it, mLmExpress keeps its previous value
     * (null at first) and the label is blank. Example: fee 10 gives the name followed by 10元, with
     * "10" kept in other for setTotalPrice.
     */
    private void setExpressListAndDefault(ArrayList<LmExpress> expressList) {
        mLmExpressList.clear();
        for (LmExpress express : expressList) {
            LmSelectItem selectItem = new LmSelectItem();
            if (express.getDefaulttype() == 1) {
                selectItem.setSelect(true);
                mLmExpress = selectItem;
            }
            selectItem.setId(express.getExpressid());
            selectItem.setName(express.getExpressname() + express.getExpressfee() + "元");
            selectItem.setOther(express.getExpressfee());
            mLmExpressList.add(selectItem);
        }
        txtExpress.setText(mLmExpress == null ? "" : mLmExpress.getName());
        // The express fee is part of the shown total, so the total is recomputed once a default is
        // known.
        setTotalPrice();
    }

    /**
     * Collects the order fields from the current screen state, so it must run at submit time,
     * after the user's choices are in.
     */
    private Map<String, Object> getOrderParams() {

        Map<String, Object> map = new HashMap<>();
        map.put("quantity", quantity);
        map.put("itemId", lmProduct.getId());
        map.put("invoiceTitle", invoiceTitle);
        if (TextUtils.isEmpty(invoiceTitle)) {
            map.put("invoiced", 0);//未选中发票
        } else {
            map.put("invoiced", "1");
        }
        map.put("remark", etRemark.getText().toString());
        // Delivery sends the chosen express id, or an empty string when none was picked.
        if (mPayStyle == 0) {
            map.put("expressType", expressType);
            map.put("expressId", mLmExpress == null ? "" : mLmExpress.getId());
            map.put("userAddressId", addressId);
        } else {
            //自提订单 设置快递方式的type为 2
            map.put("expressType", 2);
            //自提订单 快递方式的id为 9999
            map.put("expressId", 9999);
            //自提订单 使用地址，该处做为自提门店的id
            map.put("userAddressId", mShopLocationBean.id);
        }
        // Units are sent only when specs were chosen; otherwise the key is left out.
        if (lmUnits != null) {
            List<LmSelectUnit> list = new ArrayList<>();
            for (LmUnit unit : lmUnits) {
                LmSelectUnit selectUnit = new LmSelectUnit();
                selectUnit.setUnitDefId(unit.getUnitDefId());
                selectUnit.setUnitId(unit.getId());
                list.add(selectUnit);
            }
            map.put("units", list);
        }
        // An empty string stands for no coupon.
        map.put("couponid", mLmCouPon == null ? "" : mLmCouPon.getId());
        List<String> selectGiftId = new ArrayList<>();
        if (mSelectGiftId != null) {
            selectGiftId.add(mSelectGiftId);
        }
        map.put("premiums", selectGiftId);
        return map;
    }

    /**
     * Submitting takes two requests: create the order, then apply for a charge on it. The charge
     * is handed to PaymentProxyActivity and the payment result comes back as PING_PAY.
     */
    private void createOrder() {
        addRequest(ServerUtils.createNOrder(getOrderParams(), new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // The dialog is closed before anything else so it never stays up, even on a null
                // response.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null result ends the flow quietly, with no charge request and no message.
                if (response == null) {
                    return;
                }
                lmOrder = (LmOrder) response;
                Map<String, Object> map = new HashMap<String, Object>();
                // The channel is whatever the pay dialog last set, starting from the default in
                // orderPay.
                map.put("channel", orderPay);
                map.put("subject", "小李子足球装备");
                map.put("body", lmProduct.getItemName());
                addRequest(ServerUtils.getNChargeApply(lmOrder.getId(), map, new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        L.e("pakeage", ProductSettlementActivity.this.getPackageName());
                        // Hands the charge and the chosen channel to PaymentProxyActivity; the
                        // outcome returns as PING_PAY in onActivityResult.
                        Intent intent = new Intent(ProductSettlementActivity.this, PaymentProxyActivity.class);
                        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", (((LmCharge) response).getCharge()));
                        intent.putExtra("pay_type", orderPay);
                        startActivityForResult(intent, PING_PAY);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        T.showShort(ProductSettlementActivity.this, "服务器跑到火星去了~");
                    }
                }));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Server errors carry a message when they are MyVolleyError; an empty message
                // falls back to the generic toast. Any other error type fails the cast and shows
                // the parse-error toast instead.
                try {
                    MyVolleyError myVolleyError = (MyVolleyError) error;
                    if (myVolleyError != null && !TextUtils.isEmpty(myVolleyError.getMessage())) {
                        T.showShort(ProductSettlementActivity.this, myVolleyError.getMessage());
                    } else {
                        T.showShort(ProductSettlementActivity.this, "服务器跑到火星去了~");
                    }
                } catch (ClassCastException ex) {
                    T.showShort(ProductSettlementActivity.this, "数据解析错误~");
                }
            }
        }));
    }

    /**
     * Opens the pay type chooser with the current channel and mobilePayType. Confirming updates
     * orderPay and its label, which createOrder reads on submit.
     */
    private void showPayDlg() {
        PayTypeDialog dialog = new PayTypeDialog(this, orderPay, new PayTypeDialog.OnClick() {
            @Override
            public void onRightClick(String pay) {
                orderPay = pay;
                txtPay.setText(PayTypeDialog.showPayName(orderPay));
            }
        }, mobilePayType);
        // lmMoneyOff may still be null if getUserMoneyOff has not answered or failed.
        dialog.setLmMoneyOff(lmMoneyOff);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.CustomAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 获取对话框当前的参数值
        lp.gravity = Gravity.BOTTOM;// 设置在底部
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void setTotalPrice() {
        // Total shown is express fee plus the discounted amount, and the discount is fetched from
        // the server, so this runs on every change to quantity, coupon, express or address. The
        // coupon and the full-cut amount are subtracted only once lmOrderAdditional has arrived.
        // Example: totalPrice 200, full-cut 20, coupon "10" gives 170; levelscaleNum 0.9 gives
        // 153; express "10" shows "￥ 163.0" and the offer as "优惠￥47.0". The coupon's discount
        // price is parsed as a decimal number. Only the response to the latest call updates the
        // labels.
        double couponPrice = mLmCouPon == null ? 0 : Double.parseDouble(mLmCouPon.getDiscountPrice());
        // Each call takes a new sequence number before its request is sent, and the response
        // checks it against the field.
        final int seq = ++totalPriceSeq;
        double totalPrice2 = totalPrice;
        if (lmOrderAdditional != null) {
            totalPrice2 = totalPrice2 - lmOrderAdditional.getFullCatAmount() - couponPrice;
        }
        // Copied into a variable that is never reassigned so the anonymous listener can capture
        // it; totalPrice2 itself is reassigned above.
        double total = totalPrice2;
        addRequest(ServerUtils.getUserDiscount(totalPrice2, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (seq != totalPriceSeq) {
                    return;
                }
                LmDiscount lmDiscount = (LmDiscount) response;
                txtDiscount.setText(lmDiscount.getLevelscale());
                double d = total * lmDiscount.getLevelscaleNum();
                int express = 0;
                if (mLmExpress != null && !TextUtils.isEmpty(mLmExpress.getOther())) {
                    express = Integer.valueOf(mLmExpress.getOther());
                }
                // Negative amounts are clamped. Example: totalPrice 30 with a 50 coupon gives -20,
                // times 0.9 is -18, clamped to 0. With express 10 the labels read "￥ 10.0" and
                // "优惠￥30.0".
                if (d < 0) {
                    d = 0;
                }
                txtTotalPrice.setText(String.format("￥ %.1f", (double) express + d));
                // The offer is measured from totalPrice before any deduction, so it includes the
                // full-cut amount, the coupon and the member discount together.
                txtTotalOffer.setText(String.format("优惠￥%.1f", totalPrice - d));
                txtPrice.setText(String.format("￥ %.1f", d));
            }
        }, new Response.ErrorListener() {
            // On failure the labels keep their previous values.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    private SelectDialog.OnSelectConfirmListener mOnSelectGiftListener = new SelectDialog.OnSelectConfirmListener() {
        @Override
        public void confirm(LmSelectItem selectItem) {
            // The gift does not affect the price, so no recompute is needed here.
            mSelectGiftId = selectItem.getId();
            txtGift.setText(selectItem.getName());
        }
    };


    private SelectDialog.OnSelectConfirmListener mOnSelectExpressListener = new SelectDialog.OnSelectConfirmListener() {
        @Override
        public void confirm(LmSelectItem selectItem) {
            txtExpress.setText(selectItem.getName());
            // The fee changes the shown total, so the price is recomputed.
            mLmExpress = selectItem;
            setTotalPrice();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each block checks both the result code and the request code, so only one block runs for
        // a given return. A new address updates the labels and the price, but getOrderAdditional
        // is not called again.
        if (resultCode == RESULT_OK && requestCode == SELECT_ADDRESS) {
            lmAddress = (LmAddress) data.getParcelableExtra("address");
            addressId = lmAddress.getId();
            txtAddressAddress.setText(lmAddress.getRegion() + lmAddress.getAddress());
            txtAddressConsignee.setText(lmAddress.getConsignee());
            txtAddressPhone.setText(lmAddress.getPhone());
            setTotalPrice();
        }
        if (resultCode == RESULT_OK && requestCode == SELECT_INVOICE) {
            // An empty title switches the label back to the no-invoice text and makes
            // getOrderParams send invoiced 0.
            invoiceTitle = data.getStringExtra("invoiceTitle");
            if (!TextUtils.isEmpty(invoiceTitle)) {
                txtInvoice.setText(invoiceTitle);
            } else {
                txtInvoice.setText("不需要发票");
            }
        }
        Log.w("productSettIActivity", "resultCode:" + resultCode + "--" + requestCode);
        if (resultCode == RESULT_OK && requestCode == PING_PAY) {
            String result = data.getExtras().getString("pay_result");
            // Prefixing with an empty string turns a null result into "null", which falls to
            // default instead of throwing in the string switch.
            switch ("" + result) {
                case "success":
                    // Success and fail open the details with different payStatus values; cancel
                    // opens them with no payStatus.
                    startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("payStatus", 14).putExtra("orderId", lmOrder.getId()));
                    break;
                case "fail":
                    startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("payStatus", 13).putExtra("orderId", lmOrder.getId()));
                    break;
                case "cancel":
                    startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("orderId", lmOrder.getId()));
                    break;
                default:
                    break;
            }
            // The screen closes after any payment return, including an unknown result.
            finish();
        }
        // ADD_ADDRESS returns from adding a first address, so the usual address is fetched again
        // from the server.
        if (resultCode == RESULT_OK && requestCode == ADD_ADDRESS) {//从无地址，地址添加页面返回
            addRequest(ServerUtils.getNUsualAddress(new Response.Listener<Object>() {
                @Override
                public void onResponse(Object response) {
                    lmAddress = (LmAddress) response;
                    initData();
                    addressId = lmAddress.getId();
                    txtAddressAddress.setText(String.format("%s%s", lmAddress.getRegion(), lmAddress.getAddress()));
                    txtAddressConsignee.setText(lmAddress.getConsignee());
                    txtAddressPhone.setText(lmAddress.getPhone());
                    setTotalPrice();
                    getOrderAdditional();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }));
        }
        if (resultCode == RESULT_OK && requestCode == SELECT_COUPON) {
            // A null coupon means the user chose none, so the label shows ￥0 and setTotalPrice
            // deducts nothing for a coupon.
            mLmCouPon = data.getExtras().getParcelable("coupon");
            if (mLmCouPon != null) {
                txtCoupon.setText("￥" + mLmCouPon.getDiscountPrice());
            } else {
                txtCoupon.setText("￥0");
            }
            setTotalPrice();
        }
        // Backing out of the first-address screen leaves a delivery order without an address, so
        // checkout closes.
        if (resultCode == RESULT_CANCELED && requestCode == ADD_ADDRESS) {
            finish();
        }
    }

    /**
     * Passes this activity as the callback. Any exception is printed and ignored, so startup goes
     * on and mobilePayType stays null.
     */
    private void initPayEnvironment() {
        try {
            UPPayAssistEx.getSEPayInfo(this, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(String s, String s1, int i, Bundle bundle) {
        Log.w("--->>onResult--->", "onResult:" + s + "," + s1 + "," + i + "," + bundle);
        // Maps the second argument through UPPayFixUtils. The stored value is given to the pay
        // dialog the next time it opens.
        mobilePayType = UPPayFixUtils.returnMobilePayType(s1);
    }

    @Override
    public void onError(String s, String s1, String s2, String s3) {
        // Clearing it means the pay dialog gets null for the mobile pay type.
        mobilePayType = null;
        HxLog.L("onError:" + s + "," + s1 + "," + s2 + "," + s3);
    }

}
