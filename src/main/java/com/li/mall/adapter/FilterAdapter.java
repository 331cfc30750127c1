/*
 * Builds the filter panel: one row per LmFilter, each with a title, a cloud of option tags and a
 * divider. Rows of type "1" also get a lower and an upper price field. The constructor makes one
 * FilterItemAdapter per filter, index-aligned with the filter list, and getView() hands the
 * matching one to the row's TagCloudLayout. For a type "1" filter it also builds two text watchers
 * that are bound to the first selected item. As the user types, they write the raw input back to
 * that item and encode both bounds into its id as "lower-upper".
 */
package com.li.mall.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.bean.LmFilter;
import com.li.mall.bean.LmFilterItem;
import com.li.mall.util.Utils;
import com.li.mall.util.ViewFindUtils;
import com.li.mall.view.tagView.TagCloudLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterAdapter extends BaseAdapter {

	private Context mContext;
	private List<LmFilter> mFilterList = new ArrayList<LmFilter>();


	private HashMap<Integer, FilterItemAdapter> mAdapterMap = new HashMap<Integer, FilterItemAdapter>();
	private ArrayList<FilterItemAdapter> mAdapterList = new ArrayList<FilterItemAdapter>();
	/**
	 * One shared pair of watchers serves the price fields; when several filters have type "1", the
	 * last one with a selection is used.
	 */
	private MTextWatcher lTextWatcher;
	private MTextWatcher rTextWatcher;


	public FilterAdapter(List<LmFilter> adapterList, Context context) {
		mFilterList = Utils.getNotNullList((ArrayList<LmFilter>) adapterList);
		mContext = context;
		for (int i = 0; i < mFilterList.size(); i++) {
			LmFilter filter = mFilterList.get(i);

			// Adding an adapter for every filter keeps mAdapterList aligned with mFilterList,
			// which getView() relies on when it indexes by position.
			mAdapterList.add(new FilterItemAdapter(filter, context));

			if(filter.getType().equals("1")){
				List<LmFilterItem> selects = filter.getFilterSelect();
				// Without at least one selected item the watchers stay null, and getView() then
				// neither fills the price fields nor listens to them.
				if (selects.size() > 0) {
					LmFilterItem select = selects.get(0);

					lTextWatcher = new MTextWatcher(select, 0);
					rTextWatcher = new MTextWatcher(select, 1);
				}
			}

		}
	}

	@Override
	public int getCount() {
		return mFilterList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row and ignores convertView, so the watchers are attached
		// only to these new EditTexts.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.filter_item, null);

		LmFilter filter = mFilterList.get(position);

		TagCloudLayout taglay = ViewFindUtils.find(convertView, R.id.container_filter);
		TextView filter_title = ViewFindUtils.find(convertView, R.id.txt_filter_title);
		View view_divide = ViewFindUtils.find(convertView, R.id.view_divide);
		LinearLayout price_laryout = ViewFindUtils.find(convertView, R.id.lay_price);
		EditText mEditPriceLower = ViewFindUtils.hold(convertView, R.id.edit_lower);
		EditText mEditPriceHigher = ViewFindUtils.hold(convertView, R.id.edit_higher);

		if(filter.getType().equals("1")) {
			price_laryout.setVisibility(View.VISIBLE);

			if (lTextWatcher != null && rTextWatcher != null) {
				// The text is set before the watchers are added, so filling in the stored values
				// does not itself trigger afterTextChanged().
				mEditPriceLower.setText(lTextWatcher.getValue());
				mEditPriceHigher.setText(rTextWatcher.getValue());


				mEditPriceLower.addTextChangedListener(lTextWatcher);
				mEditPriceHigher.addTextChangedListener(rTextWatcher);
			}

		}else {
			price_laryout.setVisibility(View.GONE);
		}

		filter_title.setText(filter.getTitle());

		// The last row hides its divider, so no line follows the final filter.
		if (position == mFilterList.size() - 1) {
			view_divide.setVisibility(View.GONE);
		} else {
			view_divide.setVisibility(View.VISIBLE);
		}
		if (mAdapterList.size() > 0)
			taglay.setAdapter(mAdapterList.get(position));

		return convertView;
	}

	/**
	 * Splits an "a-b" string into two ints; for example "100-500" gives {100, 500}.
	 */
	public static int[] getIntFromStr(String name) {
		String[] s = name.split("-");
		int[] r = new int[] { Integer.valueOf(s[0]), Integer.valueOf(s[1]) };
		return r;
	}

	// 通知所有子适配器刷新数据
	public void notifyAllChild() {
		for (int i = 0; i < mAdapterList.size(); i++) {
			mAdapterList.get(i).notifyDataSetChanged();
		}
	}

	/**
	 * Mirrors one price field into an LmFilterItem: mLR 0 writes the lower bound and lInput, any
	 * other value writes the upper bound and rInput.
	 */
	static class MTextWatcher implements TextWatcher {

		private LmFilterItem lmFilterItem;
		private int mLR = 0;
		private String mValue = "";

		public MTextWatcher(LmFilterItem lmFilterItem, int mLR1) {
			this.lmFilterItem = lmFilterItem;
			this.mLR = mLR1;
			// The initial mValue comes from the stored input, so a rebuilt row shows the text
			// entered earlier.
			if(mLR == 0){
				mValue = lmFilterItem.getlInput();
			}else {
				mValue = lmFilterItem.getrInput();
			}
		}

		public String getValue() {
			return mValue;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}

		@Override
		public void afterTextChanged(Editable editable) {

			String name = lmFilterItem.getId();
			mValue = editable.toString();
			// An empty id starts from "0-0". Typing "50" in the lower field then gives lr = {50,
			// 0}, and the id becomes "50-0".
			int[] lr = getIntFromStr(TextUtils.isEmpty(name) ? "0-0" : name);
			if(mLR == 0){
				// Clearing a field stores 0 for that bound, while the other bound keeps its
				// earlier value.
				if (TextUtils.isEmpty(editable)) {
					lr[0] = 0;
				} else {
					lr[0] = Integer.valueOf(editable.toString());
				}
				lmFilterItem.setlInput(editable.toString());
			}else{
				if (TextUtils.isEmpty(editable)) {
					lr[1] = 0;
				} else {
					lr[1] = Integer.valueOf(editable.toString());
				}
				lmFilterItem.setrInput(editable.toString());
			}
			name = lr[0] + "-" + lr[1];
			lmFilterItem.setId(name);
		}
	}

}
