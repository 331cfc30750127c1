/*
 * Shows a user's comments as list rows: article type and name, commenter avatar, badge, level and
 * time, the comment body, and, for replies, the parent comment with a collapse toggle. getView
 * binds a recycled row's ViewHolder. changeTxtByHide then turns the parent's HTML into a short
 * spanned text with tappable image placeholders and decides after layout whether the toggle is
 * needed. The parent's expanded state is stored on the parent CommentList through setShow and
 * isShow, so it survives row recycling. Tapping a row opens a detail screen chosen by the
 * comment's type.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.activity.ArticleTwoActivity;
import com.li.mall.activity.FootballNotesDetailsActivity;
import com.li.mall.activity.IdentifyDetail2Activity;
import com.li.mall.activity.PhotoBrowseActivity;
import com.li.mall.bean.CommentList;
import com.li.mall.bean.MyCommentList;
import com.li.mall.util.FileUtils;
import com.li.mall.util.UserUtils;
import com.li.mall.util.Utils;
import com.li.mall.view.rich.view.MyCommentRichView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyCommentListAdapter extends BaseAdapter {
    private List<MyCommentList> commentLists;
    private LayoutInflater mInflater;
    private Context mContext;

    public MyCommentListAdapter(Context ctx, ArrayList<MyCommentList> commentList) {
        mContext = ctx;
        commentLists = Utils.getNotNullList(commentList);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return commentLists.size();
    }

    @Override
    public MyCommentList getItem(int i) {
        return commentLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // The layout is inflated with a null root, so layout parameters on the layout's root
            // element are not applied. The holder is stored as the tag for reuse.
            view = mInflater.inflate(R.layout.item_my_comment, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final MyCommentList lists = commentLists.get(i);
        // Wraps the type name in full-width brackets, so "News" shows as "【News】".
        viewHolder.txtArticleType.setText("【" + lists.getTypeName() + "】");
        viewHolder.txtArticleName.setText(lists.getArticleName());
        viewHolder.tevPicNickname.setText(UserUtils.getNickName(lists.getCreater().getNickname()));
        viewHolder.tevCommentTime.setText(lists.getCreateTime());
        String avatarUrl = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_AVATAR, lists.getCreater().getAvatar(), true);
        viewHolder.imgUserAvatar.setImageURI(avatarUrl);

        // The badge is hidden when the creator has none and shown otherwise, since a recycled row
        // may hold the other state.
        if (!TextUtils.isEmpty(lists.getCreater().getBadge())) {
            viewHolder.imgUserBadge.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_BADGE, lists.getCreater().getBadge(),
                    true));
            viewHolder.imgUserBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgUserBadge.setVisibility(View.GONE);
        }
        UserUtils.setLevel(lists.getCreater().getLevelname(), viewHolder.imgLevel);
        // Without a parent, the whole parent block is hidden; its child views keep the previous
        // row's content but stay out of sight.
        if (lists.getParent() == null) {
            viewHolder.llParent.setVisibility(View.GONE);
        } else {
            viewHolder.llParent.setVisibility(View.VISIBLE);
            viewHolder.txtParenCreaterName.setText(UserUtils.getNickName(lists.getParent().getCreater().getNickname()));

            // richShow gets the full parent content and txtHide gets the collapsed form built by
            // changeTxtByHide; only one of the two is visible at a time.
            viewHolder.richShow.setCommentList(lists.getParent().getContent(), true);
            changeTxtByHide(lists.getParent(), lists.getParent().getContent(), viewHolder.cbxShow, viewHolder.txtHide);
            // Needed so the "[图片]" ClickableSpans in txtHide receive taps.
            viewHolder.txtHide.setMovementMethod(LinkMovementMethod.getInstance());
            // The stored flag must be applied before setCheckBoxState, which reads isChecked to
            // choose the label and which view to show.
            viewHolder.cbxShow.setChecked(lists.getParent().isShow());
            setCheckBoxState(viewHolder.cbxShow, viewHolder.richShow, viewHolder.txtHide);

            // A CheckBox has already toggled when its click listener runs, so isChecked is the new
            // state. That state is written back to this row's parent, captured here. The listener
            // is replaced on every bind, so it never writes to an earlier item.
            viewHolder.cbxShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cbx = (CheckBox) v;
                    lists.getParent().setShow(cbx.isChecked());
                    setCheckBoxState(cbx, viewHolder.richShow, viewHolder.txtHide);
                }
            });
        }
        viewHolder.richComment.setCommentList(lists.getContent(), false);
        // Types 1, 2 and 4 each open their own detail screen with the article id; any other type
        // ignores the tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lists.getType() == 1) {
                    ArticleTwoActivity.startActivity(mContext,lists.getArticleId());
                } else if (lists.getType() == 2){
                    FootballNotesDetailsActivity.startAct(mContext, lists.getArticleId());
                }else if (lists.getType() == 4){
                    IdentifyDetail2Activity.startAct(mContext,lists.getArticleId());
                }
            }
        });
        return view;
    }

    /**
     * Checked shows the full rich view with the label "收起"; unchecked shows the collapsed text
     * with the label "展开".
     */
    private void setCheckBoxState(CheckBox cbx, View rich, View txt) {
        if (cbx.isChecked()) {
            cbx.setText("收起");
            rich.setVisibility(View.VISIBLE);
            txt.setVisibility(View.GONE);
        } else {
            cbx.setText("展开");
            rich.setVisibility(View.GONE);
            txt.setVisibility(View.VISIBLE);
        }
    }

    // Builds the collapsed text: images become clickable "[图片]" links; the toggle shows only for long text or images.
    private SpannableStringBuilder changeTxtByHide(CommentList add, String html, final CheckBox cbx, final TextView txt) {
        // Collects image URLs in tag order. Each placeholder's click opens the browser at
        // imags.indexOf(url), so a URL that appears twice opens at its first position.
        final ArrayList<String> imags = new ArrayList<>();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Captures the src value between single or double quotes. For "hi <img src='a.png'>
        // there", the loop adds "hi" and one placeholder for a.png, and the code after the loop
        // adds "there", giving "hi[图片]there" because trimming drops the spaces.
        Pattern p_img = Pattern.compile("<img.*?src=[\\\'\"](.*?)[\\\'\"].*?>");
        Matcher m = p_img.matcher(html);
        int previousStart = 0;
        while (m.find()) {
            String before = html.substring(previousStart, m.start()).trim();
            if (!TextUtils.isEmpty(before)) {
                SpannableStringBuilder txtBuilder = new SpannableStringBuilder(before);
                txtBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color)), 0, before.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(txtBuilder);
            }
            // The URL is the quoted src value captured by the pattern. An empty
            // result adds no placeholder and no image.
            String url = m.group(1).trim();
            if (!TextUtils.isEmpty(url)) {
                imags.add(url);
                SpannableStringBuilder txtBuilder = new SpannableStringBuilder("[图片]");
                // The placeholder "[图片]" is four chars long, so the color and click spans cover
                // indices 0 to 4.
                txtBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.rb_bg)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        PhotoBrowseActivity.showPhotos(mContext, imags, imags.indexOf(url));
                    }
                }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(txtBuilder);
            }
            previousStart = m.end();
        }
        // Text after the last tag, or all of the text when there is no img tag, is appended in the
        // normal text color. Other HTML tags are not removed and show as written.
        if (previousStart < html.length()) {
            String end = html.substring(previousStart).trim();
            SpannableStringBuilder txtBuilder = new SpannableStringBuilder(end);
            txtBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color)), 0, end.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(txtBuilder);
        }

        txt.setText(ssb);
        // The line count is known only after layout, so the check is posted. The toggle shows for
        // more than 3 lines, any image, or when the text is hidden and cannot be measured.
        txt.post(new Runnable() {
            @Override
            public void run() {
                if (txt.getVisibility() != View.VISIBLE || txt.getLineCount() > 3 || !imags.isEmpty()) {
                    cbx.setVisibility(View.VISIBLE);
                } else {
                    cbx.setVisibility(View.GONE);
                }
            }
        });
        return ssb;
    }

    /**
     * ButterKnife.bind resolves the field ids once per inflated row through the
     * MyCommentListAdapter$ViewHolder_ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.txt_article_type)
        TextView txtArticleType;
        @BindView(R.id.txt_article_name)
        TextView txtArticleName;
        @BindView(R.id.img_user_avatar)
        SimpleDraweeView imgUserAvatar;
        @BindView(R.id.tev_pic_nickname)
        TextView tevPicNickname;
        @BindView(R.id.img_user_badge)
        SimpleDraweeView imgUserBadge;
        @BindView(R.id.img_level)
        ImageView imgLevel;
        @BindView(R.id.tev_comment_time)
        TextView tevCommentTime;
        @BindView(R.id.txt_paren_creater_name)
        TextView txtParenCreaterName;
        @BindView(R.id.rich_show)
        MyCommentRichView richShow;
        @BindView(R.id.txt_hide)
        TextView txtHide;
        @BindView(R.id.cbx_show)
        CheckBox cbxShow;
        @BindView(R.id.ll_parent)
        LinearLayout llParent;
        @BindView(R.id.rich_comment)
        MyCommentRichView richComment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
