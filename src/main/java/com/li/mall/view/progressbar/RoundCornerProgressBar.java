/*
 * Draws a progress bar by setting the width of a solid-coloured LinearLayout in proportion to
 * progress over max, then shows a "progress/max" label over it. It fills the hooks of
 * BaseRoundCornerProgressBar: initLayout names the layout, initView finds the label, and
 * drawProgress sizes the fill and places the label. The label sits centred inside the fill when it
 * fits, at the left edge in another colour when it does not, and centred in the whole bar at zero
 * progress.
 */
package com.li.mall.view.progressbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.li.mall.R;

/**
 * 自定义ProgressBar
 */
public class RoundCornerProgressBar extends BaseRoundCornerProgressBar {
 
    /**
     * 是否圆角
     */
    private boolean mIsRound = true;
    private TextView mProgressTextView;
 
    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
 
    public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
	protected void initView() {
    	// setProgressTextView reads this field, so the label must be found before the first
    	// drawProgress call.
    	this.mProgressTextView = (TextView) this.findViewById(R.id.tev_progress); 	
	}
 
    /**
     * 圆角
     * @param isRound
     */
    public void setIsRound(boolean isRound) {
        this.mIsRound = isRound;
    }
 
    @Override
    protected void initStyleable(Context context, AttributeSet attrs) {
 
    }
 
    @Override
    protected void onViewDraw() {
 
    }

    /**
     * 绘制进度条
     */
    @SuppressLint("NewApi")
	@Override
    protected void drawProgress(LinearLayout progressLayout, float max, float progress, float totalWidth, int type, int layoutPadding, int drawable, boolean isRound) {
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(drawable);
        // setBackground exists only from API 16, so older devices fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
        	progressLayout.setBackground(colorDrawable);
		} else {
			progressLayout.setBackgroundDrawable(colorDrawable);
		}
        
        /*根据控件宽度和进度值的比例，求出对应的progressValue值*/
        int progressValue = (int) ((totalWidth - layoutPadding * 2) / (max / progress));
        // Example: totalWidth 300, layoutPadding 10, max 100 and progress 25 give 280 / 4 = 70 px.
        // Progress 0 makes max / progress infinite, so the width comes out as 0.
        ViewGroup.LayoutParams params = progressLayout.getLayoutParams();
        params.width = progressValue;
        progressLayout.setLayoutParams(params);
        
        this.setProgressTextView(progress, progressValue);
    }

    /**
     * 进度文字显示
     * @param progress
     * @param width
     */
	private void setProgressTextView(float progress, int width) {
		// Both values are cut to whole numbers, so 25.7 of 100 reads "25/100".
		String progressText = ((int) progress) + "/" + (int) this.getMax();
		this.mProgressTextView.setText(progressText);
		this.mProgressTextView.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mProgressTextView.getLayoutParams();
		float textWidth = this.mProgressTextView.getPaint().measureText(progressText);
		int leftMargin;
		// Example: a fill 70 px wide and text 30 px wide give a left margin of (70 - 30) / 2 = 20,
		// centring the label in the fill. A fill narrower than the text puts the label at margin 0
		// in the darker colour.
		if (width < textWidth) {
			this.mProgressTextView.setTextColor(this.getResources().getColor(R.color.textcolor3));
			leftMargin = 0;
		} else {
			this.mProgressTextView.setTextColor(Color.WHITE);
			leftMargin = (int) ((width - textWidth) / 2);
		}
		layoutParams.setMargins(leftMargin, 0, 0, 0);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		// The same layout params are reused on every draw, so CENTER_HORIZONTAL is cleared
		// explicitly (value 0) once progress leaves zero; otherwise the centring would override
		// the computed margin.
		if (progress == 0.0f) {
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else {
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
		}
		this.mProgressTextView.setLayoutParams(layoutParams);
	}

    @Override
    public int initLayout() {
        return R.layout.layout_round_corner_progress_bar;
    }
 
}
