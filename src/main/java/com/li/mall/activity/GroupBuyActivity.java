/*
 * Shows one fixed web page in a pull-to-refresh web view under a title bar. The page loads at
 * start and on each pull from the top, but only when Utils reports a network; otherwise a toast
 * appears and a pull's indicator is closed at once. The back key steps back through the web
 * history before it closes the screen.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.li.mall.R;
import com.li.mall.util.T;
import com.li.mall.util.Utils;

public class GroupBuyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The only page this screen loads; the first load and every refresh both use it.
     */
    private static final String DEFAULT_URL = "http://www.jd.com";

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.webView)
    PullToRefreshWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_buy_activity);
        ButterKnife.bind(this);
        txtTitle.setText("团购定制");
        imgBack.setOnClickListener(this);


        webView.getRefreshableView().getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the pages that links open inside this WebView.
        webView.getRefreshableView().setWebViewClient(new WebViewClient());
        // The web view can only be pulled down from the top.
        webView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        if(Utils.isNetworkAvailable(this)){
            webView.getRefreshableView().loadUrl(DEFAULT_URL);
        }else{
            T.showShort(this,"当前设备无可用网络");
        }

        webView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onRefresh(PullToRefreshBase<WebView> refreshView) {
                if(Utils.isNetworkAvailable(GroupBuyActivity.this)){
                    webView.getRefreshableView().loadUrl(DEFAULT_URL);
                }else{
                    T.showShort(GroupBuyActivity.this,"当前设备无可用网络");
                    // No load starts here, so the indicator is closed right away.
                    webView.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key first steps back through the pages visited inside the WebView.
        if(webView.getRefreshableView().canGoBack()){
            webView.getRefreshableView().goBack();
        }else{
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The title-bar back icon closes the screen directly and skips the web history.
            case R.id.img_back:
                finish();
                break;
        }
    }


}
