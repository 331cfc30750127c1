/*
 * Connects SpecialOfferFragment's view fields and click handler to an inflated layout. The
 * constructor looks up each required id in the source view and assigns the matching field. It also
 * makes both search views forward clicks to the fragment's onClick through a debouncing listener.
 * unbind reverses this by clearing every field and both click listeners, and a second unbind
 * throws.
 */
package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.li.mall.R;
import com.li.mall.view.AutoScrollViewPager;
import com.li.mall.view.ScrollListView;

public class SpecialOfferFragment_ViewBinding implements Unbinder {
  private SpecialOfferFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the fragment
   * fields are cleared.
   */
  private View tevSearchView;
  private View btnSearchView;

  @UiThread
  public SpecialOfferFragment_ViewBinding(final SpecialOfferFragment target, View source) {
    this.target = target;

    // Reused for each search view: it is found, stored as the field after a type cast, kept for
    // unbind and then given its listener.
    View view;
    target.autoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'autoScrollViewPager'", AutoScrollViewPager.class);
    target.dots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dots'", RadioGroup.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.layWebview = Utils.findRequiredViewAsType(source, R.id.lay_webview, "field 'layWebview'", LinearLayout.class);
    target.listLimit = Utils.findRequiredViewAsType(source, R.id.list_limit, "field 'listLimit'", ScrollListView.class);
    view = Utils.findRequiredView(source, R.id.tev_search, "field 'tevSearch' and method 'onClick'");
    target.tevSearch = Utils.castView(view, R.id.tev_search, "field 'tevSearch'", TextView.class);
    tevSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both search views call the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialOfferFragment target = this.target;
    // target is cleared first, so a second call finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoScrollViewPager = null;
    target.dots = null;
    target.layContent = null;
    target.scrollView = null;
    target.layWebview = null;
    target.listLimit = null;
    target.tevSearch = null;
    target.btnSearch = null;
    target.btnMenu = null;
    target.webView = null;

    tevSearchView.setOnClickListener(null);
    tevSearchView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
