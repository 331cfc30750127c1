/*
 * Binds the two views of a coupon-centre category row onto a CouponCentreAdapter.ViewHolder: the
 * category name text and the xlistview ScrollListView. unbind nulls both again.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;
import com.li.mall.view.ScrollListView;

public class CouponCentreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponCentreAdapter.ViewHolder target;

  @UiThread
  public CouponCentreAdapter$ViewHolder_ViewBinding(CouponCentreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    // As with the text view, a missing xlistview id, or a view that is not a ScrollListView, makes
    // the binding throw.
    target.xlistview = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'xlistview'", ScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCentreAdapter.ViewHolder target = this.target;
    // unbind runs once; the target is cleared next, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
    target.xlistview = null;
  }
}
