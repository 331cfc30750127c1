/*
 * Shows one product's detail page: it fetches the product by the id in the launching intent and
 * fills a square image banner with page dots, a watermark, the price, tags and coupon chips, and
 * the follow state. A TBLayout splits the screen into an upper summary part and a lower part. The
 * first time the lower part is reached, the lower part loads the detail web page and the comment
 * list, and a two-tab pager switches it between the detail and question scroll views. Purchase and
 * cart taps go through a login check and a UnitDialog for choosing specs, then call the cart
 * request or open ProductSettlementActivity. Order units and quantity are kept in fields so that
 * onActivityResult can repeat the cart request after login. Navigation to the shop converts
 * Gaode-style coordinates to Baidu ones and lists only the map apps installed.
 */
package com.li.mall.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.adapter.HomepageHeadAdapter;
import com.li.mall.adapter.ProductCommentAdapter;
import com.li.mall.adapter.ProductUnitAdapter;
import com.li.mall.bean.CouponBean;
import com.li.mall.bean.CouponChildBean;
import com.li.mall.bean.LmItemUnit;
import com.li.mall.bean.LmProduct;
import com.li.mall.bean.LmSelectUnit;
import com.li.mall.bean.LmUnit;
import com.li.mall.bean.ShopLocationBean;
import com.li.mall.dao.DBManager;
import com.li.mall.event.ShoppingCartRefreshEvent;
import com.li.mall.event.UpdateProEvent;
import com.li.mall.fragment.BottomDialog;
import com.li.mall.server.MyVolleyError;
import com.li.mall.server.ServerUtils;
import com.li.mall.socialize.ShareManager;
import com.li.mall.util.FileUtils;
import com.li.mall.util.GMUtil;
import com.li.mall.util.LocalUtils;
import com.li.mall.util.MapUtil;
import com.li.mall.util.T;
import com.li.mall.util.Utils;
import com.li.mall.view.AutoScrollViewPager;
import com.li.mall.view.ColorTagView;
import com.li.mall.view.GetCouponDialog;
import com.li.mall.view.LoadingDialog;
import com.li.mall.view.ObservableScrollView;
import com.li.mall.view.TBLayout;
import com.li.mall.view.UnitDialog;
import com.li.mall.view.viewpager.TabletTransformer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * @Title: ProductInfoActivity.java
 * @Package com.li.mall.activity
 * @Description: 商品详情
 */
