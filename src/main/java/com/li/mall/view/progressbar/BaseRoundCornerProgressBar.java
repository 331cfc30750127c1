package com.li.mall.view.progressbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A progress bar drawn by its subclass: the subclass gives the layout (initLayout), reads its
 * attributes (initStyleable), finds its views (initView) and draws the fill (drawProgress). This
 * base puts the fill behind the layout's views and asks for it to be drawn whenever the bar's
 * size changes.
 */
public abstract class BaseRoundCornerProgressBar extends LinearLayout {

    private final LinearLayout mProgressLayout;
    private float mMax = 100f;
    private float mProgress = 0f;
    private int mProgressColor = Color.parseColor("#1abf9a");

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(initLayout(), this, false);
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mProgressLayout = new LinearLayout(context);
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(mProgressLayout, 0,
                    new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        initStyleable(context, attrs);
        initView();
    }

    protected abstract int initLayout();

    protected abstract void initStyleable(Context context, AttributeSet attrs);

    protected abstract void initView();

    protected abstract void onViewDraw();

    protected abstract void drawProgress(LinearLayout progressLayout, float max, float progress, float totalWidth,
                                         int type, int layoutPadding, int drawable, boolean isRound);

    public float getMax() {
        return mMax;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawProgress(mProgressLayout, mMax, mProgress, w, 0, 0, mProgressColor, true);
        onViewDraw();
    }
}
