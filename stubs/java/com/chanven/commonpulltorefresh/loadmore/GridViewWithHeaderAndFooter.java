// Stand-in for the chanven common pull-to-refresh library (served by no registry): the grid that
// a PtrFrameLayout wraps. The app adds no header or footer to it, so it is a plain GridView.
package com.chanven.commonpulltorefresh.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewWithHeaderAndFooter extends GridView {

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
