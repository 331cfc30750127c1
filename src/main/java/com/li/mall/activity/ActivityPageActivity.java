/*
 * startAct packs a banner detail and a type into the intent, and receiveIntentData reads the
 * detail back. onCreate fills the title, the share button and the web view from that detail. Links
 * open inside the same web view, so back walks its history before closing the page. Share passes
 * the detail's link, title, description and image to ShareManager.
 */
package com.li.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.li.mall.R;
import com.li.mall.bean.LmBannerDetail;
import com.li.mall.socialize.ShareManager;

/**
 * 活动页: the web page of a promotion opened from a banner, nav item or web link (types 2 and
 * 3), under its title, with a share button when the promotion has a share link.
 */
public class ActivityPageActivity extends BaseActivity {

    private static final String DETAIL = "detail";
    private static final String TYPE = "type";

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_share)
    TextView txtShare;
    @BindView(R.id.web_view)
    WebView webView;

    private LmBannerDetail mDetail;

    public static void startAct(Context context, LmBannerDetail detail, int type) {
        Intent intent = new Intent(context, ActivityPageActivity.class);
        intent.putExtra(DETAIL, detail);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void receiveIntentData(Intent intent) {
        mDetail = (LmBannerDetail) intent.getSerializableExtra(DETAIL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_page);
        ButterKnife.bind(this);
        // With no detail the page closes before any view is set up; the return keeps the rest of
        // onCreate from reading it.
        if (mDetail == null) {
            finish();
            return;
        }
        txtTitle.setText(mDetail.getTitle());
        // Null and empty share links both hide the button, so onClick only shares with a non-empty
        // link.
        txtShare.setVisibility(TextUtils.isEmpty(mDetail.getShareurl()) ? View.GONE : View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this view
                // rather than handing it to another app, which is what gives goBack a history to
                // walk.
                view.loadUrl(url);
                return true;
            }
        });
        // A detail without a URL leaves the web view blank under the title.
        if (!TextUtils.isEmpty(mDetail.getUrl())) {
            webView.loadUrl(mDetail.getUrl());
        }
    }

    @OnClick({R.id.txt_back, R.id.txt_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.txt_share:
                ShareManager.share(this, mDetail.getShareurl(), mDetail.getTitle(), mDetail.getDesc(), mDetail.getImage());
                break;
        }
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
        // The web view is destroyed here, so nothing may use it after this point.
        webView.destroy();
        super.onDestroy();
    }
}
