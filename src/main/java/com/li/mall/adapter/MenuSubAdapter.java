/*
 * Shows subcategories in a RecyclerView. Each tile shows the category name and an image that a
 * SimpleDraweeView loads from a URL built by FileUtils.getQiniuUrl from the category's image path.
 * Tapping a tile opens ProductListActivity with the CATEGORY_ID mode, the category id and the
 * category name. The list reference is kept as given, so getItemCount follows the caller's list.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.activity.ProductListActivity;
import com.li.mall.bean.LmCategory;
import com.li.mall.util.FileUtils;

import java.util.List;

public class MenuSubAdapter extends RecyclerView.Adapter<MenuSubAdapter.MenuSubHolder> {
    private Context mContext;
    private List<LmCategory> mList;

    public MenuSubAdapter(Context context, List<LmCategory> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public MenuSubHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the RecyclerView attaches the view itself when the holder is
        // laid out.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_menu_sub, null, false);
        return new MenuSubHolder(v);
    }

    @Override
    public void onBindViewHolder(MenuSubHolder holder, int position) {
        final LmCategory lmCategory = mList.get(position);
        holder.nameView.setText(lmCategory.getCategoryName());
        // The URL is rebuilt on every bind from the category's stored image path.
        String imgUrl = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_CATEGORY, lmCategory.getImageUrl(), false);
        holder.imageView.setImageURI(imgUrl);

        // The listener is replaced on each bind and captures the final lmCategory. A recycled tile
        // therefore opens the category it currently shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductListActivity.startAct(mContext, ProductListActivity.CATEGORY_ID, lmCategory.getId(), lmCategory.getCategoryName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the root, title and image views once, when the holder is created, and keeps them
     * for later binds.
     */
    public static class MenuSubHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView nameView;
        SimpleDraweeView imageView;

        public MenuSubHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.lay_root);
            this.nameView = (TextView) itemView.findViewById(R.id.tev_title);
            this.imageView = (SimpleDraweeView) itemView.findViewById(R.id.img_title);
        }
    }
}
