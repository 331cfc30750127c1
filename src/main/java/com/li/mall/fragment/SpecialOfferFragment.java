/*
 * Shows the sale page: a pull-to-refresh scroll view holding an auto-scrolling banner pager with
 * dot indicators, a server-supplied web page, a search hint and a paged list of limited-time
 * offers. onCreateView inflates and sets up the view once and then reuses it. Setup in initView
 * ends by calling initData, which sends the banner, web URL, keyword and first-page offer
 * requests. Pulling down reruns initData, while an over-scroll event asks getLimits for the next
 * offer page. Links tapped in the web page are routed to native screens by webViewClient.
 */
package com.li.mall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.li.mall.R;
import com.li.mall.activity.LoginActivity;
import com.li.mall.activity.MainActivity;
import com.li.mall.activity.SearchProductActivity;
import com.li.mall.adapter.HomepageHeadAdapter;
import com.li.mall.adapter.LimitAdapter;
import com.li.mall.bean.LmBanner;
import com.li.mall.bean.LmCategory;
import com.li.mall.bean.LmLimitTime;
import com.li.mall.bean.LmSaleIndex;
import com.li.mall.bean.LmSearch;
import com.li.mall.bean.LmSearchItem;
import com.li.mall.bean.LmWebUrl;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.Utils;
import com.li.mall.util.logger.Logger;
import com.li.mall.view.AutoScrollViewPager;
import com.li.mall.view.ScrollListView;
import com.li.mall.view.viewpager.TabletTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 特卖
 */

