/*
 * Shows products in a pull-to-refresh grid that can be sorted, filtered and paged, for either a
 * category id or a search keyword passed by startAct. onCreate reads the extras, then initView
 * wires the adapter to lmProducts, shows a loading dialog and sends the first request. Every
 * reload goes through getProductList, which reads the shared page, isLoadMore, orderField,
 * orderType and mScreen state; its response either replaces or appends to lmProducts. Sort taps,
 * pull-to-refresh, load-more and filter results from SearchFilterActivity (request code 100)
 * change that state first, and the first successful response supplies the filter groups through
 * setFilters.
 */
package com.li.mall.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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

/**
 * One onClick handles every bound control by switching on the view id.
 */
public class SearchProductListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Handed to ProductListAdapter in initView; the response handlers clear it or add to it in
     * place and then call notifyDataSetChanged, so the grid shows whatever this list holds.
     */
    private ArrayList<LmProduct> lmProducts = new ArrayList<>();

    /**
     * Sort direction sent with each request, either "desc" or "asc"; together with orderField it
     * also decides which arrow the sort labels show.
     */
    private String orderType = "desc";
    /**
     * Sort column sent with each request: "id" for newest, "sales" or "discount_price"; onClick
     * switches between them.
     */
    private String orderField = "id";
    /**
     * Read from the "way" extra, 0 when absent.
     */
    private int type = 0;
    /**
     * Category id from the "list_id" extra; 0 means none and is sent as an empty string.
     */
    private int list_id = 0;
    /**
     * Null after a start by list_id, because getStringExtra returns null for a missing extra;
     * getProductList turns that null into "".
     */
    private String keyWord = "";

    /**
     * One-based page number: load-more adds one, a failed load-more takes it back, and refresh,
     * sort and filter changes reset it to 1.
     */
    private int page = 1;
    /**
     * Tells the response handlers whether to append the page (true) or replace the list (false),
     * and whether to end a load-more or a refresh.
     */
    private boolean isLoadMore = false;

    private ProductListAdapter productListAdapter;

    public static final int CATEGORY_ID = 1;
    public static final int BANNER_ID = 2;
    public static final int DISCOUNT_ID = 3;
    public static final int SEARCH_ID = 4;
    public static final int COLUMN_ID = 5;
    public static final int NEWEST_ID = 6;
    public static final int GROUP_ID = 7;

    //筛选数据
    private List<LmFilter> mFilterList;

    //刷新
    private PtrClassicFrameLayout frameLayout;
    /**
     * The response callbacks read the layout through this reference and leave the list untouched
     * once it has been cleared.
     */
    private WeakReference<PtrClassicFrameLayout> frameLayoutWeakReference;
    private GridViewWithHeaderAndFooter gridView;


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
    @BindView(R.id.tev_search)
    EditText tevSearch;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;

    //上箭头
    private int arrow_up;
    //下箭头
    private int arrow_down;
    //默认箭头
    private int arrow_default;

    private String
            mTitleList[] = {"商品列表", "商品列表", "推荐", "折扣专区", "商品列表", "商品列表", "最新上架", "团购定制"};
    //筛选结果
    private ArrayList<LmScreen> mFilterResult;
    /**
     * Loading dialog shown by initView before the first request; every response and error handler
     * dismisses it if it is still showing.
     */
    private Dialog dialog; //加载对话框

    //筛选消失回调
    private PopupWindow.OnDismissListener OnFilterDismiss = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Hides the overlay view when the filter popup closes.
            viewHide.setVisibility(View.GONE);
        }
    };

    //筛选确认回调
    private FilterDialog.OnFilterConfirmListener mFilterConfirmListener = new FilterDialog.OnFilterConfirmListener() {
        @Override
        public void onConfirm(List<LmFilterItem> list) {
            // Each chosen item becomes a DataItem, and Gson writes the list as JSON, e.g. an item
            // with id "12" and type "2" gives [{"id":"12","type":2}]; an empty selection clears
            // the filter to "".
            if (list.size() > 0) {
                List<DataItem> dataList = new ArrayList<DataItem>();
                for (int i = 0; i < list.size(); i++) {
                    DataItem dataItem = new DataItem();
                    LmFilterItem item = list.get(i);
                    dataItem.setId(item.getId());
                    // Integer.valueOf throws NumberFormatException if the item's type is not a
                    // decimal number.
                    dataItem.setType(Integer.valueOf(item.getType()));
                    dataList.add(dataItem);
                }
                Gson gson = new Gson();
                mScreen = gson.toJson(dataList);
            } else mScreen = "";
            getProductList();
        }

        @Override
        public void onCancel() {
            // Cancelling drops every filter, greys the filter label and reloads with the current
            // page and sort.
            mScreen = "";
            setTextViewState(filterCategory, false);
            getProductList();
        }
    };
    /**
     * JSON filter string sent with each request, or "" for no filter; null until getProductList
     * first runs.
     */
    private String mScreen;

    /**
     * Starts by category: no "keyWord" extra is put, so keyWord later reads as null.
     */
    public static void startAct(Context context, int type, int list_id) {
        context.startActivity(new Intent(context, SearchProductListActivity.class)
                .putExtra("way", type)
                .putExtra("list_id", list_id));
    }

    /**
     * Starts by search keyword: no "list_id" extra is put, so list_id stays 0.
     */
    public static void startAct(Context context, int type, String keyWord) {
        context.startActivity(new Intent(context, SearchProductListActivity.class)
                .putExtra("way", type)
                .putExtra("keyWord", keyWord));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound ids exist, and
        // getIntentData before initView, which shows keyWord and sends the first request with
        // list_id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_product_list);

        // Parsed as ARGB, so this is black at 0xcc alpha.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#cc000000"));

        ButterKnife.bind(this);

        getIntentData();
        initView();
    }

    private void getIntentData() {
        type = getIntent().getIntExtra("way", 0);
        list_id = getIntent().getIntExtra("list_id", 0);
        keyWord = getIntent().getStringExtra("keyWord");
    }

    private void initView() {
        // The screen width is passed on to the adapter.
        int screenWidth = DBManager.getInstance().getScreenWidth();

        //搜索文字设置
        tevSearch.setText(keyWord);

        // Same view as the bound testGridViewFrame, looked up again by id.
        frameLayout = (PtrClassicFrameLayout) findViewById(R.id.test_grid_view_frame);
        frameLayoutWeakReference = new WeakReference<PtrClassicFrameLayout>(frameLayout);

        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.test_grid_view);


        productListAdapter = new ProductListAdapter(this, lmProducts, screenWidth);
        gridView.setAdapter(productListAdapter);

        // Shown before the first request and dismissed by its response or error; the user may also
        // cancel it.
        dialog = LoadingDialog.createLoadingDialog(this, 5000, null);
        dialog.setCancelable(true);
        dialog.show();

        // The first request is sent before the refresh and load-more listeners are attached; its
        // response reaches the layout through the weak reference.
        getProductList();
        // Arrow icons are resolved by name in the mipmap folder; getIdentifier returns 0 when a
        // name is absent, and 0 as a compound drawable id means no icon.
        arrow_up = getResources().getIdentifier(String.format(Locale.US, "filter_arrow_up"), "mipmap", getPackageName());
        arrow_down = getResources().getIdentifier(String.format(Locale.US, "filter_arrow_down"), "mipmap", getPackageName());
        arrow_default = getResources().getIdentifier(String.format(Locale.US, "filter_arrow_default"), "mipmap", getPackageName());

        frameLayout.setLastUpdateTimeRelateObject(new Date());
        frameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Pull-to-refresh starts again from page 1 and replaces the list.
                page = 1;
                isLoadMore = false;
                getProductList();
            }
        });

        frameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Asks for the next page in append mode; the error handler takes the page number
                // back if this fails.
                page++;
                isLoadMore = true;
                getProductList();
            }
        });
        bindListener();
    }

    private void bindListener() {
        btnSearch.setOnClickListener(this);
        tevSearch.setOnClickListener(this);
        priceSort.setOnClickListener(this);
        saleSort.setOnClickListener(this);
        latestSort.setOnClickListener(this);
        filterSort.setOnClickListener(this);
        btnMenu.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
            case R.id.tev_search:
                // Both the search box and its button open SearchProductActivity instead of editing
                // the keyword here.
                startActivity(new Intent(this, SearchProductActivity.class));
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.condition_sort:
                // Repeated taps on price flip the direction, e.g. id desc → first tap gives
                // discount_price desc with a down arrow, second gives asc with an up arrow, third
                // desc again.
                if ("discount_price".equals(orderField)) {
                    if ("desc".equals(orderType)) {
                        priceCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow_up, 0);
                        orderType = "asc";
                    } else {
                        priceCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow_down, 0);
                        orderType = "desc";
                    }
                } else {
                    orderType = "desc";
                    priceCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow_down, 0);
                    orderField = "discount_price";
                }
                // Only the active sort label is green; the sales arrow goes back to the default
                // icon.
                changeSeletState(priceCategory, saleCategory, latestCategory);
                saleCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow_default, 0);
                // Any sort change refetches from page 1 in replace mode so pages of the old order
                // are not mixed in.
                page = 1;
                isLoadMore = false;
                getProductList();
                break;
            case R.id.sale_sort:
                // Same toggle as price, for the "sales" column; switching here resets the price
                // arrow.
                if ("sales".equals(orderField)) {
                    if ("desc".equals(orderType)) {
                        saleCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow_up, 0);
                        orderType = "asc";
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
            case R.id.kind_sort:
                // Newest has no direction toggle: it always goes back to id descending and clears
                // both other arrows.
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
            case R.id.btn_menu:
                finish();
                break;
            case R.id.filter_sort:
                // Opens SearchFilterActivity; the picked filters come back in onActivityResult.
                showFilterDialog(v);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        getFilterData();
    }


    //更新筛选条件UI
    private void changeSeletState(TextView targetView, TextView view1, TextView view2) {
        // Marks the first label active and the other two inactive.
        setTextViewState(targetView, true);
        setTextViewState(view1, false);
        setTextViewState(view2, false);

    }

    private void setTextViewState(TextView textView, boolean state) {
        // Active labels are green (#1abf9a), inactive ones dark grey (#333333).
        if (state) {
            textView.setTextColor(Color.parseColor("#1abf9a"));
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }

    //显示筛选界面
    private void showFilterDialog(View view) {
        // Request code 100 is the one onActivityResult checks; the cast holds because setFilters
        // and getParcelableArrayList both yield ArrayLists.
        SearchFilterActivity.startAct(this, (ArrayList<LmFilter>) mFilterList, 100);
    }

    public void setFilters(ArrayList<LmScreen> screenList) {
        // Rebuilds the filter groups from the server's screen list: each node becomes an item with
        // its id, its name and the group's type.
        mFilterList = new ArrayList<>();
        mFilterList.clear();
        for (int i = 0; i < screenList.size(); i++) {
            LmFilter lmFilter = new LmFilter();
            LmScreen lmScreen = screenList.get(i);//screen

            ArrayList<LmNode> lmNodes = lmScreen.getNode();//node list

            ArrayList<LmFilterItem> filterItems = new ArrayList<>();
            for (int j = 0; j < lmNodes.size(); j++) {
                LmNode node = lmNodes.get(j);
                LmFilterItem filterItem = new LmFilterItem();
                filterItem.setId(node.getId());
                filterItem.setName(node.getCategoryName());
                filterItem.setType(lmScreen.getType());
                filterItems.add(filterItem);
            }
            lmFilter.setFilterList(filterItems);

            ArrayList<LmFilterItem> filterSelect = new ArrayList<>();
            // Type "1" groups start with a placeholder selection whose id is "0-0";
            // onActivityResult drops it before building the filter JSON.
            if (lmScreen.getType().equals("1")) {
                LmFilterItem filterItem = new LmFilterItem();
                filterItem.setId("0-0");
                filterItem.setType("1");
                filterSelect.add(filterItem);
            }
            lmFilter.setFilterSelect(filterSelect);
            lmFilter.setTitle(lmScreen.getCategoryName());//title
            lmFilter.setType(lmScreen.getType());
            mFilterList.add(lmFilter);
        }
    }

    /**
     * Sends one product-list request built from the current page, sort, filter, keyword and
     * category, and handles its response and error.
     */
    private void getProductList() {
        // URLEncoder cannot take null, so a missing filter or keyword (a start by list_id) is
        // sent as an empty string. The one-argument encode uses the platform default charset. The
        // keyword is encoded too, so that its characters reach the server as typed. A list_id
        // start asks for that category.
        mScreen = mScreen == null ? "" : mScreen;
        keyWord = keyWord == null ? "" : keyWord;
        // The page size "20" is the same 20 the response handler compares against: a page shorter
        // than that turns load-more off.
        addRequest(ServerUtils.getCategoryItemList("",
                list_id == 0 ? "" : String.valueOf(list_id), URLEncoder.encode(mScreen), "20",
                page + "", orderField, orderType, URLEncoder.encode(keyWord),
                new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {

                        // The response is cast to LmSortProductList; any other type would throw
                        // ClassCastException here.
                        LmSortProductList lmSortProductList = (LmSortProductList) response;
                        PtrClassicFrameLayout frame = frameLayoutWeakReference.get();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        if (frame != null) {
                            ArrayList<LmProduct> lmProducts = lmSortProductList.getList();
                            if (lmProducts == null)// 防止返回null
                                lmProducts = new ArrayList<LmProduct>();

                            // Replace mode: load-more stays on only when the new list is a full
                            // page, e.g. 15 items turn it off and 20 keep it on.
                            if (!isLoadMore) {
                                SearchProductListActivity.this.lmProducts.clear();
                                SearchProductListActivity.this.lmProducts.addAll(lmProducts);

                                if (SearchProductListActivity.this.lmProducts.size() < 20) {
                                    frame.setLoadMoreEnable(false);
                                } else {
                                    frame.setLoadMoreEnable(true);
                                }
                                frame.refreshComplete();
                            } else {
                                // Append mode judges by this page alone, e.g. a third page of 7
                                // items turns load-more off.
                                SearchProductListActivity.this.lmProducts.addAll(lmProducts);
                                if (lmProducts.size() < 20) {
                                    frame.setLoadMoreEnable(false);
                                } else {
                                    frame.setLoadMoreEnable(true);
                                }
                                frame.loadMoreComplete(true);
                            }
                            productListAdapter.notifyDataSetChanged();
                            // Filter groups are taken only from the first successful response, so
                            // later reloads do not rebuild mFilterList over the user's selections.
                            if (mFilterResult == null) {
                                mFilterResult = lmSortProductList.getScreen();
                                filterSort.setVisibility(View.VISIBLE);
                                setFilters(mFilterResult);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        PtrClassicFrameLayout frame = frameLayoutWeakReference.get();
                        if (isLoadMore) {
                            // A failed load-more takes back the page increment so the next attempt
                            // asks for the same page again.
                            page--;
                            if (frame != null) {
                                frame.loadMoreComplete(true);
                            }
                        } else if (frame != null) {
                            frame.refreshComplete();
                        }
                    }
                }));
    }


    /**
     * Requests the list through ServerUtils.getProductList with explicit filter and search
     * strings; its results go to mProductListenter, and its error handler uses frameLayout
     * directly.
     */
    private void getProductList(String filter, String search) {
        Logger.i("productList===>ready");
        addRequest(ServerUtils.getProductList(list_id, page, 20,
                orderType, orderField, filter, search, mProductListenter, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.i("productList===>faile");
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (isLoadMore) {
                            frameLayout.loadMoreComplete(true);
                        } else {
                            frameLayout.refreshComplete();
                        }
                    }
                }));

    }

    private Response.Listener<Object> mProductListenter =
            new Response.Listener<Object>() {
                @Override
                public void onResponse(Object response) {
                    // The response is cast to a product list; a null response only dismisses the
                    // dialog.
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
                        // In replace mode a single match opens ProductInfoActivity with that
                        // product's id and closes this list.
                        if (lmProducts.size() == 1) {
                            startActivity(new Intent(SearchProductListActivity.this, ProductInfoActivity.class).putExtra("productId", lmProducts.get(0).getId()));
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

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of SearchFilterActivity opened by showFilterDialog; the returned list
        // becomes mFilterList, so the next opening shows these selections.
        if (requestCode == 100) {

            if (data == null) return;
            mFilterList = data.getExtras().getParcelableArrayList("Filter_result");

            if (mFilterList != null) {
                List<DataItem> dataList = new ArrayList<DataItem>();
                for (int i = 0; i < mFilterList.size(); i++) {
                    LmFilter filter = mFilterList.get(i);
                    List<LmFilterItem> itemList = filter.getFilterSelect();
                    String type = filter.getType();

                    // Drops the "0-0" placeholder of a type "1" group only when it is the first
                    // selection.
                    if (type.equals("1") && itemList.size() > 0 && itemList.get(0).getId().equals("0-0")) {
                        itemList = itemList.subList(1, itemList.size());
                    }
                    int size = itemList.size();
                    if (size > 0) {
                        DataItem dataItem = new DataItem();
                        String id = "";
                        // Joins a group's selected ids with commas into one DataItem, e.g. ids "5"
                        // and "9" in a type "2" group give {"id":"5,9","type":2}.
                        for (int j = 0; j < size; j++) {
                            LmFilterItem filterItem = itemList.get(j);
                            id = id + filterItem.getId();
                            if (j != size - 1) {
                                id = id + ",";
                            }
                        }
                        dataItem.setId(id);
                        dataItem.setType(Integer.valueOf(type));
                        dataList.add(dataItem);
                    }
                }
                if (dataList.size() > 0) {
                    Gson gson = new Gson();
                    mScreen = gson.toJson(dataList);
                    Logger.i("screen===============>" + mScreen);
                } else {
                    // With no group selected the filter is cleared to "".
                    mScreen = "";
                }
            } else mScreen = "";
            // A new filter always reloads from page 1 in replace mode.
            page = 1;
            isLoadMore = false;
            getProductList();

        }

    }

    /**
     * One filter entry; Gson writes its fields under their names, giving the "id" and "type" keys
     * of the mScreen JSON.
     */
    public static class DataItem {
        private String id;
        private int type;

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


    private void getFilterData() {
    }

}
