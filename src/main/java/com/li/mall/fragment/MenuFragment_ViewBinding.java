/*
 * Binds MenuFragment's listParent ListView and listSub RecyclerView from the source view. Either
 * id missing, or a view of the wrong type, throws. unbind nulls both fields and works only once; a
 * second call throws.
 */
package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

/**
 * Binds the parent category list and the sub-category grid of the side menu.
 */
public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  @UiThread
  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    target.listParent = Utils.findRequiredViewAsType(source, R.id.list_parent, "field 'listParent'", ListView.class);
    target.listSub = Utils.findRequiredViewAsType(source, R.id.list_sub, "field 'listSub'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listParent = null;
    target.listSub = null;
  }
}
