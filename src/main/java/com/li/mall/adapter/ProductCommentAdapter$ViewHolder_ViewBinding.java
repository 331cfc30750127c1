/*
 * Connects the seven view fields of a ProductCommentAdapter.ViewHolder to the views of one review
 * row, found by resource id under the source view, and sets them back to null in unbind.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;

public class ProductCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private ProductCommentAdapter.ViewHolder target;

  @UiThread
  public ProductCommentAdapter$ViewHolder_ViewBinding(ProductCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the review layout or the
    // view is not of the stated class. Avatar and badge must be SimpleDraweeView instances.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", SimpleDraweeView.class);
    target.tevPicNickname = Utils.findRequiredViewAsType(source, R.id.tev_pic_nickname, "field 'tevPicNickname'", TextView.class);
    target.imgUserBadge = Utils.findRequiredViewAsType(source, R.id.img_user_badge, "field 'imgUserBadge'", SimpleDraweeView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.tevCommentTime = Utils.findRequiredViewAsType(source, R.id.tev_comment_time, "field 'tevCommentTime'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCommentAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer references the row's views.
    target.imgUserAvatar = null;
    target.tevPicNickname = null;
    target.imgUserBadge = null;
    target.imgLevel = null;
    target.tevCommentTime = null;
    target.txtComment = null;
    target.ratingBar = null;
  }
}
