/*
 * Wires ReturnProductActivity to its layout by finding eleven required views by id, checking each
 * view's type and storing it in the activity's fields. No click listeners are set here, because
 * the activity registers its own. unbind clears those fields and can run only once.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.view.NumPickEditText;

public class ReturnProductActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a null value also marks the bindings as already released.
   */
  private ReturnProductActivity target;

  @UiThread
  public ReturnProductActivity_ViewBinding(ReturnProductActivity target) {
    // Defaults the search root to the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnProductActivity_ViewBinding(ReturnProductActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and its text
    // names the field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtDiscountPrice = Utils.findRequiredViewAsType(source, R.id.txt_discount_price, "field 'txtDiscountPrice'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    // The quantity picker must be a NumPickEditText, since the activity uses its add button and
    // inner edit text.
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", NumPickEditText.class);
    target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnProductActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the listeners the activity set in onCreate stay on the views.
    target.imgBack = null;
    target.txtTitle = null;
    target.image = null;
    target.txtName = null;
    target.txtDescription = null;
    target.txtDiscountPrice = null;
    target.txtPrice = null;
    target.txtQuantity = null;
    target.txtNum = null;
    target.txtSubmit = null;
    target.txtReason = null;
  }
}
