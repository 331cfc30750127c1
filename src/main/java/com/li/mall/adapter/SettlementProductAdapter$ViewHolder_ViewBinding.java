/*
 * Wires each view field of a settlement row holder to its child view inside the row, and clears
 * those fields again later. The constructor looks up every field by its resource id inside the
 * given source view, and it fails if a view is missing or has the wrong type. Unbind then nulls
 * the same fields and the held target, so the holder stops referencing the row's views. A binding
 * can be released only once; a second unbind throws.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;

public class SettlementProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. Unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private SettlementProductAdapter.ViewHolder target;

  @UiThread
  public SettlementProductAdapter$ViewHolder_ViewBinding(SettlementProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class.
    // The quoted field name only feeds that error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtDiscountPrice = Utils.findRequiredViewAsType(source, R.id.txt_discount_price, "field 'txtDiscountPrice'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.txtGift = Utils.findRequiredViewAsType(source, R.id.txt_gift, "field 'txtGift'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.layGift = Utils.findRequiredViewAsType(source, R.id.lay_gift, "field 'layGift'", LinearLayout.class);
    target.turn = Utils.findRequiredViewAsType(source, R.id.turn, "field 'turn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind hits the check above.
    this.target = null;

    target.image = null;
    target.txtName = null;
    target.txtDescription = null;
    target.txtDiscountPrice = null;
    target.txtPrice = null;
    target.txtQuantity = null;
    target.txtGift = null;
    target.imgRight = null;
    target.layGift = null;
    target.turn = null;
  }
}
