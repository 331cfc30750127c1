/*
 * Feeds a ListView of comments, each row showing author, floor, time, like count and body. A reply
 * also shows the quoted parent comment, which can be collapsed or expanded. getView binds one
 * CommentList per row and keeps expand and like state on the model objects, so that state survives
 * view recycling. When a listener is present, each row also gets a popup with reply, like and
 * report actions. Likes from the like area or the popup update the row and model through
 * onZanComplete before the OnCommentClickListener is told. changeTxtByHide turns the parent's
 * tag-bearing content into a colored summary whose image placeholders open a photo browser.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import com.chanven.commonpulltorefresh.utils.PtrLocalDisplay;
import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.activity.LoginActivity;
import com.li.mall.activity.PhotoBrowseActivity;
import com.li.mall.bean.CommentList;
import com.li.mall.dao.DBManager;
import com.li.mall.util.FileUtils;
import com.li.mall.util.T;
import com.li.mall.util.UserUtils;
import com.li.mall.util.Utils;
import com.li.mall.view.PopupList;
import com.li.mall.view.rich.view.MyCommentRichView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentListAdapter extends BaseAdapter {

    private Context mContext;
    private List<CommentList> commentLists;

    private LayoutInflater mInflater;

    /**
     * Receives reply, like and report actions. When it is null, no popup is attached and taps on
     * the like area do nothing.
     */
    private OnCommentClickListener onCommentClickListener;

    /**
     * Labels in the order the popup reports positions: 0 reply, 1 like, 2 report, matching the
     * switch in setPopupList.
     */
    private List<String> popupMenuItemList = new ArrayList<>();

    /**
     * Rows whose author id equals this value show the isCreate mark; TextUtils.equals also treats
     * two nulls as equal. Rows already drawn keep their mark until they are bound again.
     */
    private String createrId;

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public CommentListAdapter(Context context, ArrayList<CommentList> commentLists, OnCommentClickListener onCommentClickListener) {
        mContext = context;
        this.commentLists = Utils.getNotNullList(commentLists);
        mInflater = LayoutInflater.from(mContext);
        this.onCommentClickListener = onCommentClickListener;

        popupMenuItemList.add("回复");
        popupMenuItemList.add("点赞");
        popupMenuItemList.add("举报");
    }

    @Override
    public int getCount() {
        return commentLists.size();
    }

    @Override
    public Object getItem(int position) {
        return commentLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_comment_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CommentList lists = commentLists.get(position);

        if (onCommentClickListener != null) {
            // A new popup binding is made on every bind, so a recycled row's menu acts on the
            // comment now at this position.
            setPopupList(convertView, lists, holder.imgZan, holder.tvZan);
        }

        holder.txtFloor.setText(lists.getFloors());
        // Appending an empty string produces text. setText with a bare int would be taken as a
        // string resource id.
        holder.tvZan.setText(lists.getZanMun() + "");
        holder.tevCommentTime.setText(lists.getCreateTime());

        if (lists.getCreater() != null) {
            holder.tevPicNickname.setText(UserUtils.getNickName(lists.getCreater().getNickname()));
            String imageUrl = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_AVATAR, lists.getCreater().getAvatar(), true);
            holder.imgUserAvatar.setImageURI(imageUrl);
            if (!TextUtils.isEmpty(lists.getCreater().getBadge())) {
                holder.imgUserBadge.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_BADGE, lists.getCreater().getBadge(), true));
                holder.imgUserBadge.setVisibility(View.VISIBLE);
            } else {
                holder.imgUserBadge.setVisibility(View.GONE);
            }
            UserUtils.setLevel(lists.getCreater().getLevelname(),holder.imgLevel);
            // 评论者是楼主时显示标识
            holder.isCreate.setVisibility(TextUtils.equals(lists.getCreater().getUserId(), createrId) ? (View.VISIBLE) : (View.GONE));
        }

        //绑定父子关系
        if (lists.getParent() == null) {
            // Because rows are recycled, the parent block is hidden explicitly when this comment
            // is not a reply.
            holder.llParent.setVisibility(View.GONE);
        } else {
            holder.llParent.setVisibility(View.VISIBLE);
            holder.txtParenCreaterName.setText(UserUtils.getNickName(lists.getParent().getCreater().getNickname()));
            holder.richShow.setCommentList(lists.getParent().getContent(), true);
            changeTxtByHide(lists.getParent(), lists.getParent().getContent(), holder.cbxShow, holder.txtHide);
            holder.txtHide.setMovementMethod(LinkMovementMethod.getInstance());
            // The expand state is stored on the parent CommentList, so a recycled row restores the
            // state last chosen for this comment. setCheckBoxState applies it here, before the
            // check that changeTxtByHide posted runs, so that check sees txtHide's final
            // visibility.
            holder.cbxShow.setChecked(lists.getParent().isShow());
            setCheckBoxState(holder.cbxShow, holder.richShow, holder.txtHide);//设置 checkbox 状态
            final ViewHolder viewHolder=holder;
            holder.cbxShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {  //点击改变隐藏 与 其他控件的影藏显示
                    CheckBox box = (CheckBox) v;
                    // The choice is written back to the model so later binds of this comment show
                    // it again.
                    lists.getParent().setShow(box.isChecked());
                    setCheckBoxState(box, viewHolder.richShow, viewHolder.txtHide);
                }
            });
        }

        holder.richComment.setCommentList(lists.getContent(), false);
        // iszan 1 means the comment is already liked and gets the red icon; 0 gets the plain one.
        holder.imgZan.setImageResource(lists.getIszan() == 1 ? R.mipmap.ic_zan_red : R.mipmap.ic_zan);
        if (lists.getIszan() == 0) {
            final ViewHolder viewHolder = holder;
            // iszan is checked again at click time because the popup's like action may have set it
            // after this bind.
            holder.llZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCommentClickListener != null) {
                        if (lists.getIszan() == 0) {
                            onZanComplete(viewHolder.imgZan, viewHolder.tvZan, lists);
                            onCommentClickListener.onZanClicked(viewHolder.imgZan, viewHolder.tvZan, lists);
                        }
                    }
                }
            });
        } else {
            // Clearing the listener keeps a recycled row from holding the like listener of an
            // earlier, unliked comment.
            holder.llZan.setOnClickListener(null);
        }
        return convertView;
    }

    private void setPopupList(View view, final CommentList item, final ImageView imgZan, final TextView txtZan) {
        final PopupList popupList = new PopupList(mContext);
        popupList.bind(view, popupMenuItemList, new PopupList.PopupListListener() {
            @Override
            public boolean showPopupList(View adapterView, View contextView, int position) {
                return true;
            }

            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {
                // Every menu action first needs a logged-in user. Otherwise a toast is shown, the
                // login screen opens and the action is dropped.
                if (!DBManager.getInstance().isLogined()) {
                    T.showShort(mContext, "请先登录再操作");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                switch (position) {
                    case 0://回复
                        if (onCommentClickListener != null) {
                            onCommentClickListener.onCommentClicked(item);
                        }
                        break;
                    case 1://点赞
                        if (onCommentClickListener != null) {
                            if (item.getIszan() == 0) {
                                onZanComplete(imgZan, txtZan, item);
                                onCommentClickListener.onZanClicked(imgZan, txtZan, item);
                            }
                        }
                        break;
                    case 2://举报
                        if (onCommentClickListener != null) {
                            onCommentClickListener.onReportClicked(item);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        ImageView img = new ImageView(mContext);
        img.setImageResource(R.mipmap.popuplist_default_arrow);
        popupList.setIndicatorView(img);

        // The arrow indicator is 16dp wide and 8dp high, converted to pixels for the screen
        // density.
        popupList.setIndicatorSize(PtrLocalDisplay.dp2px(16), PtrLocalDisplay.dp2px(8));
    }

    /**
     * Marks a comment liked both on screen and in the model: the icon turns red, the count rises
     * by one (for example 4 becomes 5), and iszan becomes 1, so later taps and popup likes skip
     * it. Callers check iszan == 0 first, because calling this on a liked comment would count it
     * again.
     */
    public void onZanComplete(ImageView imgZan, TextView tvZan, CommentList item) {
        imgZan.setImageResource(R.mipmap.ic_zan_red);
        //点赞总数增加
        item.setZanMun(item.getZanMun() + 1);
        tvZan.setText(item.getZanMun() + "");
        item.setIszan(1);
    }


    /**
     * 设置 checkbox 显示状态
     */
    private void setCheckBoxState(CheckBox cbxShow, View rich, View hide) {
        // Checked means expanded: the rich view shows, the summary hides, and the label switches
        // between collapse and expand.
        if (cbxShow.isChecked()) {
            cbxShow.setText("收起");
            rich.setVisibility(View.VISIBLE);
            hide.setVisibility(View.GONE);
        } else {
            cbxShow.setText("展开");
            rich.setVisibility(View.GONE);
            hide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the collapsed summary for txt. Text between img tags gets the normal text color, and
     * each img tag becomes a clickable placeholder that opens PhotoBrowseActivity. imags collects
     * the image URLs in order. For "hi <img src='a.png'> there", the result is hi, [图片], there,
     * and imags holds a.png.
     */
    private SpannableStringBuilder changeTxtByHide(CommentList comment, String content, CheckBox cbx, TextView txt) {

        final ArrayList<String> imags = new ArrayList<>();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The lazy quantifiers keep each match to one tag. Group 1 is the src value between single
        // or double quotes.
        String regex = "<img.*?src=[\\'\"](.*?)[\\'\"].*?>";//正则表达式：取标签内的特定字符：***
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        // start marks where the last match ended, so each substring from start to the next match
        // is the text between tags.
        int start = 0;
        while (matcher.find()) {
            String txtValue = content.substring(start, matcher.start()).trim();
            if (!TextUtils.isEmpty(txtValue)) {
                SpannableStringBuilder ss = new SpannableStringBuilder(txtValue);
                ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color)),
                        0, txtValue.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(ss);
            }
            // The URL is the quoted src value captured by the pattern. An empty one gets no
            // placeholder.
            final String url = matcher.group(1).trim();
            if (!TextUtils.isEmpty(url)) {
                imags.add(url);
                SpannableStringBuilder ss = new SpannableStringBuilder("[图片]");
                // The spans cover 0 to 4, the four characters of the placeholder.
                ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.rb_bg)), 0, 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The click finds its URL with indexOf, so a repeated URL opens the browser at its
                // first occurrence. Every placeholder shares the same imags list, so each opens
                // the full set of images.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        //跳到图片浏览页面
                        PhotoBrowseActivity.showPhotos(mContext, imags, imags.indexOf(url));
                    }
                };
                ss.setSpan(clickableSpan, 0, 4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(ss);
            }
            start = matcher.end();
        }

        // Text after the last tag, or the whole content when there is no tag, is appended in the
        // normal color.
        if (start < content.length()) {
            String txtValue = content.substring(start).trim();
            SpannableStringBuilder ss = new SpannableStringBuilder(txtValue);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color)),
                    0, txtValue.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(ss);
        }
        txt.setText(spannableStringBuilder);
        // getLineCount is only meaningful once txt has been laid out, so the decision is posted to
        // run after layout.
        txt.post(new Runnable() {
            @Override
            public void run() {
                // 文字可见、不超过三行且没有图片时隐藏 checkbox
                if (txt.getVisibility() == View.VISIBLE && txt.getLineCount() <= 3 && imags.isEmpty()) {
                    cbx.setVisibility(View.GONE);
                } else {
                    cbx.setVisibility(View.VISIBLE);
                }
            }
        });
        return spannableStringBuilder;
    }

    /**
     * onZanClicked is called after onZanComplete has already updated the passed views and the
     * model.
     */
    public interface OnCommentClickListener {
        void onCommentClicked(CommentList item);

        void onZanClicked(ImageView imgZan, TextView tvZan, CommentList item);

        //举报
        void onReportClicked(CommentList item);
    }

    static class ViewHolder {

        @BindView(R.id.img_user_avatar)
        SimpleDraweeView imgUserAvatar;
        @BindView(R.id.tev_pic_nickname)
        TextView tevPicNickname;
        @BindView(R.id.img_user_badge)
        SimpleDraweeView imgUserBadge;
        @BindView(R.id.is_create)
        ImageView isCreate;
        @BindView(R.id.txt_floor)
        TextView txtFloor;
        @BindView(R.id.img_level)
        ImageView imgLevel;
        @BindView(R.id.img_zan)
        ImageView imgZan;
        @BindView(R.id.tv_zan)
        TextView tvZan;
        @BindView(R.id.tev_comment_time)
        TextView tevCommentTime;
        @BindView(R.id.ll_zan)
        LinearLayout llZan;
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
        @BindView(R.id.linear_all)
        LinearLayout linearAll;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
