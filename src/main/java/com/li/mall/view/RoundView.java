/*
 * Draws a filled, anti-aliased circle whose diameter is the view's width. Its color comes from the
 * RoundView styleable attribute when inflated from XML, and is blue when the view is built in
 * code.
 */
package com.li.mall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.li.mall.R;

public class RoundView extends View{
	private int mColor = Color.BLUE;
	private Paint paint;
	
	public RoundView(Context context) {
		super(context);
		init();
	}
	public RoundView(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		init();
		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.RoundView,defStyle,0);
		if(null != a){
			// Index 0 is the first RoundView attribute; if the XML leaves it out the color is
			// white (0xffffffff), not the blue default used by the one-argument constructor.
			mColor = a.getColor(0, 0xffffffff);
			a.recycle();
		}
	}
	
	public RoundView(Context context,AttributeSet attrs){
		this(context,attrs,0);
	}
	
	private void init(){
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(mColor);
		// The division is done on ints before widening, so a width of 101 gives a radius of 50.0.
		// The center is (cx, cx), so the circle sits at the top, and a view shorter than its width
		// clips the bottom.
		float cx = getWidth()/2;
		canvas.drawCircle(cx, cx, cx, paint);
	}
}
