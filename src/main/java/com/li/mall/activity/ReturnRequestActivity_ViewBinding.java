/*
 * Connects ReturnRequestActivity's @BindView fields to views in its layout. A constructor looks up
 * each id under a root view and assigns it to the matching field, and unbind() sets every one of
 * those fields back to null.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

public class ReturnRequestActivity_ViewBinding implements Unbinder {
  private ReturnRequestActivity target;

  @UiThread
  public ReturnRequestActivity_ViewBinding(ReturnRequestActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws if the id is missing or the view has another type; the quoted field
   * name appears in that error message.
   */
  @UiThread
  public ReturnRequestActivity_ViewBinding(ReturnRequestActivity target, View source) {
    this.target = target;

    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
    target.tevCompanyName = Utils.findRequiredViewAsType(source, R.id.tev_company_name, "field 'tevCompanyName'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.layCompany = Utils.findRequiredViewAsType(source, R.id.lay_company, "field 'layCompany'", RelativeLayout.class);
    target.layReturnDetail = Utils.findRequiredViewAsType(source, R.id.lay_return_detail, "field 'layReturnDetail'", LinearLayout.class);
    target.tevReturnConfirm = Utils.findRequiredViewAsType(source, R.id.tev_return_confirm, "field 'tevReturnConfirm'", TextView.class);
    target.layReturnMessage = Utils.findRequiredViewAsType(source, R.id.lay_return_message, "field 'layReturnMessage'", RelativeLayout.class);
    target.tevMessage = Utils.findRequiredViewAsType(source, R.id.tev_message, "field 'tevMessage'", TextView.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnRequestActivity target = this.target;
    // A second unbind() throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.txtBack = null;
    target.imgBack = null;
    target.txtTitle = null;
    target.txtAction = null;
    target.imgAction = null;
    target.tevCompanyName = null;
    target.imgRight = null;
    target.layCompany = null;
    target.layReturnDetail = null;
    target.tevReturnConfirm = null;
    target.layReturnMessage = null;
    target.tevMessage = null;
    target.editCode = null;
  }
}
