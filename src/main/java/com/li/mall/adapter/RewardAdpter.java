/*
 * Fills one reward_item row for each BalanceList entry with its title, creation time and amount,
 * reusing the recycled row view when one is given.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.bean.BalanceList;

import java.util.List;

/**
 * Rows of the reward (bounty) records: what the record is for, when, and the amount.
 */
public class RewardAdpter extends BaseAdapter {

    private Context mContext;
    private List<BalanceList> mList;

    public RewardAdpter(Context context, List<BalanceList> list) {
        mContext = context;
        mList = list;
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
        // A recycled row is filled again in full, so no field keeps the previous entry's text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.reward_item, parent, false);
        }
        // Title and creation time are shown as given. The amount has the yuan sign appended to its
        // own text, so 12.5 shows as 12.5元.
        BalanceList item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.txt_reward_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.txt_reward_time)).setText(item.getCreateTime());
        ((TextView) convertView.findViewById(R.id.txt_reward_amount)).setText(item.getAmount() + "元");
        return convertView;
    }
}
