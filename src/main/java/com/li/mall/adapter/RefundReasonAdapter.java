/*
 * Draws each LmRefundReason in the shared select_item layout and reads whether it is chosen from
 * the reason's own checked flag.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.bean.LmRefundReason;

import java.util.List;

/**
 * Rows of the refund reasons in RefundReasonDialog, with a check mark on the chosen reason.
 */
public class RefundReasonAdapter extends BaseAdapter {

    private Context mContext;
    private List<LmRefundReason> mReasons;

    public RefundReasonAdapter(Context context, List<LmRefundReason> reasons) {
        mContext = context;
        mReasons = reasons;
    }

    @Override
    public int getCount() {
        return mReasons.size();
    }

    @Override
    public Object getItem(int position) {
        return mReasons.get(position);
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
        LmRefundReason reason = mReasons.get(position);
        ((TextView) convertView.findViewById(R.id.txt_select_name)).setText(reason.getReason());
        // select_item also has a note column; refund reasons have no note, so it is hidden.
        convertView.findViewById(R.id.txt_select_other).setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the check's space in the layout. The mark only changes
        // when the list redraws after the flags change.
        convertView.findViewById(R.id.txt_select_check).setVisibility(reason.isChecked() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
