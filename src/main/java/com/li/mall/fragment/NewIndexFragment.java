/*
 * Home-screen fragment that inflates its layout once, keeps it in mParent and fills it from three
 * independent server requests: a header with banners, nav items and up to two feature tiles; a web
 * page URL for the embedded WebView; and a search keyword. Recommended products are fetched in
 * pages of 16 into a grid once the web URL arrives, and more pages load when the scroll view
 * over-scrolls. mPageIndex, mLoadComplete and mIsBottom hold the shared paging state.
 * Pull-to-refresh reruns the three requests. The scan button starts a barcode scanner whose result
 * opens a product screen or confirms a delivery order, and links tapped in the WebView are routed
 * to native screens.
 */
package com.li.mall.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.li.mall.R;
import com.li.mall.activity.LoginActivity;
import com.li.mall.activity.MainActivity;
import com.li.mall.activity.ProductInfoActivity;
import com.li.mall.activity.ScanActivity;
import com.li.mall.activity.SearchProductActivity;
import com.li.mall.adapter.HomepageHeadAdapter;
import com.li.mall.adapter.ProductListAdapter;
import com.li.mall.bean.LmBanner;
import com.li.mall.bean.LmBannerDetail;
import com.li.mall.bean.LmCategory;
import com.li.mall.bean.LmFootBall;
import com.li.mall.bean.LmIndexHeader;
import com.li.mall.bean.LmNav;
import com.li.mall.bean.LmProduct;
import com.li.mall.bean.LmSearch;
import com.li.mall.bean.LmSearchItem;
import com.li.mall.bean.LmWebUrl;
import com.li.mall.dao.DBManager;
import com.li.mall.hx.HxLog;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.T;
import com.li.mall.util.Utils;
import com.li.mall.util.logger.Logger;
import com.li.mall.view.AutoScrollViewPager;
import com.li.mall.view.ScrollGridView;
import com.li.mall.view.viewpager.TabletTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NewIndexFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Passed to the scanner in onClick and checked in onActivityResult, so both uses must stay
     * equal.
     */
    public static final int REQUEST_CODE_SCAN = 100;
    @BindView(R.id.view_pager)
    AutoScrollViewPager autoScrollViewPager;

    @BindView(R.id.dots)
    RadioGroup dots;

    @BindView(R.id.tev_search)
    TextView tevSearch;
    @BindView(R.id.lay_nav)
    LinearLayout layNav;
    @BindView(R.id.ll_football)
    LinearLayout llFootball;
    @BindView(R.id.lay_fooball_f)
    LinearLayout layFooballF;
    @BindView(R.id.tev_football_title_f)
    TextView tevFootballTitleF;
    @BindView(R.id.tev_football_content_f)
    TextView tevFootballContentF;
    @BindView(R.id.lay_fooball_s)
    LinearLayout layFooballS;
    @BindView(R.id.lay_webview)
    LinearLayout layWebview;
    @BindView(R.id.tev_football_title_s)
    TextView tevFootballTitleS;
    @BindView(R.id.tev_football_content_s)
    TextView tevFootballContentS;
    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.grid_recommend)
    ScrollGridView gridRecommend;

    @BindView(R.id.tev_recommed_title)
    TextView tevRecommedTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;

    @BindView(R.id.lay_content)
    LinearLayout layContent;

    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.btn_search)
    TextView btnSearch;

    @BindView(R.id.listView)
    ListView listView;

    /**
     * Natural height of the nav row, measured on the first header load; zero means it has not been
     * measured yet.
     */
    private int mNavHeight;
    private ArrayList<LmBanner> banners;

    private View mParent;
    /**
     * Stops over-scroll from starting a second recommend request while one is in flight; it is set
     * before the request and cleared in every response path.
     */
    private boolean mIsBottom;
    private LmIndexHeader mIndexHeader;
    private int mPageSize = 16;
    /**
     * One-based index of the next page to fetch; it advances only after a full page arrives.
     */
    private int mPageIndex = 1;
    private ArrayList<LmProduct> mLmProductList = new ArrayList<>();
    private ProductListAdapter mProductListAdapter;
    /**
     * Set once a short page arrives and blocks further fetches until getRecommend(true) clears it.
     */
    private boolean mLoadComplete;

    public interface OnRadioCheck {
        void onCheck(int index);
    }

    public NewIndexFragment() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Carousel positions run far past the banner count because setAutoViewPager starts at size
        // * 100, so the modulo maps a position back to a banner index, which is also the dot's
        // view id; with 3 banners, position 301 checks dot 1.
        int realPosition = position % banners.size();
        dots.check(realPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setRadioCheck(OnRadioCheck onRadioCheck) {

    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is built and loaded only on the first call; later calls rebind the fields to
        // the cached view without reloading data.
        if (mParent == null) {
            mParent = layoutInflater.inflate(R.layout.new_index, null);
            ButterKnife.bind(this, mParent);
            initView();
            initData();
        } else {
            ButterKnife.bind(this, mParent);
        }
        // A view can have only one parent, so the cached view is detached from its old container
        // before the framework adds it again.
        ViewGroup parent = (ViewGroup) mParent.getParent();
        if (parent != null) {
            parent.removeView(mParent);
        }
        return mParent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel only auto-scrolls while the fragment is resumed; onPause stops it again.
        if (autoScrollViewPager != null) autoScrollViewPager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (autoScrollViewPager != null) autoScrollViewPager.stopAutoScroll();
    }

    /**
     * With reset set, paging restarts at page 1, but the list itself is cleared only when the
     * page-1 response arrives, so old items stay visible until then.
     */
    private void getRecommend(final boolean reset) {
        if (reset) {
            mLoadComplete = false;
            mPageIndex = 1;
            tevRecommedTitle.setVisibility(View.VISIBLE);
        }

        // Once the last page has arrived, over-scroll does nothing until a reset.
        if (mLoadComplete) return;

        addRequest(ServerUtils.getIndexRecommend(mPageSize, mPageIndex, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                ArrayList<LmProduct> temp = (ArrayList<LmProduct>) response;
                // A null response leaves paging state unchanged and only releases the over-scroll
                // guard, so the next over-scroll retries the same page.
                if (temp == null) {
                    mIsBottom = false;
                    return;
                }
                // Page 1 replaces the list, which covers both the first load and a refresh.
                if (mPageIndex == 1) {
                    mLmProductList.clear();
                }
                // With page size 16, a page of 16 moves the index to 2 for the next call; a page
                // of 10 marks loading complete and leaves the index as is.
                if (temp.size() < mPageSize) {
                    mLoadComplete = true;
                } else {
                    mPageIndex++;
                }

                mLmProductList.addAll(temp);
                // The adapter holds this same list instance, so it is updated in place and only
                // notified.
                mProductListAdapter.notifyDataSetChanged();
                mIsBottom = false;

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mIsBottom = false;
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from this fragment's scan request with an OK result are handled; cancelled
        // scans are ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                IntentResult scanResult = IntentIntegrator.parseActivityResult(resultCode, data);
                String contents = scanResult.getContents();
                // For item codes, the text after the last "item/" is parsed as the integer product
                // id.
                if (contents.contains("http://shop.store.example/item/")) {
                    String productId = StringUtils.substringAfterLast(contents, "item/");
                    Intent productInfo = new Intent(getActivity(), ProductInfoActivity.class);
                    productInfo.putExtra("productId", Integer.parseInt(productId));
                    productInfo.putExtra("mPayStyle", 1);
                    startActivity(productInfo);
                } else if (contents.contains("http://shop.store.example/order/")) {
                    String scanOrderNo = StringUtils.substringAfterLast(contents, "order/");
                    httpGetDeliverOrder(scanOrderNo);
                } else {
                    T.showShort(getActivity(), "请扫描示例商城商品或订单二维码");
                }
            }
        }
    }

    private void initView() {
        // The screen width is read from DBManager and passed to the product adapter.
        int screenWidth = DBManager.getInstance().getScreenWidth();
        btnMenu.setImageResource(R.mipmap.ic_menu);

        // Only pulling from the top refreshes, and a refresh reruns all three home requests.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }
        });
        scrollView.setScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onOverScroll(boolean deltaY) {
                // Over-scroll with deltaY set asks for the next recommend page unless a request is
                // already in flight.
                if (deltaY) {
                    if (!mIsBottom) {
                        mIsBottom = true;
                        getRecommend(false);
                    }

                }
            }
        });
        scrollView.setScrollY(0);
        scrollView.setLoadingDrawable(getContext().getResources().getDrawable(R.drawable.anim_football));

        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置排版算法
        setting.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过js打开新窗口
        setting.setDomStorageEnabled(true);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示scrollbar
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        // Link taps go through webViewClient, which is already set because field initializers run
        // when the fragment is constructed.
        webView.setWebViewClient(webViewClient);

        // The adapter gets the shared product list, which getRecommend fills later.
        mProductListAdapter = new ProductListAdapter(getContext(), mLmProductList, screenWidth);
        gridRecommend.setAdapter(mProductListAdapter);
    }


    /**
     * The three requests run independently, so their responses may arrive in any order.
     */
    private void initData() {
        //首页头数据
        addRequest(ServerUtils.getIndexHeader(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    mIndexHeader = (LmIndexHeader) response;
                    //设置轮换
                    banners = (ArrayList<LmBanner>) mIndexHeader.getBanners();
                    setAutoViewPager();
                    //设置导航
                    setNavLayoutByData(mIndexHeader.getNav());
                    setFootBallByData(mIndexHeader.getFootball());

                    // Both the header response and the web response can end the pull-to-refresh,
                    // whichever arrives first.
                    if(scrollView.isRefreshing()) scrollView.onRefreshComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }));

        //首页webview数据
        addRequest(ServerUtils.getIndexWeb(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // Refresh ends on either outcome of the web request, so a failure does not leave
                // the spinner running.
                setScrollViewRefreshFinished();
                if (response != null) {
                    LmWebUrl indexWeb = (LmWebUrl) response;
                    String strUrl = indexWeb.getUrl();
                    HxLog.L("url:" + strUrl);
                    webView.loadUrl(strUrl);
                    //首页推荐
                    getRecommend(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                setScrollViewRefreshFinished();
            }
        }));

        //首页头部搜索关键字
        addRequest(ServerUtils.getSearchKeyWord(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    LmSearch lmSearch = (LmSearch) response;
                    LmSearchItem searchItem = lmSearch.getFirst();
                    if (searchItem != null) {
                        String keyword = Utils.getNotNullStr(searchItem.getKeyword());
                        tevSearch.setText(keyword);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }));
    }

    /**
     * Guarded because a response can arrive when the scroll view is not bound.
     */
    private void setScrollViewRefreshFinished() {
        if (scrollView != null)
            scrollView.onRefreshComplete();
    }

    private void setAutoViewPager() {
        HomepageHeadAdapter homepageHeadAdapter = new HomepageHeadAdapter(getActivity(), banners);
        autoScrollViewPager.setAdapter(homepageHeadAdapter);
        // Cycling and auto-scroll are switched off first, so a single banner stays still; only
        // more than one banner turns them back on.
        autoScrollViewPager.stopAutoScroll();
        autoScrollViewPager.setCycle(false);

        int mDotSize = (int) getResources().getDimension(R.dimen.value_8dp);

        dots.removeAllViews();
        int size = banners.size();
        if (size > 1) {
            autoScrollViewPager.setInterval(3000);
            autoScrollViewPager.setCycle(true);
            autoScrollViewPager.setBorderAnimation(true);
            autoScrollViewPager.setStopScrollWhenTouch(true);
            autoScrollViewPager.startAutoScroll();
            autoScrollViewPager.setPageTransformer(true, new TabletTransformer());
            autoScrollViewPager.setAutoScrollDurationFactor(3);

            // Each dot's id equals its index, which is what onPageSelected checks after taking the
            // modulo.
            for (int i = 0; i < size; i++) {
                RadioButton dot = new AppCompatRadioButton(getActivity());
                Bitmap bmNormal = null;
                // A drawable with a null bitmap draws nothing, so the radio circle is hidden and
                // the dot background shows instead.
                dot.setButtonDrawable(new BitmapDrawable(null, bmNormal));
                dot.setBackgroundResource(R.drawable.dot_gray);
                dot.setId(i);
                dots.addView(dot);
                // The layout params exist only after addView, which is why they are adjusted
                // afterwards; every dot but the first gets a left gap equal to the dot size.
                RadioGroup.MarginLayoutParams lp = (RadioGroup.MarginLayoutParams) dot.getLayoutParams();
                lp.height = mDotSize;
                lp.width = mDotSize;
                if (i != 0) {
                    lp.leftMargin = mDotSize;
                }
                dot.setLayoutParams(lp);
            }
        }

        autoScrollViewPager.addOnPageChangeListener(this);
        // The carousel starts far from index 0 at a multiple of the banner count, so it can be
        // swiped back and the start maps to banner 0. Setting size * 100 + 1 first makes the
        // second call a real page change, so onPageSelected checks dot 0 even on a refresh; with 4
        // banners the calls go to 401 and then 400.
        autoScrollViewPager.setCurrentItem(size * 100 + 1);
        autoScrollViewPager.setCurrentItem(size * 100);
    }

    /**
     * On the first load the items are built and measured with unspecified specs to record their
     * natural height; later loads pin the row to that height before rebuilding it.
     */
    private void setNavLayoutByData(List<LmNav> findIndexNavs) {
        if (mNavHeight == 0) {
            createNavList(findIndexNavs);
            layNav.measure(0, 0);
            mNavHeight = layNav.getMeasuredHeight();
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layNav.getLayoutParams();
            params.height = mNavHeight;
            layNav.setLayoutParams(params);
            createNavList(findIndexNavs);
        }
    }

    /**
     * Each item gets zero width and weight 1, so the row is split evenly; five items take one
     * fifth each.
     */
    private void createNavList(List<LmNav> findIndexNavs) {
        layNav.removeAllViews();
        LayoutInflater lay = LayoutInflater.from(getContext());
        for (int i = 0; i < findIndexNavs.size(); i++) {
            LmNav inNav = findIndexNavs.get(i);
            View navView = lay.inflate(R.layout.lay_nav_item, null);
            SimpleDraweeView img_nav = (SimpleDraweeView) navView.findViewById(R.id.img_nav);
            TextView tev_nav_title = (TextView) navView.findViewById(R.id.tev_nav_title);
            tev_nav_title.setText(inNav.getTitle());
            // The image path is turned into a full URL by FileUtils before being passed to the
            // drawee view.
            img_nav.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_NAV, inNav.getImage(), true));
            bindNavListener(navView, inNav);
            layNav.addView(navView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            navView.setLayoutParams(params);
        }
    }

    private void bindNavListener(View view, final LmNav lmNav) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 999 opens as a category built from the detail's relation id, parsed as an
                // integer, and the nav title, with no detail passed; every other type passes its
                // detail and no category.
                if (lmNav.getType() == 999) {
                    LmCategory category = new LmCategory();
                    category.setId(Integer.parseInt(lmNav.getDetail().getRelationId()));
                    category.setCategoryName(lmNav.getTitle());
                    MainActivity.startNewActivity(lmNav.getType(), null, lmNav.getTypeId(), category);
                } else {
                    MainActivity.startNewActivity(lmNav.getType(), lmNav.getDetail(), lmNav.getTypeId(), null);
                }

            }
        });
    }

    /**
     * The section is made visible only when there is at least one tile; the first entry fills the
     * first tile, with its label as the title text and its title as the content.
     */
    private void setFootBallByData(List<LmFootBall> lmFootBalls) {
        if (lmFootBalls == null || lmFootBalls.isEmpty()) return;
        llFootball.setVisibility(View.VISIBLE);
        final LmFootBall fBall = lmFootBalls.get(0);
        tevFootballContentF.setText(fBall.getTitle());
        tevFootballTitleF.setText(fBall.getLabel());
        layFooballF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startNewActivity(fBall.getType(), fBall.getDetail(), fBall.getTypeId(), null);
            }
        });
        // The second tile is filled only when two or more entries exist, and entries past the
        // second are ignored.
        if (lmFootBalls.size() < 2) return;
        final LmFootBall sBall = lmFootBalls.get(1);
        tevFootballTitleS.setText(sBall.getLabel());
        tevFootballContentS.setText(sBall.getTitle());
        layFooballS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.startNewActivity(sBall.getType(), sBall.getDetail(), sBall.getTypeId(), null);
            }
        });
    }

    /**
     * Links containing the mall prefix open a native screen built from their query parameters,
     * or nothing when their id or type is not a number.
     * Login links open LoginActivity and share links are swallowed. Returning true stops the
     * WebView from loading all three kinds, and any other link gets the default handling.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Mall links are turned into a category and a banner detail from their query
            // parameters, and the share fields are copied into the detail.
            if (url.contains("http://www.mall.example/")) {
                String type = Uri.parse(url).getQueryParameter("type");
                String id = Uri.parse(url).getQueryParameter("id");
                String title = Uri.parse(url).getQueryParameter("title");
                LmCategory category = new LmCategory();
                try {
                    // The id is parsed here and the type below; if either is not a number, the
                    // catch only logs the URL and the method still returns true.
                    category.setId(Integer.parseInt(id));
                    category.setCategoryName(title);
                    LmBannerDetail detail = new LmBannerDetail();
                    detail.setUrl(Uri.parse(url).getQueryParameter("url"));
                    detail.setImage(Uri.parse(url).getQueryParameter("shareImage"));
                    detail.setRelationId(id);
                    detail.setTitle(title);
                    detail.setDesc(Uri.parse(url).getQueryParameter("shareDesc"));
                    detail.setShareurl(Uri.parse(url).getQueryParameter("shareurl"));
                    MainActivity.startNewActivity(Integer.valueOf(type), detail, Integer.valueOf(id), category);
                } catch (NumberFormatException e) {
                    Logger.i(url);
                }
            } else if (url.contains("app://mall.example/login")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else if (url.contains("app://mall.example/share")) {
                // share links are consumed without further action
            } else {
                // Any other link gets the default WebViewClient handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

    };

    /**
     * Sends the scanned order number; the success toast shows only for a non-null response, and
     * errors show the message from the VolleyError.
     */
    private void httpGetDeliverOrder(String orderNo) {
        addRequest(ServerUtils.getDeliverOrder(orderNo, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    T.showShort(getActivity(), "发货成功");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(getActivity(), error.getMessage());
            }
        }));
    }

    /**
     * Both search views open the search screen, and the scan icon starts the barcode scanner.
     */
    @OnClick({R.id.tev_search, R.id.btn_search, R.id.id_iv_sao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tev_search:
            case R.id.btn_search:
                startActivity(new Intent(getContext(), SearchProductActivity.class));
                break;

            case R.id.id_iv_sao:
                IntentIntegrator scanIntegrator = new IntentIntegrator(getActivity());
                // This replaces the activity-based integrator with one bound to this fragment, so
                // the scan result is delivered to this fragment's onActivityResult.
                scanIntegrator = IntentIntegrator.forSupportFragment(this);
                scanIntegrator.setCaptureActivity(ScanActivity.class);
                // This must match the code checked in onActivityResult, or scan results are
                // ignored.
                scanIntegrator.setRequestCode(REQUEST_CODE_SCAN);
                scanIntegrator.setOrientationLocked(false);
                scanIntegrator.setBeepEnabled(false);
                scanIntegrator.setPrompt("");
                scanIntegrator.initiateScan();
                break;
        }
    }
}
