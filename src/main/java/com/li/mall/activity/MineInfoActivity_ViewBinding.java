/*
 * Connects MineInfoActivity's view fields to the views of its layout and releases them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id under source, checks the view's type and assigns the field, failing if any view is
 * missing. unbind clears the target and all the fields, and it can run only once.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // is found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.boy = Utils.findRequiredViewAsType(source, R.id.boy, "field 'boy'", CheckedTextView.class);
    target.girl = Utils.findRequiredViewAsType(source, R.id.girl, "field 'girl'", CheckedTextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.layAvatar = Utils.findRequiredViewAsType(source, R.id.lay_avatar, "field 'layAvatar'", LinearLayout.class);
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
    target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
    target.imgNameNext = Utils.findRequiredViewAsType(source, R.id.img_name_next, "field 'imgNameNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivity target = this.target;
    // A second unbind throws because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references; using any of them after unbind
    // gives a NullPointerException.
    target.imgBack = null;
    target.txtTitle = null;
    target.txtAction = null;
    target.avatar = null;
    target.txtName = null;
    target.boy = null;
    target.girl = null;
    target.birthday = null;
    target.phoneNumber = null;
    target.layAvatar = null;
    target.txtBack = null;
    target.imgAction = null;
    target.imgNameNext = null;
  }
}
