/*
 * Looks up CouponCentreActivity's six title-bar views and its list in the given root and assigns
 * them to its fields, and unbind nulls the same fields. No click listeners are set here, because
 * the activity attaches its own in initView. Each lookup fails with a message naming the field if
 * the id is missing.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

import me.maxwin.view.XListView;

public class CouponCentreActivity_ViewBinding implements Unbinder {
  private CouponCentreActivity target;

  @UiThread
  public CouponCentreActivity_ViewBinding(CouponCentreActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponCentreActivity_ViewBinding(CouponCentreActivity target, View source) {
    this.target = target;

    target.xlistview = Utils.findRequiredViewAsType(source, R.id.xlistview, "field 'xlistview'", XListView.class);
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
    target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCentreActivity target = this.target;
    // Checking before nulling means a second unbind throws instead of running again on a cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlistview = null;
    target.txtBack = null;
    target.imgBack = null;
    target.txtTitle = null;
    target.txtAction = null;
    target.imgAction = null;
    target.linearAll = null;
  }
}
