/*
 * Shows a refreshable, pageable list of articles of one type, 20 per server page. onCreateView
 * binds the view, restores type from saved state, attaches the adapter and registers with
 * EventBus. onDestroyView unregisters and unbinds, which nulls videoList, so network callbacks
 * check it before touching the list. onRefresh reloads page 1, and onLoadMore appends further
 * pages while full pages keep arriving. ArticleEvent updates the read and comment counts of a
 * visible row in place.
 */
package com.li.mall.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.EvaluationAdapter;
import com.li.mall.bean.LmArticle;
import com.li.mall.event.ArticleEvent;
import com.li.mall.event.UpdateEvaluationEvent;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.ViewFindUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Date;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * Purpose:             视频
 */
@SuppressLint("ValidFragment")
public class VideoFragment extends BaseFragment implements IXListViewRefreshListener, IXListViewLoadMore {
    @BindView(R.id.video_list)
    XListView videoList;
    /**
     * Shared with evaluationAdapter; a refresh replaces its contents and load-more appends to it.
     */
    private ArrayList<LmArticle> lmArticles = new ArrayList<>();
    private EvaluationAdapter evaluationAdapter;
    private Unbinder unbinder;
    /**
     * Article type sent with every list request and saved in onSaveInstanceState.
     */
    private String type = "";
    /**
     * Next page to load: set to 2 by each successful refresh, then raised by one per successful
     * load-more.
     */
    private int page;

    /**
     * The system re-creates the fragment through this constructor, and type then comes from the
     * saved state.
     */
    public VideoFragment() {

    }

    @SuppressLint("ValidFragment")
    public VideoFragment(String s) {
        type = s;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vedio_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The saved value replaces the constructor's, and the current type is the default when the
        // key is absent.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type", type);
        }
        evaluationAdapter = new EvaluationAdapter(getActivity(), lmArticles);
        videoList.setAdapter(evaluationAdapter);
        videoList.setPullRefreshEnable(this);
        videoList.setHeadDrawable(getContext().getResources().getDrawable(R.drawable.anim_football));
        // Called only after the adapter and refresh listener are set.
        videoList.startRefresh();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
    }

    @Override
    public void onRefresh() {
        // Always asks for page 1 with 20 items.
        addRequest(ServerUtils.getArticleList(type, 1, 20, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (videoList == null) {
                    return;
                }
                if (response == null) {
                    // An empty reply still posts UpdateEvaluationEvent and stops the header, but
                    // keeps the current list.
                    EventBus.getDefault().post(new UpdateEvaluationEvent());
                    videoList.stopRefresh(new Date());
                    return;
                }
                if (videoList == null || VideoFragment.this == null) {
                    return;
                }
                page = 2;
                ArrayList<LmArticle> lmArticlesl = (ArrayList<LmArticle>) response;
                // A full page of 20 enables load-more with this fragment as listener, and fewer
                // disables it. Example: 20 items set page 2 and allow load-more; a following
                // load-more of 7 items moves page to 3 and disables it.
                if (lmArticlesl.size() >= 20) {
                    videoList.setPullLoadEnable(VideoFragment.this);
                } else {
                    videoList.disablePullLoad();
                }
                lmArticles.clear();
                lmArticles.addAll(lmArticlesl);
                evaluationAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new UpdateEvaluationEvent());
                if (videoList != null) {
                    videoList.stopRefresh(new Date());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (videoList != null) {
                    videoList.stopRefresh(new Date());
                }
            }
        }));
    }

    @Override
    public void onLoadMore() {
        addRequest(ServerUtils.getArticleList(type, page, 20, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (videoList == null) {
                    return;
                }
                if (response == null) {
                    videoList.stopLoadMore();
                    return;
                }
                // page advances before the size check, so a short last page still moves it on.
                page++;
                ArrayList<LmArticle> lmArticlesl = (ArrayList<LmArticle>) response;
                if (lmArticlesl.size() < 20) {
                    //数据不足一页时，不允许刷新更多
                    videoList.disablePullLoad();
                }
                videoList.stopLoadMore();
                lmArticles.addAll(lmArticlesl);
                evaluationAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (videoList != null)
                    videoList.stopLoadMore();
            }
        }));
    }

    //文章阅读数、评论数变化时刷新对应行
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void onUserEvent(ArticleEvent event) {
        updateSingView(event.getArticle());
    }

    /**
     * Only rows on screen are changed here; other rows show the counts copied into lmArticles when
     * they are drawn again.
     */
    private void updateSingView(LmArticle lmArticle) {
        View view = getSingleRow(videoList, lmArticle);
        if (view != null) {
            TextView tevReadNum = (TextView) ViewFindUtils.hold(
                    view, R.id.read_num);
            TextView tevCommentNum = (TextView) ViewFindUtils.hold(
                    view, R.id.comment_num);
            tevReadNum.setText("" + lmArticle.getViewNum());
            tevCommentNum.setText("" + lmArticle.getCommentNum());
        }
    }

    /**
     * Scans the visible positions, subtracts header rows to get the lmArticles index, matches ids
     * by intValue, copies the counts into the stored article and returns the row view. Example:
     * first visible 5, one header, match at position 7 gives index 6 and child 2. Returns null if
     * the list is unbound or no visible row matches.
     */
    private View getSingleRow(ListView mList, LmArticle lmArticle) {
        if (mList != null) {
            int firstPosition = mList.getFirstVisiblePosition();
            long id = lmArticle.getId().intValue();
            int lastPosition = mList.getLastVisiblePosition();
            for (int i = firstPosition; i <= lastPosition; i++) {
                int index = i - mList.getHeaderViewsCount();
                // Header and footer positions fall outside the data range and are skipped.
                if (index < 0 || index >= lmArticles.size()) {
                    continue;
                }
                LmArticle lmArticleItem = lmArticles
                        .get(index);
                if (id == lmArticleItem.getId().intValue()) {
                    lmArticleItem.setCommentNum(lmArticle.getCommentNum());
                    lmArticleItem.setViewNum(lmArticle.getViewNum());
                    return mList.getChildAt(i - firstPosition);
                }
            }
        }
        return null;
    }
}
