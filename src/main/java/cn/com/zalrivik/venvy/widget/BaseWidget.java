/*
 * Base FrameLayout for the title widgets. Its constructor calls the overridable initView. The
 * shown subclasses override the empty setIconUrl, setTextBgColor, setTitle and layout hooks, and
 * they share the size, width and default color fields declared here.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseWidget extends FrameLayout {


	protected Context mContext;

	protected int viewWidth;
	protected int viewHeight;

	protected int totalWidth;
	protected String defaultColor = "#C8000000";

	protected int textWidth;

	/**
	 * initView runs inside this constructor, before any subclass field initializer or constructor
	 * body, so an override must not rely on either.
	 */
	public BaseWidget(Context context) {
		super(context);
		initView(context);
	}


	public void initView(Context context) {
		mContext=context;
		setClickable(true);
	}


	public void setIconUrl(String iconUrl) {

	}

	public void setSize(int width, int height) {
		this.viewWidth = width;
		this.viewHeight = height;
	}

	public void setTextBgColor(String textBgColor) {

	}



	public final int getViewWidth() {
		return viewWidth;
	}

	public final int getViewHeight() {
		return viewHeight;
	}

	public void layoutLeft() {


	}

	public void layoutRight() {

	}


	public void onAttached() {

	}


	public void setTitle(String title) {

	}

	public int getTotalWidth() {
		return totalWidth;
	}

	public int getTextWidth() {
		return textWidth;
	}


}
