/*
 * Connects each annotated view field of ReturnSelectAdapter.ViewHolder to the view with the
 * matching id in a row, and clears those fields again on unbind. The constructor looks up twelve
 * ids, among them the check view and the quantity EditText, and casts each to its field's type; a
 * missing id fails at once, naming the field. The holder's quantityWatcher is not annotated, so it
 * is neither set nor cleared here. unbind works once per instance and throws when called again.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;

public class ReturnSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Points at the bound holder until unbind; null afterwards means the bindings are cleared.
   */
  private ReturnSelectAdapter.ViewHolder target;

  @UiThread
  public ReturnSelectAdapter$ViewHolder_ViewBinding(ReturnSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with the quoted field name when the row layout has no view with this id.
    target.choose = Utils.findRequiredViewAsType(source, R.id.choose, "field 'choose'", CheckedTextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtDiscountPrice = Utils.findRequiredViewAsType(source, R.id.txt_discount_price, "field 'txtDiscountPrice'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    // Bound as an EditText, so a view of another type under et_quantity fails the cast check here.
    target.etQuantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'etQuantity'", EditText.class);
    target.txtReturn = Utils.findRequiredViewAsType(source, R.id.txt_return, "field 'txtReturn'", TextView.class);
    target.layReturn = Utils.findRequiredViewAsType(source, R.id.lay_return, "field 'layReturn'", LinearLayout.class);
    target.txtGift = Utils.findRequiredViewAsType(source, R.id.txt_gift, "field 'txtGift'", TextView.class);
    target.layGift = Utils.findRequiredViewAsType(source, R.id.lay_gift, "field 'layGift'", LinearLayout.class);
    target.turn = Utils.findRequiredViewAsType(source, R.id.turn, "field 'turn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnSelectAdapter.ViewHolder target = this.target;
    // A second unbind is refused, because the holder is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so the instance reads as unbound from
    // this point.
    this.target = null;

    // Each field is nulled so the holder no longer keeps views of a discarded row.
    target.choose = null;
    target.image = null;
    target.txtName = null;
    target.txtDescription = null;
    target.txtDiscountPrice = null;
    target.txtPrice = null;
    target.etQuantity = null;
    target.txtReturn = null;
    target.layReturn = null;
    target.txtGift = null;
    target.layGift = null;
    target.turn = null;
  }
}
