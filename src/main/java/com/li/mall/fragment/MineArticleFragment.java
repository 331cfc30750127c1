/*
 * Shows the user's own articles in a pull-to-refresh XListView, loaded from the server in pages of
 * ten. Refresh always fetches page 1 and replaces the list, while load-more fetches the page held
 * in `page` and appends it. The two share that counter: refresh resets it to 2 and each successful
 * load-more adds one. Load-more is switched on only after a refresh returns a full page, and
 * switched off when a page comes back short.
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

public class MineArticleFragment extends BaseFragment implements IXListViewLoadMore,IXListViewRefreshListener {
  @BindView(R.id.listView)
  XListView listView;

  private EvaluationAdapter adapter;
  private ArrayList<LmArticle> lmArticles;

  /**
   * page is the next page load-more will request; perPage is the page size sent to the server.
   */
  private int page=1,perPage=10;

  @SuppressLint("InflateParams")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.mine_orders_list,container,false);
    ButterKnife.bind(this, view);
    // startRefresh at the end of this method runs onRefresh through this listener, which makes the
    // first load.
    listView.setPullRefreshEnable(this);
    lmArticles=new ArrayList<>();
    adapter=new EvaluationAdapter(getActivity(),lmArticles);
    listView.setAdapter(adapter);
    listView.setHeadDrawable(getContext().getResources().getDrawable(R.drawable.anim_football));
    listView.startRefresh();
    return view;
  }

  @Override
  public void onRefresh() {
    addRequest(ServerUtils.getMyArticle(1, perPage, new Response.Listener<Object>() {
      @Override
      public void onResponse(Object data) {
        // Page 1 has just loaded, so the next load-more asks for page 2.
        page=2;
        lmArticles.clear();
        lmArticles.addAll((ArrayList<LmArticle>)data);
        adapter.notifyDataSetChanged();
        // A full page of 10 may mean more remain, so load-more is turned on; a shorter page leaves
        // it as it was.
        if(lmArticles.size()==10) {
          listView.setPullLoadEnable(MineArticleFragment.this);
        }
        listView.stopRefresh(new Date());
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        T.showShort(getActivity(),"服务器跑到火星去了~");
        listView.stopRefresh(new Date());
      }
    }));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onLoadMore() {
    addRequest(ServerUtils.getMyArticle(page, perPage, new Response.Listener<Object>() {
      @Override
      public void onResponse(Object data) {
        // After a refresh, page is 2; a load-more that succeeds requests page 2 and moves the
        // counter to 3.
        page++;
        ArrayList<LmArticle> list=((ArrayList<LmArticle>)data);
        lmArticles.addAll(list);
        adapter.notifyDataSetChanged();
        // A page shorter than 10 is taken as the last one.
        if(list.size()<10){
          listView.disablePullLoad();
        }
        listView.stopLoadMore();
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // On failure page is left alone, so the next load-more requests the same page again.
        T.showShort(getActivity(),"服务器跑到火星去了~");
        listView.stopLoadMore();
      }
    }));
  }
}
