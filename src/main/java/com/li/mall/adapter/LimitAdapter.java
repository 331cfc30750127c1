/*
 * Shows limited-time offers, each row with a picture, a title, a price and an original price. Row
 * views are built once per position and kept in mViewMap instead of reusing the recycled
 * convertView, so a row's data is read only the first time that row is shown.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.bean.LmLimitTime;
import com.li.mall.util.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 限时优惠列表
 */
public class LimitAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<LmLimitTime> mList;
    // Row views by position; cleared by the caller when the list is reloaded.
    private Map<Integer, View> mViewMap = new HashMap<>();

    public LimitAdapter(Context context, ArrayList<LmLimitTime> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Call this after the entries behind mList change; otherwise positions already shown keep
     * views built from the old entries.
     */
    public void clearMap() {
        mViewMap.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled convertView is ignored; if this position already has a cached view, it is
        // returned as it is.
        View view = mViewMap.get(position);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_limit, parent, false);
            LmLimitTime limitTime = mList.get(position);
            ((SimpleDraweeView) view.findViewById(R.id.img_limit)).setImageURI(
                    FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, limitTime.getImage(), false));
            ((TextView) view.findViewById(R.id.tev_title)).setText(limitTime.getTitle());
            ((TextView) view.findViewById(R.id.tev_price)).setText(limitTime.getPrice());
            ((TextView) view.findViewById(R.id.tev_original_price)).setText(limitTime.getOriginalPrice());
            // Every position that is shown is kept, so the map grows to one view per row of the
            // list.
            mViewMap.put(position, view);
        }
        return view;
    }
}
