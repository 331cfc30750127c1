/*
 * Binds SelectInvoiceActivity's five annotated view fields to the views with matching ids and
 * releases them on unbind. The one-argument constructor searches the activity's decor view; the
 * other searches the root it is given. A missing view, or one of the wrong type, fails with the
 * field name in the message. unbind nulls its target before clearing the fields, so calling it
 * twice throws IllegalStateException.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

import me.maxwin.view.XListView;

public class SelectInvoiceActivity_ViewBinding implements Unbinder {
  private SelectInvoiceActivity target;

  @UiThread
  public SelectInvoiceActivity_ViewBinding(SelectInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectInvoiceActivity_ViewBinding(SelectInvoiceActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txt_add, "field 'txtAdd'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.listView = null;
    target.txtAdd = null;
    target.txtAction = null;
  }
}
