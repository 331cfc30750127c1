/*
 * Shows a paged list of followed articles in a pull-to-refresh XListView, backed by an
 * EvaluationAdapter that shares the lmArticles list. onCreateView binds the view, registers the
 * fragment as the refresh listener and starts a refresh. onRefresh always loads page 1 and
 * replaces the list, and load-more is switched on only when that page holds exactly 10 items.
 * onLoadMore requests the page stored in page and appends it. A failed request shows a toast and
 * only ends the spinner.
 */
package com.li.mall.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.EvaluationAdapter;
import com.li.mall.bean.LmArticle;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;

import java.util.ArrayList;
import java.util.Date;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * 关注
 */
public class FollowArticleFragment extends BaseFragment implements IXListViewLoadMore, IXListViewRefreshListener {
    @BindView(R.id.listView)
    XListView listView;

    /**
     * Page that onLoadMore asks for next; onRefresh sets it to 2 and each successful load-more
     * raises it by one.
     */
    private int page = 1;
    private int perPage = 10;
    /**
     * The adapter holds this same instance, so it is cleared and filled in place rather than
     * replaced.
     */
    private ArrayList<LmArticle> lmArticles;
    private EvaluationAdapter adapter;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_orders_list, container, false);
        ButterKnife.bind(this, view);
        // Only refresh is wired here; load-more is attached later in onRefresh, once a full first
        // page has come back.
        listView.setPullRefreshEnable(this);

        lmArticles = new ArrayList<>();
        adapter = new EvaluationAdapter(getActivity(), lmArticles);
        listView.setAdapter(adapter);
        listView.setHeadDrawable(getContext().getResources().getDrawable(R.drawable.anim_football));
        listView.startRefresh();
        return view;
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }


    @Override
    public void onRefresh() {
        addRequest(ServerUtils.getFollowArticle(1, perPage, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (null != response) {
                    // Page 1 is now on screen, so the next load-more requests page 2.
                    page = 2;
                    lmArticles.clear();
                    lmArticles.addAll((ArrayList<LmArticle>) response);
                    adapter.notifyDataSetChanged();
                    // 10 matches perPage: a first page of 7 means nothing more to load, so
                    // load-more stays off, while a full 10 suggests more pages.
                    if (lmArticles.size() == 10)
                        listView.setPullLoadEnable(FollowArticleFragment.this);
                }
                // Runs whether or not a response came, so the spinner is always closed.
                listView.stopRefresh(new Date());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(getActivity(), "服务器跑到火星去了~");
                listView.stopRefresh(new Date());
            }
        }));
    }

    @Override
    public void onLoadMore() {
        addRequest(ServerUtils.getFollowArticle(page, perPage, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (null != response) {
                    // Raised only on success, so a failed load-more asks for the same page again.
                    page++;
                    ArrayList<LmArticle> lmArticles1 = (ArrayList<LmArticle>) response;
                    lmArticles.addAll(lmArticles1);
                    adapter.notifyDataSetChanged();
                    // A short page, such as 4 of 10, is taken as the last one and load-more is
                    // turned off.
                    if (lmArticles1.size() < 10)
                        listView.disablePullLoad();
                }
                listView.stopLoadMore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(getActivity(), "服务器跑到火星去了~");
                listView.stopLoadMore();
            }
        }));
    }
}
