/*
 * An EditText used as one text block of a RichView. It reports a backspace at position 0 and focus
 * gain to an OnEditedListener, which RichView uses to remove the block above and to track the
 * current block. The constructor that takes a RichView and FootballContent styles the block and
 * fills it; if the RichView is disabled at that moment, the block cannot take focus.
 */
package com.li.mall.view.rich.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;

import com.li.mall.R;
import com.li.mall.bean.footballnotes.FootballContent;
import com.li.mall.util.Utils;
import com.li.mall.view.rich.RichView;

public class RichEditText extends AppCompatEditText {

	private boolean canEdit;
	private RichView richView;
	private FootballContent content;
	private OnEditedListener onEditedListener;

	public RichEditText(Context context) {
		super(context);
	}

	public RichEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setOnEditedListener(OnEditedListener l) {
		this.onEditedListener = l;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listener is told before the default handling, and the key is still passed on to
		// super.
		if (keyCode == KeyEvent.KEYCODE_DEL && getSelectionStart() == 0) {
			if (onEditedListener != null) {
				onEditedListener.onBacked(this, getText().toString());
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public RichEditText(Context context, RichView richView, FootballContent content) {
		this(context);
		this.content = content;
		this.richView = richView;
		// The enabled state is read once here; enabling the RichView later does not make this
		// block editable.
		this.canEdit = richView.isEnabled();
		int padding = Utils.dip2px(context, 10);
		super.setPadding(padding, padding, padding, padding);
		setTextColor(getResources().getColor(R.color.text_color));
		// Clearing the background removes the EditText's default underline, so the block looks
		// like plain text.
		setBackgroundDrawable(null);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.value_14dp));
		initData();
	}

	public void initData() {
		if (!canEdit) {
			setFocusable(false);
			setFocusableInTouchMode(false);
			setClickable(false);
		}
		// The text is trimmed, and black then replaces the text_color set by the constructor.
		setText(content.getContent().trim());
		setTextColor(Color.BLACK);
	}

	/**
	 * The listener for RichEditText events.
	 */
	public static interface OnEditedListener {
		/**************************************************************
		 ********* richEditText 为要删除的editText，text改editText以前的内容 **
		 **************************************************************/
		void onBacked(RichEditText richEditText, String text);

		void onFocusGeted(RichEditText richEditText);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Only gaining focus is reported; losing focus is ignored.
		if (focused) {
			if (onEditedListener != null) {
				onEditedListener.onFocusGeted(this);
			}
		}
	}
}
