/*
 * Shows a pull-to-refresh list of articles for the given type, loaded in pages of 20, and keeps
 * the view and comment counts of visible rows in step with ArticleEvent updates. onCreateView
 * binds the list, attaches the adapter over lmArticles and starts a refresh. onRefresh fetches
 * page 1 and replaces the list, while onLoadMore fetches the page held in page and appends it. A
 * page shorter than 20 turns load-more off. Callbacks touch the list only while videoList is still
 * bound, and the fragment is subscribed to EventBus only while its view exists.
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
import com.li.mall.adapter.SVdeoAdapter;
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
import java.util.List;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * type is set by the one-argument constructor. An instance built through the no-argument
 * constructor keeps the field's default, unless the system re-creates it: then type comes from
 * the saved state.
 */
@SuppressLint("ValidFragment")
public class SVideoFragment extends BaseFragment implements IXListViewRefreshListener,IXListViewLoadMore {
    @BindView(R.id.video_list)
    XListView videoList;
    private SVdeoAdapter evaluationAdapter;
    private Unbinder unbinder;

    /**
     * Holds the next page to request; a refresh sets it to 2 and each appended page raises it by
     * one.
     */
    private int page;
    /**
     * The adapter is given this same list, so changes show once notifyDataSetChanged is called.
     */
    private ArrayList<LmArticle> lmArticles = new ArrayList<LmArticle>();

    public SVideoFragment(){
    }

    private String type = "";
    public SVideoFragment(String type){
        this.type = type;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.svedio_fragment, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // When the fragment is re-created, the saved type wins; otherwise the current value stays
        // as the default.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type", type);
        }

        evaluationAdapter = new SVdeoAdapter(getActivity(), lmArticles);
        videoList.setAdapter(evaluationAdapter);
        videoList.setPullRefreshEnable(this);
        videoList.setHeadDrawable(getContext().getResources().getDrawable(R.drawable.anim_football));

        videoList.startRefresh();

        // Registered here and unregistered in onDestroyView; because the subscriber is sticky, an
        // ArticleEvent posted earlier is delivered as soon as it registers.
        EventBus.getDefault().register(this);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Unbinding nulls videoList, and the response callbacks check for that to drop results
        // that arrive late.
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
        // Always asks for page 1 with 20 items. The callbacks can run after the view is destroyed,
        // hence the videoList checks.
        addRequest(ServerUtils.getArticleList(type, 1,20, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (videoList == null) {
                    return;
                }
                if (response != null) {
                    if (videoList == null || SVideoFragment.this == null) {
                        return;
                    }
                    // The next load-more asks for page 2.
                    page = 2;
                    List<LmArticle> temp = (ArrayList<LmArticle>) response;
                    // A full page suggests there is more to load: 20 items turns load-more on, 13
                    // turns it off.
                    if (temp.size() >= 20) {
                        videoList.setPullLoadEnable(SVideoFragment.this);
                    } else {
                        videoList.disablePullLoad();
                    }
                    // The refresh replaces the whole list rather than merging into it.
                    lmArticles.clear();
                    lmArticles.addAll(temp);
                    evaluationAdapter.notifyDataSetChanged();
                }

                // Posted for every response that arrives while the view is bound, even a null one,
                // before the refresh indicator stops.
                EventBus.getDefault().post(new UpdateEvaluationEvent());

                videoList.stopRefresh(new Date());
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
        // page advances only on a non-null response, so a failed or empty load requests the same
        // page again next time.
        addRequest(ServerUtils.getArticleList(type, page,20, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (videoList == null) {
                    return;
                }
                if (response == null) {
                    videoList.stopLoadMore();
                    return;
                }
                page++;
                List<LmArticle> temp = (ArrayList<LmArticle>) response;
                // A short page marks the end; for example, 7 items turns off further loads.
                if (temp.size() < 20) {
                    videoList.disablePullLoad();
                }
                videoList.stopLoadMore();
                lmArticles.addAll(temp);
                evaluationAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (videoList != null) {
                    videoList.stopLoadMore();
                }
            }
        }));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void onUserEvent(ArticleEvent event) {
        updateSingView(event.getArticle());
    }

    /**
     * Only visible rows are matched, so an item scrolled out of view keeps its old counts in
     * lmArticles.
     */
    private void updateSingView(LmArticle article){
        View oneRow = getSingleRow(videoList, article);
        if (oneRow != null) {

            TextView viewNumView = ViewFindUtils.hold(oneRow, R.id.read_num);
            TextView commentNumView = ViewFindUtils.hold(oneRow, R.id.comment_num);

            viewNumView.setText(""+article.getViewNum());
            commentNumView.setText(""+article.getCommentNum());
        }
    }

    private View getSingleRow(ListView listView,LmArticle article) {
        if (listView == null) {
            return null;
        }
        int firstIndex = listView.getFirstVisiblePosition();
        long ideaId = article.getId() ;
        // Capped at lmArticles.size() - 1 so get(i) stays in range when positions past the data
        // are visible; e.g. last visible position 22 with 20 items gives 19.
        int lastIndex = Math.min(listView.getLastVisiblePosition(), lmArticles.size() - 1);
        for (int i = firstIndex; i <= lastIndex; i++) {
            LmArticle item = lmArticles.get(i);
            if (ideaId == item.getId()) {
                // The new counts are copied into the stored item so the row shows them again when
                // the adapter rebinds it.
                item.setCommentNum( article.getCommentNum());
                item.setViewNum(article.getViewNum());
                // child 0 of the visible rows is offset by the list header
                return listView.getChildAt(i - firstIndex+1);

            }
        }
        return null;
    }
}
