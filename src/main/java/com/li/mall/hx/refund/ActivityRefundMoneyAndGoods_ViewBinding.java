/*
 * Connects the refund screen to its layout by looking up each view by id, storing it in the
 * screen's fields, and making four views forward their clicks to onCall. unbind later clears those
 * fields and removes the click listeners, and it may run only once.
 */
package com.li.mall.hx.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;
import com.li.mall.hx.view.ImageLinearLayout;

/**
 * Holds the target and the four clickable views so unbind can still reach them after construction.
 */
public class ActivityRefundMoneyAndGoods_ViewBinding implements Unbinder {
  private ActivityRefundMoneyAndGoods target;

  private View layRefundExpress;
  private View imgBack;
  private View idTvSubmit;
  private View layRefundReason;

  @UiThread
  public ActivityRefundMoneyAndGoods_ViewBinding(ActivityRefundMoneyAndGoods target) {
    // Searches from the window's decor view, so the content view must already be set, which
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRefundMoneyAndGoods_ViewBinding(final ActivityRefundMoneyAndGoods target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_returnselect, "field 'mListView'", ListView.class);
    target.mTvRefundTotalMoney = Utils.findRequiredViewAsType(source, R.id.id_tv_refund_money, "field 'mTvRefundTotalMoney'", TextView.class);
    target.mEtRefundMoney = Utils.findRequiredViewAsType(source, R.id.id_et_refund_money, "field 'mEtRefundMoney'", EditText.class);
    target.mTvRefundReason = Utils.findRequiredViewAsType(source, R.id.id_tv_refund_reason, "field 'mTvRefundReason'", TextView.class);
    target.mTvRefundExpress = Utils.findRequiredViewAsType(source, R.id.txt_refund_express, "field 'mTvRefundExpress'", TextView.class);
    target.mEtRefundNumber = Utils.findRequiredViewAsType(source, R.id.txt_refund_number, "field 'mEtRefundNumber'", EditText.class);
    target.mEtRefundTip = Utils.findRequiredViewAsType(source, R.id.id_refund_tip, "field 'mEtRefundTip'", EditText.class);
    target.mLoadLinearLayout = Utils.findRequiredViewAsType(source, R.id.id_image_linear_layout, "field 'mLoadLinearLayout'", ImageLinearLayout.class);
    // Each clickable view is stored in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.lay_refund_express, "method 'onCall'");
    layRefundExpress = view;
    // The debouncing listener drops quick repeat clicks and then calls onCall with the clicked
    // view, whose id onCall switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onCall'");
    imgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_submit, "method 'onCall'");
    idTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_refund_reason, "method 'onCall'");
    layRefundReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRefundMoneyAndGoods target = this.target;
    // Nulling target first makes a second call fail with this exception instead of working on
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mListView = null;
    target.mTvRefundTotalMoney = null;
    target.mEtRefundMoney = null;
    target.mTvRefundReason = null;
    target.mTvRefundExpress = null;
    target.mEtRefundNumber = null;
    target.mEtRefundTip = null;
    target.mLoadLinearLayout = null;

    // Detaching the listeners removes the views' references to the captured activity.
    layRefundExpress.setOnClickListener(null);
    layRefundExpress = null;
    imgBack.setOnClickListener(null);
    imgBack = null;
    idTvSubmit.setOnClickListener(null);
    idTvSubmit = null;
    layRefundReason.setOnClickListener(null);
    layRefundReason = null;
  }
}
