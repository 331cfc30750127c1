/*
 * Shows the user's identification records in a two-column pull-to-refresh grid, paging through
 * ServerUtils.getMyIdentifyList. Refresh and load-more both write into the one list the adapter
 * was built on, and the grid updates by changing that list and then notifying the adapter.
 * mPageIndex carries the next page number between the two paths. Refresh always asks for page 1
 * and then sets the index to 2, and each successful load-more moves it forward by one. The
 * load-more footer is hidden once a page comes back shorter than mPageSize.
 */
package com.li.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.li.mall.R;
import com.li.mall.adapter.IdentifyAdapter;
import com.li.mall.bean.LmIdentify;
import com.li.mall.server.ServerUtils;
import com.li.mall.view.IRecyclerView.DividerItemDecoration;
import com.li.mall.view.IRecyclerView.footer.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的鉴定
 *
 */

public class MyIdentifyListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Set by ButterKnife in onCreateView and null before that.
     */
    @BindView(R.id.iRecyclerView)
    IRecyclerView iRecyclerView;

    private IdentifyAdapter mAdapter;

    /**
     * Backing list shared with mAdapter; it is changed in place and never replaced, so the adapter
     * keeps seeing the same data.
     */
    private ArrayList<LmIdentify> mLmIdentifyList;

    /**
     * Next page to request, counted from 1; a refresh resets it and a load-more reads it before
     * incrementing.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;

    private LoadMoreFooterView loadMoreFooterView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.myidentify_list, container, false);
        // Binding has to happen before initView, which uses iRecyclerView.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        iRecyclerView.setLayoutManager(gridLayoutManager);
        mLmIdentifyList = new ArrayList<>();
        mAdapter = new IdentifyAdapter(getContext(), mLmIdentifyList);
        iRecyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        iRecyclerView.setIAdapter(mAdapter);
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);
        // Starts in the refreshing state; the first page is loaded through onRefresh.
        iRecyclerView.setRefreshing(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        getIdentifyListRefresh();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        getIdentifyListMore();
    }

    /**
     * 获取我的鉴定
     */
    private void getIdentifyListRefresh() {
        mPageIndex = 1;
        addRequest(ServerUtils.getMyIdentifyList(mPageIndex, mPageSize, new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (null != response) {
                            // Page 1 has just arrived, so the next load-more asks for page 2.
                            mPageIndex = 2;
                            List<LmIdentify> logTypes = (List<LmIdentify>) response;
                            // A short page means there is no more data: with mPageSize 10, a page
                            // of 10 items sets the footer to LOADING and a page of 7 hides it.
                            if (logTypes.size() < mPageSize)
                                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                            else{
                                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                            }
                            // Replace rather than append, because a refresh starts over from page
                            // 1.
                            mLmIdentifyList.clear();
                            mLmIdentifyList.addAll(logTypes);
                            mAdapter.notifyDataSetChanged();
                            if (null != iRecyclerView) {
                                iRecyclerView.setRefreshing(false);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (null != iRecyclerView) {
                            iRecyclerView.setRefreshing(false);
                        }
                    }
                }
        ));
    }

    /**
     * 加载更多我的鉴定
     */
    private void getIdentifyListMore() {
        addRequest(ServerUtils.getMyIdentifyList(mPageIndex, mPageSize, new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (null != response) {
                            // Example: after a refresh the index is 2, so this request fetched
                            // page 2 and the index becomes 3 for the next call.
                            mPageIndex++;
                            List<LmIdentify> logTypes = (List<LmIdentify>) response;
                            if (logTypes.size() < mPageSize)
                                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                            mLmIdentifyList.addAll(logTypes);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the footer is hidden, which stops paging until a refresh that
                        // returns a full page sets it back to LOADING.
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                }));
    }

}
