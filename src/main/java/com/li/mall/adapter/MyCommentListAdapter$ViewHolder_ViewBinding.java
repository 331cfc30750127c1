/*
 * Binds the thirteen annotated fields of MyCommentListAdapter.ViewHolder to views under one row
 * view and clears them on unbind. All lookups happen in the constructor, so the holder is complete
 * when it returns, and unbind may run only once per binding.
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

public class MyCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyCommentListAdapter.ViewHolder target;

  @UiThread
  public MyCommentListAdapter$ViewHolder_ViewBinding(MyCommentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws, with the field name in its message, if the id is missing from the
    // layout or the view is not of the expected type. The layout must therefore hold all thirteen
    // ids, including the two MyCommentRichView entries rich_show and rich_comment.
    target.txtArticleType = Utils.findRequiredViewAsType(source, R.id.txt_article_type, "field 'txtArticleType'", TextView.class);
    target.txtArticleName = Utils.findRequiredViewAsType(source, R.id.txt_article_name, "field 'txtArticleName'", TextView.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", SimpleDraweeView.class);
    target.tevPicNickname = Utils.findRequiredViewAsType(source, R.id.tev_pic_nickname, "field 'tevPicNickname'", TextView.class);
    target.imgUserBadge = Utils.findRequiredViewAsType(source, R.id.img_user_badge, "field 'imgUserBadge'", SimpleDraweeView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.tevCommentTime = Utils.findRequiredViewAsType(source, R.id.tev_comment_time, "field 'tevCommentTime'", TextView.class);
    target.txtParenCreaterName = Utils.findRequiredViewAsType(source, R.id.txt_paren_creater_name, "field 'txtParenCreaterName'", TextView.class);
    target.richShow = Utils.findRequiredViewAsType(source, R.id.rich_show, "field 'richShow'", MyCommentRichView.class);
    target.txtHide = Utils.findRequiredViewAsType(source, R.id.txt_hide, "field 'txtHide'", TextView.class);
    target.cbxShow = Utils.findRequiredViewAsType(source, R.id.cbx_show, "field 'cbxShow'", CheckBox.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.richComment = Utils.findRequiredViewAsType(source, R.id.rich_comment, "field 'richComment'", MyCommentRichView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second call fail the check above instead of
    // clearing an already cleared holder again.
    this.target = null;

    // Dropping each view reference means the holder no longer keeps the row's views reachable
    // after unbind.
    target.txtArticleType = null;
    target.txtArticleName = null;
    target.imgUserAvatar = null;
    target.tevPicNickname = null;
    target.imgUserBadge = null;
    target.imgLevel = null;
    target.tevCommentTime = null;
    target.txtParenCreaterName = null;
    target.richShow = null;
    target.txtHide = null;
    target.cbxShow = null;
    target.llParent = null;
    target.richComment = null;
  }
}
