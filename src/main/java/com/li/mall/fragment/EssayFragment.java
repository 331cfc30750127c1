/*
 * Shows a paged, pull-to-refresh list of articles of one type. onRefresh asks for page 1 and
 * replaces the data. onLoadMore asks for the page stored in page, appends the result and advances
 * the counter. Load-more is turned on only when a full page comes back. While the view exists the
 * fragment is registered with EventBus, and a sticky ArticleEvent updates the counts of the
 * matching row in place when that row is visible.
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

@SuppressLint("ValidFragment")
public class EssayFragment extends BaseFragment implements IXListViewRefreshListener, IXListViewLoadMore {

    @BindView(R.id.essay_list)
    XListView essayList;
    private EvaluationAdapter evaluationAdapter;
    private Unbinder unbinder;
    /**
     * Backing list shared with the adapter; every change is followed by notifyDataSetChanged.
     */
    private ArrayList<LmArticle> lmArticles = new ArrayList<LmArticle>();
    /**
     * Next page for onLoadMore: a refresh sets it to 2, and each non-null load-more raises it,
     * e.g. 2 becomes 3.
     */
    private int page;
    /**
     * Filter sent with every request; it is saved in onSaveInstanceState and restored in
     * onCreateView.
     */
    private String type = "";
    /**
     * A response of exactly this many items or more means more pages may exist.
     */
    private int pageSize = 20;

    /**
     * Needed for system recreation, which leaves type empty until it is restored.
     */
    public EssayFragment() {
    }

    /**
     * Recreation by the system uses the no-arg constructor; type then comes from the saved state.
     */
    public EssayFragment(String type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.essay_fragment, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Falls back to the current type when the key is absent.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type", type);
        }
        evaluationAdapter = new EvaluationAdapter(getActivity(), lmArticles);
        essayList.setAdapter(evaluationAdapter);
        essayList.setPullRefreshEnable(this);
        essayList.startRefresh();
        essayList.setHeadDrawable(getContext().getResources().getDrawable(R.drawable.anim_football));//替换自定义的xListView的刷新动画
        // Registered last because a sticky ArticleEvent is delivered at registration, so the list
        // and the adapter must already exist.
        EventBus.getDefault().register(this);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding, so no event handler runs against a cleared essayList.
        EventBus.getDefault().unregister(this);
        // The null check avoids a second unbind, which would throw.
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
        addRequest(ServerUtils.getArticleList(type, 1, pageSize, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // The response can arrive after the view is destroyed, and unbind sets essayList
                // to null.
                if (essayList != null) {
                    if (response != null) {
                        if (essayList == null || EssayFragment.this == null) {
                            return;
                        }
                        page = 2;
                        ArrayList<LmArticle> res = (ArrayList<LmArticle>) response;
                        // With a page size of 20, 20 results enable load-more, while 12 results
                        // disable it.
                        if (res.size() >= pageSize) {
                            essayList.setPullLoadEnable(EssayFragment.this);
                        } else {
                            essayList.disablePullLoad();
                        }
                        // A refresh replaces the old list instead of appending to it.
                        lmArticles.clear();
                        lmArticles.addAll(res);
                        evaluationAdapter.notifyDataSetChanged();
                    }
                    // Posted even when the response is null, as long as the list is still bound.
                    EventBus.getDefault().post(new UpdateEvaluationEvent());
                    essayList.stopRefresh(new Date());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (essayList != null) {
                    // On error the spinner stops but the data and page stay unchanged.
                    essayList.stopRefresh(new Date());
                }
            }
        }));
    }

    @Override
    public void onLoadMore() {
        addRequest(ServerUtils.getArticleList(type, page, pageSize, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (essayList != null) {
                    // A null response stops the spinner without advancing page, so the next
                    // attempt asks for the same page.
                    if (response == null) {
                        essayList.stopLoadMore();
                        return;
                    }
                    page++;
                    ArrayList<LmArticle> res = (ArrayList<LmArticle>) response;
                    // A short page marks the end of the data.
                    if (res.size() < pageSize) {
                        essayList.disablePullLoad();
                    }
                    essayList.stopLoadMore();
                    lmArticles.addAll(res);
                    evaluationAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (essayList != null) {
                    essayList.stopLoadMore();
                }
            }
        }));
    }

    /**
     * Sticky and on the main thread, so it can touch views and also sees an event posted before
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void onUserEvent(ArticleEvent event) {
        updateSingView(event.getArticle());
    }

    private void updateSingView(LmArticle lmArticle) {
        View singleRow = getSingleRow(essayList, lmArticle);
        if (singleRow != null) {
            TextView readNum = (TextView) ViewFindUtils.hold(singleRow, R.id.read_num);
            TextView commentNum = (TextView) ViewFindUtils.hold(singleRow, R.id.comment_num);
            // Text is built as a String because setText with an int would be taken as a resource
            // id.
            readNum.setText("" + lmArticle.getViewNum());
            commentNum.setText(lmArticle.getCommentNum() + "");
        }
    }

    /**
     * Scans only the visible positions, limited by the data size, and compares ids as ints. On a
     * match it copies the new counts into the stored article, so rows rebound later stay correct.
     * It returns the child at i minus the first visible position plus one, e.g. first visible 5
     * and a match at 7 give child 3. It returns null when the list is gone or no visible item
     * matches.
     */
    private View getSingleRow(ListView mListView, LmArticle lmArticle) {
        if (mListView != null) {
            // 得到第一个可显示控件的位置，
            int visiblePosition = mListView.getFirstVisiblePosition();
            // 只有当要更新的view在可见的位置时才更新，不可见时，跳过不更新
            long selectedId = lmArticle.getId().intValue();
            int lastVisiblePosition = mListView.getLastVisiblePosition();
            for (int i = visiblePosition; i <= lastVisiblePosition && i < lmArticles.size(); i++) {
                LmArticle article = lmArticles.get(i);
                if (selectedId == article.getId().intValue()) {
                    article.setCommentNum(lmArticle.getCommentNum());
                    article.setViewNum(lmArticle.getViewNum());
                    return mListView.getChildAt(i - visiblePosition + 1);

                }
            }
        }
        return null;
    }
}
