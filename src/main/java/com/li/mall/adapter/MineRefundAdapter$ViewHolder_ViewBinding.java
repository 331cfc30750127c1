/*
 * Binds the eight annotated fields of MineRefundAdapter.ViewHolder to views found by id under one
 * row view, and clears them again on unbind. The constructor fills every field at once, so the
 * holder is usable as soon as it returns, and unbind may run only once per binding.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;

public class MineRefundAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; a null value marks the binding as already cleared.
   */
  private MineRefundAdapter.ViewHolder target;

  @UiThread
  public MineRefundAdapter$ViewHolder_ViewBinding(MineRefundAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // has another type, so the layout must contain all eight ids. Note that mTvRefundNumber reads
    // id_tv_order_number and mTvRefundCount reads id_tv_refund_number.
    target.mTvRefundNumber = Utils.findRequiredViewAsType(source, R.id.id_tv_order_number, "field 'mTvRefundNumber'", TextView.class);
    target.mTvRefundState = Utils.findRequiredViewAsType(source, R.id.id_tv_state, "field 'mTvRefundState'", TextView.class);
    target.mTvRefundCount = Utils.findRequiredViewAsType(source, R.id.id_tv_refund_number, "field 'mTvRefundCount'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.id_state_layout, "field 'mStateLayout'", LinearLayout.class);
    target.mTvRefundState2 = Utils.findRequiredViewAsType(source, R.id.id_tv_refund_state, "field 'mTvRefundState2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRefundAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a second unbind call fails the check
    // above and throws.
    this.target = null;

    target.mTvRefundNumber = null;
    target.mTvRefundState = null;
    target.mTvRefundCount = null;
    target.image = null;
    target.txtName = null;
    target.txtDescription = null;
    target.mStateLayout = null;
    target.mTvRefundState2 = null;
  }
}
