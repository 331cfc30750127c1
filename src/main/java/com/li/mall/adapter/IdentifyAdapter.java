/*
 * Fills each row of a RecyclerView from the LmIdentify at the same position in the list passed in;
 * the adapter keeps that list by reference and does not copy it. The first of the request's
 * pictures is loaded, the title and the creator's nickname are shown, and the state picks one of
 * four badge images. A tap opens IdentifyDetail2Activity with the request's id.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.activity.IdentifyDetail2Activity;
import com.li.mall.bean.LmIdentify;
import com.li.mall.util.FileUtils;

import java.util.List;

/**
 * Cells of the identify lists: the first picture, the title, the asker and the state of the
 * request. A tap opens the request.
 */
public class IdentifyAdapter extends RecyclerView.Adapter<IdentifyAdapter.ViewHolder> {

    private Context mContext;
    private List<LmIdentify> mIdentifies;

    public IdentifyAdapter(Context context, List<LmIdentify> identifies) {
        mContext = context;
        mIdentifies = identifies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.identify_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LmIdentify identify = mIdentifies.get(position);
        List<String> images = identify.getIdentifyimages();
        if (images != null && !images.isEmpty()) {
            holder.image.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_IDENTIFY, images.get(0), true));
        } else {
            // Clears the picture when the request has none, so a recycled row does not keep the
            // picture of the request it showed before.
            holder.image.setImageURI((String) null);
        }
        holder.title.setText(identify.getIdentifytitle());
        // A request with no creator shows an empty name.
        holder.user.setText(identify.getCreater() == null ? "" : identify.getCreater().getNickname());
        // Any value other than the three listed cases, 0 among them, falls to the default badge.
        switch (identify.getIdentifystate()) {
            case -2://假货
                holder.state.setImageResource(R.mipmap.identify_fake);
                break;
            case 1://待更新
                holder.state.setImageResource(R.mipmap.identify_not_update);
                break;
            case 2://真货
                holder.state.setImageResource(R.mipmap.identify_true);
                break;
            default://待鉴定
                holder.state.setImageResource(R.mipmap.identify_not_identify);
                break;
        }
        // The listener is replaced on every bind, so it always opens the request this row now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdentifyDetail2Activity.startAct(mContext, identify.getIdentifyid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mIdentifies.size();
    }

    /**
     * Looks up the four views once per row view, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView title;
        TextView user;
        ImageView state;

        ViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView) view.findViewById(R.id.img_identify);
            title = (TextView) view.findViewById(R.id.txt_identify_title);
            user = (TextView) view.findViewById(R.id.txt_identify_user);
            state = (ImageView) view.findViewById(R.id.img_identify_state);
        }
    }
}
