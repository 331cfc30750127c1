/*
 * Wires ReturnListActivity to its layout by finding each required view by id and storing it in the
 * activity's fields. Clicks on back and on the two refund options all go to the activity's single
 * onClick through ButterKnife's debouncing listeners, which drop rapid repeat taps. The three
 * clickable views are kept here so that unbind can detach their listeners. unbind clears every
 * field and listener and can run only once.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

public class ReturnListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null value also marks the bindings as already released.
   */
  private ReturnListActivity target;

  /**
   * The two layout views below have no field in the activity, so only this class holds them for
   * unbind.
   */
  private View imgBackView;

  private View layOnlyRefundView;

  private View layRefundProductView;

  @UiThread
  public ReturnListActivity_ViewBinding(ReturnListActivity target) {
    // Defaults the search root to the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnListActivity_ViewBinding(final ReturnListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // castView checks that the found view really is an ImageView before assigning it.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
    target.listReturnselect = Utils.findRequiredViewAsType(source, R.id.list_returnselect, "field 'listReturnselect'", ListView.class);
    // This view only carries the click handler, so it is kept here but never given to the
    // activity.
    view = Utils.findRequiredView(source, R.id.lay_only_refund, "method 'onClick'");
    layOnlyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_refund_product, "method 'onClick'");
    layRefundProductView = view;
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
    // A local copy lets the field be cleared first while the activity's views are still reachable.
    ReturnListActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtAction = null;
    target.imgAction = null;
    target.listReturnselect = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layOnlyRefundView.setOnClickListener(null);
    layOnlyRefundView = null;
    layRefundProductView.setOnClickListener(null);
    layRefundProductView = null;
  }
}
