/*
 * Binds the eight view fields of MineOrderAdapter.ViewHolder to views found by id inside an
 * inflated order row, and clears them again later. The constructor fills every field from the
 * source view. The only state kept is the target holder, which unbind uses once and then drops, so
 * a second unbind call throws.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;
import com.li.mall.view.ScrollListView;

public class MineOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineOrderAdapter.ViewHolder target;

  @UiThread
  public MineOrderAdapter$ViewHolder_ViewBinding(MineOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the requested class, so the row layout must contain all eight ids with matching
    // types.
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.listProduct = Utils.findRequiredViewAsType(source, R.id.list_product, "field 'listProduct'", ScrollListView.class);
    target.txtTotalNum = Utils.findRequiredViewAsType(source, R.id.txt_total_num, "field 'txtTotalNum'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtOperate1 = Utils.findRequiredViewAsType(source, R.id.txt_operate1, "field 'txtOperate1'", TextView.class);
    target.txtOperate2 = Utils.findRequiredViewAsType(source, R.id.txt_operate2, "field 'txtOperate2'", TextView.class);
    target.txtOperate3 = Utils.findRequiredViewAsType(source, R.id.txt_operate3, "field 'txtOperate3'", TextView.class);
    target.turn = Utils.findRequiredViewAsType(source, R.id.turn, "field 'turn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field is nulled before the view fields are cleared,
    // so a repeated unbind sees null and throws instead of clearing twice.
    MineOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    else this.target = null;

    target.txtStatus = null;
    target.listProduct = null;
    target.txtTotalNum = null;
    target.txtPrice = null;
    target.txtOperate1 = null;
    target.txtOperate2 = null;
    target.txtOperate3 = null;
    target.turn = null;
  }
}
