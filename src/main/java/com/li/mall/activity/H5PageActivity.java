/*
 * startAct puts a title and a URL into the intent. onCreate reads both back, shows the title and
 * loads the URL in a JavaScript-enabled web view. The system back key first steps through the web
 * history, and the web view is destroyed with the activity.
 */
package com.li.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.li.mall.R;

/**
 * H5页面: shows a web page (from a push) under its title; links stay in this page.
 */
public class H5PageActivity extends BaseActivity {

    private static final String TITLE = "title";
    private static final String URL = "url";

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.web_view)
    WebView webView;

    public static void startAct(Context context, String title, String url) {
        Intent intent = new Intent(context, H5PageActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_page);
        ButterKnife.bind(this);
        txtTitle.setText(getIntent().getStringExtra(TITLE));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading here keeps every followed link in this view, so
                // back can step through them.
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra(URL);
        // A missing URL leaves the page blank; an empty string is still passed to loadUrl.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.txt_back)
    public void onBack() {
        // The title-bar back closes the page at once, skipping the web history that the system
        // back key walks.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
