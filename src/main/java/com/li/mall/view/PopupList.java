/*
 * Holds one popup menu per instance: bind sets a long-click listener on a view that lets the
 * listener veto the menu and otherwise calls show. Each show builds a new layout and PopupWindow,
 * with an optional indicator view below the words, measures it and places it centred above the
 * anchor. The fields for the indicator and the latest window are shared by every later show.
 */
package com.li.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A row of menu words over a view, shown when the view is long-pressed, with an indicator arrow
 * under the row pointing at the view. A tap on a word closes the row and tells the listener its
 * position.
 */
public class PopupList {

    public interface PopupListListener {
        /** Whether to show the menu for this long press. */
        boolean showPopupList(View adapterView, View contextView, int position);

        /**
         * contextPosition comes from bind, which always passes 0; position is the index of the
         * tapped word.
         */
        void onPopupListClick(View contextView, int contextPosition, int position);
    }

    private final Context mContext;
    /**
     * Optional view shown under the row of words; one instance is reused for every show.
     */
    private View mIndicatorView;
    private int mIndicatorWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mIndicatorHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * The window from the latest show; the item taps close this one.
     */
    private PopupWindow mPopupWindow;

    public PopupList(Context context) {
        mContext = context;
    }

    public void bind(final View anchorView, final List<String> popupItemList, final PopupListListener listener) {
        anchorView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A null listener means the menu always shows; returning false leaves the long
                // press unhandled.
                if (listener != null && !listener.showPopupList(anchorView, anchorView, 0)) {
                    return false;
                }
                show(anchorView, popupItemList, listener);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    public void setIndicatorView(View indicatorView) {
        mIndicatorView = indicatorView;
    }

    public void setIndicatorSize(int width, int height) {
        mIndicatorWidth = width;
        mIndicatorHeight = height;
    }

    private void show(final View anchorView, List<String> items, final PopupListListener listener) {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(6 * density);
        row.setBackground(background);
        int padH = (int) (12 * density), padV = (int) (8 * density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(14);
            item.setPadding(padH, padV, padH, padV);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the listener runs.
                    mPopupWindow.dismiss();
                    if (listener != null) {
                        listener.onPopupListClick(anchorView, 0, position);
                    }
                }
            });
            row.addView(item);
        }
        root.addView(row);
        if (mIndicatorView != null) {
            // A view can have one parent only, so the indicator is taken out of the previous
            // popup's layout before it is added to this one.
            if (mIndicatorView.getParent() != null) {
                ((ViewGroup) mIndicatorView.getParent()).removeView(mIndicatorView);
            }
            root.addView(mIndicatorView, new LinearLayout.LayoutParams(mIndicatorWidth, mIndicatorHeight));
        }

        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background set and outside touch on, a tap outside the popup closes it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // Measured before showing so the offsets can use the popup's size.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centres the popup on the anchor: anchor 300 px and popup 200 px give an offset of 50.
        int xoff = (anchorView.getWidth() - root.getMeasuredWidth()) / 2;
        // showAsDropDown starts below the anchor, so going up by the anchor's height and then the
        // popup's height puts the popup's bottom at the anchor's top: 100 and 80 give -180.
        int yoff = -anchorView.getHeight() - root.getMeasuredHeight();
        mPopupWindow.showAsDropDown(anchorView, xoff, yoff);
    }
}
