/*
 * Shows quality names as list rows. It inflates the row layout looked up by name through
 * ResourceUtil and reuses recycled rows through a ViewHolder2 stored in the view tag.
 */
package cn.com.oblenex.venvy.quality;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.oblenex.venvy.player.SimpleListAdapter;
import cn.com.oblenex.venvy.util.ResourceUtil;

public final class QualityAdapter extends SimpleListAdapter<String> {
    @Override
    public final View getView(int position, View view, ViewGroup group) {
        final ViewHolder2 holder2;
        // A new row is inflated without attaching it to the parent, because the list attaches rows
        // itself. A recycled row already carries its holder, so findViewById runs only once per
        // row.
        if (view == null) {
            view = LayoutInflater.from(group.getContext()).inflate(ResourceUtil.getLayoutId(group
                    .getContext(), "venvy_video_item_quality_sdk"), group, false);
            holder2 = new ViewHolder2();
            holder2.textView = (TextView) view.findViewById(ResourceUtil.getViewId(group.getContext(),
                    "quality_text"));
            view.setTag(holder2);
        } else {
            holder2 = (ViewHolder2) view.getTag();
        }
        holder2.textView.setText(items.get(position));
        return view;
    }
}
