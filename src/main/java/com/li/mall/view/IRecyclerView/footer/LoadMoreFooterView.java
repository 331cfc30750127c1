/*
 * Builds a centred row with a spinner and a text line in code, with no layout file. setStatus is
 * the only thing that changes what shows: it sets the footer's own visibility, the spinner's
 * visibility and the text together for each state.
 */
package com.li.mall.view.IRecyclerView.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer of a list that loads more pages: shows a spinner while the next page loads, a note at the
 * end or after an error, and nothing when gone.
 */
public class LoadMoreFooterView extends LinearLayout {

    /**
     * The four states the footer can show; GONE hides the whole view.
     */
    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    /**
     * Updated on every setStatus call; the visible parts are set there at the same time.
     */
    private Status mStatus = Status.GONE;
    private final ProgressBar mProgress;
    private final TextView mText;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Padding is 10 dp: at density 2 that is 20 px, and the spinner is 2 × pad, so a 40 px
        // square.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mProgress = new ProgressBar(context);
        mText = new TextView(context);
        mText.setTextColor(Color.parseColor("#999999"));
        mText.setPadding(pad, 0, 0, 0);
        addView(mProgress, new LayoutParams(pad * 2, pad * 2));
        addView(mText);
        // The footer starts hidden until a caller sets another state.
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        mStatus = status;
        // Every visible state sets both the spinner and the text, so the view never keeps parts of
        // the previous state; GONE hides the whole footer and leaves the text as it was.
        switch (status) {
            case LOADING:
                setVisibility(VISIBLE);
                mProgress.setVisibility(VISIBLE);
                mText.setText("加载中...");
                break;
            case ERROR:
                setVisibility(VISIBLE);
                mProgress.setVisibility(GONE);
                mText.setText("加载失败");
                break;
            case THE_END:
                setVisibility(VISIBLE);
                mProgress.setVisibility(GONE);
                mText.setText("没有更多了");
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }
}
