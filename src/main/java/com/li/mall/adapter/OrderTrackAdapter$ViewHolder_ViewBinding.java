/*
 * Connects the eight view fields of an OrderTrackAdapter.ViewHolder to the views inside one
 * inflated tracking row, and later clears them. The constructor looks each view up by resource id
 * under the source view. unbind releases the references and may run only once per binding.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;
import com.li.mall.view.RoundView;

public class OrderTrackAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private OrderTrackAdapter.ViewHolder target;

  @UiThread
  public OrderTrackAdapter$ViewHolder_ViewBinding(OrderTrackAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the row layout or
    // the view has another class, so the layout and the field types must agree.
    target.layRound = Utils.findRequiredViewAsType(source, R.id.lay_round, "field 'layRound'", FrameLayout.class);
    target.layFirst = Utils.findRequiredViewAsType(source, R.id.lay_first, "field 'layFirst'", RelativeLayout.class);
    target.laySecondRound = Utils.findRequiredViewAsType(source, R.id.lay_secondRound, "field 'laySecondRound'", RoundView.class);
    target.laySecond = Utils.findRequiredViewAsType(source, R.id.lay_second, "field 'laySecond'", RelativeLayout.class);
    target.layIcon = Utils.findRequiredViewAsType(source, R.id.lay_icon, "field 'layIcon'", RelativeLayout.class);
    target.tevContent = Utils.findRequiredViewAsType(source, R.id.tev_content, "field 'tevContent'", TextView.class);
    target.tevTime = Utils.findRequiredViewAsType(source, R.id.tev_time, "field 'tevTime'", TextView.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.viewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTrackAdapter.ViewHolder target = this.target;
    // A repeated call throws instead of doing nothing, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layRound = null;
    target.layFirst = null;
    target.laySecondRound = null;
    target.laySecond = null;
    target.layIcon = null;
    target.tevContent = null;
    target.tevTime = null;
    target.viewDivide = null;
  }
}
