/*
 * Shows a horizontal row of small text tags, each drawn on one of three drawable backgrounds with
 * a matching text color. initLayout fills the ordered background list and binds three fixed tag
 * names to its entries. setTags then rebuilds the children: known names keep their bound
 * background, and unknown names take backgrounds that no known name in the same list has claimed.
 */
package com.li.mall.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.li.mall.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 标签专用的view
 */

public class ColorTagView extends LinearLayout {
    /**
     * Binds each of the three fixed tag names to a background drawable id taken from resList.
     */
    private HashMap<String, Integer> mColorMap = new HashMap<>();
    /**
     * Ordered background ids; the position of an id in this list picks its text color in getColor.
     */
    private List<Integer> resList = new ArrayList<>();

    public ColorTagView(Context context) {
        super(context);
        initLayout();
    }

    public ColorTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ColorTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        setOrientation(HORIZONTAL);
        resList.add(R.drawable.bg_13c29c);
        resList.add(R.drawable.bg_ff5b5b);
        resList.add(R.drawable.bg_fcce2d);
        mColorMap.put("包邮", resList.get(0));
        mColorMap.put("新品", resList.get(1));
        mColorMap.put("折扣", resList.get(2));
    }

    /**
     * Replaces all children each call, and a list longer than the map (more than three entries)
     * leaves the row empty. The first pass removes backgrounds claimed by known names, so the
     * second pass hands unknown names only leftovers. Example: ["新品", "X"] gives 新品 the second
     * background and X the first. With at most three entries, leftovers always suffice: distinct
     * known names plus unknown entries never exceed three.
     */
    public void setTags(List<String> list) {
        removeAllViews();
        List<Integer> remainRes = new ArrayList<>();
        remainRes.addAll(resList);
        if (list.size() <= mColorMap.size()) {
            for (int i = 0; i < list.size(); i++) {
                String key = list.get(i);
                if (mColorMap.containsKey(key)) {
                    remainRes.remove((Integer) mColorMap.get(key));
                }
            }
            for (int i = 0; i < list.size(); i++) {
                String key = list.get(i);
                if (!mColorMap.containsKey(key)) {
                    int resId = remainRes.get(0);
                    remainRes.remove(0);
                    addTagView(key, resId, getColor(resList.indexOf(resId)));
                } else {
                    int resId = mColorMap.get(key);
                    addTagView(key, resId, getColor(resList.indexOf(resId)));
                }
            }
        }
    }

    /**
     * Index 0 and 1 have their own colors; any other index falls through to the third color.
     */
    private int getColor(int i) {
        return i == 0 ? Color.parseColor("#13c29c") : i == 1 ? Color.parseColor("#ff5b5b") : Color.parseColor("#fcce2d");
    }

    /**
     * Padding and right margin are raw pixels, and setTextSize(10) is in sp; the 15 px right
     * margin spaces the tags apart.
     */
    @SuppressLint("NewApi")
    private void addTagView(String name, int resId, int textColor) {
        TextView tagView = new TextView(getContext());
        tagView.setBackground(getContext().getResources().getDrawable(resId));
        tagView.setText(name);
        tagView.setPadding(15, 4, 15, 4);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 15, 0);
        tagView.setLayoutParams(layoutParams);
        tagView.setTextColor(textColor);
        tagView.setTextSize(10);
        addView(tagView);
    }

}
