/*
 * Looks up each view that NewIndexFragment uses in the inflated layout and stores it in the
 * fragment's fields, throwing if any required id is missing or has the wrong type. Three views
 * (tev_search, btn_search and id_iv_sao) also get a debounced click listener that passes the
 * clicked view to the fragment's single onClick, which tells them apart by view. The binding keeps
 * the target and those three views so that unbind can null every field and detach the listeners,
 * and unbind may run only once.
 */
package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.li.mall.R;
import com.li.mall.view.AutoScrollViewPager;
import com.li.mall.view.ScrollGridView;

public class NewIndexFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the bindings count as cleared.
   */
  private NewIndexFragment target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View tevSearchClickView;
  private View btnSearchClickView;
  private View idIvSaoClickView;

  @UiThread
  public NewIndexFragment_ViewBinding(final NewIndexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not the
    // requested class; the string names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.layWebview = Utils.findRequiredViewAsType(source, R.id.lay_webview, "field 'layWebview'", LinearLayout.class);
    target.layNav = Utils.findRequiredViewAsType(source, R.id.lay_nav, "field 'layNav'", LinearLayout.class);
    target.tevFootballTitleF = Utils.findRequiredViewAsType(source, R.id.tev_football_title_f, "field 'tevFootballTitleF'", TextView.class);
    target.tevFootballContentF = Utils.findRequiredViewAsType(source, R.id.tev_football_content_f, "field 'tevFootballContentF'", TextView.class);
    target.tevFootballTitleS = Utils.findRequiredViewAsType(source, R.id.tev_football_title_s, "field 'tevFootballTitleS'", TextView.class);
    target.tevFootballContentS = Utils.findRequiredViewAsType(source, R.id.tev_football_content_s, "field 'tevFootballContentS'", TextView.class);
    target.layFooballF = Utils.findRequiredViewAsType(source, R.id.lay_fooball_f, "field 'layFooballF'", LinearLayout.class);
    target.layFooballS = Utils.findRequiredViewAsType(source, R.id.lay_fooball_s, "field 'layFooballS'", LinearLayout.class);
    target.gridRecommend = Utils.findRequiredViewAsType(source, R.id.grid_recommend, "field 'gridRecommend'", ScrollGridView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", LinearLayout.class);
    target.tevRecommedTitle = Utils.findRequiredViewAsType(source, R.id.tev_recommed_title, "field 'tevRecommedTitle'", TextView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    // The view is looked up once as a plain View, so the same instance becomes both the field and
    // the click target.
    view = Utils.findRequiredView(source, R.id.tev_search, "field 'tevSearch' and method 'onClick'");
    target.tevSearch = Utils.castView(view, R.id.tev_search, "field 'tevSearch'", TextView.class);
    tevSearchClickView = view;
    // The debouncing listener ignores repeat clicks that arrive before the current one has been
    // handled, then hands the view to the fragment's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    btnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llFootball = Utils.findRequiredViewAsType(source, R.id.ll_football, "field 'llFootball'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.autoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'autoScrollViewPager'", AutoScrollViewPager.class);
    target.dots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dots'", RadioGroup.class);
    // This view is bound only for its click; the fragment gets no field for it, so only
    // idIvSaoClickView refers to it.
    view = Utils.findRequiredView(source, R.id.id_iv_sao, "method 'onClick'");
    idIvSaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewIndexFragment target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call trips the guard above.
    this.target = null;

    // Every bound field is nulled so the fragment keeps no views once its view is gone.
    target.listView = null;
    target.scrollView = null;
    target.layWebview = null;
    target.layNav = null;
    target.tevFootballTitleF = null;
    target.tevFootballContentF = null;
    target.tevFootballTitleS = null;
    target.tevFootballContentS = null;
    target.layFooballF = null;
    target.layFooballS = null;
    target.gridRecommend = null;
    target.layContent = null;
    target.tevRecommedTitle = null;
    target.btnMenu = null;
    target.tevSearch = null;
    target.btnSearch = null;
    target.llFootball = null;
    target.webView = null;
    target.autoScrollViewPager = null;
    target.dots = null;

    // Removing the listeners drops the views' reference to the target, which the anonymous
    // listeners hold.
    tevSearchClickView.setOnClickListener(null);
    tevSearchClickView = null;
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
    idIvSaoClickView.setOnClickListener(null);
    idIvSaoClickView = null;
  }
}
