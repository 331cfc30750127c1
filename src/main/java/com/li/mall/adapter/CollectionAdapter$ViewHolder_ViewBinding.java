/*
 * Connects the views of a CollectionAdapter.ViewHolder to its fields with Butter Knife, and
 * disconnects them again. The constructor fills each field from the row view by id. unbind clears
 * the fields and can run only once per instance.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;

public class CollectionAdapter$ViewHolder_ViewBinding implements Unbinder
{
  private CollectionAdapter.ViewHolder target;

  @UiThread//确保方法始终在主线程ui，只给应用程序的主线程使用activity,fragment,viewgroups
  public CollectionAdapter$ViewHolder_ViewBinding(CollectionAdapter.ViewHolder target, View source)
  {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class. The quoted
    // field name appears in that error.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", SimpleDraweeView.class);
    target.tevProductName = Utils.findRequiredViewAsType(source, R.id.tev_product_name, "field 'tevProductName'", TextView.class);
    target.tevPrice = Utils.findRequiredViewAsType(source, R.id.tev_price, "field 'tevPrice'", TextView.class);
    target.tevPriceDiscount = Utils.findRequiredViewAsType(source, R.id.tev_price_discount, "field 'tevPriceDiscount'", TextView.class);
    target.tevSalenumber = Utils.findRequiredViewAsType(source, R.id.tev_salenumber, "field 'tevSalenumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    CollectionAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProduct = null;
    target.tevProductName = null;
    target.tevPrice = null;
    target.tevPriceDiscount = null;
    target.tevSalenumber = null;
  }
}
