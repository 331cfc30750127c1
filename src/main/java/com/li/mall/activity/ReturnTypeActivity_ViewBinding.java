/*
 * Looks up ReturnTypeActivity's views by id, assigns them to its fields, and clears those fields
 * again on unbind. findRequiredViewAsType throws if an id is missing from the layout or the view
 * has a different type, so the layout and these ids must stay in step. unbind may run only once,
 * because it sets target to null, and a second call finds null and throws IllegalStateException.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

public class ReturnTypeActivity_ViewBinding implements Unbinder {
  private ReturnTypeActivity target;

  @UiThread
  public ReturnTypeActivity_ViewBinding(ReturnTypeActivity target) {
    // Without an explicit root, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnTypeActivity_ViewBinding(ReturnTypeActivity target, View source) {
    this.target = target;

    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
    target.tevRefundName = Utils.findRequiredViewAsType(source, R.id.tev_refund_name, "field 'tevRefundName'", TextView.class);
    target.layRefund = Utils.findRequiredViewAsType(source, R.id.lay_refund, "field 'layRefund'", RelativeLayout.class);
    target.tevSalereturnName = Utils.findRequiredViewAsType(source, R.id.tev_salereturn_name, "field 'tevSalereturnName'", TextView.class);
    target.laySalereturn = Utils.findRequiredViewAsType(source, R.id.lay_salereturn, "field 'laySalereturn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnTypeActivity target = this.target;
    // Guards against a second unbind, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields below lets the activity's view tree be released even while this binder
    // is still referenced.
    this.target = null;

    target.txtBack = null;
    target.imgBack = null;
    target.txtTitle = null;
    target.txtAction = null;
    target.imgAction = null;
    target.tevRefundName = null;
    target.layRefund = null;
    target.tevSalereturnName = null;
    target.laySalereturn = null;
  }
}
