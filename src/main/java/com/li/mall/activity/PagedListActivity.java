package com.li.mall.activity;

import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.server.MyVolleyError;
import com.li.mall.util.T;

import java.util.ArrayList;
import java.util.Date;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * A screen with a title and one list filled from the server a page at a time (layout
 * activity_paged_list): pull to refresh fetches page 1, and load-more the next page while whole
 * pages come back. The back text closes the screen.
 */
public abstract class PagedListActivity<E> extends BaseActivity implements IXListViewRefreshListener, IXListViewLoadMore {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.listView)
    XListView listView;

    /** The rows shown, which the adapter given to setUpList reads. */
    protected final ArrayList<E> items = new ArrayList<>();
    private BaseAdapter adapter;
    /** The next page that load-more asks for; a refresh fetches page 1. */
    private int page = 1;
    private int perPage = 10;

    /** The request for page pageIndex of perPage rows; its answer is a list of rows. */
    protected abstract Request pageRequest(int pageIndex, int perPage, Response.Listener<Object> listener,
                                           Response.ErrorListener errorListener);

    /** Shows title over the list of adapter (built on items) and starts the first refresh. */
    protected void setUpList(String title, BaseAdapter adapter) {
        setContentView(R.layout.activity_paged_list);
        ButterKnife.bind(this);
        txtTitle.setText(title);
        this.adapter = adapter;
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(this);
        listView.setHeadDrawable(getResources().getDrawable(R.drawable.anim_football));
        listView.startRefresh();
    }

    @Override
    public void onRefresh() {
        addRequest(pageRequest(1, perPage, new Response.Listener<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object result) {
                listView.stopRefresh(new Date());
                if (result == null) {
                    return;
                }
                ArrayList<E> temp = (ArrayList<E>) result;
                page = 2;
                items.clear();
                items.addAll(temp);
                adapter.notifyDataSetChanged();
                if (temp.size() == perPage) {
                    listView.setPullLoadEnable(PagedListActivity.this);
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
        addRequest(pageRequest(page, perPage, new Response.Listener<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object result) {
                listView.stopLoadMore();
                if (result == null) {
                    return;
                }
                page++;
                ArrayList<E> temp = (ArrayList<E>) result;
                items.addAll(temp);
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
