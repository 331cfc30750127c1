/*
 * Shows a shipment tracking page in a pull-to-refresh WebView, loading the URL passed as the
 * "expressURL" extra. Pulling down reloads it, and back steps through the page history before
 * closing the screen.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * 物流跟踪
 */
public class LogisticsActivity extends BaseActivity implements OnClickListener {

	@BindView(R.id.img_back)
	ImageView imgBack;
	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.webView)
	PullToRefreshWebView webView;
	private String expressURL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logistics_activity);
		ButterKnife.bind(this);
		txtTitle.setText("物流跟踪");
		imgBack.setOnClickListener(this);
		// JavaScript is enabled, and a plain WebViewClient keeps link navigation inside this view.
		webView.getRefreshableView().getSettings().setJavaScriptEnabled(true);
		webView.getRefreshableView().setWebViewClient(new WebViewClient());
		webView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Offline, nothing is loaded and only a toast is shown.
		if (Utils.isNetworkAvailable(this)) {
			webView.getRefreshableView().loadUrl(getIntent().getStringExtra("expressURL"));
		} else {
			T.showShort(this, "当前设备无可用网络");
		}

		webView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
			@Override
			public void onRefresh(PullToRefreshBase<WebView> refreshView) {
				if (Utils.isNetworkAvailable(LogisticsActivity.this)) {
					webView.getRefreshableView().loadUrl(getIntent().getStringExtra("expressURL"));
				} else {
					T.showShort(LogisticsActivity.this, "当前设备无可用网络");
					// Offline refreshes end the refreshing state here, since no page load is
					// started.
					refreshView.onRefreshComplete();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView history first; the screen closes only when there is no earlier
		// page.
		if(webView.getRefreshableView().canGoBack()){
			webView.getRefreshableView().goBack();
		}else{
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;

		default:
			break;
		}
	}
}
