/*
 * Binds the back icon, title and WebView of RewardQuestionActivity by id and nulls them again on
 * unbind. A missing id or a view of the wrong type makes the lookup throw. unbind nulls target
 * first, so calling it a second time throws IllegalStateException.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

public class RewardQuestionActivity_ViewBinding implements Unbinder {
  private RewardQuestionActivity target;

  @UiThread
  public RewardQuestionActivity_ViewBinding(RewardQuestionActivity target) {
    // The decor view is the root searched when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardQuestionActivity_ViewBinding(RewardQuestionActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardQuestionActivity target = this.target;
    // Second unbind fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.webView = null;
  }
}
