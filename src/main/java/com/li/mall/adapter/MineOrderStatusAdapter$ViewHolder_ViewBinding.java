/*
 * Binds the icon, count and title views of MineOrderStatusAdapter.ViewHolder from one grid cell
 * and clears them in unbind. A second unbind call throws, because target is nulled first.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

public class MineOrderStatusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineOrderStatusAdapter.ViewHolder target;

  @UiThread
  public MineOrderStatusAdapter$ViewHolder_ViewBinding(MineOrderStatusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the cell lacks the id or its
    // view has another type.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderStatusAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.txtCount = null;
    target.txtTitle = null;
  }
}
