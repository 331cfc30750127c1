/*
 * Binds ArticleTwoActivity's views at runtime: it finds the comment list and stores it in the
 * activity's field, and routes taps on the back, share and comment-box views into the activity's
 * onClick through debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

import me.maxwin.view.XListView;

public class ArticleTwoActivity_ViewBinding implements Unbinder {
  private ArticleTwoActivity target;

  private View view2131296640;

  private View view2131296684;

  private View view2131296391;

  @UiThread
  public ArticleTwoActivity_ViewBinding(ArticleTwoActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleTwoActivity_ViewBinding(final ArticleTwoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the field name in the message when the view is missing or of another type.
    target.articleList = Utils.findRequiredViewAsType(source, R.id.articleList, "field 'articleList'", XListView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296640 = view;
    // The debouncing listener ignores further taps until the current one has been dispatched, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content, "method 'onClick'");
    view2131296391 = view;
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
    ArticleTwoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleList = null;

    // Clearing the listeners drops the views' references back to the activity.
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
