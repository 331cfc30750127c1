/*
 * Layout params for RadioGroupView children that act as LinearLayout params but accept XML that
 * leaves out a size.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class RadioGroupLayoutParams extends LinearLayout.LayoutParams {

    /**
     * A missing layout_width or layout_height becomes WRAP_CONTENT instead of making
     * getLayoutDimension throw, so children declared without them still inflate.
     */
    @Override
    protected final void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
        if (a.hasValue(widthAttr)) {
            width = a.getLayoutDimension(widthAttr, "layout_width");
        } else {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (a.hasValue(heightAttr)) {
            height = a.getLayoutDimension(heightAttr,
                    "layout_height");
        } else {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public RadioGroupLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used by generateDefaultLayoutParams, with both dimensions set to WRAP_CONTENT.
     */
    public RadioGroupLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }
}
