/*
 * Shows a titled screen whose body is a web page whose URL is fetched from the server. initView
 * sets up the back icon and the WebView's cache, DOM storage, JavaScript and chrome client, then
 * queues ServerUtils.getBalanceQuestion through addRequest. On success the response is cast to
 * Question and its getImage value is loaded as the page URL; on failure a short toast is shown.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.bean.Question;
import com.li.mall.server.ServerUtils;

public class RewardQuestionActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.web)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_activity);

        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        txtTitle.setText("分享赚钱");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These settings are applied before the request is queued, so they already hold when
        // loadUrl runs in the callback.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());

        addRequest(ServerUtils.getBalanceQuestion(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // A null response returns early, leaving the WebView blank.
                if (response == null)
                    return;

                // The cast throws ClassCastException if the listener delivers anything other than
                // a Question.
                Question question = (Question) response;

                // The value from getImage is used as the URL to load.
                webView.loadUrl(question.getImage());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure only shows a toast; nothing here retries the request.
                Toast.makeText(RewardQuestionActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
