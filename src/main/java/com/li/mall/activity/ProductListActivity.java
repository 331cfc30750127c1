/*
 * Shows a paged grid of products from the server, chosen by the "way" and "list_id" intent extras,
 * and lets the user re-sort and filter it. onCreate reads the intent, attaches the adapter to the
 * shared lmProducts list and sends the first request. Pull-to-refresh, the sort tabs and a
 * returned filter choice set page to 1 and isLoadMore to false before calling getProductList.
 * Load-more increments page and sets isLoadMore to true. The response callback uses that flag to
 * replace or append, and the first successful response also builds the filter groups that the
 * filter screen is opened with.
 */
package com.li.mall.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.PtrDefaultHandler;
import com.chanven.commonpulltorefresh.PtrFrameLayout;
import com.chanven.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;
import com.chanven.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.li.mall.R;
import com.li.mall.adapter.ProductListAdapter;
import com.li.mall.bean.LmFilter;
import com.li.mall.bean.LmFilterItem;
import com.li.mall.bean.LmNode;
import com.li.mall.bean.LmProduct;
import com.li.mall.bean.LmScreen;
import com.li.mall.bean.LmSortProductList;
import com.li.mall.dao.DBManager;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.logger.Logger;
import com.li.mall.view.FilterDialog;
import com.li.mall.view.LoadingDialog;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import qiu.niorgai.StatusBarCompat;

