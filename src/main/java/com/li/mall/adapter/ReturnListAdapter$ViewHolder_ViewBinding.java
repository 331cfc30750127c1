/*
 * Connects each view field of ReturnListAdapter.ViewHolder to the view with the matching id inside
 * a row, and releases those fields again on unbind. The constructor looks up twelve ids in the
 * source view and casts each one to its field's type. A missing id fails at once, with the quoted
 * field name in the message. unbind may run only once per instance: it drops its target first,
 * then nulls every field, and a second call throws.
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

public class ReturnListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as already cleared.
   */
  private ReturnListAdapter.ViewHolder target;

  @UiThread
  public ReturnListAdapter$ViewHolder_ViewBinding(ReturnListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view with this id exists under source, so a layout
    // without one of these ids fails while binding rather than later in getView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtDiscountPrice = Utils.findRequiredViewAsType(source, R.id.txt_discount_price, "field 'txtDiscountPrice'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtReturnStatus = Utils.findRequiredViewAsType(source, R.id.txt_return_status, "field 'txtReturnStatus'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.txtReturn = Utils.findRequiredViewAsType(source, R.id.txt_return, "field 'txtReturn'", TextView.class);
    target.layReturn = Utils.findRequiredViewAsType(source, R.id.lay_return, "field 'layReturn'", LinearLayout.class);
    target.txtGift = Utils.findRequiredViewAsType(source, R.id.txt_gift, "field 'txtGift'", TextView.class);
    target.layGift = Utils.findRequiredViewAsType(source, R.id.lay_gift, "field 'layGift'", LinearLayout.class);
    target.turn = Utils.findRequiredViewAsType(source, R.id.turn, "field 'turn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise find nothing left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the instance counts as unbound even if a later
    // step fails.
    this.target = null;

    // Nulling each field lets the holder stop pointing at views of a layout that is no longer
    // used.
    target.image = null;
    target.txtName = null;
    target.txtDescription = null;
    target.txtDiscountPrice = null;
    target.txtPrice = null;
    target.txtReturnStatus = null;
    target.txtQuantity = null;
    target.txtReturn = null;
    target.layReturn = null;
    target.txtGift = null;
    target.layGift = null;
    target.turn = null;
  }
}
