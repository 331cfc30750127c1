/*
 * Binds the views of MineFragment's layout to that fragment's fields and wires one click handler,
 * then undoes it all. The constructor looks up each id in the given root view, checks its type and
 * assigns it to the matching field on the target. The txt_update view is also kept locally and
 * given a listener that forwards to target.onClick(). unbind() reverses this and may run only once
 * per binding: it drops the target, nulls every bound field and detaches that listener.
 */
package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.li.mall.R;
import com.li.mall.view.ScrollGridView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind() sets it to null, and that is how a second unbind()
   * call is detected.
   */
  private MineFragment target;

  /**
   * The txt_update view, kept only so unbind() can remove its click listener. The other views get
   * no listeners, so they need no such handle.
   */
  private View txtUpdateView;

  /**
   * Must run on the UI thread, after the layout holding every id below has been inflated into
   * source. Each lookup throws if the id is absent or the view has another class, so a layout
   * missing any one of these views fails here rather than later in the fragment. The quoted text
   * names the field in that error.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.allOrders = Utils.findRequiredViewAsType(source, R.id.all_orders, "field 'allOrders'", LinearLayout.class);
    target.orderGridView = Utils.findRequiredViewAsType(source, R.id.order_grid, "field 'orderGridView'", ScrollGridView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtCollection = Utils.findRequiredViewAsType(source, R.id.txt_collection, "field 'txtCollection'", TextView.class);
    target.txtFeedback = Utils.findRequiredViewAsType(source, R.id.txt_feedback, "field 'txtFeedback'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PullToRefreshScrollView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
    target.txtpublish = Utils.findRequiredViewAsType(source, R.id.txt_publish, "field 'txtpublish'", TextView.class);
    target.txtLogin = Utils.findRequiredViewAsType(source, R.id.txt_login, "field 'txtLogin'", TextView.class);
    target.txtLoginOut = Utils.findRequiredViewAsType(source, R.id.txt_loginOut, "field 'txtLoginOut'", TextView.class);
    target.layPersonalInfo = Utils.findRequiredViewAsType(source, R.id.lay_personal_info, "field 'layPersonalInfo'", RelativeLayout.class);
    target.txtMineFavor = Utils.findRequiredViewAsType(source, R.id.txt_mine_favor, "field 'txtMineFavor'", TextView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'txtService'", TextView.class);
    // txt_update is looked up and cast in two separate steps instead of one call, because the raw
    // view is also needed for the listener and for txtUpdateView.
    view = Utils.findRequiredView(source, R.id.txt_update, "field 'txtUpdate' and method 'onClick'");
    target.txtUpdate = Utils.castView(view, R.id.txt_update, "field 'txtUpdate'", TextView.class);
    txtUpdateView = view;
    // The debouncing listener lets one click through and drops further clicks until the main
    // thread has moved on, so a quick double tap calls target.onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.progressNum = Utils.findRequiredViewAsType(source, R.id.progress_num, "field 'progressNum'", ProgressBar.class);
    target.tevNumDesc = Utils.findRequiredViewAsType(source, R.id.tev_num_desc, "field 'tevNumDesc'", TextView.class);
    target.tevUserNum = Utils.findRequiredViewAsType(source, R.id.tev_user_num, "field 'tevUserNum'", TextView.class);
    target.imgBadge = Utils.findRequiredViewAsType(source, R.id.img_badge, "field 'imgBadge'", SimpleDraweeView.class);
    target.imgLevelBig = Utils.findRequiredViewAsType(source, R.id.img_level_big, "field 'imgLevelBig'", ImageView.class);
    target.layUserNum = Utils.findRequiredViewAsType(source, R.id.lay_user_num, "field 'layUserNum'", RelativeLayout.class);
    target.layPublish = Utils.findRequiredViewAsType(source, R.id.lay_publish, "field 'layPublish'", RelativeLayout.class);
    target.txtLevelName = Utils.findRequiredViewAsType(source, R.id.txt_level_name, "field 'txtLevelName'", TextView.class);
    target.txtMineCount = Utils.findRequiredViewAsType(source, R.id.txt_mine_count, "field 'txtMineCount'", TextView.class);
    target.txtMineReward = Utils.findRequiredViewAsType(source, R.id.txt_mine_reward, "field 'txtMineReward'", TextView.class);
    target.layTel = Utils.findRequiredViewAsType(source, R.id.lay_tel, "field 'layTel'", RelativeLayout.class);
    target.txtTelCount = Utils.findRequiredViewAsType(source, R.id.txt_tel_count, "field 'txtTelCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // this.target is cleared before the fields are, so a repeated call hits this check and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without keeping the destroyed views
    // reachable.
    target.imgUser = null;
    target.userName = null;
    target.allOrders = null;
    target.orderGridView = null;
    target.txtAddress = null;
    target.txtCollection = null;
    target.txtFeedback = null;
    target.scrollView = null;
    target.imgBack = null;
    target.txtTitle = null;
    target.imgAction = null;
    target.txtpublish = null;
    target.txtLogin = null;
    target.txtLoginOut = null;
    target.layPersonalInfo = null;
    target.txtMineFavor = null;
    target.txtService = null;
    target.txtUpdate = null;
    target.progressNum = null;
    target.tevNumDesc = null;
    target.tevUserNum = null;
    target.imgBadge = null;
    target.imgLevelBig = null;
    target.layUserNum = null;
    target.layPublish = null;
    target.txtLevelName = null;
    target.txtMineCount = null;
    target.txtMineReward = null;
    target.layTel = null;
    target.txtTelCount = null;

    // The listener's anonymous class holds the fragment. Removing it stops the view from
    // referencing the fragment after unbinding.
    txtUpdateView.setOnClickListener(null);
    txtUpdateView = null;
  }
}
