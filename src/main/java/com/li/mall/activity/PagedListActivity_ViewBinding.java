/*
 * Binds the shared paged-list layout into PagedListActivity's title and list fields, which the
 * screens built on it use after setUpList binds. The back view gets a debounced listener, and
 * unbind() clears the fields and that listener.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

import me.maxwin.view.XListView;

/**
 * Binds the title and list of PagedListActivity (and of the screens built on it); back goes to onBack.
 */
public class PagedListActivity_ViewBinding implements Unbinder {
  private PagedListActivity target;

  private View viewTxtBack;

  @UiThread
  public PagedListActivity_ViewBinding(PagedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The two typed lookups run before the listener is attached, so a missing or mistyped view
   * throws before any listener exists.
   */
  @UiThread
  public PagedListActivity_ViewBinding(final PagedListActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onBack'");
    viewTxtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PagedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.listView = null;

    // The listener captured the final target; removing it stops the view from referencing the
    // activity.
    viewTxtBack.setOnClickListener(null);
    viewTxtBack = null;
  }
}
