/*
 * Turns each LmSearchItem into a tag showing its keyword. Tapping the text opens
 * SearchProductListActivity with the value 4 and that keyword.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.activity.SearchProductListActivity;
import com.li.mall.bean.LmSearchItem;
import com.li.mall.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot search keywords as tags; a tap searches the keyword.
 */
public class SearchItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<LmSearchItem> mItems;

    public SearchItemAdapter(Context context, List<LmSearchItem> items) {
        mContext = context;
        // A null list gives no tags.
        mItems = items == null ? new ArrayList<LmSearchItem>() : items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_item, parent, false);
        }
        // The keyword goes through getNotNullStr before use, and that one value is both shown and
        // passed to the search.
        final String keyword = Utils.getNotNullStr(mItems.get(position).getKeyword());
        TextView text = (TextView) convertView.findViewById(R.id.txt_keyword);
        text.setText(keyword);
        // The click is set on the text, not the row, so only taps on the keyword start a search.
        // It is set again on each call because rows are recycled.
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchProductListActivity.startAct(mContext, 4, keyword);
            }
        });
        return convertView;
    }
}
