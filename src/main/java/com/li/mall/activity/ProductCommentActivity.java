package com.li.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.ProductCommentAdapter;
import com.li.mall.bean.LmItemEvaluate;
import com.li.mall.server.MyVolleyError;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;

import java.util.ArrayList;
import java.util.Date;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * 全部评价: all reviews of a product, a page at a time.
 */
public class ProductCommentActivity extends BaseActivity implements IXListViewRefreshListener, IXListViewLoadMore {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.listView)
    XListView listView;

    private ArrayList<LmItemEvaluate> comments = new ArrayList<>();
    private ProductCommentAdapter adapter;
    private int productId;
    /** The next page that load-more asks for; a refresh fetches page 1. */
    private int page = 1;
    private int perPage = 10;

    public static void startAct(Context context, int productId) {
        context.startActivity(new Intent(context, ProductCommentActivity.class).putExtra("productId", productId));
    }

    @Override
    protected void receiveIntentData(Intent intent) {
        productId = intent.getIntExtra("productId", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_comment);
        ButterKnife.bind(this);
        txtTitle.setText("全部评价");
        adapter = new ProductCommentAdapter(this, comments);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(this);
        listView.setHeadDrawable(getResources().getDrawable(R.drawable.anim_football));
        listView.startRefresh();
    }

    @Override
    public void onRefresh() {
        addRequest(ServerUtils.getProComments(productId, 1, perPage, new Response.Listener<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object result) {
                listView.stopRefresh(new Date());
                if (result == null) {
                    return;
                }
                ArrayList<LmItemEvaluate> temp = (ArrayList<LmItemEvaluate>) result;
                page = 2;
                comments.clear();
                comments.addAll(temp);
                adapter.notifyDataSetChanged();
                if (temp.size() == perPage) {
                    listView.setPullLoadEnable(ProductCommentActivity.this);
                } else {
                    listView.disablePullLoad();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError(error);
                listView.stopRefresh(new Date());
            }
        }));
    }

    @Override
    public void onLoadMore() {
        addRequest(ServerUtils.getProComments(productId, page, perPage, new Response.Listener<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object result) {
                listView.stopLoadMore();
                if (result == null) {
                    return;
                }
                page++;
                ArrayList<LmItemEvaluate> temp = (ArrayList<LmItemEvaluate>) result;
                comments.addAll(temp);
                adapter.notifyDataSetChanged();
                if (temp.size() < perPage) {
                    listView.disablePullLoad();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError(error);
                listView.stopLoadMore();
            }
        }));
    }

    private void showError(VolleyError error) {
        try {
            MyVolleyError myError = (MyVolleyError) error;
            if (myError != null && !TextUtils.isEmpty(myError.getMessage())) {
                T.showShort(this, myError.getMessage());
            } else {
                T.showShort(this, "服务器跑到火星去了~");
            }
        } catch (ClassCastException e) {
            T.showShort(this, "数据解析错误~");
        }
    }

    @OnClick(R.id.txt_back)
    public void onBack() {
        finish();
    }
}
