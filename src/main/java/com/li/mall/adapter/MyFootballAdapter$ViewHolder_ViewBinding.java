/*
 * Binds the views of one football-note list row into a MyFootballAdapter.ViewHolder and clears
 * them again. The constructor looks up each of the fourteen holder fields in the row view by its
 * resource ID and stores the result on the holder. unbind nulls the same fields and may run only
 * once per binding.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;

public class MyFootballAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which marks the binding as cleared.
   */
  private MyFootballAdapter.ViewHolder target;

  @UiThread
  public MyFootballAdapter$ViewHolder_ViewBinding(MyFootballAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the ID is absent from the source view or the view has another
    // type, the ButterKnife helper throws, and its message names the field given here.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", SimpleDraweeView.class);
    target.tevPicNickname = Utils.findRequiredViewAsType(source, R.id.tev_pic_nickname, "field 'tevPicNickname'", TextView.class);
    target.imgUserBadge = Utils.findRequiredViewAsType(source, R.id.img_user_badge, "field 'imgUserBadge'", SimpleDraweeView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.layUserName = Utils.findRequiredViewAsType(source, R.id.lay_user_name, "field 'layUserName'", LinearLayout.class);
    target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    target.tevPicTitle = Utils.findRequiredViewAsType(source, R.id.tev_pic_title, "field 'tevPicTitle'", TextView.class);
    target.isTop = Utils.findRequiredViewAsType(source, R.id.isTop, "field 'isTop'", ImageView.class);
    target.isHot = Utils.findRequiredViewAsType(source, R.id.isHot, "field 'isHot'", ImageView.class);
    target.isBest = Utils.findRequiredViewAsType(source, R.id.isBest, "field 'isBest'", ImageView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.tevCreateTime = Utils.findRequiredViewAsType(source, R.id.tev_createTime, "field 'tevCreateTime'", TextView.class);
    target.tevCommentNum = Utils.findRequiredViewAsType(source, R.id.tev_comment_num, "field 'tevCommentNum'", TextView.class);
    target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootballAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's view references means the holder no longer points at the row's views
    // once unbound.
    target.imgUserAvatar = null;
    target.tevPicNickname = null;
    target.imgUserBadge = null;
    target.imgLevel = null;
    target.layUserName = null;
    target.txtEdit = null;
    target.tevPicTitle = null;
    target.isTop = null;
    target.isHot = null;
    target.isBest = null;
    target.llLabel = null;
    target.tevCreateTime = null;
    target.tevCommentNum = null;
    target.linearAll = null;
  }
}
