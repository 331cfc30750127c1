/*
 * Shows the page named by the "url" extra in the header WebView. A WebViewClient is installed so
 * that links tapped on the page load in that same view.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.mall.R;

public class TestActivity extends BaseActivity {

  @BindView(R.id.header)
  WebView header;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.test_activity);
    ButterKnife.bind(this);
    String url = getIntent().getStringExtra("url");
    header.loadUrl(url);
    header.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
        view.loadUrl(url);
        return true;
      }
    });
  }
}
