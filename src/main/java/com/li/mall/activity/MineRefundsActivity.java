package com.li.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.MineRefundAdapter;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.hx.refund.ActivityRefundDetail;
import com.li.mall.server.MyVolleyError;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;

import java.util.ArrayList;
import java.util.Date;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * 退款/售后: my refunds, a page at a time. A row opens its refund's detail.
 */
public class MineRefundsActivity extends BaseActivity implements IXListViewRefreshListener, IXListViewLoadMore {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.listView)
    XListView listView;

    private ArrayList<LmOrderItem> lmOrderItems = new ArrayList<>();
    private MineRefundAdapter adapter;
    /** The next page that load-more asks for; a refresh fetches page 1. */
    private int page = 1;
    private int perPage = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_refunds);
        ButterKnife.bind(this);
        txtTitle.setText("退款/售后");
        adapter = new MineRefundAdapter(this, lmOrderItems, false);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(this);
        listView.setHeadDrawable(getResources().getDrawable(R.drawable.anim_football));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof LmOrderItem) {
                    LmOrderItem orderItem = (LmOrderItem) item;
                    ActivityRefundDetail.start(MineRefundsActivity.this, orderItem.getOrderId(), orderItem.getId());
                }
            }
        });
        listView.startRefresh();
    }

    @Override
    public void onRefresh() {
        addRequest(ServerUtils.getRefundList(1, perPage, new Response.Listener<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object result) {
                listView.stopRefresh(new Date());
                if (result == null) {
                    return;
                }
                ArrayList<LmOrderItem> temp = (ArrayList<LmOrderItem>) result;
                page = 2;
                lmOrderItems.clear();
                lmOrderItems.addAll(temp);
                adapter.notifyDataSetChanged();
                if (temp.size() == perPage) {
                    listView.setPullLoadEnable(MineRefundsActivity.this);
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
        addRequest(ServerUtils.getRefundList(page, perPage, new Response.Listener<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object result) {
                listView.stopLoadMore();
                if (result == null) {
                    return;
                }
                page++;
                ArrayList<LmOrderItem> temp = (ArrayList<LmOrderItem>) result;
                lmOrderItems.addAll(temp);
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
