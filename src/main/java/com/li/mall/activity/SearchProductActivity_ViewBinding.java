/*
 * Connects SearchProductActivity's fields and its onClick method to the views in its layout. The
 * constructor finds each id under the source view, casts it and assigns it to the activity. It
 * wraps btn_menu and btn_search with debouncing listeners that forward to onClick. unbind clears
 * those fields, detaches both listeners and drops the target.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;
import com.li.mall.view.tagView.TagCloudLayout;

public class SearchProductActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks that the bindings have been cleared.
   */
  private SearchProductActivity target;

  /**
   * Holds the btn_menu view so that unbind can detach its listener.
   */
  private View view2131296340;

  private View view2131296342;

  @UiThread
  public SearchProductActivity_ViewBinding(SearchProductActivity target) {
    // Searches from the window's decor view, so setContentView must run before binding, as it does
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProductActivity_ViewBinding(final SearchProductActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and the method for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onClick'");
    target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
    view2131296340 = view;
    // Filters out rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tevSearch = Utils.findRequiredViewAsType(source, R.id.tev_search, "field 'tevSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layHost = Utils.findRequiredViewAsType(source, R.id.lay_host, "field 'layHost'", TagCloudLayout.class);
    target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'listHistory'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenu = null;
    target.tevSearch = null;
    target.btnSearch = null;
    target.layHost = null;
    target.listHistory = null;

    // Removing the listeners lets the views stop referencing the activity.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
