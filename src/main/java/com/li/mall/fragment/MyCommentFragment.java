/*
 * Lists the user's comments in a pull-to-refresh list with load-more, 20 per page. reload()
 * fetches page 1 and replaces the shared list, and loadMoreListener appends the page held in
 * mPageIndex. The adapter reads that same list, so each change ends with notifyDataSetChanged().
 * Load-more is attached only after a full first page. Each successful page-1 response posts an
 * UpdateEvaluationEvent, and a RESULT_OK from a started activity triggers reload().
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
 * @类型描述：我的评论列表
 */
public class MyCommentFragment extends BaseFragment {

    private MyCommentListAdapter mAdapter;
    @BindView(R.id.photo_list)
    XListView photoList;

    private ArrayList<MyCommentList> mLmPhotoList = new ArrayList<MyCommentList>();
    /**
     * Next page to request. It is 1 before any load, 2 after a successful reload, then one higher
     * for each appended page.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    private IXListViewRefreshListener refreshListener = new IXListViewRefreshListener() {
        @Override
        public void onRefresh() {

            reload();
        }
    };

    /**
     * Attached only by reload(). For 45 comments, page 1 gives 20 and page 2 gives 20. Page 3
     * gives 5, which is below 20, so load-more turns off with 45 rows shown.
     */
    private IXListViewLoadMore loadMoreListener = new IXListViewLoadMore() {

        @Override
        public void onLoadMore() {
            addRequest(ServerUtils.getMyCommentlist(mPageIndex, mPageSize, new Response.Listener<Object>() {
                @Override
                public void onResponse(Object result) {
                    if (result != null) {
                        mPageIndex++;
                        List<MyCommentList> list = (List<MyCommentList>) result;
                        if (list.size() < mPageSize) {
                            photoList.disablePullLoad();
                        }
                        photoList.stopLoadMore();
                        mLmPhotoList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    photoList.stopLoadMore();
                }
            }));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_football_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mAdapter = new MyCommentListAdapter(getContext(), mLmPhotoList);
        photoList.setAdapter(mAdapter);
        photoList.setHeadDrawable(getContext().getResources().getDrawable(R.drawable.anim_football));
        photoList.setPullRefreshEnable(refreshListener);
        // Called after setPullRefreshEnable, so the refresh listener is already in place when the
        // list starts refreshing.
        photoList.startRefresh();
    }

    private void reload() {
        mPageIndex = 1;
        addRequest(ServerUtils.getMyCommentlist(mPageIndex, mPageSize, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object result) {
                if (result != null) {
                    // Set to 2 only on success. After a failure, mPageIndex stays 1.
                    mPageIndex = 2;
                    List<MyCommentList> list = (List<MyCommentList>) result;
                    // A page of exactly 20 still enables load-more. The next page may then come
                    // back empty, which disables it.
                    if (list.size() >= mPageSize) {
                        photoList.setPullLoadEnable(loadMoreListener);

                    } else
                        photoList.disablePullLoad();
                    mLmPhotoList.clear();
                    mLmPhotoList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    photoList.stopRefresh(new Date());
                }
                // Posted after any success callback, including a null result, so listeners can
                // update their counts.
                EventBus.getDefault().post(new UpdateEvaluationEvent());//要通知更新数量了
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                photoList.stopRefresh(new Date());
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here. Only the result code decides whether to reload.
        if (resultCode == Activity.RESULT_OK) {
            reload();

        }
    }

}
