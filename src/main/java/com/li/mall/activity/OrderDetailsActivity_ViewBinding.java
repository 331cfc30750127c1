/*
 * Binds the order-details screen's views to the fields of an OrderDetailsActivity and releases
 * them again. A constructor looks up each id in a source view, checks it against the field's type
 * and stores it on the target. unbind later sets every one of those fields back to null and drops
 * the target. The binder holds the target only between construction and the first unbind. The
 * views must already be in the source hierarchy when the binder is built, so it has to be created
 * after the activity's content view is set.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.view.ScrollListView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; it is non-null from construction until unbind, which uses null to
   * detect a second call.
   */
  private OrderDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's layout can be
   * found; calling this before setContentView would leave the required lookups below with nothing
   * to find.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is absent from source, or the view is not of the given
   * class, ButterKnife throws, and the quoted field name in the third argument identifies which
   * binding failed. listProduct and ivScan are cast to ScrollListView and to Fresco's
   * SimpleDraweeView, so the layout must use those classes for those ids.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    target.listProduct = Utils.findRequiredViewAsType(source, R.id.list_product, "field 'listProduct'", ScrollListView.class);
    target.txtOperate1 = Utils.findRequiredViewAsType(source, R.id.txt_operate1, "field 'txtOperate1'", TextView.class);
    target.txtOperate2 = Utils.findRequiredViewAsType(source, R.id.txt_operate2, "field 'txtOperate2'", TextView.class);
    target.txtOperate3 = Utils.findRequiredViewAsType(source, R.id.txt_operate3, "field 'txtOperate3'", TextView.class);
    target.txtAddressConsignee = Utils.findRequiredViewAsType(source, R.id.txt_address_consignee, "field 'txtAddressConsignee'", TextView.class);
    target.txtAddressPhone = Utils.findRequiredViewAsType(source, R.id.txt_address_phone, "field 'txtAddressPhone'", TextView.class);
    target.txtAddressAddress = Utils.findRequiredViewAsType(source, R.id.txt_address_address, "field 'txtAddressAddress'", TextView.class);
    // These two ids are order_no and order_time, not txt_-prefixed like their neighbours, so
    // renaming either layout id must be matched here.
    target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'txtOrderNo'", TextView.class);
    target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'txtOrderTime'", TextView.class);
    target.txtTotalNum = Utils.findRequiredViewAsType(source, R.id.txt_total_num, "field 'txtTotalNum'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtPay = Utils.findRequiredViewAsType(source, R.id.txt_pay, "field 'txtPay'", TextView.class);
    target.layPay = Utils.findRequiredViewAsType(source, R.id.lay_pay, "field 'layPay'", LinearLayout.class);
    target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'txtRemark'", TextView.class);
    target.txtExpress = Utils.findRequiredViewAsType(source, R.id.txt_express, "field 'txtExpress'", TextView.class);
    target.txtInvoice = Utils.findRequiredViewAsType(source, R.id.txt_invoice, "field 'txtInvoice'", TextView.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
    target.imgPaycomplete = Utils.findRequiredViewAsType(source, R.id.img_paycomplete, "field 'imgPaycomplete'", ImageView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llStoreAddress = Utils.findRequiredViewAsType(source, R.id.ll_store_address, "field 'llStoreAddress'", LinearLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // The target is copied to a local and this.target cleared before any field is touched, so a
    // second call finds null and throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity drops its view
    // references and later reads of these fields get null; keep this list in step with the
    // constructor.
    target.imgBack = null;
    target.txtTitle = null;
    target.txtAction = null;
    target.listProduct = null;
    target.txtOperate1 = null;
    target.txtOperate2 = null;
    target.txtOperate3 = null;
    target.txtAddressConsignee = null;
    target.txtAddressPhone = null;
    target.txtAddressAddress = null;
    target.txtOrderNo = null;
    target.txtOrderTime = null;
    target.txtTotalNum = null;
    target.txtPrice = null;
    target.txtPay = null;
    target.layPay = null;
    target.txtRemark = null;
    target.txtExpress = null;
    target.txtInvoice = null;
    target.layBottom = null;
    target.imgPaycomplete = null;
    target.llAddress = null;
    target.llStoreAddress = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.llScan = null;
    target.ivScan = null;
  }
}
