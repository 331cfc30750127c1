/*
 * Fills the shared select_item layout from LmSelectItem objects and reads the chosen state from
 * each item's own select flag. The marks therefore change only when the list is redrawn after the
 * flags change.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.bean.LmSelectItem;

import java.util.List;

/**
 * Rows of SelectDialog: the item's name, its note (such as a price) and a check mark on the
 * selected item.
 */
public class SelectAdpter extends BaseAdapter {

    private Context mContext;
    private List<LmSelectItem> mItems;

    public SelectAdpter(Context context, List<LmSelectItem> items) {
        mContext = context;
        mItems = items;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_item, parent, false);
        }
        LmSelectItem item = mItems.get(position);
        ((TextView) convertView.findViewById(R.id.txt_select_name)).setText(item.getName());
        TextView other = (TextView) convertView.findViewById(R.id.txt_select_other);
        other.setText(item.getOther());
        // TextUtils.isEmpty treats null and "" alike, so an item with no note hides the note
        // column.
        other.setVisibility(TextUtils.isEmpty(item.getOther()) ? View.GONE : View.VISIBLE);
        // INVISIBLE keeps the check's space in the layout, unlike the note above, which GONE
        // removes.
        convertView.findViewById(R.id.txt_select_check).setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
