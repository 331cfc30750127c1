package com.li.mall.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.LiMallApplication;
import com.li.mall.R;
import com.li.mall.bean.LmRegion;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;
import com.li.mall.view.SelectRegionPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The regions of one page of the region picker (level 1 provinces, 2 cities, 3 districts). A tap
 * fills the next page with the region's children; on the last page it ends the choice: the holder
 * gets the full name and the region id, its text view shows the name, and the pages close.
 */
public class SelectRegionAdapter extends BaseAdapter {

    private Context mContext;
    private List<LmRegion> mRegions;
    private SelectRegionPopupWindow.RegionHolder mRegionHolder;
    private int mLevel;
    private String mParentName = "";

    public SelectRegionAdapter(Context context, List<LmRegion> regions, SelectRegionPopupWindow.RegionHolder regionHolder, int level) {
        mContext = context;
        mRegions = regions;
        mRegionHolder = regionHolder;
        mLevel = level;
    }

    /** The names of the regions chosen on the pages before, put before this page's name. */
    public void setParentName(String parentName) {
        mParentName = parentName;
    }

    @Override
    public int getCount() {
        return mRegions.size();
    }

    @Override
    public Object getItem(int position) {
        return mRegions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.region_item, parent, false);
        }
        final LmRegion region = mRegions.get(position);
        ((TextView) convertView.findViewById(R.id.txt_region)).setText(region.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(region);
            }
        });
        return convertView;
    }

    private void choose(LmRegion region) {
        final String name = mParentName + region.getName();
        if (mLevel >= mRegionHolder.selectRegionPopupWindows.size()) {
            mRegionHolder.regionName = name;
            mRegionHolder.regionId = region.getId();
            mRegionHolder.textView.setText(name);
            mRegionHolder.dismiss();
            return;
        }
        // this page's level is the next request's region type: 1 cities, 2 districts
        LiMallApplication.addRequest(ServerUtils.getRegionByParent(mLevel, region.getId(), new Response.Listener<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object response) {
                SelectRegionPopupWindow next = mRegionHolder.selectRegionPopupWindows.get(mLevel);
                next.initData((ArrayList<LmRegion>) response, name);
                next.showAtLocation(mRegionHolder.textView, Gravity.BOTTOM, 0, 0);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(mContext, "服务器跑到火星去了~");
            }
        }));
    }
}
