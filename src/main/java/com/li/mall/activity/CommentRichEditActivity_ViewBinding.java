/*
 * Binds the RichView editor field of CommentRichEditActivity and wires four clickable views (back,
 * share, add image, add camera) to the activity's onClick. Each clickable view is kept in a field
 * so unbind can remove its listener. Lookups use the given root and fail with a message naming the
 * field or method if an id is missing. unbind clears target first, nulls the editor field,
 * detaches all four listeners, and throws if it is called a second time.
 */
package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;
import com.li.mall.view.rich.RichView;

public class CommentRichEditActivity_ViewBinding implements Unbinder {
  private CommentRichEditActivity target;

  private View viewImgBack;

  private View viewImgShare;

  private View viewAddImage;

  private View viewAddCamera;

  @UiThread
  public CommentRichEditActivity_ViewBinding(CommentRichEditActivity target) {
    // The decor view is only a usable root after setContentView, which the activity's onCreate
    // calls before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentRichEditActivity_ViewBinding(final CommentRichEditActivity target, View source) {
    this.target = target;

    View view;
    // scroll is the only field assigned on the activity; the four clickable views are held here
    // only so their listeners can be detached.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", RichView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    // Every click goes through the same onClick, which tells the views apart by their id.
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
    view = Utils.findRequiredView(source, R.id.add_image, "method 'onClick'");
    viewAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_camera, "method 'onClick'");
    viewAddCamera = view;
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
    CommentRichEditActivity target = this.target;
    // A second unbind fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewAddImage.setOnClickListener(null);
    viewAddImage = null;
    viewAddCamera.setOnClickListener(null);
    viewAddCamera = null;
  }
}
