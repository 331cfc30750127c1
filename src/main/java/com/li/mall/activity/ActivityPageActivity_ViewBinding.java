/*
 * Wires ActivityPageActivity to its layout. The constructor looks up the title, share button and
 * web view, and gives share and back debounced click listeners that call onClick; unbind undoes
 * all of this. The one-argument constructor searches the window's decor view. Every lookup is
 * required, so a layout missing one of these ids fails at binding time rather than with a later
 * null.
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
 * Binds the title, share button and web view of the activity page; back and share go to onClick.
 */
public class ActivityPageActivity_ViewBinding implements Unbinder {
  private ActivityPageActivity target;

  private View viewTxtBack;

  private View viewTxtShare;

  @UiThread
  public ActivityPageActivity_ViewBinding(ActivityPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPageActivity_ViewBinding(final ActivityPageActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The share view is both a field and a click source, so it is found once and then cast; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.txt_share, "field 'txtShare' and method 'onClick'");
    target.txtShare = Utils.castView(view, R.id.txt_share, "field 'txtShare'", TextView.class);
    viewTxtShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onClick'");
    viewTxtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check above and throws.
    this.target = null;

    target.txtTitle = null;
    target.txtShare = null;
    target.webView = null;

    // The click views keep their own fields because back has no field on the activity; removing
    // the listeners drops the anonymous classes that hold the activity.
    viewTxtShare.setOnClickListener(null);
    viewTxtShare = null;
    viewTxtBack.setOnClickListener(null);
    viewTxtBack = null;
  }
}
