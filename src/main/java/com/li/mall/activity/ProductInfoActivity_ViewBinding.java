/*
 * Fills the view fields of a ProductInfoActivity by looking up each view by resource id under one
 * root view, and later clears them through the Butter Knife Unbinder contract. The constructor
 * does every lookup at once, so the activity's content must already be in place when it runs.
 * unbind then sets the same fields to null and lets go of the activity. The only shared state is
 * the target reference: it is non-null between construction and the first unbind, and it marks
 * whether the bindings are live.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.view.AutoScrollViewPager;
import com.li.mall.view.ColorTagView;
import com.li.mall.view.ObservableScrollView;

/**
 * One instance serves one activity. Callers keep it as an Unbinder and call unbind when the
 * activity should stop holding these views.
 */
public class ProductInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it, and unbind clears it and uses
   * the null value to detect a second call.
   */
  private ProductInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole window hierarchy. It must run after the activity's content view is set, or the required
   * lookups find nothing.
   */
  @UiThread
  public ProductInfoActivity_ViewBinding(ProductInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so a caller can bind against a subtree instead of the window. Each
   * lookup then searches only below source.
   */
  @UiThread
  public ProductInfoActivity_ViewBinding(ProductInfoActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, with the quoted field name in its
    // message, if the id is missing. The typed form also throws when the view found is not of the
    // given class. A layout change that drops or retypes a view therefore fails here rather than
    // at first use.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutoScrollViewPager.class);
    target.dots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dots'", RadioGroup.class);
    // viewPager and pager are separate fields bound to two different ids. One is typed as the
    // custom AutoScrollViewPager and the other as the plain support ViewPager, so keep the two ids
    // apart when editing.
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'pager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", ListView.class);
    target.txtShoppingCart = Utils.findRequiredViewAsType(source, R.id.txt_shoppingCart, "field 'txtShoppingCart'", TextView.class);
    target.txtPurchase = Utils.findRequiredViewAsType(source, R.id.txt_purchase, "field 'txtPurchase'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDiscountPrice = Utils.findRequiredViewAsType(source, R.id.txt_discount_price, "field 'txtDiscountPrice'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.tvDiscountDesc = Utils.findRequiredViewAsType(source, R.id.tv_discount_desc, "field 'tvDiscountDesc'", TextView.class);
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'txtShare'", TextView.class);
    target.txtGm = Utils.findRequiredViewAsType(source, R.id.txt_gm, "field 'txtGm'", TextView.class);
    target.layTags = Utils.findRequiredViewAsType(source, R.id.lay_tags, "field 'layTags'", ColorTagView.class);
    target.txtSpeakContent = Utils.findRequiredViewAsType(source, R.id.txt_speak_content, "field 'txtSpeakContent'", TextView.class);
    target.laySpeak = Utils.findRequiredViewAsType(source, R.id.ll_speak, "field 'laySpeak'", LinearLayout.class);
    target.layWebview = Utils.findRequiredViewAsType(source, R.id.lay_webview, "field 'layWebview'", LinearLayout.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.tevExpressfee = Utils.findRequiredViewAsType(source, R.id.tev_expressfee, "field 'tevExpressfee'", TextView.class);
    target.tevSalesnum = Utils.findRequiredViewAsType(source, R.id.tev_salesnum, "field 'tevSalesnum'", TextView.class);
    target.tevCommentnum = Utils.findRequiredViewAsType(source, R.id.tev_commentnum, "field 'tevCommentnum'", TextView.class);
    target.imgWater = Utils.findRequiredViewAsType(source, R.id.img_water, "field 'imgWater'", SimpleDraweeView.class);
    target.imgShoppingcart = Utils.findRequiredViewAsType(source, R.id.img_shoppingcart, "field 'imgShoppingcart'", ImageView.class);
    target.tevAllComment = Utils.findRequiredViewAsType(source, R.id.tev_all_comment, "field 'tevAllComment'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.tabItemDetail = Utils.findRequiredViewAsType(source, R.id.tab_item_detail, "field 'tabItemDetail'", TextView.class);
    target.tabItemQuestion = Utils.findRequiredViewAsType(source, R.id.tab_item_question, "field 'tabItemQuestion'", TextView.class);
    // header is bound as the custom ObservableScrollView, while scrollView and scrollViewQ are
    // bound as plain ScrollView. If the widget class for one of these changes in the layout, the
    // class passed here must change to match.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ObservableScrollView.class);
    target.imgBackS = Utils.findRequiredViewAsType(source, R.id.img_back_s, "field 'imgBackS'", ImageView.class);
    target.layBack = Utils.findRequiredViewAsType(source, R.id.lay_back, "field 'layBack'", FrameLayout.class);
    target.imgShareS = Utils.findRequiredViewAsType(source, R.id.img_share_s, "field 'imgShareS'", ImageView.class);
    target.layShare = Utils.findRequiredViewAsType(source, R.id.lay_share, "field 'layShare'", FrameLayout.class);
    target.imgShoppingcartS = Utils.findRequiredViewAsType(source, R.id.img_shoppingcart_s, "field 'imgShoppingcartS'", ImageView.class);
    target.layShoppingcart = Utils.findRequiredViewAsType(source, R.id.lay_shoppingcart, "field 'layShoppingcart'", FrameLayout.class);
    // These two use the untyped lookup, so the presence check still applies but no class check is
    // made on the view found.
    target.viewBgWhite = Utils.findRequiredView(source, R.id.view_bg_white, "field 'viewBgWhite'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.layWebviewQ = Utils.findRequiredViewAsType(source, R.id.lay_webview_q, "field 'layWebviewQ'", LinearLayout.class);
    target.tevCollect = Utils.findRequiredViewAsType(source, R.id.tev_collect, "field 'tevCollect'", TextView.class);
    target.layCollect = Utils.findRequiredViewAsType(source, R.id.lay_collect, "field 'layCollect'", LinearLayout.class);
    target.scrollViewQ = Utils.findRequiredViewAsType(source, R.id.scrollView_q, "field 'scrollViewQ'", ScrollView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.llCouponParent = Utils.findRequiredViewAsType(source, R.id.ll_coupon_parent, "field 'llCouponParent'", LinearLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
  }

  /**
   * Must be called on the UI thread. Because of CallSuper, any subclass that overrides it must
   * also call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductInfoActivity target = this.target;
    // A second call finds target already null and throws, so each binding instance can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first stops this binding from holding the activity and makes any
    // later unbind fail the check above.
    this.target = null;

    // Sets to null the same 44 fields assigned in the constructor, in the same order. A field
    // added to the constructor needs a matching line here, or the activity keeps a reference to
    // that view after unbind.
    target.imgBack = null;
    target.viewPager = null;
    target.dots = null;
    target.pager = null;
    target.scrollView = null;
    target.commentList = null;
    target.txtShoppingCart = null;
    target.txtPurchase = null;
    target.txtName = null;
    target.txtDiscountPrice = null;
    target.txtPrice = null;
    target.tvDiscountDesc = null;
    target.txtShare = null;
    target.txtGm = null;
    target.layTags = null;
    target.txtSpeakContent = null;
    target.laySpeak = null;
    target.layWebview = null;
    target.imgShare = null;
    target.tevExpressfee = null;
    target.tevSalesnum = null;
    target.tevCommentnum = null;
    target.imgWater = null;
    target.imgShoppingcart = null;
    target.tevAllComment = null;
    target.layout = null;
    target.tabItemDetail = null;
    target.tabItemQuestion = null;
    target.header = null;
    target.imgBackS = null;
    target.layBack = null;
    target.imgShareS = null;
    target.layShare = null;
    target.imgShoppingcartS = null;
    target.layShoppingcart = null;
    target.viewBgWhite = null;
    target.viewLine = null;
    target.layWebviewQ = null;
    target.tevCollect = null;
    target.layCollect = null;
    target.scrollViewQ = null;
    target.llCoupon = null;
    target.llCouponParent = null;
    target.tvCoupon = null;
  }
}
