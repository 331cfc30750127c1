/*
 * Fills the seven view fields of MineAddAddressActivity from its layout and nulls them again in
 * unbind(). This binding attaches no click listeners, so unbind() has only fields to clear. It
 * throws if called a second time.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

/**
 * Binds the view fields of MineAddAddressActivity by id. Each lookup throws if the view is missing
 * or has another type.
 */
public class MineAddAddressActivity_ViewBinding implements Unbinder {
  private MineAddAddressActivity target;

  /**
   * Uses the decor view, so setContentView must have run before this constructor.
   */
  @UiThread
  public MineAddAddressActivity_ViewBinding(MineAddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in the order written. If a later lookup throws, the fields set before it
   * stay set on the activity.
   */
  @UiThread
  public MineAddAddressActivity_ViewBinding(MineAddAddressActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtAction = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.txtCity = null;
  }
}
