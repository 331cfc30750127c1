package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import me.maxwin.view.XListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

/**
 * Binds the view fields of MineAddressActivity by id.
 */
public class MineAddressActivity_ViewBinding implements Unbinder {
  private MineAddressActivity target;

  @UiThread
  public MineAddressActivity_ViewBinding(MineAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAddressActivity_ViewBinding(MineAddressActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtAction = null;
    target.listView = null;
  }
}
