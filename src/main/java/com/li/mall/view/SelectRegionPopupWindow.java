/*
 * Builds a chain of full-width popup windows for picking a region level by level, all gathered in
 * a static RegionHolder. getRegionHolder replaces the shared holder, then creates length windows,
 * each of which adds itself to the holder in order. Each window's adapter gets the holder and that
 * window's 1-based level. The holder fills and shows only the first window, while its dismiss
 * closes every window in it.
 */
package com.li.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.adapter.SelectRegionAdapter;
import com.li.mall.bean.LmRegion;
import com.li.mall.dao.DBManager;

import java.util.ArrayList;

public class SelectRegionPopupWindow extends PopupWindow implements View.OnClickListener {

    public static class RegionHolder {
        /**
         * regionName and regionId start as empty and 0, and nothing in this class assigns them;
         * textView is the anchor for show.
         */
        public String regionName = "";
        public int regionId;
        public ArrayList<SelectRegionPopupWindow> selectRegionPopupWindows = new ArrayList<>();
        public TextView textView;

        public void initData(ArrayList<LmRegion> list) {
            // Only the first level is filled here. If the holder was built with length 0, get(0)
            // throws IndexOutOfBoundsException, and show does the same.
            selectRegionPopupWindows.get(0).initData(list);
        }

        public void show() {
            selectRegionPopupWindows.get(0).showAtLocation(textView, Gravity.BOTTOM, 0, 0);
        }

        public void dismiss() {
            for (PopupWindow window : selectRegionPopupWindows) {
                window.dismiss();
            }
        }
    }

    /**
     * Only one holder exists at a time: each getRegionHolder call replaces it, and windows from an
     * earlier call stay in the old holder.
     */
    private static RegionHolder regionHolder;
    private View view;
    private ArrayList<LmRegion> list = new ArrayList<>();
    private SelectRegionAdapter adapter;

    private SelectRegionPopupWindow(Context context) {
        super(context);
        // The constructor depends on regionHolder being set first, which is why only
        // getRegionHolder calls it. The size read after the add is this window's 1-based level:
        // the third window gets 3.
        regionHolder.selectRegionPopupWindows.add(this);
        int size = regionHolder.selectRegionPopupWindows.size();
        view = LayoutInflater.from(context).inflate(R.layout.region_list, null);
        ((TextView) view.findViewById(R.id.txt_title)).setText("地区选择");
        view.findViewById(R.id.img_back).setVisibility(View.VISIBLE);
        view.findViewById(R.id.img_back).setOnClickListener(this);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        adapter = new SelectRegionAdapter(context, list, regionHolder, size);
        listView.setAdapter(adapter);
        setPopupWindow();
    }

    public static RegionHolder getRegionHolder(Context context, TextView textView, int length) {
        regionHolder = new RegionHolder();
        regionHolder.textView = textView;
        for (int i = 0; i < length; i++) {
            // The new window is not kept here because its constructor has already added it to
            // regionHolder.
            new SelectRegionPopupWindow(context);
        }
        return regionHolder;
    }

    public void setPopupWindow() {
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height comes from DBManager's app height rather than MATCH_PARENT; with focus and a
        // background set, the popup takes the back key and outside touches.
        this.setHeight(DBManager.getInstance().getAppHeight());
        this.setFocusable(true);
        this.setAnimationStyle(R.style.LeftRightAnimation);
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void initData(ArrayList<LmRegion> regions) {
        list.clear();
        list.addAll(regions);
        adapter.notifyDataSetChanged();
    }

    public void initData(ArrayList<LmRegion> regions, String parentName) {
        list.clear();
        list.addAll(regions);
        adapter.notifyDataSetChanged();
        // The parent name is passed to the adapter after the refresh call.
        adapter.setParentName(parentName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Back closes only this window; the other levels stay open until the holder's
                // dismiss is called.
                dismiss();
                break;
        }
    }
}
