/*
 * Connects ActivityRefundDetail to its views: the constructor looks up the title text and state
 * view by id, stores them in the activity's fields, and gives the back image a debounced click
 * listener that calls onCall. unbind reverses this by nulling those fields and the listener, and
 * may run only once.
 */
package com.li.mall.hx.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;
import com.li.mall.hx.view.HxStateView;

public class ActivityRefundDetail_ViewBinding implements Unbinder {
  private ActivityRefundDetail target;

  private View imgBackView;

  @UiThread
  public ActivityRefundDetail_ViewBinding(ActivityRefundDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRefundDetail_ViewBinding(final ActivityRefundDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so the activity's layout must contain both views.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.id_hx_state_view, "field 'stateView'", HxStateView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onCall'");
    // The back view is kept so unbind can remove its listener.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCall(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRefundDetail target = this.target;
    // A second unbind call fails here because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.stateView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
