/*
 * Shows the options of one LmFilter as fixed-width cells, three to a row, and tracks which of them
 * are chosen in mSelectList. Each bind compares an option with that list to set the checked state,
 * the text color and the triangle marker. A tap toggles the option in the list and redraws the
 * adapter. In single-select mode the list is cleared first, so it holds at most one option.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.li.mall.R;
import com.li.mall.bean.LmFilter;
import com.li.mall.bean.LmFilterItem;
import com.li.mall.dao.DBManager;
import com.li.mall.util.Utils;
import com.li.mall.util.ViewFindUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterItemAdapter extends BaseAdapter {

    private Context mContext;
    private LmFilter mFilter;
    /**
     * The option list and the selection list both come from the LmFilter at construction; the
     * selection decides how each cell is drawn.
     */
    private List<LmFilterItem> mFilterList = new ArrayList<>();
    private List<LmFilterItem> mSelectList = new ArrayList<>();
    private boolean mIsSingleSelect = false;

    public FilterItemAdapter(LmFilter filter, Context context) {
        mContext = context;
        mFilter = filter;
        // The casts assume the filter returns ArrayLists; any other List type throws
        // ClassCastException here.
        mFilterList = Utils.getNotNullList((ArrayList<LmFilterItem>) mFilter.getFilterList());
        mSelectList = Utils.getNotNullList((ArrayList<LmFilterItem>) mFilter.getFilterSelect());
        mIsSingleSelect = mFilter.isSingle();
    }

    @Override
    public int getCount() {
        return mFilterList.size();
    }

    @Override
    public Object getItem(int i) {
        return mFilterList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.filter_item_list, parent, false);
        }

        RelativeLayout mFilterLayout = ViewFindUtils.hold(convertView, R.id.lay_filter);

        // 每行三个，宽度为屏幕宽度减去边距后三等分
        int width = (DBManager.getInstance().getScreenWidth() - Utils.dip2px(mContext, 50.0F)) / 3;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFilterLayout.getLayoutParams();
        params.width = width;
        mFilterLayout.setLayoutParams(params);

        LmFilterItem filter = mFilterList.get(position);

        final CheckedTextView filter_name = ViewFindUtils.hold(convertView, R.id.txt_filter_name);

        final View select_remind = ViewFindUtils.hold(convertView, R.id.view_triangle);

        if (mSelectList.contains(filter)) {
            select_remind.setVisibility(View.VISIBLE);
        } else {
            select_remind.setVisibility(View.GONE);
        }
        filter_name.setText(filter.getName());

        // A new listener on each bind ties the recycled view to the option now at this position.
        filter_name.setOnClickListener(new OnFilterTextClickListener(filter));

        // Selected options are checked and drawn in the accent color with the marker shown; all
        // others are unchecked, grey-dark and unmarked.
        if (mSelectList.contains(filter))
        {
            filter_name.setChecked(true);
            select_remind.setVisibility(View.VISIBLE);
            filter_name.setTextColor(Color.parseColor("#1abf9a"));
        } else {
            filter_name.setChecked(false);
            select_remind.setVisibility(View.GONE);
            filter_name.setTextColor(Color.parseColor("#2a2a2a"));
        }

        return convertView;
    }

    /**
     * Holds the option that the clicked cell showed when it was bound.
     */
    class OnFilterTextClickListener implements View.OnClickListener {
        private LmFilterItem mFilterStr;

        public OnFilterTextClickListener(LmFilterItem mFilterStr) {
            this.mFilterStr = mFilterStr;
        }

        @Override
        public void onClick(View view) {
            // In single mode the list is emptied before the check, so tapping the selected option
            // {A} clears it and then adds A back; a choice can be switched but not removed.
            if (mIsSingleSelect) {
                mSelectList.clear();
            }
            // In multi-select mode this toggles: an absent option is added and a present one is
            // removed.
            if (!mSelectList.contains(mFilterStr)) {
                mSelectList.add(mFilterStr);
            }else {
                mSelectList.remove(mFilterStr);
            }

            // Redrawing every cell makes all the checked states and markers follow the new
            // selection.
            FilterItemAdapter.this.notifyDataSetChanged();
        }
    }

}
