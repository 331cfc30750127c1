/*
 * Binds the product image, comment box and rating bar of one order-comment row into
 * OrderCommentAdapter.ViewHolder, and unbind clears them again. Each lookup is required and
 * throws, naming the field, if the ID is absent or the view's type differs. The holder's
 * commentWatcher field is left untouched by both methods.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;

public class OrderCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderCommentAdapter.ViewHolder target;

  @UiThread
  public OrderCommentAdapter$ViewHolder_ViewBinding(OrderCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imagePro = Utils.findRequiredViewAsType(source, R.id.image_pro, "field 'imagePro'", SimpleDraweeView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommentAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePro = null;
    target.etComment = null;
    target.ratingBar = null;
  }
}
