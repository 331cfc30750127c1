/*
 * Binds the views of ProductSettlementActivity's layout into its fields and clears them again, as
 * a ButterKnife Unbinder. The one-argument constructor hands the window's decor view to the
 * two-argument one. That constructor looks up each id under that root and assigns the view to a
 * field of the activity, and unbind later nulls the same fields. The binding registers no
 * listeners; it only assigns and clears fields. It must be built after the content view is set,
 * and unbind can succeed only once.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.view.NumPickEditText;
import com.li.mall.view.ScrollListView;

public class ProductSettlementActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it and unbind nulls it, and unbind
   * uses that null to detect a repeat call.
   */
  private ProductSettlementActivity target;

  @UiThread
  public ProductSettlementActivity_ViewBinding(ProductSettlementActivity target) {
    // Uses the whole window's decor view as the search root, so every id below must exist
    // somewhere in the layout set by setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSettlementActivity_ViewBinding(ProductSettlementActivity target, View source) {
    // Each lookup below throws, naming the quoted field, if the id is absent under source or the
    // view is not of the given class. A single missing or mistyped view therefore stops the whole
    // binding.
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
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
    // The field imagePro is bound from the id image, not from an id matching its name, so renaming
    // that id in the layout must be matched here.
    target.imagePro = Utils.findRequiredViewAsType(source, R.id.image, "field 'imagePro'", SimpleDraweeView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtProPrice = Utils.findRequiredViewAsType(source, R.id.txt_pro_price, "field 'txtProPrice'", TextView.class);
    target.txtDPrice = Utils.findRequiredViewAsType(source, R.id.txt_dPrice, "field 'txtDPrice'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    // The view with id txt_num must be a NumPickEditText, not a plain TextView, or the type check
    // fails.
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", NumPickEditText.class);
    target.txtInvoice = Utils.findRequiredViewAsType(source, R.id.txt_invoice, "field 'txtInvoice'", TextView.class);
    target.layInvoice = Utils.findRequiredViewAsType(source, R.id.lay_invoice, "field 'layInvoice'", LinearLayout.class);
    // listAddition must be the custom ScrollListView type for the cast to pass.
    target.listAddition = Utils.findRequiredViewAsType(source, R.id.list_addition, "field 'listAddition'", ScrollListView.class);
    target.txtGift = Utils.findRequiredViewAsType(source, R.id.txt_gift, "field 'txtGift'", TextView.class);
    target.layGift = Utils.findRequiredViewAsType(source, R.id.lay_gift, "field 'layGift'", LinearLayout.class);
    target.txtCoupon = Utils.findRequiredViewAsType(source, R.id.txt_coupon, "field 'txtCoupon'", TextView.class);
    target.layCoupon = Utils.findRequiredViewAsType(source, R.id.lay_coupon, "field 'layCoupon'", LinearLayout.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txtDiscount'", TextView.class);
    target.txtExpress = Utils.findRequiredViewAsType(source, R.id.txt_express, "field 'txtExpress'", TextView.class);
    target.layExpress = Utils.findRequiredViewAsType(source, R.id.lay_express, "field 'layExpress'", LinearLayout.class);
    target.txtTotalOffer = Utils.findRequiredViewAsType(source, R.id.txt_total_offer, "field 'txtTotalOffer'", TextView.class);
    target.txtCut = Utils.findRequiredViewAsType(source, R.id.txt_cut, "field 'txtCut'", TextView.class);
    target.llCut = Utils.findRequiredViewAsType(source, R.id.ll_cut, "field 'llCut'", LinearLayout.class);
    // The three order-shop fields use ids prefixed id_ while the fields carry an m prefix; the
    // quoted strings give the field names used in error messages.
    target.mOrderLayout = Utils.findRequiredViewAsType(source, R.id.id_order_layout, "field 'mOrderLayout'", LinearLayout.class);
    target.mTvOrderShopName = Utils.findRequiredViewAsType(source, R.id.id_order_shop_name, "field 'mTvOrderShopName'", TextView.class);
    target.mTvOrderShopLocation = Utils.findRequiredViewAsType(source, R.id.id_order_shop_location, "field 'mTvOrderShopLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the member, so the fields can still be cleared after
    // the binding has forgotten the activity.
    ProductSettlementActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the set of fields the constructor filled, so the activity keeps no view
    // references after unbinding; any field added above needs a matching line here.
    target.imgBack = null;
    target.txtTitle = null;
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
    target.imagePro = null;
    target.txtName = null;
    target.txtDescription = null;
    target.txtProPrice = null;
    target.txtDPrice = null;
    target.txtQuantity = null;
    target.txtNum = null;
    target.txtInvoice = null;
    target.layInvoice = null;
    target.listAddition = null;
    target.txtGift = null;
    target.layGift = null;
    target.txtCoupon = null;
    target.layCoupon = null;
    target.imgRight = null;
    target.txtDiscount = null;
    target.txtExpress = null;
    target.layExpress = null;
    target.txtTotalOffer = null;
    target.txtCut = null;
    target.llCut = null;
    target.mOrderLayout = null;
    target.mTvOrderShopName = null;
    target.mTvOrderShopLocation = null;
  }
}
