/*
 * Lists the user's own comments in an XListView with pull-to-refresh and paging from
 * ServerUtils.getMyReply. reload fetches page 1 and replaces the list. Pull-to-load is turned on
 * only when that first page is full, and its listener then appends later pages; a short page turns
 * it off. Both paths share mPageIndex and mLmPhotoList, which is the list the adapter was built
 * on. A reload also runs when a started activity returns RESULT_OK, and each successful refresh
 * response posts an UpdateEvaluationEvent on the default EventBus.
 */
package com.li.mall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.MyCommentListAdapter;
import com.li.mall.bean.MyCommentList;
import com.li.mall.event.UpdateEvaluationEvent;
import com.li.mall.server.ServerUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * 我的评论
 *
 */

public class MyReplyCommentFragment extends BaseFragment{

    @BindView(R.id.photo_list)
    XListView photoList;


    private MyCommentListAdapter mAdapter;

    private Unbinder mUnbinder;

    /**
     * Adapter's backing list; it is cleared and refilled in place so the adapter's reference stays
     * valid.
     */
    private ArrayList<MyCommentList> mLmPhotoList = new ArrayList<>();

    /**
     * Next page to request, counted from 1.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_football_list, container, false);
        // The Unbinder is kept so onDestroyView can clear photoList, and that is why the callbacks
        // below check photoList for null.
        mUnbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    private void initView(){
        mAdapter = new MyCommentListAdapter(getContext(), mLmPhotoList);
        photoList.setAdapter(mAdapter);
        photoList.setHeadDrawable(getContext().getResources().getDrawable(R.drawable.anim_football));
        // Only refresh is wired here; loading more is turned on later by reload once it sees a
        // full page.
        photoList.setPullRefreshEnable(refreshListener);
        // Starts the refresh that fetches the first page.
        photoList.startRefresh();
    }

    private IXListViewRefreshListener refreshListener = new IXListViewRefreshListener() {
        @Override
        public void onRefresh() {
            reload();
        }
    };

    private IXListViewLoadMore loadMoreListener = new IXListViewLoadMore() {
        @Override
        public void onLoadMore() {
            addRequest(ServerUtils.getMyReply(mPageIndex, mPageSize, new Response.Listener<Object>() {
                        @Override
                        public void onResponse(Object response) {
                            // The view may have been unbound in onDestroyView while the request
                            // was still running.
                            if (null == photoList)
                                return;
                            if (null != response) {
                                mPageIndex++;
                                List<MyCommentList> logTypes = (List<MyCommentList>) response;
                                // Example: with mPageSize 20, a reply of 7 items ends paging,
                                // while a reply of 20 leaves it on.
                                if(logTypes.size() < mPageSize)
                                    photoList.disablePullLoad();
                                mLmPhotoList.addAll(logTypes);
                                mAdapter.notifyDataSetChanged();
                            }
                            // Runs even for a null response, so the load-more footer leaves its
                            // loading state.
                            photoList.stopLoadMore();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (null != photoList)
                                photoList.stopLoadMore();
                        }
                    }));
        }
    };

    /**
     * 刷新
     */
    private void reload() {
        mPageIndex = 1;
        addRequest(ServerUtils.getMyReply(mPageIndex, mPageSize, new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        if (null != response && null != photoList) {
                            // Page 1 has arrived, so the next load-more asks for page 2.
                            mPageIndex = 2;
                            List<MyCommentList> logTypes = (List<MyCommentList>) response;
                            // Pull-to-load is attached only here, so it appears only after a first
                            // page of 20 or more items and is switched off again by a shorter one.
                            if(logTypes.size() >= mPageSize)
                                photoList.setPullLoadEnable(loadMoreListener);
                            else
                                photoList.disablePullLoad();
                            mLmPhotoList.clear();
                            mLmPhotoList.addAll(logTypes);
                            mAdapter.notifyDataSetChanged();

                        }
                        if (null != photoList)
                            photoList.stopRefresh(new Date());
                        // Posted on every successful response, including when the response is null
                        // or the view is gone.
                        EventBus.getDefault().post(new UpdateEvaluationEvent());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (null != photoList)
                            photoList.stopRefresh(new Date());
                    }
                }
        ));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, photoList is null, which the null checks in the request callbacks depend on.
        mUnbinder.unbind();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful return from a started activity reloads the list from page 1.
        if (resultCode == Activity.RESULT_OK) {
            reload();
        }
    }
}
