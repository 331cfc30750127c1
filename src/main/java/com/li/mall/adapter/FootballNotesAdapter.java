/*
 * Feeds a list widget with football-note rows. Each row shows the creator's avatar, nickname,
 * optional badge and level, icons for top, hot and best flags, title, description, creation time,
 * comment count, and up to three thumbnails taken from a comma-separated image field. getView
 * reuses a row when the list hands one back, reading its ViewHolder from the view tag. It then
 * rebinds every field from the item at that position. Tapping a row opens
 * FootballNotesDetailsActivity with that note's id.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.activity.FootballNotesDetailsActivity;
import com.li.mall.bean.footballnotes.FootballItem;
import com.li.mall.util.FileUtils;
import com.li.mall.util.UserUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class FootballNotesAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * Backing rows taken from the constructor argument. getCount and getView call size and get on
     * it with no null check.
     */
    private List<FootballItem> footballNoteListses;
    private LayoutInflater mInflater;



    public FootballNotesAdapter(Context mContext, ArrayList<FootballItem> footballNoteList) {
        this.mContext = mContext;
        this.footballNoteListses = Utils.getNotNullList(footballNoteList);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return footballNoteListses.size();
    }

    @Override
    public Object getItem(int position) {
        return footballNoteListses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse, so a new item_football_notes
        // view is inflated and its holder is stored as the tag. Otherwise the tag stored here on
        // an earlier call is read back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_football_notes, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture this item.
        final FootballItem lists= footballNoteListses.get(position);

        if(lists!=null){
            // A flag equal to 1 shows its icon. Any other value hides it with GONE, so it takes no
            // space. Both branches are needed because a reused row may still show an icon from its
            // last item.
            viewHolder.isTop.setVisibility(lists.getIsTop()==1?View.VISIBLE:View.GONE);
            viewHolder.isHot.setVisibility(lists.getIsHot()==1?View.VISIBLE:View.GONE);
            viewHolder.isBest.setVisibility(lists.getIsBest()==1?View.VISIBLE:View.GONE);

            //头像和昵称
            viewHolder.tevPicNickname.setText(UserUtils.getNickName(lists.getCreater().getNickname()));

            // The avatar name becomes a full URL through FileUtils.getQiniuUrl with the avatar
            // file type. The drawee then loads that URL.
            String imgUrl = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_AVATAR, lists.getCreater().getAvatar(), true);
            viewHolder.imgUserAvatar.setImageURI(imgUrl);

            // An empty or null badge hides the badge view. The else branch clears a badge left
            // over from the row's previous item.
            if(!TextUtils.isEmpty(lists.getCreater().getBadge())){
                viewHolder.imgUserBadge.setImageURI( FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_BADGE, lists.getCreater().getBadge(), true));
                viewHolder.imgUserBadge.setVisibility(View.VISIBLE);
            }else{
                viewHolder.imgUserBadge.setVisibility(View.GONE);
            }
            UserUtils.setLevel(lists.getCreater().getLevelname(),viewHolder.imgLevel);

            viewHolder.tevPicTitle.setText(lists.getTitle());
            viewHolder.tevContentDesc.setText(lists.getDesc());
            viewHolder.tevCreateTime.setText(lists.getCreateTime());
            // Concatenating with a string passes setText a String, so a numeric count is never
            // taken as a resource id.
            viewHolder.tevCommentNum.setText(" "+lists.getCommentNum());

            //图片
            if(!TextUtils.isEmpty(lists.getImages())){
                viewHolder.linearImg.setVisibility(View.VISIBLE);
                // For example, "a,b,c,d" splits into 4 parts. String.split drops trailing empty
                // parts, so "a,b," gives 2.
                String[] imgStr = lists.getImages().split(",");

                // With three or more parts, only the first three are drawn. tevPicNum shows the
                // total count, so 5 parts reads "   5图 ", and it is hidden when there are exactly
                // 3.
                if(imgStr.length>=3){
                    viewHolder.frameayoutImgOne.setVisibility(View.VISIBLE);
                    viewHolder.frameayoutImgTwo.setVisibility(View.VISIBLE);
                    viewHolder.frameayoutImgThree.setVisibility(View.VISIBLE);
                    setImg(viewHolder.imgPicOne,imgStr[0] );
                    setImg(viewHolder.imgPicTwo,imgStr[1] );
                    setImg(viewHolder.imgPicThree,imgStr[2] );
                    if(imgStr.length==3){
                        viewHolder.tevPicNum.setVisibility(View.GONE);
                    }else{
                        viewHolder.tevPicNum.setVisibility(View.VISIBLE);
                        viewHolder.tevPicNum.setText("   "+imgStr.length+"图 ");
                    }
                }else if(imgStr.length==2){
                    setImg(viewHolder.imgPicOne,imgStr[0] );
                    setImg(viewHolder.imgPicTwo,imgStr[1] );
                    viewHolder.frameayoutImgOne.setVisibility(View.VISIBLE);
                    viewHolder.frameayoutImgTwo.setVisibility(View.VISIBLE);
                    viewHolder.frameayoutImgThree.setVisibility(View.INVISIBLE);
                }else if(imgStr.length==1){
                    setImg(viewHolder.imgPicOne,imgStr[0] );
                    viewHolder.frameayoutImgOne.setVisibility(View.VISIBLE);
                    viewHolder.frameayoutImgTwo.setVisibility(View.INVISIBLE);
                    viewHolder.frameayoutImgThree.setVisibility(View.INVISIBLE);
                }
            }else{
                // An empty or null image field hides the whole thumbnail strip.
                viewHolder.linearImg.setVisibility(View.GONE);
            }

            //进入详情
            viewHolder.linearAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FootballNotesDetailsActivity.startAct(mContext,lists.getId());
                }
            });

        }

        return convertView;
    }


    /**
     * Fields are package-private because FootballNotesAdapter$ViewHolder_ViewBinding assigns them
     * directly. Adding or renaming one means changing that class and the item layout together.
     */
    static class ViewHolder {
        @BindView(R.id.img_user_avatar)
        SimpleDraweeView imgUserAvatar;
        @BindView(R.id.tev_pic_nickname)
        TextView tevPicNickname;
        @BindView(R.id.img_user_badge)
        SimpleDraweeView imgUserBadge;
        @BindView(R.id.img_level)
        ImageView imgLevel;
        @BindView(R.id.lay_user_name)
        LinearLayout layUserName;
        @BindView(R.id.lay_identify_userinfo)
        RelativeLayout layIdentifyUserinfo;
        @BindView(R.id.tev_pic_title)
        TextView tevPicTitle;
        @BindView(R.id.isTop)
        ImageView isTop;
        @BindView(R.id.isHot)
        ImageView isHot;
        @BindView(R.id.isBest)
        ImageView isBest;
        @BindView(R.id.ll_label)
        LinearLayout llLabel;
        @BindView(R.id.tev_content_desc)
        TextView tevContentDesc;
        @BindView(R.id.img_pic_one)
        SimpleDraweeView imgPicOne;
        @BindView(R.id.frameayout_img_one)
        FrameLayout frameayoutImgOne;
        @BindView(R.id.img_pic_two)
        SimpleDraweeView imgPicTwo;
        @BindView(R.id.frameayout_img_two)
        FrameLayout frameayoutImgTwo;
        @BindView(R.id.img_pic_three)
        SimpleDraweeView imgPicThree;
        @BindView(R.id.tev_pic_num)
        TextView tevPicNum;
        @BindView(R.id.frameayout_img_three)
        FrameLayout frameayoutImgThree;
        @BindView(R.id.linear_img)
        LinearLayout linearImg;
        @BindView(R.id.tev_createTime)
        TextView tevCreateTime;
        @BindView(R.id.tev_comment_num)
        TextView tevCommentNum;
        @BindView(R.id.linear_all)
        LinearLayout linearAll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Turns an image name from the note's image list into a URL with the football image type and
     * hands it to the drawee to load.
     */
    private void setImg(SimpleDraweeView draweeView,final String url){
        draweeView.setImageURI( FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_FOOTBALL, url, true));
    }
}
