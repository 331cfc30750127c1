/*
 * Wires the five views of a logistics row into a LogisticsAdapter.ViewHolder, then clears them
 * again. The constructor looks up each view by id in the row and stores it in the holder's field.
 * unbind drops the holder and nulls those fields, and it can run only once.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

public class LogisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogisticsAdapter.ViewHolder target;

  @UiThread
  public LogisticsAdapter$ViewHolder_ViewBinding(LogisticsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not an
    // ImageView. The quoted field name goes into that error message.
    target.upLine = Utils.findRequiredViewAsType(source, R.id.up_line, "field 'upLine'", ImageView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", ImageView.class);
    target.downLine = Utils.findRequiredViewAsType(source, R.id.down_line, "field 'downLine'", ImageView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upLine = null;
    target.point = null;
    target.downLine = null;
    target.location = null;
    target.time = null;
  }
}
