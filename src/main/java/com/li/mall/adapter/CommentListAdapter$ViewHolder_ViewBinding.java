/*
 * Binds and releases the views of a CommentListAdapter.ViewHolder with Butter Knife. The
 * constructor looks up each required view by id in the comment row and stores it in the matching
 * holder field. These cover the author line, the like area, the quoted parent block with its
 * expand controls, and the comment body. unbind nulls the same fields and forgets the holder, so
 * it works once per instance. The fields set here and in unbind must match the holder's @BindView
 * fields.
 */
package com.li.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.view.rich.view.MyCommentRichView;

public class CommentListAdapter$ViewHolder_ViewBinding implements Unbinder
{
  private CommentListAdapter.ViewHolder target;

  @UiThread//确保方法始终在主线程ui，只给应用程序的主线程使用activity,fragment,viewgroups
  public CommentListAdapter$ViewHolder_ViewBinding(CommentListAdapter.ViewHolder target, View source)
  {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another class,
    // and the quoted name identifies the field. A layout edit that drops any of these ids
    // therefore fails as soon as a row is created.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", SimpleDraweeView.class);
    target.tevPicNickname = Utils.findRequiredViewAsType(source, R.id.tev_pic_nickname, "field 'tevPicNickname'", TextView.class);
    target.imgUserBadge = Utils.findRequiredViewAsType(source, R.id.img_user_badge, "field 'imgUserBadge'", SimpleDraweeView.class);
    target.isCreate = Utils.findRequiredViewAsType(source, R.id.is_create, "field 'isCreate'", ImageView.class);
    target.txtFloor = Utils.findRequiredViewAsType(source, R.id.txt_floor, "field 'txtFloor'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tevCommentTime = Utils.findRequiredViewAsType(source, R.id.tev_comment_time, "field 'tevCommentTime'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.txtParenCreaterName = Utils.findRequiredViewAsType(source, R.id.txt_paren_creater_name, "field 'txtParenCreaterName'", TextView.class);
    // richShow and richComment are cast to MyCommentRichView, so the layout must use that class
    // for both ids.
    target.richShow = Utils.findRequiredViewAsType(source, R.id.rich_show, "field 'richShow'", MyCommentRichView.class);
    target.txtHide = Utils.findRequiredViewAsType(source, R.id.txt_hide, "field 'txtHide'", TextView.class);
    target.cbxShow = Utils.findRequiredViewAsType(source, R.id.cbx_show, "field 'cbxShow'", CheckBox.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.richComment = Utils.findRequiredViewAsType(source, R.id.rich_comment, "field 'richComment'", MyCommentRichView.class);
    target.linearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    CommentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared. A null target on entry means
    // unbind already ran, and that case is reported with an exception.
    this.target = null;

    target.imgUserAvatar = null;
    target.tevPicNickname = null;
    target.imgUserBadge = null;
    target.isCreate = null;
    target.txtFloor = null;
    target.imgLevel = null;
    target.imgZan = null;
    target.tvZan = null;
    target.tevCommentTime = null;
    target.llZan = null;
    target.txtParenCreaterName = null;
    target.richShow = null;
    target.txtHide = null;
    target.cbxShow = null;
    target.llParent = null;
    target.richComment = null;
    target.linearAll = null;
  }
}
