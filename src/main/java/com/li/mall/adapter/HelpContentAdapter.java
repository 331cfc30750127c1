/*
 * Shows help entries as collapsible rows: a title bar with an arrow, and content text hidden until
 * the title is tapped. Each bind collapses the row and attaches a new OnTitleClickListener that
 * holds that row's content view and arrow. The listener's own flag records whether it has expanded
 * the content. It toggles visibility and swaps the arrow between right and up icons.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.mall.R;
import com.li.mall.bean.LmHelpContent;
import com.li.mall.util.Utils;

import java.util.ArrayList;

public class HelpContentAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<LmHelpContent> mHelpList;
    private LayoutInflater mInflater;

    public HelpContentAdapter(Context context, ArrayList<LmHelpContent> helpList) {
        mContext = context;
        mHelpList = Utils.getNotNullList(helpList);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mHelpList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_help, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LmHelpContent helpContent = mHelpList.get(position);

        // A new listener is made on each bind so its flag starts false, matching the collapsed
        // state set on the next two lines. A listener kept from the row's earlier item could be
        // out of step and need two taps to open.
        viewHolder.layHelpTitle.setOnClickListener(new OnTitleClickListener(viewHolder.helpContent, viewHolder.imgArrow));
        viewHolder.helpContent.setVisibility(View.GONE);
        viewHolder.imgArrow.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.arrow_right_n));

        viewHolder.helpTitle.setText(helpContent.getTitle());
        viewHolder.helpContent.setText(helpContent.getContent());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.help_title)
        TextView helpTitle;
        @BindView(R.id.img_arrow)
        ImageView imgArrow;
        @BindView(R.id.lay_help_title)
        RelativeLayout layHelpTitle;
        @BindView(R.id.help_content)
        TextView helpContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This is an inner, not static, class, so it can reach mContext to load the arrow drawables.
     */
    class OnTitleClickListener implements View.OnClickListener {

        private ImageView mImageView;
        private TextView mTextView;
        /**
         * This starts false because getView collapses the row just before attaching the listener,
         * so the first tap expands.
         */
        private boolean mVisible = false;

        public OnTitleClickListener(TextView textView, ImageView arrow) {
            mTextView = textView;
            mImageView = arrow;
        }

        @Override
        public void onClick(View v) {
            // Each tap flips between the two states, so taps alternate expand, collapse, expand
            // for as long as this listener stays on the row.
            if (mVisible) {
                mTextView.setVisibility(View.GONE);
                mVisible = false;
                mImageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.arrow_right_n));
            } else {
                mTextView.setVisibility(View.VISIBLE);
                mVisible = true;
                mImageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.arrow_up_n));
            }
        }
    }
}
