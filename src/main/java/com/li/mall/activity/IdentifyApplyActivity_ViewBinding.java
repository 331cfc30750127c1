/*
 * Wires IdentifyApplyActivity to its layout: it looks up the five annotated views in a source
 * view, casts them into the activity's fields, and routes clicks on the back, title and action
 * views to the activity's single onClick. The three clickable views are kept so unbind can detach
 * their listeners; unbind also nulls the fields and the target, so a second call throws.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

public class IdentifyApplyActivity_ViewBinding implements Unbinder {
  private IdentifyApplyActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View view2131297434;

  private View view2131297513;

  private View view2131297424;

  @UiThread
  public IdentifyApplyActivity_ViewBinding(IdentifyApplyActivity target) {
    // Without an explicit source, the window's decor view is searched, which covers the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyApplyActivity_ViewBinding(final IdentifyApplyActivity target, View source) {
    this.target = target;

    View view;
    target.gridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_photo, "field 'gridPhoto'", GridView.class);
    // The title view is both a field and a click target, so it is fetched once, cast into the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'onClick'");
    target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view2131297513 = view;
    // Debouncing drops a second click that arrives before the first has been dispatched, on top of
    // the activity's own two-second lock.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_action, "field 'txtAction' and method 'onClick'");
    target.txtAction = Utils.castView(view, R.id.txt_action, "field 'txtAction'", TextView.class);
    view2131297424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tevIdentifyId = Utils.findRequiredViewAsType(source, R.id.tev_identify_id, "field 'tevIdentifyId'", EditText.class);
    target.tevIdentifyContent = Utils.findRequiredViewAsType(source, R.id.tev_identify_content, "field 'tevIdentifyContent'", EditText.class);
    // The back view has no field, only the click handler, so it is stored solely for unbind.
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onClick'");
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the views makes a repeated unbind fail on the check above rather
    // than on already-nulled views.
    this.target = null;

    target.gridPhoto = null;
    target.txtTitle = null;
    target.txtAction = null;
    target.tevIdentifyId = null;
    target.tevIdentifyContent = null;

    view2131297513.setOnClickListener(null);
    view2131297513 = null;
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
  }
}
