/*
 * Per-child layout parameters for the pager. The no-argument constructor passes -1 (MATCH_PARENT)
 * for both dimensions. The XML constructor reads only gravity from VerticalViewPager.LAYOUT_ATTRS
 * and defaults it to TOP. The remaining package-private fields carry no logic here.
 * ViewPositionComparator uses isDecor and position to order children.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

/** 每个卡片view的参数 */
public final class LayoutParams extends ViewGroup.LayoutParams {
        public int gravity;
        
        public boolean isDecor;
        
        boolean needsMeasure;
        int position;
        float widthFactor = 0.f;
        float offset = 0.f;
        int childIndex;

        public LayoutParams() {
                super(-1, -1);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
                super(context, attrs);
                TypedArray array = context.obtainStyledAttributes(attrs,
                                VerticalViewPager.LAYOUT_ATTRS);
                gravity = array.getInteger(0, Gravity.TOP);
                array.recycle();
        }
}
