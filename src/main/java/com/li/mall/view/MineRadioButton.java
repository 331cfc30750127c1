/*
 * RadioButton that draws a red badge with a white count toward its upper right. setPopuInt stores
 * the count, capped at 99, and requests a redraw. onSizeChanged records the size that onDraw uses
 * to place the badge. onDraw skips the badge while the size is still 0 or the count is 0.
 */
package com.li.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.li.mall.R;

/**
 * 文字居中的RadioButton 可显示小红点
 */
public class MineRadioButton extends RadioButton {

	private Paint paintPopBg;
	private Paint paintPopTxt;
	private int width;
	private int height;
	private int popuInt;
	private float size;
	private float offY;

	public int getPopuInt() {
		return popuInt;
	}

	public void setPopuInt(int popuInt) {
		// The cap keeps the badge text to at most two digits; for example, 150 is stored as 99.
		this.popuInt = Math.min(99, popuInt);
		postInvalidate();
	}

	public MineRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public MineRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MineRadioButton(Context context) {
		super(context);
		init();
	}

	private void init() {
		paintPopBg = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintPopBg.setColor(getResources().getColor(R.color.red));

		paintPopTxt = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintPopTxt.setColor(getResources().getColor(R.color.white));
		paintPopTxt.setTextAlign(Paint.Align.CENTER);
		size = getResources().getDimension(R.dimen.value_10dp);
		paintPopTxt.setTextSize(size);
		Paint.FontMetrics fm = paintPopTxt.getFontMetrics();
		// Distance from the circle's centre to the text baseline: half the font height minus the
		// part below the baseline. Adding it in onDraw centres the digits vertically on the
		// circle.
		offY = (fm.bottom - fm.top) / 2 - fm.bottom;
	}

	@Override
	protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
		super.onSizeChanged(xNew, yNew, xOld, yOld);
		this.width = xNew;
		this.height = yNew;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (width == 0 || height == 0) {
			return;
		}

		if (popuInt == 0) {
			return;
		}

		// The centre is an eighth of the width right of the middle and a quarter of the height
		// above it. For a 160x120 button that is (80+20, 60-30) = (100, 30), with radius size/1.3.
		canvas.drawCircle(width / 2 + width / 8, height / 2 - height / 4,
				size / (float) 1.3, paintPopBg);

		String text = popuInt + "";
		canvas.drawText(text, width / 2 + width / 8, height / 2 - height / 4
				+ offY, paintPopTxt);

	}

}
