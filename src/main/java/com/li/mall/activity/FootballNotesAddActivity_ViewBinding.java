/*
 * Binds FootballNotesAddActivity's view fields and its click handler. The constructor finds each
 * required view under the source. For txt_action, btn_addimage, btn_addvote and btn_camera it
 * installs a debouncing listener that calls target.onClick. Those four views are kept in their own
 * fields so unbind can remove the listeners after nulling the activity's fields.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

import sun.bob.pooredit.PoorEdit;

// Generated code from Butter Knife. Do not modify!
public class FootballNotesAddActivity_ViewBinding implements Unbinder {
  private FootballNotesAddActivity target;

  private View txtActionView;

  private View addImageView;

  private View addVoteView;

  private View addCameraView;

  @UiThread
  public FootballNotesAddActivity_ViewBinding(FootballNotesAddActivity target) {
    // The search root defaults to the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootballNotesAddActivity_ViewBinding(final FootballNotesAddActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup. findRequiredView gets the plain view, then castView checks
    // its type wherever the view also backs a field.
    View view;
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_action, "field 'txtAction' and method 'onClick'");
    target.txtAction = Utils.castView(view, R.id.txt_action, "field 'txtAction'", TextView.class);
    txtActionView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap normally
    // reaches onClick once; onClick then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.tevFootballTitle = Utils.findRequiredViewAsType(source, R.id.tev_football_title, "field 'tevFootballTitle'", EditText.class);
    // No type is given, so viewDivider is kept as a plain View.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.pooreditContent = Utils.findRequiredViewAsType(source, R.id.pooredit_content, "field 'pooreditContent'", PoorEdit.class);
    target.layButton = Utils.findRequiredViewAsType(source, R.id.lay_button, "field 'layButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_addimage, "field 'btnAddimage' and method 'onClick'");
    target.btnAddimage = Utils.castView(view, R.id.btn_addimage, "field 'btnAddimage'", ImageView.class);
    addImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'viewRoot'", RelativeLayout.class);
    // btn_addvote and btn_camera have no activity field; only their listener is set, and the view
    // is kept just so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_addvote, "method 'onClick'");
    addVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onClick'");
    addCameraView = view;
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
    // target is cleared first, so a repeated unbind throws instead of running twice.
    FootballNotesAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBack = null;
    target.txtTitle = null;
    target.txtAction = null;
    target.layTitle = null;
    target.tevFootballTitle = null;
    target.viewDivider = null;
    target.pooreditContent = null;
    target.layButton = null;
    target.btnAddimage = null;
    target.viewRoot = null;

    // The listeners capture the final target parameter. Nulling only the fields would leave these
    // views still calling onClick on the activity, so the listeners are removed too.
    txtActionView.setOnClickListener(null);
    txtActionView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
    addVoteView.setOnClickListener(null);
    addVoteView = null;
    addCameraView.setOnClickListener(null);
    addCameraView = null;
  }
}