public class ProductInfoActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener, TBLayout.OnPullListener,
        TBLayout.OnPageChangedListener, BottomDialog.OnEntryClickListener {

    /**
     * Image banner at the top; initView sets its height to the screen width, and setAutoViewPager
     * gives it auto scroll only when there is more than one image.
     */
    @BindView(R.id.view_pager)
    AutoScrollViewPager viewPager;
    @BindView(R.id.ll_speak)
    LinearLayout laySpeak;
    @BindView(R.id.txt_discount_price)
    TextView txtDiscountPrice;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.tv_discount_desc)
    TextView tvDiscountDesc;
    @BindView(R.id.txt_purchase)
    TextView txtPurchase;
    @BindView(R.id.txt_shoppingCart)
    TextView txtShoppingCart;
    @BindView(R.id.txt_share)
    TextView txtShare;
    @BindView(R.id.txt_speak_content)
    TextView txtSpeakContent;
    @BindView(R.id.img_water)
    SimpleDraweeView imgWater;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.tev_commentnum)
    TextView tevCommentnum;
    @BindView(R.id.tev_expressfee)
    TextView tevExpressfee;
    @BindView(R.id.tev_salesnum)
    TextView tevSalesnum;
    @BindView(R.id.lay_tags)
    ColorTagView layTags;
    @BindView(R.id.lay_webview_q)
    LinearLayout layWebviewQ;
    @BindView(R.id.lay_webview)
    LinearLayout layWebview;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.scrollView_q)
    ScrollView scrollViewQ;
    /**
     * Built in code with the application context and placed in layWebview; it loads the detail URL
     * only on the first switch to the lower screen, and onDestroy destroys it.
     */
    private WebView webView;
    /**
     * Second WebView, placed in layWebviewQ inside scrollViewQ; setProDetail loads
     * lmProduct.getQuestion() into it each time the product data arrives.
     */
    private WebView mQuestionWebView;
    @BindView(R.id.txt_gm)
    TextView txtGm;
    @BindView(R.id.dots)
    RadioGroup dots;
    @BindView(R.id.lay_back)
    FrameLayout layBack;
    @BindView(R.id.lay_share)
    FrameLayout layShare;
    @BindView(R.id.lay_shoppingcart)
    FrameLayout layShoppingcart;
    @BindView(R.id.lay_collect)
    LinearLayout layCollect;
    @BindView(R.id.comment_list)
    ListView commentList;
    @BindView(R.id.tab_item_detail)
    TextView tabItemDetail;
    @BindView(R.id.tab_item_question)
    TextView tabItemQuestion;
    @BindView(R.id.layout)
    RelativeLayout layout;
    /**
     * Two-part container; this activity answers its edge checks through headerFootReached and
     * footerHeadReached, and its screen changes through onPageChanged.
     */
    private TBLayout mLayout;
    private ScrollView mHeader;
    private LinearLayout mHeaderContent;
    private LinearLayout mFooter;
    private LinearLayout mFooterContent;
    @BindView(R.id.tev_all_comment)
    TextView tevAllComment;
    /**
     * Shop taken from the product; it decides whether pay style 1 is kept, is passed to UnitDialog
     * and the settlement screen, and gives the target point for navigation.
     */
    private ShopLocationBean mShopLocationBean;
    /**
     * Labels of the installed map apps, in the order Gaode, Baidu, Tencent; onEntryClick matches
     * these same strings, so a label changed here must also change there.
     */
    private List<String> mMapData;//地图数据
    /**
     * True until the lower screen has been shown once; onPageChanged uses it so the detail page
     * and comments load only once per activity.
     */
    private boolean first_load = true;
    @BindView(R.id.tev_collect)
    TextView tevCollect;
    @BindView(R.id.view_bg_white)
    View viewBgWhite;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_back_s)
    ImageView imgBackS;
    @BindView(R.id.img_share_s)
    ImageView imgShareS;
    @BindView(R.id.img_shoppingcart)
    ImageView imgShoppingcart;
    @BindView(R.id.img_shoppingcart_s)
    ImageView imgShoppingcartS;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.header)
    ObservableScrollView header;
    @BindView(R.id.view_page)
    ViewPager pager;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_coupon_parent)
    LinearLayout llCouponParent;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    private LmProduct lmProduct;
    /**
     * Request code for LoginActivity started from the cart paths; onActivityResult matches it to
     * retry the pending cart request.
     */
    private static final int ORDEREQUEST = 5;
    //以下经纬度以高德为准
    private double cLatitude;
    private double cLongitude;
    /**
     * Target (shop) latitude and longitude, copied from mShopLocationBean in onNavigationClick;
     * the c-prefixed fields hold the device position from LocalUtils.
     */
    private double tLatitude;
    private double tLongitude;
    /**
     * Baidu-converted copies of the device position; they keep their old values (0 at first) when
     * MapUtil.gaoDeToBaidu returns null or an array that is not two long.
     */
    private double cBdLatitude;//百度纬度
    private double cBdLongitude;//百度经度
    private double tBdLatitude;
    private double tBdLongitude;
    /**
     * Units and quantity saved before sending the user to log in, so onActivityResult can replay
     * addOrderSettlement with the same choice; null means a product without specs.
     */
    private ArrayList<LmUnit> mOrderLmUnits;
    private int mOrderQuantity;
    /**
     * Product id read from the intent; it is 0 when the extra is missing, and every product,
     * follow, comment and cart request uses it.
     */
    private int productId;
    /**
     * 1 only when the intent asked for it and the shop has a non-empty name (see setProDetail);
     * UnitDialog callbacks overwrite it with the style chosen in the dialog.
     */
    private int mPayStyle;//支付方式
    private CouponBean couponBean;
    /**
     * Full coupon list from the product; setProDetail shows at most two chips, and the whole list
     * goes to GetCouponDialog.
     */
    private List<CouponChildBean> couponChildBeans;

    /**
     * Created in initView so onClick can call isShowing() before any data arrives;
     * showGetCouponDialog replaces it with a new instance on each open.
     */
    private GetCouponDialog couponDialog;
    /**
     * Spec groups of the product; null or empty means purchase and cart skip the UnitDialog and
     * work on stock alone.
     */
    private ArrayList<LmItemUnit> itemUnits;
    //保存上次勾选的规格
    private ArrayList<LmUnit> chooseLmUnits = new ArrayList<>();
    /**
     * Page titles for the two-page pager; their count fixes the adapter's page count, so tab
     * positions 0 and 1 match these entries.
     */
    private String[] titles = new String[]{"详情", "评论"};
    /**
     * Loading dialog shown in initView; it is dismissed when the product request ends and again in
     * the cart request callbacks.
     */
    private Dialog dialog;

    /**
     * Starts this screen for one product id; the intent carries no "mPayStyle" extra, so onCreate
     * reads 0 for it.
     */
    public static void startAct(Context context, int productId) {
        Intent intent = new Intent(context, ProductInfoActivity.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_info);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        // Registers for UpdateProEvent; the matching unregister is in onDestroy, and skipping it
        // would leave this activity reachable from the bus after it closes.
        EventBus.getDefault().register(this);
        productId = getIntent().getIntExtra("productId", 0);
        // Requested pay style; setProDetail keeps 1 only when the product's shop has a name,
        // otherwise it resets to 0.
        mPayStyle = getIntent().getIntExtra("mPayStyle", 0);
        // The list is filled once here, so a map app installed while the screen is open shows up
        // only after the activity is created again.
        mMapData = new ArrayList<>();
        if (MapUtil.isGdMapInstalled()) {
            mMapData.add("高德地图");
        }
        if (MapUtil.isBaiduMapInstalled()) {
            mMapData.add("百度地图");
        }
        if (MapUtil.isTencentMapInstalled()) {
            mMapData.add("腾讯地图");
        }
        // Listeners are attached before data loads, so onClick guards against lmProduct being
        // null; initView must run before getProductInfo because the response handlers use the
        // WebViews and the loading dialog it creates.
        bindListener();
        initView();
        getProductInfo();
    }

    /**
     * Builds the views that are not in the layout: both WebViews, the loading dialog and the
     * coupon dialog; it also wires the TBLayout callbacks and the scroll listener that fades the
     * top bar.
     */
    private void initView() {
        couponDialog = new GetCouponDialog(this);
        // The detail scroll view and comment list stay hidden until onPageChanged first reaches
        // the lower screen.
        scrollView.setVisibility(View.GONE);
        commentList.setVisibility(View.GONE);
        dialog = LoadingDialog.createLoadingDialog(ProductInfoActivity.this, 0, null);
        dialog.show();
        // The application context is used so the WebView holds no reference to the activity;
        // onDestroy still removes and destroys it by hand.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layWebview.addView(webView);

        mQuestionWebView = new WebView(getApplicationContext());
        mQuestionWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layWebviewQ.addView(mQuestionWebView);
        mLayout = (TBLayout) findViewById(R.id.tblayout);
        mLayout.setOnPullListener(this);
        mLayout.setOnContentChangeListener(this);
        mHeader = (ScrollView) findViewById(R.id.header);
        mFooter = (LinearLayout) findViewById(R.id.footer);
        // The first child of each part is its content; headerFootReached compares the header's
        // scroll position against this child's height.
        mHeaderContent = (LinearLayout) mHeader.getChildAt(0);
        mFooterContent = (LinearLayout) mFooter.getChildAt(0);
        mLayout.setmHeaderHeight(mHeaderContent.getHeight());
        // Makes the banner square, e.g. on a 1080-pixel-wide screen it is 1080 by 1080.
        viewPager.getLayoutParams().height = dbManager.getScreenWidth();
        // Scrolling the upper part drives setHeadAlpha, which fades the top bar in over the first
        // 150 pixels.
        header.setScrollViewListener(mScrollViewListener);

    }

    /**
     * Delivered on the main thread, so getProductInfo and the view updates in its callback run
     * there; each event re-fetches and redraws the whole product.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUpdateProEvent(UpdateProEvent event) {
        getProductInfo();
    }

    /**
     * Fetches the product, then fills the banner and the detail views; on any failure it closes
     * the activity, because the page has no data to show without the product.
     */
    private void getProductInfo() {
        addRequest(ServerUtils.getNProduct(productId,
                new Response.Listener<Object>() {

                    @Override
                    public void onResponse(Object result) {
                        // A null body counts as a failure and ends the activity without touching
                        // the views.
                        if (result == null) {
                            T.showShort(getApplicationContext(), "获取数据失败！");
                            finish();
                            return;
                        }
                        // lmProduct is set before setAutoViewPager and setProDetail because both
                        // read it, and onClick and onPageChanged start doing work only once it is
                        // non-null.
                        lmProduct = (LmProduct) result;
                        itemUnits = lmProduct.getItemUnits();
                        setAutoViewPager();
                        setProDetail();
                        // The dialog is dismissed only after the views are filled, so the user
                        // never sees a half-filled page.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The loading dialog is dismissed before the message so it does not stay
                        // on screen while the activity finishes.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Errors that are not MyVolleyError throw ClassCastException on the cast
                        // and get the parse-error text; a MyVolleyError with an empty message gets
                        // the generic server text.
                        try {
                            MyVolleyError myError = (MyVolleyError) error;
                            if (myError != null && !TextUtils.isEmpty(myError.getMessage())) {
                                T.showShort(ProductInfoActivity.this, myError.getMessage());
                            } else {
                                T.showShort(ProductInfoActivity.this, "服务器跑到火星去了~");

                            }
                        } catch (ClassCastException e) {
                            T.showShort(ProductInfoActivity.this, "数据解析错误~");
                        }
                        // The activity is closed on every error path, so the user returns to the
                        // previous screen.
                        finish();
                    }

                }));

    }

    /**
     * Routes every tappable view to onClick; txt_unit gets no listener here, so its case in
     * onClick is reached by falling through from txt_purchase.
     */
    private void bindListener() {
        llCoupon.setOnClickListener(this);
        txtPurchase.setOnClickListener(this);
        txtShoppingCart.setOnClickListener(this);
        txtShare.setOnClickListener(this);
        txtGm.setOnClickListener(this);

        tevAllComment.setOnClickListener(this);
        tabItemDetail.setOnClickListener(this);
        tabItemQuestion.setOnClickListener(this);

        layBack.setOnClickListener(this);
        layShare.setOnClickListener(this);
        layShoppingcart.setOnClickListener(this);
        layCollect.setOnClickListener(this);

    }

    /**
     * Fills every detail view from lmProduct and sets up the two-tab pager; it runs again on each
     * UpdateProEvent.
     */
    private void setProDetail() {
        // The watermark is a square one third of the smaller screen side, e.g. 1080 by 1920 gives
        // 360 and 640, so it is 360 by 360.
        int width = DBManager.getInstance().getScreenWidth() / 3;
        int height = DBManager.getInstance().getScreenHeight() / 3;

        if (width > height) {
            width = height;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width);
        lp.leftMargin = Utils.dip2px(ProductInfoActivity.this, 10);
        lp.topMargin = Utils.dip2px(ProductInfoActivity.this, 10);
        imgWater.setLayoutParams(lp);
        // The watermark key is turned into an image URL through FileUtils.getQiniuUrl; with no key
        // the view is hidden rather than left blank.
        if (!TextUtils.isEmpty(lmProduct.getWatermark())) {
            imgWater.setImageURI(FileUtils.getQiniuUrl(
                    FileUtils.FileType.TYPE_IMAGE_PRODUCT,
                    lmProduct.getWatermark(), true));
        } else {
            imgWater.setVisibility(View.GONE);
        }

        txtName.setText(lmProduct.getItemDesc());//商品名

        addTag(lmProduct.getTag1(), lmProduct.getTag2(), lmProduct.getTag3());//显示标签
        if (TextUtils.isEmpty(lmProduct.getSpeak())) {
            laySpeak.setVisibility(View.GONE);
        } else {
            laySpeak.setVisibility(View.VISIBLE);
            txtSpeakContent.setText(lmProduct.getSpeak());
        }
        mShopLocationBean = lmProduct.shop;
        // Pay style 1 survives only if the intent asked for it and the shop has a name; any other
        // case, including a null shop, forces 0.
        if (mShopLocationBean != null && !TextUtils.isEmpty(mShopLocationBean.name) && mPayStyle == 1) {
            this.mPayStyle = 1;
        } else {
            this.mPayStyle = 0;
        }
        // With no coupon object llCoupon keeps its current visibility; with a coupon but an empty
        // list it is hidden.
        couponBean = lmProduct.getCoupon();
        if (couponBean != null) {
            couponChildBeans = couponBean.getList();
            if (couponChildBeans != null && couponChildBeans.size() > 0) {
                llCoupon.setVisibility(View.VISIBLE);
                tvCoupon.setText(couponBean.getTitle());
                // Old chips are removed first, because this method runs again on every product
                // refresh.
                llCouponParent.removeAllViews();
                // One coupon gives one chip; two or more show only the first two, e.g. five
                // coupons show chips for items 0 and 1, and the full list is left for the dialog.
                if (couponChildBeans.size() == 1) {
                    CouponChildBean couponChildBean = couponChildBeans.get(0);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(Utils.dip2px(5), 0, 0, 0);
                    TextView tevCoupon = new TextView(this);
                    tevCoupon.setPadding(Utils.dip2px(5), 0, Utils.dip2px(5), 0);
                    tevCoupon.setGravity(Gravity.CENTER);
                    tevCoupon.setBackgroundResource(R.mipmap.ic_coupon_border);
                    tevCoupon.setLayoutParams(layoutParams);
                    tevCoupon.setText(couponChildBean.getDesc());
                    tevCoupon.setTextColor(getResources().getColor(R.color.color_ff5b5b));
                    tevCoupon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    llCouponParent.addView(tevCoupon);
                } else {
                    for (int i = 0; i < 2; i++) {
                        CouponChildBean couponChildBean = couponChildBeans.get(i);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(Utils.dip2px(5), 0, 0, 0);

                        TextView tevCoupon = new TextView(this);
                        tevCoupon.setPadding(Utils.dip2px(5), 0, Utils.dip2px(5), 0);
                        tevCoupon.setGravity(Gravity.CENTER);
                        tevCoupon.setBackgroundResource(R.mipmap.ic_coupon_border);
                        tevCoupon.setLayoutParams(layoutParams);
                        tevCoupon.setText(couponChildBean.getDesc());
                        tevCoupon.setTextColor(getResources().getColor(R.color.color_ff5b5b));
                        tevCoupon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        llCouponParent.addView(tevCoupon);
                    }
                }
            } else {
                llCoupon.setVisibility(View.GONE);
            }

        }
        // The question page loads whenever product data arrives, while the detail page waits for
        // the first visit to the lower screen.
        mQuestionWebView.loadUrl(lmProduct.getQuestion());
        tevCommentnum.setText("评论数：" + Utils.formalNotNullStr(lmProduct.getCommentNum()));
        //快递费
        tevExpressfee.setText("快递费：" + Utils.formalNotNullStr(lmProduct.getExpressFee()));

        //销量
        tevSalesnum.setText("销量：" + lmProduct.getSales());

        //现价
        tvDiscountDesc.setText(lmProduct.getDiscountDesc());
        // When the discount price equals the list price only one price is shown, with the currency
        // sign at half size, e.g. "￥99" where "￥" is drawn at 0.5 scale.
        if (lmProduct.getDiscountPrice() == lmProduct.getProductPrice()) {

            txtPrice.setVisibility(View.GONE);

            SpannableString spannableString = new SpannableString("￥"
                    + lmProduct.getProductPrice());
            if (spannableString.length() > 1) {
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);// 设置尺寸为原字体的0.5倍
                spannableString.setSpan(sizeSpan, 0, 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 将此尺寸赋予第一个字符
            }
            txtDiscountPrice.setText(spannableString);
        } else {
            // When the prices differ, the list price shows struck through and greyed next to the
            // discount price.
            txtPrice.setVisibility(View.VISIBLE);

            txtPrice.setText("￥" + lmProduct.getProductPrice());
            SpannableString spannableString = new SpannableString("￥"
                    + lmProduct.getDiscountPrice());
            if (spannableString.length() > 1) {
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);// 设置尺寸为原字体的0.5倍
                spannableString.setSpan(sizeSpan, 0, 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 将此尺寸赋予第一个字符
            }
            txtDiscountPrice.setText(spannableString);
            // 加上删除线
            txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            txtPrice.getPaint().setAntiAlias(true);// 抗锯齿
            txtPrice.getPaint().setColor(Color.parseColor("#999999"));
        }

        // The follow value 0 means not followed and shows the hollow icon; any other value shows
        // the filled one, and the lay_collect case reads the same field to choose follow or
        // unfollow.
        if (lmProduct.getFollow() == 0) {
            tevCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_collect_hollow, 0, 0);
        } else {
            tevCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.collect_s, 0, 0);
        }

        // A limit of 2 keeps both pages alive, since there are only two.
        pager.setOffscreenPageLimit(2);
        // Page selection only swaps which scroll view is visible: page 0 shows the detail scroll
        // view and page 1 the question one.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    scrollView.setVisibility(View.VISIBLE);
                    scrollViewQ.setVisibility(View.GONE);
                } else if (position == 1) {
                    scrollView.setVisibility(View.GONE);
                    scrollViewQ.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each page is an empty Fragment; the pager just tracks position 0 or 1, and the content
        // lives in scrollView and scrollViewQ outside it.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new Fragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override

            public int getCount() {
                return titles.length;
            }
        };
        // Starting on page 0 matches mTab's initial 0, so setTabCheck(0) makes no change until the
        // question tab has been picked.
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
    }

    /**
     * Keeps only non-empty tags, in argument order, e.g. ("new", "", null) gives a single tag
     * "new".
     */
    private void addTag(String... tags) {
        List<String> allTags = new ArrayList<String>();
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag)) {
                allTags.add(tag);
            }
        }
        layTags.setTags(allTags);
    }

    /**
     * Fills the banner with the product thumbnails and builds one dot per image; auto scroll,
     * cycling and this activity's page listener are set up only for two or more images.
     */
    private void setAutoViewPager() {
        HomepageHeadAdapter adapter = new HomepageHeadAdapter(this, lmProduct.getThumbnail(), 1);
        viewPager.setAdapter(adapter);
        viewPager.stopAutoScroll();
        // Cycling is turned off first and turned back on only in the multi-image branch, so zero
        // or one image leaves a static banner.
        viewPager.setCycle(false);
        int mImageNum = 0,dotWidth = (int) getResources().getDimension(R.dimen.value_8dp);
        dots.removeAllViews();
        if (lmProduct.getThumbnail() != null) {
            mImageNum = lmProduct.getThumbnail().size();
            if (mImageNum > 1) {
                viewPager.setInterval(3000);
                viewPager.setCycle(true);
                viewPager.addOnPageChangeListener(this);
                viewPager.setBorderAnimation(true);
                viewPager.setStopScrollWhenTouch(true);
                viewPager.startAutoScroll();
                viewPager.setPageTransformer(true, new TabletTransformer());
                viewPager.setAutoScrollDurationFactor(3);
                for (int i = 0; i < mImageNum; i++) {
                    AppCompatRadioButton btn = new AppCompatRadioButton(this);
                    // The radio circle is replaced by an empty drawable so only the dot_gray
                    // background shows as the dot.
                    btn.setButtonDrawable(new BitmapDrawable(null, (Bitmap) null));
                    btn.setBackgroundResource(R.drawable.dot_gray);
                    // Each dot's id is its image index, which lets onPageSelected select a dot by
                    // id with position modulo the image count.
                    btn.setId(i);
                    dots.addView(btn);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) btn.getLayoutParams();
                    params.height=dotWidth;
                    params.width=dotWidth;
                    // Every dot after the first gets a left margin equal to the dot size, e.g. 8dp
                    // dots with 8dp gaps.
                    if(i!=0)
                        params.leftMargin=dotWidth;
                    btn.setLayoutParams(params);
                }
            }
        }
        // The start position is far from zero so a cycling banner can move backward. For 4 images
        // it jumps to 401 and then to 400, a real page change that fires onPageSelected; 400 % 4 =
        // 0 checks the first dot.
        viewPager.setCurrentItem(mImageNum * 100 + 1);
        viewPager.setCurrentItem(mImageNum * 100);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    /**
     * Maps the large banner position back to a dot, e.g. position 403 with 4 images checks dot 3;
     * this listener is attached only when there is more than one thumbnail.
     */
    @Override
    public void onPageSelected(int position) {
        dots.check(position % lmProduct.getThumbnail().size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Auto scroll restarts on resume and stops on pause, so the banner does not move while the
     * screen is in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null) {
            viewPager.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    /**
     * Handles every tap on the page; it does nothing until the product has loaded. Purchase falls
     * through into the spec dialog when the product has specs.
     */
    @Override
    public void onClick(View v) {
        if (lmProduct == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_coupon:
                // The dialog opens only when there are coupons and it is not already showing, so
                // quick double taps do not stack dialogs.
                if (couponChildBeans != null && couponChildBeans.size() > 0 && !couponDialog.isShowing()) {
                    showGetCouponDialog();
                }
                break;
            case R.id.txt_purchase:
                // With no specs, purchase goes straight to settlement when stock is above 0; this
                // branch has no login check, unlike the spec path below.
                if (itemUnits == null || itemUnits.size() == 0) {
                    //不需要选择属性，直接去结算
                    if (lmProduct.getStock() > 0) {//有库存
                        startActivity(new Intent(ProductInfoActivity.this, ProductSettlementActivity.class)
                                .putExtra("lmProduct", lmProduct).putExtra("payStyle", mPayStyle)
                                .putExtra("shopLocation", mShopLocationBean));
                    } else {
                        T.showShort(ProductInfoActivity.this, "库存不足~");
                    }
                    // Returning here stops the fall-through; with specs there is no break, so
                    // control goes on to the txt_unit case.
                    return;
                }
                // 需要选择属性时与选择商品相同
            case R.id.txt_unit://选择商品
                // The spec dialog needs a logged-in user; LoginActivity is started without a
                // result code here, so nothing is retried after login.
                if (!dbManager.isLogined()) {
                    T.showShort(ProductInfoActivity.this, "请先登录再操作");
                    startActivity(new Intent(ProductInfoActivity.this,
                            LoginActivity.class));
                    return;
                }


                // The dialog starts from chooseLmUnits, so specs picked the last time are
                // preselected.
                final Dialog dialog = new UnitDialog(this, lmProduct, chooseLmUnits, mShopLocationBean, mPayStyle, new UnitDialog.OnClick() {
                    // Left button adds to cart: a quantity of 0 means no stock, and every unit
                    // slot must be non-null; otherwise the user is told to pick all specs.
                    @Override
                    public void onLeftClick(UnitDialog dialog, ArrayList<LmUnit> lmUnits, int quantity, int payStyle) {
                        mPayStyle = payStyle;
                        if (quantity != 0) {
                            boolean isSelect = true;
                            for (LmUnit unit : lmUnits) {
                                if (unit == null) {
                                    isSelect = false;
                                    break;
                                }
                            }
                            if (!isSelect) {
                                T.showShort(ProductInfoActivity.this, "请选择商品属性");
                                return;
                            }
                            // Saved before the login check so onActivityResult can replay the same
                            // cart request after login.
                            mOrderLmUnits = lmUnits;
                            mOrderQuantity = quantity;
                            if (dbManager.isLogined()) {
                                addOrderSettlement(lmUnits, quantity);
                            } else {
                                T.showShort(ProductInfoActivity.this, "请先登录再操作");
                                startActivityForResult(new Intent(ProductInfoActivity.this,
                                        LoginActivity.class), ORDEREQUEST);
                            }
                        } else {
                            T.showShort(ProductInfoActivity.this, "库存不足~");
                        }
                    }

                    // Right button goes to settlement with the chosen units and quantity and
                    // closes the dialog; a quantity of 0 is treated as out of stock.
                    @Override
                    public void onRightClick(UnitDialog dialog, ArrayList<LmUnit> lmUnits, int quantity, int payStyle) {
                        mPayStyle = payStyle;
                        if (quantity == 0) {
                            T.showShort(ProductInfoActivity.this, "库存不足~");
                        } else {
                            startActivity(new Intent(ProductInfoActivity.this, ProductSettlementActivity.class).putExtra("lmProduct",
                                    lmProduct).putExtra("lmUnits", lmUnits).putExtra("quantity", quantity)
                                    .putExtra("payStyle", mPayStyle).putExtra("shopLocation", mShopLocationBean));
                            dialog.dismiss();
                        }
                    }

                    // Collects the device position and the shop position for navigation, then lets
                    // the user pick among the installed map apps; the actual launch happens in
                    // onEntryClick.
                    @Override
                    public void onNavigationClick(UnitDialog dialog) {
                        cLatitude = LocalUtils.getLatitude();
                        cLongitude = LocalUtils.getLongitude();
                        // gaoDeToBaidu takes longitude then latitude and returns [longitude,
                        // latitude], so index 0 is stored as longitude and index 1 as latitude.
                        double[] bdLatlng = MapUtil.gaoDeToBaidu(cLongitude, cLatitude);
                        if (bdLatlng != null && bdLatlng.length == 2) {
                            cBdLongitude = bdLatlng[0];
                            cBdLatitude = bdLatlng[1];
                        }
                        // Reads the shop coordinates directly, so this path depends on
                        // mShopLocationBean being set when the dialog offers navigation.
                        tLatitude = mShopLocationBean.lat;
                        tLongitude = mShopLocationBean.lng;
                        double[] bdLatlng2 = MapUtil.gaoDeToBaidu(tLongitude, tLatitude);
                        if (bdLatlng2 != null && bdLatlng2.length == 2) {
                            tBdLongitude = bdLatlng2[0];
                            tBdLatitude = bdLatlng2[1];
                        }
                        if (mMapData == null || mMapData.size() <= 0) {
                            T.showShort(ProductInfoActivity.this, "请先安装高德、百度或腾讯地图");
                        } else {
                            String[] mShare = new String[mMapData.size()];
                            mShare = mMapData.toArray(mShare);
                            showBottomDialog(mShare);
                        }
                    }
                });
                // The window is moved to the bottom with a custom animation so the dialog slides
                // up as a sheet; tapping outside closes it.
                Window window = dialog.getWindow();
                window.setWindowAnimations(R.style.CustomAnimation);
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.gravity = Gravity.BOTTOM;
                dialog.onWindowAttributesChanged(wl);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // On close the chosen specs are copied back from the adapter's shared list, so the
                // next dialog on this page reopens with them.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        chooseLmUnits = ProductUnitAdapter.chooseLmUnits;
                    }
                });
                break;
            case R.id.tev_all_comment:
                ProductCommentActivity.startAct(ProductInfoActivity.this, productId);
                break;
            // With no specs the cart request is sent with null units and quantity 1; pay style 1
            // makes the tap do nothing.
            case R.id.txt_shoppingCart:
                if (itemUnits == null || itemUnits.size() == 0) {
                    if (mPayStyle == 1) {
                        return;
                    }
                    //不需要选择属性
                    if (lmProduct.getStock() > 0) {//有库存
                        // Logged-out users are sent to login for a result, with units null and
                        // quantity 1 saved, so onActivityResult sends the same request.
                        if (dbManager.isLogined()) {
                            mOrderLmUnits = null;
                            addOrderSettlement(mOrderLmUnits, 1);
                        } else {
                            mOrderLmUnits = null;
                            mOrderQuantity = 1;
                            T.showShort(ProductInfoActivity.this, "请先登录再操作");
                            startActivityForResult(new Intent(ProductInfoActivity.this,
                                    LoginActivity.class), ORDEREQUEST);
                        }
                    } else {
                        T.showShort(ProductInfoActivity.this, "库存不足~");
                    }
                    return;
                }
                // Products with specs need login first and then the same spec dialog as purchase,
                // with identical callbacks.
                if (!dbManager.isLogined()) {
                    T.showShort(ProductInfoActivity.this, "请先登录再操作");
                    startActivity(new Intent(ProductInfoActivity.this,
                            LoginActivity.class));
                    return;
                }

                // Same dialog and callbacks as the purchase path; only how it is reached differs.
                Dialog dialog1 = new UnitDialog(this, lmProduct, chooseLmUnits, mShopLocationBean, mPayStyle, new UnitDialog.OnClick() {
                    @Override
                    public void onLeftClick(UnitDialog dialog, ArrayList<LmUnit> lmUnits, int quantity, int payStyle) {
                        mPayStyle = payStyle;
                        if (quantity != 0) {
                            boolean isSelect = true;
                            for (LmUnit unit : lmUnits) {
                                if (unit == null) {
                                    isSelect = false;
                                    break;
                                }
                            }
                            if (!isSelect) {
                                T.showShort(ProductInfoActivity.this, "请选择商品属性");
                                return;
                            }
                            mOrderLmUnits = lmUnits;
                            mOrderQuantity = quantity;
                            if (dbManager.isLogined()) {
                                addOrderSettlement(lmUnits, quantity);
                            } else {
                                T.showShort(ProductInfoActivity.this, "请先登录再操作");
                                startActivityForResult(new Intent(ProductInfoActivity.this,
                                        LoginActivity.class), ORDEREQUEST);
                            }
                        } else {
                            T.showShort(ProductInfoActivity.this, "库存不足~");
                        }
                    }

                    @Override
                    public void onRightClick(UnitDialog dialog, ArrayList<LmUnit> lmUnits, int quantity, int payStyle) {
                        mPayStyle = payStyle;
                        if (quantity == 0) {
                            T.showShort(ProductInfoActivity.this, "库存不足~");
                        } else {
                            startActivity(new Intent(ProductInfoActivity.this, ProductSettlementActivity.class).putExtra("lmProduct",
                                    lmProduct).putExtra("lmUnits", lmUnits).putExtra("quantity", quantity)
                                    .putExtra("payStyle", mPayStyle).putExtra("shopLocation", mShopLocationBean));
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNavigationClick(UnitDialog dialog) {
                        cLatitude = LocalUtils.getLatitude();
                        cLongitude = LocalUtils.getLongitude();
                        double[] bdLatlng = MapUtil.gaoDeToBaidu(cLongitude, cLatitude);
                        if (bdLatlng != null && bdLatlng.length == 2) {
                            cBdLongitude = bdLatlng[0];
                            cBdLatitude = bdLatlng[1];
                        }
                        tLatitude = mShopLocationBean.lat;
                        tLongitude = mShopLocationBean.lng;
                        double[] bdLatlng2 = MapUtil.gaoDeToBaidu(tLongitude, tLatitude);
                        if (bdLatlng2 != null && bdLatlng2.length == 2) {
                            tBdLongitude = bdLatlng2[0];
                            tBdLatitude = bdLatlng2[1];
                        }
                        if (mMapData == null || mMapData.size() <= 0) {
                            T.showShort(ProductInfoActivity.this, "请先安装高德、百度或腾讯地图");
                        } else {
                            String[] mShare = new String[mMapData.size()];
                            mShare = mMapData.toArray(mShare);
                            showBottomDialog(mShare);
                        }
                    }
                });
                Window window1 = dialog1.getWindow();
                window1.setWindowAnimations(R.style.CustomAnimation);
                WindowManager.LayoutParams wl1 = window1.getAttributes();
                wl1.gravity = Gravity.BOTTOM;
                dialog1.onWindowAttributesChanged(wl1);
                dialog1.setCanceledOnTouchOutside(true);
                dialog1.show();
                dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        chooseLmUnits = ProductUnitAdapter.chooseLmUnits;
                    }
                });
                break;
            // Passes the detail URL, item name and the product itself to GMUtil.showGM.
            case R.id.txt_gm:
                GMUtil.showGM(this, lmProduct.getDetailURL(), lmProduct.getItemName(), null, lmProduct);
                break;

            // The txt_share button opens RewardQuestionActivity; the product share is done by the
            // lay_share button in the top bar.
            case R.id.txt_share:
                startActivity(new Intent(this, RewardQuestionActivity.class));
                break;
            case R.id.lay_back:
                onBackPressed();
                break;
            // Follow and unfollow choose between two requests by the current flag; only a
            // successful reply flips the flag and the icon.
            case R.id.lay_collect:
                if (dbManager.isLogined()) {
                    if (lmProduct.getFollow() == 0) {
                        addRequest(ServerUtils.followNProduct(productId,
                                new Response.Listener<Object>() {

                                    @Override
                                    public void onResponse(Object result) {
                                        lmProduct.setFollow(1);
                                        tevCollect.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.collect_s, 0, 0);
                                    }
                                },

                                new Response.ErrorListener() {

                                    // A failed follow request leaves the flag and icon as they
                                    // were and shows nothing.
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                    }

                                }));
                    } else {
                        addRequest(ServerUtils.unNFollowProduct(productId,
                                new Response.Listener<Object>() {

                                    @Override
                                    public void onResponse(Object result) {
                                        lmProduct.setFollow(0);
                                        tevCollect.setCompoundDrawablesWithIntrinsicBounds(0,
                                                R.mipmap.ic_collect_hollow, 0, 0);
                                    }
                                },

                                new Response.ErrorListener() {

                                    @Override
                                    public void onErrorResponse(VolleyError error) {

                                    }

                                }));
                    }
                } else {
                    T.showShort(ProductInfoActivity.this, "请先登录再操作");
                    startActivity(new Intent(ProductInfoActivity.this, LoginActivity.class));
                }
                break;
            case R.id.lay_share:
                ShareManager.shareProduct(ProductInfoActivity.this, lmProduct);
                break;
            case R.id.lay_shoppingcart:
                startActivity(new Intent(this, ShoppingCartActivity.class));
                break;
            // Each tab sets the pager page and then the tab look; setTabCheck also sets the scroll
            // view visibility, as onPageSelected does.
            case R.id.tab_item_detail: //商品详情
                if (pager != null) {
                    pager.setCurrentItem(0);
                }
                setTabCheck(0);
                break;
            case R.id.tab_item_question:
                if (pager != null) {
                    pager.setCurrentItem(1);
                }
                setTabCheck(1);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new coupon dialog each time, passing the coupon list and the discount price; it
     * replaces the instance created in initView.
     */
    private void showGetCouponDialog() {
        couponDialog = new GetCouponDialog(ProductInfoActivity.this);
        couponDialog.setCouponChildBeans(couponChildBeans);
        couponDialog.setDiscountPrice(lmProduct.getDiscountPrice());
        couponDialog.setCanceledOnTouchOutside(true);
        couponDialog.show();
    }

    /**
     * Shows the map choices as a fragment dialog; the chosen entry comes back to this activity
     * through onEntryClick.
     */
    private void showBottomDialog(String[] array) {
        BottomDialog bottomDialog = BottomDialog.newInstance(array);

        //show dialog
        bottomDialog.show(getSupportFragmentManager(), "dialog");

        bottomDialog.setOnEntryClickListener(this);
    }

    /**
     * Chooses the app by the label text added in onCreate; Gaode and Tencent get the Gaode-style
     * coordinates, while Baidu gets the converted ones, and the place names are empty.
     */
    @Override
    public void onEntryClick(int position, String entry) {
        if ("高德地图".equals(entry)) {
            MapUtil.openGaoDeNavi(this, cLatitude, cLongitude, "", tLatitude, tLongitude, "");
        } else if ("百度地图".equals(entry)) {
            MapUtil.openBaiDuNavi(this, cBdLatitude, cBdLongitude, "", tBdLatitude, tBdLongitude, "");
        } else if ("腾讯地图".equals(entry)) {
            MapUtil.openTencentMap(this, cLatitude, cLongitude, "", tLatitude, tLongitude, "");
        }
    }

    /**
     * 添加订单 加入购物车
     */
    private void addOrderSettlement(ArrayList<LmUnit> lmUnits, int quantity) {
        // Request body: "quantity" and "units", where each unit becomes an LmSelectUnit holding
        // its spec definition id and its own id.
        Map<String, Object> map = new HashMap<String, Object>();
        ArrayList<LmSelectUnit> list = new ArrayList<LmSelectUnit>();
        // Null units, as on the no-spec cart path, give an empty "units" list rather than no key.
        if (lmUnits != null) {
            for (LmUnit unit : lmUnits) {
                LmSelectUnit select = new LmSelectUnit();
                select.setUnitDefId(unit.getUnitDefId());
                select.setUnitId(unit.getId());
                list.add(select);
            }
        }
        map.put("quantity", quantity);
        map.put("units", list);


        addRequest(ServerUtils.addNShoppingCart(productId,
                map, new Response.Listener<Object>() {

                    @Override
                    public void onResponse(Object result) {
                        // Success dismisses the dialog held in the field, posts
                        // ShoppingCartRefreshEvent so subscribers reload the cart, and confirms
                        // the add.
                        dialog.dismiss();
                        EventBus.getDefault().post(new ShoppingCartRefreshEvent());
                        T.showShort(getApplicationContext(), "成功加入购物车");
                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        // The error text follows the same rules as in getProductInfo, but here the
                        // activity stays open.
                        try {
                            MyVolleyError myError = (MyVolleyError) error;
                            if (myError != null && !TextUtils.isEmpty(myError.getMessage())) {
                                T.showShort(ProductInfoActivity.this, myError.getMessage());
                            } else {
                                T.showShort(ProductInfoActivity.this, "服务器跑到火星去了~");

                            }
                        } catch (ClassCastException e) {
                            T.showShort(ProductInfoActivity.this, "数据解析错误~");
                        }
                    }
                }));
    }

    /**
     * Each WebView is taken out of its parent and stopped before destroy(); the fields are nulled
     * after, then the bus registration from onCreate is removed.
     */
    @Override
    protected void onDestroy() {
        layWebview.removeAllViews();
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
        webView = null;

        layWebviewQ.removeAllViews();
        mQuestionWebView.stopLoading();
        mQuestionWebView.removeAllViews();
        mQuestionWebView.destroy();
        mQuestionWebView = null;

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Clears the saved spec choice so it is not reused by a later product page. After a dialog has
     * closed, this field refers to the adapter's shared list, so that list is emptied too.
     */
    @Override
    public void onBackPressed() {
        chooseLmUnits.clear();
        super.onBackPressed();
    }

    /**
     * Tells TBLayout that the upper part is scrolled to its bottom, e.g. content 2000 high, view
     * 1600 and scroll 400 gives 2000 >= 2000, so it is true.
     */
    @Override
    public boolean headerFootReached(MotionEvent e) {
        return mHeader.getScrollY() + mHeader.getHeight() >= mHeaderContent
                .getHeight();
    }

    /**
     * Tells TBLayout the lower part is at its top, checking whichever scroll view the current tab
     * shows; only a scroll of exactly 0 allows pulling back up.
     */
    @Override
    public boolean footerHeadReached(MotionEvent e) {
        if (pager.getCurrentItem() == 1){
            if (scrollViewQ.getScrollY() == 0) {
                return true;
            }
        }else{
            if (scrollView.getScrollY() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reacts to TBLayout switching screens; 12 is the lower screen, where the detail page and
     * comments load on the first visit only.
     */
    @Override
    public void onPageChanged(int screen) {
        if (lmProduct == null) {
            return;
        }
        switch (screen) {
            case 11: // 顶部页面
                Log.d("tag", "SCREEN_HEADER");
                break;

            case 12: // 底部页面，首次进入时加载详情和评论
                Log.d("tag", "SCREEN_FOOTER");
                // Loads the detail URL when it is non-empty and requests the comments, then shows
                // the detail tab's scroll view; first_load is cleared so later visits skip all of
                // this.
                if (first_load) {
                    if (!TextUtils.isEmpty(lmProduct.getDetailURL())) {
                        webView.loadUrl(lmProduct.getDetailURL());
                    }
                    // The comment result is cast to a raw ArrayList for ProductCommentAdapter;
                    // failures show the same error texts as elsewhere but leave the list empty.
                    addRequest(ServerUtils.getProComments(productId,
                            new Response.Listener<Object>() {

                                @Override
                                public void onResponse(Object result) {
                                    commentList.setAdapter(new ProductCommentAdapter(
                                            getApplicationContext(), (ArrayList) result));
                                }
                            },

                            new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    try {
                                        MyVolleyError myError = (MyVolleyError) error;
                                        if (myError != null && !TextUtils.isEmpty(myError.getMessage())) {
                                            T.showShort(ProductInfoActivity.this, myError.getMessage());
                                        } else {
                                            T.showShort(ProductInfoActivity.this, "服务器跑到火星去了~");

                                        }
                                    } catch (ClassCastException e) {
                                        T.showShort(ProductInfoActivity.this, "数据解析错误~");
                                    }
                                }

                            }));

                    scrollView.setVisibility(View.VISIBLE);
                    scrollViewQ.setVisibility(View.GONE);
                    first_load = false;
                }
                break;
        }
    }

    /**
     * After the login screen returns for ORDEREQUEST, the saved cart request is sent again, but
     * only if the user is now logged in, whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ORDEREQUEST) {
            if (dbManager.isLogined()) {
                addOrderSettlement(mOrderLmUnits, mOrderQuantity);
            }
        }
    }

    /**
     * Index of the tab currently styled: 0 is detail and 1 is question; it starts at 0 to match
     * the pager's first page.
     */
    int mTab = 0;

    /**
     * Restyles the two tabs and swaps the scroll views only when the tab actually changes; any tab
     * other than 1 is treated as detail.
     */
    private void setTabCheck(int tab) {
        if (mTab != tab) {
            mTab = tab;
            if (mTab == 1) {
                tabItemDetail.setBackgroundResource(R.drawable.bg_half_round_1abf9a);
                tabItemDetail.setTextColor(Color.parseColor("#1abf9a"));
                tabItemQuestion.setBackgroundResource(R.drawable.bg_half_round_1abf9a_fill);
                tabItemQuestion.setTextColor(Color.WHITE);
                scrollView.setVisibility(View.GONE);
                scrollViewQ.setVisibility(View.VISIBLE);
            } else {
                tabItemDetail.setBackgroundResource(R.drawable.bg_half_round_1abf9a_fill_1);
                tabItemDetail.setTextColor(Color.WHITE);
                tabItemQuestion.setBackgroundResource(R.drawable.bg_half_round_1abf9a_1);
                tabItemQuestion.setTextColor(Color.parseColor("#1abf9a"));
                scrollView.setVisibility(View.VISIBLE);
                scrollViewQ.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Feeds the upper scroll position into setHeadAlpha with a fade range of 150 pixels.
     */
    private ObservableScrollView.ScrollViewListener mScrollViewListener = new ObservableScrollView.ScrollViewListener() {
        @Override
        public void onScrollChanged(ObservableScrollView scrollView,
                                    int x, int y, int oldx, int oldy) {
            setHeadAlpha(150, y);

        }
    };

    /**
     * Within the range, the white background fades in while the first icon set fades out over the
     * first half and the second set fades in over the second half. For example, y=30 gives
     * background 0.2, first set 0.6 and second set 0, while y=120 gives 0.8, 0 and 0.6. Past the
     * range only the divider line is shown and the alphas keep their last values.
     */
    private void setHeadAlpha(int total, int y) {
        if (y <= total) {
            viewBgWhite.setAlpha(y * 1.0f / total);
            int h = total / 2;
            setPreAlpha((h - y) * 1.0f / h);
            setNextAlpha((y - h) * 1.0f / h);
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Alphas below 0 are raised to 0; values above 1 cannot come from setHeadAlpha for y of 0 or
     * more.
     */
    private void setPreAlpha(float y) {
        if (y < 0) {
            y = 0;
        }
        imgBack.setAlpha(y);
        imgShare.setAlpha(y);
        imgShoppingcart.setAlpha(y);
    }

    /**
     * Alpha for the second icon set, with the same floor at 0 as setPreAlpha.
     */
    private void setNextAlpha(float y) {
        if (y < 0) {
            y = 0;
        }
        imgBackS.setAlpha(y);
        imgShareS.setAlpha(y);
        imgShoppingcartS.setAlpha(y);
    }
}
