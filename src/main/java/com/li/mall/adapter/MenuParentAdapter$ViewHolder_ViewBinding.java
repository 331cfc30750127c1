/*
 * Binds the single name TextView of a category menu row into MenuParentAdapter.ViewHolder. unbind
 * nulls that field and throws if it is called a second time.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

public class MenuParentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuParentAdapter.ViewHolder target;

  @UiThread
  public MenuParentAdapter$ViewHolder_ViewBinding(MenuParentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tev_name, "field 'nameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuParentAdapter.ViewHolder target = this.target;
    // Clearing this.target before the field marks the binding as used up, so a repeated unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
  }
}
