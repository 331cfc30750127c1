/*
 * Binds LoginActivity's five views. The constructor looks up the two input fields, the get-code
 * and login texts and the back button in the given view, by default the window's decor view.
 * unbind nulls every one of them and drops the activity reference, so the activity's fields are
 * null afterwards.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'etPhone'", EditText.class);
    target.etValidCode = Utils.findRequiredViewAsType(source, R.id.txt_validCode, "field 'etValidCode'", EditText.class);
    target.txtGetValidCode = Utils.findRequiredViewAsType(source, R.id.txt_getValidCode, "field 'txtGetValidCode'", TextView.class);
    target.txtLogin = Utils.findRequiredViewAsType(source, R.id.txt_login, "field 'txtLogin'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etValidCode = null;
    target.txtGetValidCode = null;
    target.txtLogin = null;
    target.btnBack = null;
  }
}
