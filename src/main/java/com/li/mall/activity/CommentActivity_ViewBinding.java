/*
 * Binds CommentActivity's views from its layout and sends clicks on four views to the activity's
 * single onClick handler; unbind undoes this. The two-argument constructor looks up each id in the
 * given root and assigns the editor and two image fields. It keeps every clickable view in its own
 * field so unbind can later detach that view's listener. An instance can be unbound only once,
 * because unbind clears the target and throws on a second call.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;
import com.li.mall.view.PictureAndTextEditorView;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View viewAddImage;

  private View viewAddCamera;

  private View viewImgBack;

  private View viewImgShare;

  /**
   * Uses the window's decor view as the root, so the activity must already have set its content
   * view.
   */
  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", PictureAndTextEditorView.class);
    view = Utils.findRequiredView(source, R.id.add_image, "field 'addImage' and method 'onClick'");
    target.addImage = Utils.castView(view, R.id.add_image, "field 'addImage'", ImageView.class);
    viewAddImage = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread re-enables
    // it, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_camera, "field 'addCamera' and method 'onClick'");
    target.addCamera = Utils.castView(view, R.id.add_camera, "field 'addCamera'", ImageView.class);
    viewAddCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back and img_share only get a listener and have no field on the activity, so they are
    // held here for unbind alone.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    viewImgShare = view;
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
    CommentActivity target = this.target;
    // Clearing target first is what makes a second call throw here rather than touch views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.addImage = null;
    target.addCamera = null;

    viewAddImage.setOnClickListener(null);
    viewAddImage = null;
    viewAddCamera.setOnClickListener(null);
    viewAddCamera = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
  }
}
