/*
 * Binds the eight views of an order product row into OrderAdditionalAdapter.ViewHolder, and unbind
 * clears them again. Each lookup is required, so a missing ID or a wrong view type makes the
 * constructor throw with the field's name in the message. The holder keeps these references for
 * every later bind of the same recycled row.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;

public class OrderAdditionalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards; that null is how a repeated
   * unbind is detected.
   */
  private OrderAdditionalAdapter.ViewHolder target;

  @UiThread
  public OrderAdditionalAdapter$ViewHolder_ViewBinding(OrderAdditionalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.layImage = Utils.findRequiredViewAsType(source, R.id.lay_image, "field 'layImage'", FrameLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtDiscountPrice = Utils.findRequiredViewAsType(source, R.id.txt_discount_price, "field 'txtDiscountPrice'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.turn = Utils.findRequiredViewAsType(source, R.id.turn, "field 'turn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdditionalAdapter.ViewHolder target = this.target;
    // Unbinding a second time throws rather than clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference that the constructor set.
    target.image = null;
    target.layImage = null;
    target.txtName = null;
    target.txtDescription = null;
    target.txtDiscountPrice = null;
    target.txtPrice = null;
    target.txtQuantity = null;
    target.turn = null;
  }
}
