/*
 * Connects the order-settlement screen's views to an OrderSettlementActivity. A constructor finds
 * each id under a root view, checks its type and assigns it to the matching field, and unbind
 * nulls the same fields. Besides text views and layouts it binds an EditText for the remark, a
 * RadioGroup with two RadioButtons, and two ScrollListView lists. No click listeners are attached
 * here, so any handling of these views lives in the activity. One binder serves one binding: after
 * unbind its target is gone and a second unbind throws.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;
import com.li.mall.view.ScrollListView;

public class OrderSettlementActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binder already released.
   */
  private OrderSettlementActivity target;

  /**
   * Searches from the window's decor view, so the activity must have set its content view first or
   * the required lookups below throw.
   */
  @UiThread
  public OrderSettlementActivity_ViewBinding(OrderSettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must exist under source and be of the named class; a missing or mistyped view makes
   * the lookup throw with the quoted field name in its message. Fields are assigned in this order,
   * so a failure partway leaves earlier fields set and later ones untouched.
   */
  @UiThread
  public OrderSettlementActivity_ViewBinding(OrderSettlementActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.listProduct = Utils.findRequiredViewAsType(source, R.id.list_product, "field 'listProduct'", ScrollListView.class);
    target.txtAddressConsignee = Utils.findRequiredViewAsType(source, R.id.txt_address_consignee, "field 'txtAddressConsignee'", TextView.class);
    target.txtAddressPhone = Utils.findRequiredViewAsType(source, R.id.txt_address_phone, "field 'txtAddressPhone'", TextView.class);
    target.txtAddressAddress = Utils.findRequiredViewAsType(source, R.id.txt_address_address, "field 'txtAddressAddress'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtCheck = Utils.findRequiredViewAsType(source, R.id.txt_check, "field 'txtCheck'", TextView.class);
    target.layAddress = Utils.findRequiredViewAsType(source, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
    target.txtTotalNum = Utils.findRequiredViewAsType(source, R.id.txt_total_num, "field 'txtTotalNum'", TextView.class);
    target.layPay = Utils.findRequiredViewAsType(source, R.id.lay_pay, "field 'layPay'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.txtPay = Utils.findRequiredViewAsType(source, R.id.txt_pay, "field 'txtPay'", TextView.class);
    target.txtInvoice = Utils.findRequiredViewAsType(source, R.id.txt_invoice, "field 'txtInvoice'", TextView.class);
    target.layInvoice = Utils.findRequiredViewAsType(source, R.id.lay_invoice, "field 'layInvoice'", LinearLayout.class);
    // The group and both of its buttons are bound, so the activity can read the express choice
    // either from rgExpress or from rbNormal and rbSf directly.
    target.rgExpress = Utils.findRequiredViewAsType(source, R.id.rg_express, "field 'rgExpress'", RadioGroup.class);
    target.rbNormal = Utils.findRequiredViewAsType(source, R.id.rb_normal, "field 'rbNormal'", RadioButton.class);
    target.rbSf = Utils.findRequiredViewAsType(source, R.id.rb_sf, "field 'rbSf'", RadioButton.class);
    target.txtCoupon = Utils.findRequiredViewAsType(source, R.id.txt_coupon, "field 'txtCoupon'", TextView.class);
    target.layCoupon = Utils.findRequiredViewAsType(source, R.id.lay_coupon, "field 'layCoupon'", LinearLayout.class);
    // listAddition is a second ScrollListView, separate from listProduct; both ids need that class
    // in the layout, not a plain ListView.
    target.listAddition = Utils.findRequiredViewAsType(source, R.id.list_addition, "field 'listAddition'", ScrollListView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txtDiscount'", TextView.class);
    target.txtExpress = Utils.findRequiredViewAsType(source, R.id.txt_express, "field 'txtExpress'", TextView.class);
    target.layExpress = Utils.findRequiredViewAsType(source, R.id.lay_express, "field 'layExpress'", LinearLayout.class);
    target.txtTotalOffer = Utils.findRequiredViewAsType(source, R.id.txt_total_offer, "field 'txtTotalOffer'", TextView.class);
    target.txtCut = Utils.findRequiredViewAsType(source, R.id.txt_cut, "field 'txtCut'", TextView.class);
    target.llCut = Utils.findRequiredViewAsType(source, R.id.ll_cut, "field 'llCut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSettlementActivity target = this.target;
    // Reading the target into a local and nulling this.target first makes a repeated call fail
    // fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is set back to null here, so this list must be kept
    // in step with the constructor whenever a binding is added or removed.
    target.imgBack = null;
    target.txtTitle = null;
    target.listProduct = null;
    target.txtAddressConsignee = null;
    target.txtAddressPhone = null;
    target.txtAddressAddress = null;
    target.txtPrice = null;
    target.txtCheck = null;
    target.layAddress = null;
    target.txtTotalPrice = null;
    target.txtTotalNum = null;
    target.layPay = null;
    target.etRemark = null;
    target.txtPay = null;
    target.txtInvoice = null;
    target.layInvoice = null;
    target.rgExpress = null;
    target.rbNormal = null;
    target.rbSf = null;
    target.txtCoupon = null;
    target.layCoupon = null;
    target.listAddition = null;
    target.txtDiscount = null;
    target.txtExpress = null;
    target.layExpress = null;
    target.txtTotalOffer = null;
    target.txtCut = null;
    target.llCut = null;
  }
}
