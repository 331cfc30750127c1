/*
 * Shows the search history strings in order, one item_search_history row for each entry.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.li.mall.R;

import java.util.List;

/**
 * Rows of the search history. Each row's delete button carries its position as a String tag and
 * calls the screen's onDeleteHistoryItem (android:onClick in the row layout).
 */
public class SearchHisAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mHistoryList;

    public SearchHisAdapter(Context context, List<String> historyList) {
        mContext = context;
        mHistoryList = historyList;
    }

    @Override
    public int getCount() {
        return mHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_history)).setText(mHistoryList.get(position));
        // The tag is the row's position as text, so the click handler must parse it back into a
        // number. After an entry is removed the list must redraw so that each tag matches its row
        // again.
        convertView.findViewById(R.id.img_delete).setTag(String.valueOf(position));
        return convertView;
    }
}
