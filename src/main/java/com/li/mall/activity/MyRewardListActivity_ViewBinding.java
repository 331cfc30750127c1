/*
 * Connects MyRewardListActivity's annotated fields to views found under a root view, and routes
 * img_back clicks to the activity's onCall through a debouncing listener. The one-argument
 * constructor searches the window's decor view, so it must run after the activity's content view
 * is set. unbind clears every bound field and detaches the click listener, and it may be called
 * only once.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

import me.maxwin.view.XListView;

public class MyRewardListActivity_ViewBinding implements Unbinder {
  private MyRewardListActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View imgBackView;

  @UiThread
  public MyRewardListActivity_ViewBinding(MyRewardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRewardListActivity_ViewBinding(final MyRewardListActivity target, View source) {
    this.target = target;

    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
    View view;
    // The description text names both the field and the method, so an error for a missing view
    // shows what depends on it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onCall'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeat clicks, so onCall is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCall(clickedView);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtRed = Utils.findRequiredViewAsType(source, R.id.txt_red, "field 'txtRed'", TextView.class);
    target.txtGreen = Utils.findRequiredViewAsType(source, R.id.txt_green, "field 'txtGreen'", TextView.class);
    target.txtYellow = Utils.findRequiredViewAsType(source, R.id.txt_yellow, "field 'txtYellow'", TextView.class);
    target.txtTixian = Utils.findRequiredViewAsType(source, R.id.txt_tixian, "field 'txtTixian'", TextView.class);
    target.txtAsk = Utils.findRequiredViewAsType(source, R.id.txt_ask, "field 'txtAsk'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.reward_list, "field 'listView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRewardListActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBack = null;
    target.imgBack = null;
    target.txtTitle = null;
    target.txtRed = null;
    target.txtGreen = null;
    target.txtYellow = null;
    target.txtTixian = null;
    target.txtAsk = null;
    target.listView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
