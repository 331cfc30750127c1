/*
 * Quantity picker made of a minus label, a text field and a plus label, inflated into itself once
 * its own XML inflation finishes. onFinishInflate loads the children, sets the text to 1 and
 * attaches default listeners that call add and reduce; setListener can replace them. Every
 * operation keeps the number as the field's text, and getNum is the single place it is parsed.
 */
package com.li.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.li.mall.R;

/**
 * 购买数量
 */
public class NumPickEditText extends LinearLayout {

	/**
	 * The three public views stay null until onFinishInflate runs.
	 */
	public TextView bReduce; // 减少

	public TextView bAdd; // 增加

	public EditText mEditText; // 输入框

	private OnClickListener mOnAddListener;
	private OnClickListener mOnReduceListener;

	public NumPickEditText(Context context, AttributeSet attrs) {

		super(context, attrs);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(R.layout.num_pick_edittext,
				this);
		init_widget();
		addListener();

	}

	/** 初始化控件 */
	public void init_widget() {

		mEditText = (EditText) findViewById(R.id.editText);

		bAdd = (TextView) findViewById(R.id.txt_plus);

		bReduce = (TextView) findViewById(R.id.txt_minus);

		mEditText.setText("1"); // 初始数字为1

	}

	/** 给加减按钮添加监听器 */
	public void addListener() {

		// The default listeners are created once and reused if addListener runs again.
		if (mOnAddListener == null) {

			mOnAddListener = new OnClickListener() {

				@Override
				public void onClick(View v) {

					add(); // 增加

				}

			};

		}

		if (mOnReduceListener == null) {

			mOnReduceListener = new OnClickListener() {

				@Override
				public void onClick(View v) {

					reduce(); // 减少

				}

			};

		}

		bAdd.setOnClickListener(mOnAddListener);

		bReduce.setOnClickListener(mOnReduceListener);

	}

	/**
	 * 设置按钮的监听器
	 *
	 ** @param addLsn
	 *            增加按钮的listener
	 *
	 **@param reduceLsn
	 *            减少按钮的listener
	 */
	public void setListener(OnClickListener addLsn, OnClickListener reduceLsn) {

		mOnAddListener = addLsn;

		mOnReduceListener = reduceLsn;

		bAdd.setOnClickListener(mOnAddListener);

		bReduce.setOnClickListener(mOnReduceListener);

	}

	/** 数字增加动作 */
	public void add() {

		// As in getNum, empty or non-numeric text counts as 0 here. There is no
		// upper bound, so 2147483647 + 1 wraps to a negative number.
		int num = getNum() + 1;

		mEditText.setText(Integer.toString(num));

	}

	/** 数字减少动作 */
	public void reduce() {

		// reduce never goes below 1 on its own. Empty or invalid text reads as 0, fails the check,
		// and is written back as 0.
		int num = getNum();

		if (num > 1) {

			num--;

		}

		mEditText.setText(Integer.toString(num));

	}

	/** 复原初始数值 */
	public void clear() {

		// Restores the same start value that init_widget sets.
		mEditText.setText(Integer.toString(1));

	}

	/** 设置按钮的字体颜色 */
	public NumPickEditText setBtnTextColor(int color) {

		bAdd.setTextColor(color);

		bReduce.setTextColor(color);

		return this;

	}

	/** 设置按钮的背景 */
	public NumPickEditText setBtnTextBackground(int reduceRes, int addRes) {

		bAdd.setBackgroundDrawable(getContext().getResources()
				.getDrawable(addRes));

		bReduce.setBackgroundDrawable(getContext().getResources().getDrawable(
				reduceRes));

		return this;

	}

	/** 设置文本框的背景 */
	public NumPickEditText setEditTextBackground(int res) {

		mEditText.setBackgroundDrawable(getContext().getResources().getDrawable(
				res));

		return this;

	}

	/** 输入无效时返回0 */
	public int getNum() {
		try {
			// Anything Integer.parseInt rejects, such as empty text or a value beyond int range,
			// yields 0. Callers therefore treat 0 as invalid input.
			return Integer.parseInt(mEditText.getText().toString());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
