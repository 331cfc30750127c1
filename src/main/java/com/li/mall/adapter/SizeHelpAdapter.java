/*
 * Supplies a spinner with a string array and styles both of its views by index into that array.
 * The closed view's text is grey at position 0 and green at any other position. Every dropdown row
 * is grey. Both views use 14sp text. Recycled rows are reused and only their android.R.id.text1
 * TextView is refilled.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.li.mall.R;

public class SizeHelpAdapter extends ArrayAdapter<String> {

	private Context mContext;
	/**
	 * Both views read this array by position, so every position the spinner asks for must be
	 * within its length. The superclass is given the same array, so the item count and the text
	 * always agree.
	 */
	private String[] mStringArray;

	public SizeHelpAdapter(Context context, String[] stringArray) {
		super(context, R.layout.simple_spinner_item, stringArray);
		mContext = context;
		mStringArray = stringArray;
	}

	// 重写getDropDownView方法来达到效果
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		// A recycled row is reused without inflating. Its text and colour are always set again
		// below, so no stale styling from the view's last use remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.simple_spinner_dropdown_item, parent, false);
		}

		TextView tv = (TextView) convertView
				.findViewById(android.R.id.text1);
		tv.setText(mStringArray[position]);
		tv.setTextSize(14);
		tv.setTextColor(Color.parseColor("#4a4a4a"));
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.simple_spinner_item, parent, false);
		}

		TextView tv = (TextView) convertView
				.findViewById(android.R.id.text1);
		tv.setText(mStringArray[position]);
		tv.setTextSize(14);
		// The colour depends only on the index. Position 0 gets the same grey as the dropdown
		// rows, and any other selected position gets the green accent.
		if (position==0) {
			tv.setTextColor(Color.parseColor("#4a4a4a"));
		} else {
			tv.setTextColor(Color.parseColor("#1abf9a"));
		}
		
		return convertView;
	}
}
