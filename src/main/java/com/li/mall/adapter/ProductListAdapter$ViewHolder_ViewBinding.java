/*
 * Fills the six view fields of a ProductListAdapter.ViewHolder from one product tile by resource
 * id, and clears them on unbind.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

public class ProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by the first unbind.
   */
  private ProductListAdapter.ViewHolder target;

  @UiThread
  public ProductListAdapter$ViewHolder_ViewBinding(ProductListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the tile layout or the view's
    // class differs. turn must be a LinearLayout and image an ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtDPrice = Utils.findRequiredViewAsType(source, R.id.txt_dPrice, "field 'txtDPrice'", TextView.class);
    target.tevSalenumber = Utils.findRequiredViewAsType(source, R.id.tev_salenumber, "field 'tevSalenumber'", TextView.class);
    target.turn = Utils.findRequiredViewAsType(source, R.id.turn, "field 'turn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind after target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no references to the tile's views.
    target.image = null;
    target.name = null;
    target.txtPrice = null;
    target.txtDPrice = null;
    target.tevSalenumber = null;
    target.turn = null;
  }
}
