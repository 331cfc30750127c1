package com.li.mall.view.IRecyclerView;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves one even gap between the columns of a grid and below each row, with no gap at the outer
 * edges.
 */
public class SingleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SingleDividerItemDecoration(Context context) {
        mSpace = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            outRect.set(0, 0, 0, mSpace);
            return;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((GridLayoutManager) manager).getSpanCount();
        if (lp.getSpanSize() == spanCount) {
            // Full-width rows such as the refresh header and the load-more footer.
            return;
        }
        int column = lp.getSpanIndex();
        outRect.left = column * mSpace / spanCount;
        outRect.right = mSpace - (column + 1) * mSpace / spanCount;
        outRect.bottom = mSpace;
    }
}
