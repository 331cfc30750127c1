/*
 * Connects ReturnSelectActivity's @BindView fields to views in its layout. A constructor finds
 * each required view by id under a root view and assigns it, and unbind() clears those fields
 * once.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

public class ReturnSelectActivity_ViewBinding implements Unbinder {
  private ReturnSelectActivity target;

  @UiThread
  public ReturnSelectActivity_ViewBinding(ReturnSelectActivity target) {
    // The decor view is the root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnSelectActivity_ViewBinding(ReturnSelectActivity target, View source) {
    // The lookups below throw if an id is missing or has another view type; the quoted field name
    // is used in that error.
    this.target = target;

    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
    target.listReturnselect = Utils.findRequiredViewAsType(source, R.id.list_returnselect, "field 'listReturnselect'", ListView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnSelectActivity target = this.target;
    // A second call fails, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.txtBack = null;
    target.imgBack = null;
    target.txtTitle = null;
    target.txtAction = null;
    target.imgAction = null;
    target.listReturnselect = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.layBottom = null;
  }
}
