/*
 * Gives every item a gap on its right and bottom edges and paints a light grey line into each gap,
 * so grid cells end up divided by lines. getItemOffsets reserves the space and onDraw fills it for
 * each child on screen.
 */
package com.li.mall.view.IRecyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a thin line on the right and the bottom of every item, so the cells of a grid are
 * separated by lines.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mSize;

    public DividerItemDecoration(Context context) {
        // Line width is the density cut to an int, at least one pixel: density 1.5 gives 1, 3.0
        // gives 3.
        mSize = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#e5e5e5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserving the gap on right and bottom keeps the painted lines from covering the next
        // item.
        outRect.set(0, 0, mSize, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Children with zero height get no lines.
            if (child.getHeight() == 0) continue;
            int left = child.getLeft(), top = child.getTop();
            int right = child.getRight(), bottom = child.getBottom();
            // The bottom line runs mSize past the right edge to fill the corner square where it
            // meets the right line.
            c.drawRect(left, bottom, right + mSize, bottom + mSize, mPaint);
            c.drawRect(right, top, right + mSize, bottom, mPaint);
        }
    }
}