public class SpecialOfferFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    AutoScrollViewPager autoScrollViewPager;//首页头部广告轮换图
    @BindView(R.id.dots)
    RadioGroup dots;//轮换图指示点
    @BindView(R.id.lay_content)
    LinearLayout layContent;//内容区域
    /**
     * Hosts the whole page; its refresh listener reloads everything and its over-scroll callback
     * drives offer paging.
     */
    @BindView(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.lay_webview)
    LinearLayout layWebview;//webview区域
    @BindView(R.id.list_limit)
    ScrollListView listLimit;//限时
    @BindView(R.id.tev_search)
    TextView tevSearch;//搜索
    @BindView(R.id.btn_search)
    TextView btnSearch;//搜索
    @BindView(R.id.btn_menu)
    ImageView btnMenu;//菜单
    /**
     * Loads the page whose address the server returns, and its link clicks pass through
     * webViewClient.
     */
    @BindView(R.id.web)
    WebView webView;

    /**
     * Root view kept across view re-creation, so the inflated layout, adapters and loaded data
     * survive when the fragment's view is destroyed and built again.
     */
    private View mParent;
    private HomepageHeadAdapter mHeadAdapter;
    private LimitAdapter mLimitAdapter;
    /**
     * Backs the banner adapter; it is refilled in place when banner data arrives.
     */
    private ArrayList<LmBanner> mbanners;
    /**
     * The same list instance is handed to mLimitAdapter, so clearing or adding to it and then
     * notifying updates the offer list.
     */
    private List<LmLimitTime> mLimitTimeList;
    /**
     * Set once a page comes back shorter than mPageSize; after that, non-refresh calls to
     * getLimits send nothing.
     */
    private boolean mLoadComplete;
    /**
     * Next offer page to request; it is reset to 1 on refresh and advanced only after a full page
     * arrives.
     */
    private int mPageIndex;
    /**
     * Offers per page; a reply with fewer items than this marks the last page.
     */
    private int mPageSize = 3;
    /**
     * Set by the over-scroll listener before it asks for a page and cleared by each offer response
     * or error, so over-scrolls in between send nothing. When getLimits returns early because all
     * pages are loaded, it stays set until a later offer request answers.
     */
    private boolean mIsBottom = false;

    /**
     * Added to the banner pager in setAutoViewPager; its callbacks take no action.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated and initView run only on the first call; later calls bind the
        // same view again so the fields point at it.
        if (mParent == null) {
            //获取新的view
            mParent = inflater.inflate(R.layout.fragment_special_offer, null);
            ButterKnife.bind(this, mParent);
            initView();
        } else {
            ButterKnife.bind(this, mParent);
        }
        // A reused view can still be attached to the previous container, and Android throws when a
        // view that has a parent is added elsewhere, so it is detached first.
        ViewGroup p = (ViewGroup) mParent.getParent();
        if (p != null) {
            p.removeView(mParent);//将view移除，否则会出现移除异常
        }
        return mParent;
    }

    private void initView() {
        btnMenu.setImageResource(R.mipmap.ic_menu);
        mbanners = new ArrayList<>();
        mLimitTimeList = new ArrayList<>();
        // The cast holds because mLimitTimeList was just created as an ArrayList.
        mLimitAdapter = new LimitAdapter(getContext(), (ArrayList<LmLimitTime>) mLimitTimeList);
        listLimit.setAdapter(mLimitAdapter);
        ViewGroup.LayoutParams layoutParams = autoScrollViewPager.getLayoutParams();
        // Banner height is 48% of the screen width; for example, 1080 px wide gives (int) 518.4 =
        // 518 px.
        layoutParams.height = (int) (dbManager.getScreenWidth() * 0.48);
        // Links clicked in the page reach webViewClient first, which may open native screens
        // instead of loading them.
        webView.setWebViewClient(webViewClient);
        WebSettings ws = webView.getSettings();
        //webview配置
        ws.setJavaScriptEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDomStorageEnabled(true);


        // Only a pull from the top refreshes; further offers are loaded through onOverScroll
        // instead.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(new PullToRefreshBase
                .OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Reissues all four page requests, and getLimits(true) restarts offer paging from
                // page 1.
                initData();
            }
        });
        scrollView.setLoadingDrawable(getContext().getResources().getDrawable(R.drawable.anim_football));
        scrollView.setScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {

            }

            @Override
            public void onOverScroll(boolean isOverTop) {
                // This guard turns a run of over-scroll events into a single page request.
                if (isOverTop && !mIsBottom) {
                    mIsBottom = true;
                    getLimits(false);
                }
            }
        });
        scrollView.setScrollY(0);
        initData();
    }

    /**
     * Sends four independent requests whose replies may arrive in any order; each listener updates
     * only its own part of the page.
     */
    private void initData() {
        //获取首页配置信息（轮换图）
        addRequest(ServerUtils.getSaleIndex(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    LmSaleIndex index = (LmSaleIndex) response;
                    List<LmBanner> banners = index.getBanners();
                    // An empty banner list hides the pager; otherwise mbanners is replaced in
                    // place and the pager and dots are rebuilt.
                    if (banners.size() == 0) {
                        autoScrollViewPager.setVisibility(View.GONE);
                    } else {
                        autoScrollViewPager.setVisibility(View.VISIBLE);
                        mbanners.clear();
                        mbanners.addAll(banners);
                        setAutoViewPager();
                    }
                    // The refresh indicator is closed by the banner response when it is non-null,
                    // or by the banner error.
                    if (scrollView.isRefreshing()) {
                        scrollView.onRefreshComplete();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (scrollView.isRefreshing()) {
                    scrollView.onRefreshComplete();
                }
            }
        }));
        //获取网页地址
        addRequest(ServerUtils.getSaleIndexWeb(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    LmWebUrl lmWebUrl = (LmWebUrl) response;
                    webView.loadUrl(lmWebUrl.getUrl());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
        //获取搜索关键字
        addRequest(ServerUtils.getSearchKeyWord(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    LmSearch lmSearch = (LmSearch) response;
                    // Only the first keyword is shown, as the search box text; with no first item
                    // the text stays as it was.
                    LmSearchItem first = lmSearch.getFirst();
                    if (first != null)
                        tevSearch.setText(Utils.getNotNullStr(first.getKeyword()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
        //获取限时优惠
        getLimits(true);
    }

    /**
     * With isRefresh true, paging is reset before the completion check, so a refresh always sends
     * a request even after the last page. Example with mPageSize 3: page 1 returns 3 items and
     * mPageIndex becomes 2; page 2 returns 2 items, mLoadComplete turns true and mPageIndex stays
     * 2.
     */
    private void getLimits(boolean isRefresh) {
        if (isRefresh) {
            mLoadComplete = false;
            mPageIndex = 1;
        }
        if (mLoadComplete) {
            return;
        }
        addRequest(ServerUtils.getSaleLimit(mPageSize, mPageIndex, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                ArrayList<LmLimitTime> limitTimes = (ArrayList<LmLimitTime>) response;
                // A null reply leaves the list and paging untouched and only releases mIsBottom.
                if (limitTimes == null) {
                    mIsBottom = false;
                    return;
                }
                // Page 1 replaces the list instead of appending, so a refresh drops the pages
                // loaded before.
                if (mPageIndex == 1) {
                    mLimitTimeList.clear();
                }
                if (limitTimes.size() < mPageSize) {
                    mLoadComplete = true;
                } else {
                    mPageIndex += 1;
                }
                mLimitTimeList.addAll(limitTimes);
                mLimitAdapter.clearMap();
                mLimitAdapter.notifyDataSetChanged();
                mIsBottom = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mIsBottom = false;
            }
        }));
    }

    /**
     * Builds a new HomepageHeadAdapter for the current mbanners and leaves the pager stopped and
     * non-cycling. Only with more than one banner does it turn on cycling auto-scroll every 3000
     * ms with the tablet page animation and add one dot per banner.
     */
    private void setAutoViewPager() {
        mHeadAdapter = new HomepageHeadAdapter(getActivity(), mbanners);
        autoScrollViewPager.setAdapter(mHeadAdapter);
        autoScrollViewPager.stopAutoScroll();
        autoScrollViewPager.setCycle(false);

        // The value_8dp dimension in pixels serves as both the dot size and the gap between dots.
        int img = (int) getResources().getDimension(R.dimen.value_8dp);
        // Old dots are removed before rebuilding, so a refresh with fewer banners leaves no extra
        // dots.
        dots.removeAllViews();
        int count = mbanners.size();
        if (count > 1) {
            //初始化显示点
            /**时间间隔**/
            autoScrollViewPager.setInterval(3000);
            /**是否循环**/
            autoScrollViewPager.setCycle(true);
            /**是否来回滚动**/
            autoScrollViewPager.setBorderAnimation(true);
            /**触摸时停止自动滚动**/
            autoScrollViewPager.setStopScrollWhenTouch(true);
            /**开始滚动**/
            autoScrollViewPager.startAutoScroll();
            /**设置翻页动画**/
            autoScrollViewPager.setPageTransformer(true, new TabletTransformer());
            autoScrollViewPager.setAutoScrollDurationFactor(3.0);
            for (int i = 0; i < count; i++) {
                AppCompatRadioButton radioButton = new AppCompatRadioButton(getActivity());
                radioButton.setButtonDrawable(new BitmapDrawable(null, (Bitmap) null));
                radioButton.setBackgroundResource(R.drawable.dot_gray);
                // Dot ids are the banner indices, 0 to count-1.
                radioButton.setId(i);
                dots.addView(radioButton);
                // A new view gets layout params only from addView, so size and margin are set
                // after it is added.
                RadioGroup.MarginLayoutParams layoutParams = (RadioGroup.MarginLayoutParams) radioButton.getLayoutParams();
                layoutParams.height = img;
                layoutParams.width = img;
                // The first dot has no left margin, so 3 dots take 3 dot widths plus 2 gaps.
                if (i != 0) {
                    layoutParams.leftMargin = img;
                }
                radioButton.setLayoutParams(layoutParams);
            }
        }
        autoScrollViewPager.addOnPageChangeListener(mOnPageChangeListener);
        // With 3 banners the pager moves to item 301 and then to 300; with no banners both calls
        // go to item 0.
        autoScrollViewPager.setCurrentItem(mbanners.size() * 100 + 1);
        autoScrollViewPager.setCurrentItem(mbanners.size() * 100);
    }

    /**
     * 判断点击点是否在AutoScrollViewPager里
     *
     * @param x 屏幕横坐标
     * @param y 屏幕纵坐标
     * @return 是否在轮换图区域内
     */
    public boolean isInViewPager(float x, float y) {
        // Returns false while the pager field is null. The coordinates are cast to int, dropping
        // fractions.
        if (autoScrollViewPager != null) {
            Rect rect = new Rect();
            // Only the part of the pager currently visible counts, so a pager scrolled partly off
            // screen matches only where it shows.
            autoScrollViewPager.getGlobalVisibleRect(rect);
            return rect.contains((int) x, (int) y);
        } else {
            return false;
        }
    }

    /**
     * Only calls super; mParent and the loaded data are kept for the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The checks run in order with contains, so a URL holding more than one marker takes
            // the first matching branch. Matching links open a native screen built from their
            // type, id and title query parameters.
            if (url.contains("http://www.mall.example/")) {
                String type = Uri.parse(url).getQueryParameter("type");
                String id = Uri.parse(url).getQueryParameter("id");
                String title = Uri.parse(url).getQueryParameter("title");
                LmCategory category = new LmCategory();
                // A missing or non-numeric id or type makes parseInt or valueOf throw
                // NumberFormatException; the URL is then only logged and no screen opens. For
                // example, type=2&id=15&title=Shoes opens with type 2 and id 15.
                try {
                    category.setId(Integer.parseInt(id));
                    category.setCategoryName(title);
                    MainActivity.startNewActivity(Integer.valueOf(type), null, Integer.valueOf(id), category);
                } catch (NumberFormatException e) {
                    Logger.i(url);
                }
                // Returning true in both cases stops the WebView from loading the link itself.
                return true;
            } else if (url.contains("app://mall.example/login")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return true;
            } else if (url.contains("app://mall.example/share")) {
                // The share link is consumed and nothing else happens.
                return true;
            } else {
                // All other links follow WebViewClient's default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        // Does nothing for each loaded resource and does not call super.
        @Override
        public void onLoadResource(WebView view, String url) {

        }
    };

    /**
     * 返回url参数名对应的值
     */
    private String getParamsByName(String param, String nameStr) {
        // When param contains nameStr anywhere, returns param with every "name=" removed;
        // otherwise returns empty. For example, param "id=15" with name "id" gives "15". Each
        // param is logged.
        String valueStr = "";
        if (param.contains(nameStr)) {
            valueStr = param.replace(nameStr + "=", "");
        }
        Logger.i(param);
        return valueStr;
    }

    /**
     * 获取指定url参数名对应的值
     */
    private String getParamsString(String url, String nameStr) {
        // With no '?', indexOf gives -1 and the whole URL is split. The first pair that yields a
        // non-empty value wins: for "a?type=2&id=15" with "id", "type=2" gives "" and "id=15"
        // gives "15".
        String paramsStr = url.substring(url.indexOf("?") + 1, url.length());
        String[] params = paramsStr.split("&");
        String valueStr = "";
        for (String param : params) {
            valueStr = getParamsByName(param, nameStr);
            if (!TextUtils.isEmpty(valueStr)) {
                break;
            }
        }
        return valueStr;
    }

    /**
     * Both the search text and the search button open SearchProductActivity.
     */
    @OnClick({R.id.tev_search, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tev_search:
            case R.id.btn_search:
                startActivity(new Intent(getContext(), SearchProductActivity.class));
                break;
        }
    }
}
