/*
 * Binds H5PageActivity's title and web view by id and routes a debounced tap on the back view to
 * onBack; unbind clears both fields and the listener, and throws if called twice.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

/**
 * Binds the title and web view of the H5 page; back goes to onBack.
 */
public class H5PageActivity_ViewBinding implements Unbinder {
  private H5PageActivity target;

  private View viewTxtBack;

  @UiThread
  public H5PageActivity_ViewBinding(H5PageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5PageActivity_ViewBinding(final H5PageActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // A required lookup, so a layout without web_view, or with another view type there, throws
    // here rather than later in onCreate.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onBack'");
    // Kept only so unbind can remove the listener; the activity has no field for this view.
    viewTxtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    H5PageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails the check above.
    this.target = null;

    target.txtTitle = null;
    target.webView = null;

    viewTxtBack.setOnClickListener(null);
    viewTxtBack = null;
  }
}
