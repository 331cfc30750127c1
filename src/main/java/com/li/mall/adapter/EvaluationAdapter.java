/*
 * Feeds a ListView with article rows: a thumbnail, a title, an intro, a read count and a comment
 * count. getView() reuses recycled rows through a tagged ViewHolder that ButterKnife fills. It
 * sizes the image from the screen width and loads its URL. A tap on a row remembers its position
 * in mClickPos and opens the article screen with the article id. Callers can read that position
 * back through getClickPos().
 */
package com.li.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.activity.ArticleTwoActivity;
import com.li.mall.bean.LmArticle;
import com.li.mall.dao.DBManager;
import com.li.mall.util.FileUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;

public class EvaluationAdapter extends BaseAdapter {
    private ArrayList<LmArticle> lmArticles;
    private Context context;

    /**
     * 最后一次点击的Item位置
     */
    private int mClickPos = -1;

    public EvaluationAdapter(Context context, ArrayList<LmArticle> lmArticles) {
        this.context = context;
        // The wrapped list backs getCount(), getItem() and getView(), so each of them reads this
        // same instance.
        this.lmArticles = Utils.getNotNullList(lmArticles);
    }

    @Override
    public int getCount() {
        return lmArticles.size();
    }

    @Override
    public Object getItem(int position) {
        return lmArticles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    /**
     * Returns -1 until a row has been tapped, then the position of the most recent tap.
     */
    public int getClickPos() {
        return mClickPos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //复用convertView
        ViewHolder viewHolder = null;
        // A new row is inflated and its holder is stored as the tag; a recycled row already
        // carries its holder, so the tag is read back instead.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.evaluation_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final LmArticle lmArticle = lmArticles.get(position);

        // The thumbnail name is turned into a full image URL for the article-image file type.
        String url = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_ARTICLE, lmArticle.getThumbnail(), false);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.image.getLayoutParams();
        // The image keeps a 375:120 width-to-height ratio; with a screen width of 1080 the height
        // is (int)(1080 * 120 / 375) = 345.
        params.height = (int) (DBManager.getInstance().getScreenWidth() * 120d / 375);
        viewHolder.image.setLayoutParams(params);

        viewHolder.image.setImageURI(url);

        // A new listener is set on each bind, so a recycled row always opens the article at its
        // current position.
        viewHolder.touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickPos = position;
                ArticleTwoActivity.startActivity(context, "" + lmArticle.getId());
            }
        });

        // The counts are numbers, so concatenating with "" turns them into text; passing the int
        // alone would make setText treat it as a resource id.
        viewHolder.readNum.setText(lmArticle.getViewNum() + "");
        viewHolder.commentNum.setText(lmArticle.getCommentNum() + "");
        viewHolder.title.setText(lmArticle.getArticleTitle());
        viewHolder.content.setText(lmArticle.getIntro());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.read_num)
        TextView readNum;
        @BindView(R.id.comment_num)
        TextView commentNum;
        @BindView(R.id.touch)
        LinearLayout touch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