public class ProductListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values for the "way" extra. BANNER_ID and CATEGORY_ID decide whether list_id fills bannerId
     * or categoryId, and the value also indexes mTitleList when no title is passed.
     */
    public static final int CATEGORY_ID = 1;
    public static final int BANNER_ID = 2;
    public static final int DISCOUNT_ID = 3;
    public static final int SEARCH_ID = 4;
    public static final int COLUMN_ID = 5;
    public static final int NEWEST_ID = 6;
    public static final int GROUP_ID = 7;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.latest_category)
    TextView latestCategory;
    @BindView(R.id.kind_sort)
    LinearLayout latestSort;
    @BindView(R.id.sale_category)
    TextView saleCategory;
    @BindView(R.id.sale_sort)
    LinearLayout saleSort;
    @BindView(R.id.price_category)
    TextView priceCategory;
    @BindView(R.id.condition_sort)
    LinearLayout priceSort;
    @BindView(R.id.filter_category)
    TextView filterCategory;
    @BindView(R.id.filter_sort)
    LinearLayout filterSort;
    @BindView(R.id.test_grid_view)
    GridViewWithHeaderAndFooter testGridView;
    @BindView(R.id.test_grid_view_frame)
    PtrClassicFrameLayout testGridViewFrame;
    @BindView(R.id.view_hide)
    View viewHide;


    /**
     * Backing list handed to ProductListAdapter. Responses clear and append to this same object
     * and then call notifyDataSetChanged.
     */
    private ArrayList<LmProduct> lmProducts = new ArrayList<>();
    private Dialog dialog;
    private PtrClassicFrameLayout frameLayout;
    private GridViewWithHeaderAndFooter gridView;
    /**
     * The callbacks read the frame layout through this reference and stop early when it has been
     * cleared, after the loading dialog is dismissed.
     */
    private WeakReference<PtrClassicFrameLayout> frameLayoutWeakReference;
    private ProductListAdapter productListAdapter;
    /**
     * The sort direction and field are sent with every request. onClick changes them, and each tab
     * starts from "desc" when it is first chosen.
     */
    private String orderType = "desc";
    private String orderField = "id";
    /**
     * 1-based page number. The server is asked for 20 items per page.
     */
    private int page = 1;
    /**
     * Tells the response handler whether to append or replace, and tells the error handler whether
     * to roll back page.
     */
    private boolean isLoadMore = false;
    /**
     * 搜索的关键字
     */
    private String keyWord = "";
    /**
     * Resolved by name from mipmap at runtime. getIdentifier yields 0 if a name is missing, and
     * passing 0 to setCompoundDrawablesWithIntrinsicBounds shows no drawable.
     */
    private int arrow_up;
    private int arrow_down;
    private int arrow_default;
    private FilterDialog mFilterDialog;
    private int type;
    /**
     * Indexed by type. Index 0 covers a missing "way" extra, which defaults to 0, and the 8
     * entries reach GROUP_ID (7).
     */
    private String[] mTitleList = new String[]{"商品列表", "商品列表", "推荐", "折扣专区", "商品列表", "商品列表"
            , "最新上架", "团购定制"};
    /**
     * Both ids stay empty unless the launch mode is BANNER_ID or CATEGORY_ID, and they are sent as
     * strings.
     */
    private String bannerId = "";
    private String categoryId = "";
    String mTitle = "";
    private int list_id;
    /**
     * Filter groups built by setFilters from the first response. They are passed to the filter
     * screen and replaced by the groups it returns.
     */
    private List<LmFilter> mFilterList;
    /**
     * Null until the first successful response. Its null check makes setFilters run only once per
     * activity.
     */
    private ArrayList<LmScreen> mFilterResult;
    /**
     * JSON array of selected filters built in onActivityResult, or an empty string when nothing is
     * selected.
     */
    private String mScreen;

    /**
     * Without a title extra, onCreate falls back to mTitleList.
     */
    public static void startAct(Context context, int way, int list_id) {
        context.startActivity(new Intent(context, ProductListActivity.class)
                .putExtra("way", way)
                .putExtra("list_id", list_id)
        );
    }

    //带title的启动方法
    public static void startAct(Context context, int way, int list_id, String title) {
        context.startActivity(new Intent(context, ProductListActivity.class)
                .putExtra("way", way)
                .putExtra("list_id", list_id)
                .putExtra("title", title)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#cc000000"));
        ButterKnife.bind(this);
        imgBack.setOnClickListener(this);

        // Screen width from DBManager, passed to the adapter.
        int with = DBManager.getInstance().getScreenWidth();

        type = getIntent().getIntExtra("way", 0);
        list_id = getIntent().getIntExtra("list_id", 0);
        // Neither startAct puts "keyWord", so it is null here unless another caller sets it.
        // getProductList turns null into an empty string.
        keyWord = getIntent().getStringExtra("keyWord");
        mTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(mTitle)) {
            txtTitle.setText(mTitle);
        } else {
            setTitle();
        }

        frameLayout = (PtrClassicFrameLayout) findViewById(R.id.test_grid_view_frame);
        frameLayoutWeakReference = new WeakReference<>(frameLayout);

        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.test_grid_view);
        productListAdapter = new ProductListAdapter(this, lmProducts, with);
        gridView.setAdapter(productListAdapter);

        // This dialog is dismissed in the request callbacks. Being cancelable lets the user
        // close it with back if no reply comes.
        dialog = LoadingDialog.createLoadingDialog(ProductListActivity.this, 5000, null);
        dialog.setCancelable(true);
        dialog.show();

        // Example: way 2 with list_id 15 gives bannerId "15" and leaves categoryId "". Other modes
        // send both ids empty.
        if (type == ProductListActivity.BANNER_ID) {
            bannerId = list_id + "";
        } else if (type == ProductListActivity.CATEGORY_ID) {
            categoryId = list_id + "";
        }
        // The first page uses the field defaults, orderField "id" and orderType "desc". The
        // loading dialog shown above stays up until a callback dismisses it.
        getProductList();


        // The format call has no arguments, so it returns the literal name unchanged.
        arrow_up = getResources().getIdentifier(String.format(Locale.US,
                "filter_arrow_up"), "mipmap", getPackageName());
        arrow_down = getResources().getIdentifier(String.format(Locale.US,
                "filter_arrow_down"), "mipmap", getPackageName());
        arrow_default = getResources().getIdentifier(String.format(Locale.US,
                "filter_arrow_default"), "mipmap", getPackageName());

        priceSort.setOnClickListener(this);
        saleSort.setOnClickListener(this);
        latestSort.setOnClickListener(this);
        filterSort.setOnClickListener(this);


        frameLayout.setLastUpdateTimeRelateObject(new Date());
        frameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts from the first page so that the response replaces the list
                // instead of appending.
                page = 1;
                isLoadMore = false;
                getProductList();

            }
        });

        frameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // page is advanced before the request. The error handler subtracts 1 again, so a
                // failed page is asked for again on the next load-more.
                page = page + 1;
                isLoadMore = true;
                getProductList();
            }
        });

        mFilterDialog = new FilterDialog(this);
    }

    /**
     * The bounds check leaves the layout's own title text for a "way" outside 0 to 7.
     */
    private void setTitle() {
        if (type < mTitleList.length && type >= 0) {
            txtTitle.setText(mTitleList[type]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping price again flips between desc and asc. Tapping it while another field is
            // active switches to discount_price, descending. Example: id/desc tap gives
            // discount_price/desc, the next tap gives asc, the next desc.
            case R.id.condition_sort:
                // 价格排序
                if ("discount_price".equals(orderField)) {
                    if ("desc".equals(orderType)) {
                        orderType = "asc";
                        priceCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow_up, 0);
                    } else {
                        orderType = "desc";
                        priceCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow_down, 0);
                    }
                } else {
                    orderType = "desc";
                    orderField = "discount_price";
                    priceCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow_down, 0);
                }
                // The default tab never receives an arrow, so only the sale arrow needs resetting
                // here.
                changeSeletState(priceCategory, saleCategory, latestCategory);
                saleCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow_default, 0);
                // Every sort change reloads from page 1 and replaces the list.
                page = 1;
                isLoadMore = false;
                getProductList();
                break;
            case R.id.filter_sort:
                // 筛选
                showFilterDialog(v);
                break;
            case R.id.img_back:
                finish();
                break;
            // The default tab always sets id/desc with both arrows reset. Unlike price and sales,
            // it does not toggle direction.
            case R.id.kind_sort:
                // 默认排序
                orderType = "desc";
                orderField = "id";
                saleCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow_default, 0);
                priceCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow_default, 0);
                changeSeletState(latestCategory, saleCategory, priceCategory);
                if ("id".equals(orderField)) {
                    page = 1;
                    isLoadMore = false;
                    getProductList();
                }
                break;
            case R.id.sale_sort:
                // 销售排序
                if ("sales".equals(orderField)) {
                    if ("desc".equals(orderType)) {
                        orderType = "asc";
                        saleCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow_up, 0);
                    } else {
                        saleCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow_down, 0);
                        orderType = "desc";
                    }
                } else {
                    orderField = "sales";
                    saleCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow_down, 0);
                    orderType = "desc";
                }
                changeSeletState(saleCategory, latestCategory, priceCategory);
                priceCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow_default, 0);
                page = 1;
                isLoadMore = false;
                getProductList();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The first view is highlighted and every other one is reset, so at least one argument is
     * needed.
     */
    private void changeSeletState(TextView... textView) {
        setTextViewState(textView[0], true);
        for (int i = 1; i < textView.length; i++) {
            setTextViewState(textView[i], false);
        }
    }

    private void setTextViewState(TextView textView, boolean isAble) {
        if (isAble) {
            textView.setTextColor(Color.parseColor("#1abf9a"));
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * anchorView is not used. Request code 100 is the one onActivityResult handles. Before the
     * first successful response, mFilterList is still null and is passed on as is.
     */
    private void showFilterDialog(View anchorView) {
        SearchFilterActivity.startAct(this, (ArrayList<LmFilter>) mFilterList, 100);
    }


    /**
     * Sends one request built from the current bannerId, categoryId, mScreen, page, sort and
     * keyWord. The result goes to the callbacks below, which share state with onClick and the
     * pull-to-refresh listeners.
     */
    private void getProductList() {
        // URLEncoder.encode throws on null, so an unset filter or keyword is sent as an empty string.
        mScreen = mScreen == null ? "" : mScreen;
        keyWord = keyWord == null ? "" : keyWord;
        // The page size "20" here matches the size < 20 checks in the response handler that turn
        // load-more off.
        addRequest(
                ServerUtils.getCategoryItemList(
                        bannerId,
                        categoryId,
                        URLEncoder.encode(mScreen),
                        "20",
                        page + "",
                        orderField,
                        orderType,
                        URLEncoder.encode(keyWord),
                        new Response.Listener<Object>() {
                            @Override
                            public void onResponse(Object object) {
                                LmSortProductList lmSortProductList = (LmSortProductList) object;
                                PtrClassicFrameLayout frame = frameLayoutWeakReference.get();
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // The dialog is dismissed before this check, so it closes even
                                // when the view is gone or the body is null.
                                if (frame == null || lmSortProductList == null) {
                                    return;
                                }
                                ArrayList<LmProduct> temp = lmSortProductList.getList();
                                if (temp == null) {
                                    temp = new ArrayList<>();
                                }
                                // On a first page, load-more is allowed only when a full page came
                                // back. Example: 20 items enable it, 13 disable it.
                                if (!isLoadMore) {
                                    lmProducts.clear();
                                    lmProducts.addAll(temp);
                                    if (lmProducts.size() < 20) {
                                        frame.setLoadMoreEnable(false);
                                    } else {
                                        frame.setLoadMoreEnable(true);
                                    }
                                    frame.refreshComplete();
                                } else {
                                    // When appending, only the new page's size counts. Example: 40
                                    // shown plus 7 new disables load-more, while 20 new keeps it
                                    // on.
                                    lmProducts.addAll(temp);
                                    if (temp.size() < 20) {
                                        frame.setLoadMoreEnable(false);
                                    } else {
                                        frame.setLoadMoreEnable(true);
                                    }
                                    frame.loadMoreComplete(true);
                                }
                                productListAdapter.notifyDataSetChanged();
                                // The filter groups are built only from the first successful
                                // response and then kept. The filter tab is made visible at the
                                // same time.
                                if (mFilterResult == null) {
                                    mFilterResult = lmSortProductList.getScreen();
                                    filterSort.setVisibility(View.VISIBLE);
                                    setFilters(mFilterResult);
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                PtrClassicFrameLayout frame = frameLayoutWeakReference.get();
                                if (frame == null) {
                                    return;
                                }
                                // Example: if loading page 3 fails, page goes back to 2, and the
                                // next load-more requests page 3 again.
                                if (isLoadMore) {
                                    page = page - 1;
                                    frame.loadMoreComplete(true);
                                } else {
                                    frame.refreshComplete();
                                }
                            }
                        }
                ));


    }

    /**
     * Turns each server screen into an LmFilter whose items are that screen's nodes, each tagged
     * with the screen's type. Type "1" groups start with a placeholder selection with id "0-0",
     * which onActivityResult strips again.
     */
    public void setFilters(ArrayList<LmScreen> screens) {

        mFilterList = new ArrayList<>();
        mFilterList.clear();

        for (int i = 0; i < screens.size(); i++) {
            LmFilter f = new LmFilter();

            LmScreen screen = screens.get(i);
            ArrayList<LmNode> nodes = screen.getNode();
            ArrayList<LmFilterItem> items = new ArrayList<>();
            for (int j = 0; j < nodes.size(); j++) {
                LmNode node = nodes.get(j);
                LmFilterItem item = new LmFilterItem();
                item.setId(node.getId());
                item.setName(node.getCategoryName());
                item.setType(screen.getType());
                items.add(item);
            }
            f.setFilterList(items);

            ArrayList<LmFilterItem> selecteds = new ArrayList<>();
            if (screen.getType().equals("1")) {
                LmFilterItem selectedItem = new LmFilterItem();
                selectedItem.setId("0-0");
                selectedItem.setType("1");
                selecteds.add(selectedItem);
            }
            f.setFilterSelect(selecteds);
            f.setTitle(screen.getCategoryName());
            f.setType(screen.getType());
            mFilterList.add(f);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            // The filter screen's returned groups replace mFilterList, so the next opening starts
            // from the user's last selection.
            mFilterList = data.getExtras().getParcelableArrayList("Filter_result");
            if (mFilterList != null) {
                List<DataItem> data_selects = new ArrayList<>();
                for (int i = 0; i < mFilterList.size(); i++) {
                    LmFilter curr = mFilterList.get(i);
                    List<LmFilterItem> filterItems = curr.getFilterSelect();
                    String type = curr.getType();
                    // Drops the leading "0-0" placeholder that setFilters puts into type "1"
                    // groups, so it is never sent to the server.
                    if (type.equals("1") && filterItems.get(0).getId().equals("0-0")) {
                        filterItems = filterItems.subList(1, filterItems.size());
                    }
                    int size = filterItems.size();
                    if (size > 0) {
                        DataItem dataItem = new DataItem();
                        String id = "";
                        // Joins the selected ids with commas. Example: ids "5" and "9" give "5,9".
                        for (int j = 0; j < size; j++) {
                            id += filterItems.get(j).getId();
                            if (j != size - 1) {
                                id += ",";
                            }
                        }
                        dataItem.setId(id);
                        // The group type must be numeric, because Integer.valueOf throws
                        // otherwise.
                        dataItem.setType(Integer.valueOf(type));
                        data_selects.add(dataItem);
                    }
                }
                // Example result: [{"type":2,"id":"5,9"}]. It is URL-encoded when the request is
                // built.
                if (data_selects.size() > 0) {
                    Gson gson = new Gson();
                    mScreen = gson.toJson(data_selects);
                    Logger.i("screen===============>" + mScreen);
                } else {
                    mScreen = "";
                }
            } else {
                mScreen = "";
            }
            // Any filter result reloads from page 1, including a cleared one that sends an empty
            // mScreen.
            page = 1;
            isLoadMore = false;
            getProductList();
        }
    }

    /**
     * 获取筛选条件的数据
     */
    private void getFilterData() {

    }


    private PopupWindow.OnDismissListener OnFilterDismiss = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            viewHide.setVisibility(View.GONE);
        }
    };
    private FilterDialog.OnFilterConfirmListener mFilterConfirmListener = new FilterDialog.OnFilterConfirmListener() {
        @Override
        public void onConfirm(List<LmFilterItem> selecteds) {

        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Shape of one entry in the mScreen JSON: a numeric group type and the comma-joined ids
     * selected in that group.
     */
    public static class DataItem {
        private int type;
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private Response.Listener<Object> mProductListenter = new Response.Listener<Object>() {
        @Override
        public void onResponse(Object response) {
            Logger.i("productList===>show");
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (response == null) {
                return;
            }
            if (!isLoadMore) {
                lmProducts.clear();
                lmProducts.addAll((ArrayList<LmProduct>) response);
                if (lmProducts.size() < 20) {
                    frameLayout.setLoadMoreEnable(false);
                } else {
                    frameLayout.setLoadMoreEnable(true);
                }
                frameLayout.refreshComplete();
                if (lmProducts.size() == 1) {
                    startActivity(new Intent(ProductListActivity.this,ProductInfoActivity.class)
                            .putExtra("productId",lmProducts.get(0).getId()));
                    finish();
                }
            } else {
                lmProducts.addAll((ArrayList<LmProduct>) response);
                if (((ArrayList<LmProduct>) response).size() < 20) {
                    frameLayout.setLoadMoreEnable(false);
                } else {
                    frameLayout.setLoadMoreEnable(true);
                }
                frameLayout.loadMoreComplete(true);
            }
            productListAdapter.notifyDataSetChanged();
        }
    };
}
