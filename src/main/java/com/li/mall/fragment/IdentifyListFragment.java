/*
 * Shows identification entries in a two-column IRecyclerView with pull-to-refresh and load-more,
 * plus links to the rules page and to an apply screen. initView sets up the grid, divider and
 * adapter over mLmIdentifyList, registers the fragment for both refresh and load-more, and starts
 * refreshing. getIdentifyListRefresh loads page 1 and replaces the list, and getIdentifyListMore
 * loads mPageIndex and appends. Both share mPageIndex and hide the footer when a page is shorter
 * than mPageSize. Applying needs a login, and a RESULT_OK return under request code 1000 refreshes
 * the list.
 */
package com.li.mall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.li.mall.R;
import com.li.mall.activity.IdentifyApplyActivity;
import com.li.mall.activity.IdentifyHelpActivity;
import com.li.mall.activity.LoginActivity;
import com.li.mall.adapter.IdentifyAdapter;
import com.li.mall.bean.LmIdentify;
import com.li.mall.event.UpdateEvaluationEvent;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;
import com.li.mall.view.IRecyclerView.SingleDividerItemDecoration;
import com.li.mall.view.IRecyclerView.footer.LoadMoreFooterView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 *鉴定列表
 */

public class IdentifyListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iRecyclerView)
    IRecyclerView iRecyclerView;
    @BindView(R.id.lay_apply_identify)
    LinearLayout layApplyIdentify;
    @BindView(R.id.lay_identify_rule)
    LinearLayout layIdentifyRule;
    @BindView(R.id.apply_identify)
    TextView applyIdentify;
    @BindView(R.id.tev_identify_help)
    TextView tevIdentifyHelp;

    /**
     * Page for the next load-more: refresh sets it to 2, and each successful load-more raises it
     * by one.
     */
    private int mPageIndex=1;
    private int mPageSize=10;
    private ArrayList<LmIdentify> mLmIdentifyList;
    private IdentifyAdapter mAdapter;
    /**
     * Nulled in onDestroyView, so replies that arrive later skip footer updates.
     */
    private LoadMoreFooterView loadMoreFooterView;
    /**
     * Kept so onDestroyView can release the bindings once.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.identify_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(),2);
        iRecyclerView.setLayoutManager(mGridLayoutManager);

        mLmIdentifyList = new ArrayList<>();
        mAdapter = new IdentifyAdapter(getContext(), mLmIdentifyList);
        // The adapter works on this same list instance, which is updated in place.
        iRecyclerView.addItemDecoration(new SingleDividerItemDecoration(getContext()));
        iRecyclerView.setIAdapter(mAdapter);
        loadMoreFooterView = (LoadMoreFooterView) iRecyclerView.getLoadMoreFooterView();
        iRecyclerView.setOnRefreshListener(this);
        iRecyclerView.setOnLoadMoreListener(this);

        // Shows the refresh indicator for the first load, served by this fragment's onRefresh.
        iRecyclerView.setRefreshing(true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so that later callbacks find null and skip their UI work.
        loadMoreFooterView = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onRefresh() {
        getIdentifyListRefresh();
    }



    @Override
    public void onLoadMore(View loadMoreView) {
        getIdentifyListMore();
    }

    /***
     * 获取鉴定列表--下拉刷新
     */
    private void getIdentifyListRefresh() {
        mPageIndex=1;
        addRequest(ServerUtils.getIdentifyList(mPageIndex,mPageSize,new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (null != response) {
                    mPageIndex = 2;
                    List<LmIdentify> lmIdentifyList = (List<LmIdentify>) response;
                    if (loadMoreFooterView!=null){
                        // With mPageSize 10, a reply of 6 hides the footer and a reply of 10
                        // leaves it loading for the next page.
                        if (lmIdentifyList.size() < mPageSize) {
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        }else {
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                        }
                    }
                    mLmIdentifyList.clear();
                    mLmIdentifyList.addAll(lmIdentifyList);
                    mAdapter.notifyDataSetChanged();
                    // iRecyclerView may already be unbound when the reply arrives.
                    if (iRecyclerView != null){
                        iRecyclerView.setRefreshing(false);
                    }
                } else if (iRecyclerView != null) {
                    iRecyclerView.setRefreshing(false);
                }

                // Posted after every successful reply, even a null one, but not after an error.
                EventBus.getDefault().post(new UpdateEvaluationEvent());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (iRecyclerView != null){
                    iRecyclerView.setRefreshing(false);
                }
            }
        }));
    }


    /**
     * 获取鉴定列表--加载更多
     */
    private void getIdentifyListMore() {
        // No reset here; it uses mPageIndex as the last successful request left it.
        addRequest(ServerUtils.getIdentifyList(mPageIndex, mPageSize, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // After the view is destroyed the whole success path is skipped, including the
                // page advance.
                if (loadMoreFooterView != null){
                    if (null != response) {
                        // Advanced only on success, so a failed request retries the same page.
                        mPageIndex++;
                        List<LmIdentify> lmIdentifyList = (List<LmIdentify>) response;

                        if (lmIdentifyList.size() < mPageSize) {
                            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        }
                        mLmIdentifyList.addAll(lmIdentifyList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadMoreFooterView != null){
                    // On error the footer is hidden, which ends the loading state.
                    loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
            }
        }));

    }

    @OnClick({R.id.lay_identify_rule, R.id.lay_apply_identify})
    public void onClick(View view) {
        switch (view.getId()) {
            //鉴定规则
            case R.id.lay_identify_rule:
                Intent ruleIntent = new Intent(getActivity(), IdentifyHelpActivity.class);
                startActivity(ruleIntent);
                break;
            //申请鉴定
            case R.id.lay_apply_identify:
                // A user who is not logged in gets a toast and the login screen, and the apply
                // screen is not opened.
                if (!dbManager.isLogined()) {
                    T.showShort(getContext(), "请先登录再操作");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                Intent identifyIntent = new Intent(getActivity(), IdentifyApplyActivity.class);
                // Request code 1000 is the one onActivityResult checks before refreshing.
                startActivityForResult(identifyIntent, 1000);
                break;
                default:
                    break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a result other than RESULT_OK, leave the list unchanged.
        if (requestCode ==1000&&resultCode == Activity.RESULT_OK) {
            getIdentifyListRefresh();
        }
    }
}
