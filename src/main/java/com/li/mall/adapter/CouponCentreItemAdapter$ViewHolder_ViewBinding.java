/*
 * Resolves the nine views of one coupon-centre coupon row onto a
 * CouponCentreItemAdapter.ViewHolder, and clears them on unbind. The holder's ButterKnife.bind
 * call creates it for each inflated row. After that the adapter reads the fields directly, so
 * every id below must exist in coupon_centre_item with the stated view type.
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

public class CouponCentreItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponCentreItemAdapter.ViewHolder target;

  @UiThread
  public CouponCentreItemAdapter$ViewHolder_ViewBinding(CouponCentreItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.discountPrice = Utils.findRequiredViewAsType(source, R.id.discountPrice, "field 'discountPrice'", TextView.class);
    target.tevName = Utils.findRequiredViewAsType(source, R.id.tev_name, "field 'tevName'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
    target.expireTime = Utils.findRequiredViewAsType(source, R.id.expireTime, "field 'expireTime'", TextView.class);
    // Three ids look alike. getCouponImg fills layCouponImg, getCoupon fills the layCoupon layout,
    // and get_coupon fills the getCoupon text view. Mixing them up binds the wrong view or fails
    // the LinearLayout or TextView type check.
    target.layCouponImg = Utils.findRequiredViewAsType(source, R.id.getCouponImg, "field 'layCouponImg'", LinearLayout.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    target.getCoupon = Utils.findRequiredViewAsType(source, R.id.get_coupon, "field 'getCoupon'", TextView.class);
    target.layCoupon = Utils.findRequiredViewAsType(source, R.id.getCoupon, "field 'layCoupon'", LinearLayout.class);
    target.viewHide = Utils.findRequiredViewAsType(source, R.id.view_hide, "field 'viewHide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCentreItemAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountPrice = null;
    target.tevName = null;
    target.startTime = null;
    target.expireTime = null;
    target.layCouponImg = null;
    target.categoryName = null;
    target.getCoupon = null;
    target.layCoupon = null;
    target.viewHide = null;
  }
}
