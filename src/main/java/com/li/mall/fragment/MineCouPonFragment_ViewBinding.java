/*
 * Connects the coupon fragment's four views by id and sends debounced taps on the get-coupon
 * button to its no-argument onClick. The button view is also kept here, so unbind can remove its
 * listener after clearing the fragment's fields. unbind may run only once.
 */
package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

import me.maxwin.view.XListView;

public class MineCouPonFragment_ViewBinding implements Unbinder {
  private MineCouPonFragment target;

  /**
   * Held so unbind can remove the click listener after the fragment's btGetCoupon field is set to
   * null.
   */
  private View viewBtGetCoupon;

  @UiThread
  public MineCouPonFragment_ViewBinding(final MineCouPonFragment target, View source) {
    this.target = target;

    View view;
    target.listCoupon = Utils.findRequiredViewAsType(source, R.id.list_coupon, "field 'listCoupon'", XListView.class);
    // The button is looked up once and used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.bt_getCoupon, "field 'btGetCoupon' and method 'onClick'");
    target.btGetCoupon = Utils.castView(view, R.id.bt_getCoupon, "field 'btGetCoupon'", Button.class);
    viewBtGetCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.linearNull = Utils.findRequiredViewAsType(source, R.id.linear_null, "field 'linearNull'", LinearLayout.class);
    target.txtHit = Utils.findRequiredViewAsType(source, R.id.txt_hit, "field 'txtHit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCouPonFragment target = this.target;
    // target is set to null straight after this check, so a second call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCoupon = null;
    target.btGetCoupon = null;
    target.linearNull = null;
    target.txtHit = null;

    viewBtGetCoupon.setOnClickListener(null);
    viewBtGetCoupon = null;
  }
}
