/*
 * Connects the fields of a cart row holder to the row's child views and releases them again. The
 * constructor resolves each field by resource id within source, including the custom quantity
 * picker, and throws when a view is absent or has another type. Unbind nulls those fields and the
 * target reference. A second unbind throws instead of running twice.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.view.NumPickEditText;

public class ShoppingCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which marks the binding as released.
   */
  private ShoppingCartAdapter.ViewHolder target;

  @UiThread
  public ShoppingCartAdapter$ViewHolder_ViewBinding(ShoppingCartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.choose = Utils.findRequiredViewAsType(source, R.id.choose, "field 'choose'", CheckedTextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtDPrice = Utils.findRequiredViewAsType(source, R.id.txt_dPrice, "field 'txtDPrice'", TextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", NumPickEditText.class);
    target.turn = Utils.findRequiredViewAsType(source, R.id.turn, "field 'turn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind stops at the check above.
    this.target = null;

    target.choose = null;
    target.image = null;
    target.txtName = null;
    target.txtDescription = null;
    target.txtPrice = null;
    target.txtDPrice = null;
    target.txtNum = null;
    target.turn = null;
  }
}
