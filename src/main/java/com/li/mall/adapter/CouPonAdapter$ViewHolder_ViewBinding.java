/*
 * Copies the views of one coupon list row into the fields of a CouPonAdapter.ViewHolder, and later
 * clears them. ButterKnife.bind in the holder's constructor creates an instance with the holder
 * and the inflated row. The constructor then fills seven fields by id, and unbind is the one call
 * that undoes this.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

public class CouPonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouPonAdapter.ViewHolder target;

  @UiThread
  public CouPonAdapter$ViewHolder_ViewBinding(CouPonAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception if the row has no view with this id, or if that view is of
    // another type. The quoted field name is used in that error message.
    target.discountPrice = Utils.findRequiredViewAsType(source, R.id.discountPrice, "field 'discountPrice'", TextView.class);
    target.tevName = Utils.findRequiredViewAsType(source, R.id.tev_name, "field 'tevName'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.expireTime = Utils.findRequiredViewAsType(source, R.id.expireTime, "field 'expireTime'", TextView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    target.linearBg = Utils.findRequiredViewAsType(source, R.id.linear_bg, "field 'linearBg'", LinearLayout.class);
    target.viewHide = Utils.findRequiredViewAsType(source, R.id.view_hide, "field 'viewHide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouPonAdapter.ViewHolder target = this.target;
    // The target is nulled just below, so a second call to unbind reaches this check and throws
    // rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountPrice = null;
    target.tevName = null;
    target.startTime = null;
    target.expireTime = null;
    target.categoryName = null;
    target.linearBg = null;
    target.viewHide = null;
  }
}
