/*
 * A single-choice list dialog. It copies the given items into its own list, marks one item
 * selected when tapped, and on confirm passes that item to the listener and closes. Items and
 * title take effect only if set before the first show, because onCreate reads mAdapter and mTitle
 * once. The one-argument constructor leaves mAdapter null until setSelectItems is called.
 */
package com.li.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.adapter.SelectAdpter;
import com.li.mall.bean.LmSelectItem;
import com.li.mall.dao.DBManager;

import java.util.ArrayList;
import java.util.List;

public class SelectDialog extends Dialog {

	public interface OnSelectConfirmListener {

		void confirm(LmSelectItem item);
	}

	public SelectDialog(Context context) {
		super(context, R.style.CustomDialog);
	}

	public SelectDialog(Context context, List<LmSelectItem> items) {
		super(context, R.style.CustomDialog);
		if (null != items) {
			this.items.clear();
			// The items are copied, so later changes to the caller's list are not seen; the
			// adapter is built over this copy.
			this.items.addAll(items);
			this.mAdapter = new SelectAdpter(context, this.items);
		}
	}
	
	public void setSelectItems(List<LmSelectItem> items){
		if (null != items) {
			this.items.clear();
			this.items.addAll(items);
			// Each call builds a new adapter, which the list view uses only if onCreate has not
			// yet run.
			this.mAdapter = new SelectAdpter(getContext(), this.items);
		}
	}

	private String mTitle = "";
	private TextView mTitleView;
	private ListView mListView;
	private TextView mCancelView;
	private TextView mConfirmView;
	private List<LmSelectItem> items = new ArrayList<LmSelectItem>();
	private SelectAdpter mAdapter;
	private OnSelectConfirmListener mListener;
	/**
	 * Defaults to 0, so confirming without a tap returns the first item when the list is not
	 * empty.
	 */
	private int mSelectIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_dialog);
		initView();
	}

	private void initView() {

		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = DBManager.getInstance().getScreenWidth();
		// The window spans the full screen width and half the screen height: 1920 gives 960.
		layoutParams.height = (int) (DBManager.getInstance().getScreenHeight() * 0.5);
		mTitleView = (TextView) findViewById(R.id.select_title);
		mListView = (ListView) findViewById(R.id.select_list);
		mCancelView = (TextView) findViewById(R.id.select_cancel);
		mConfirmView = (TextView) findViewById(R.id.select_confirm);

		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mOnItemClickListener);
		mCancelView.setOnClickListener(mOnCancelListner);
		mConfirmView.setOnClickListener(mOnConfirmListner);

		mTitleView.setText(mTitle);
	}

	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Selection is stored twice: as the index read by confirm, and as one item's flag read
			// by the adapter and getSelectIds.
			mSelectIndex = position;
			for (int i = 0; i < items.size(); i++) {
				LmSelectItem item = items.get(i);
				if (i == position) {
					item.setSelect(true);
				} else {
					item.setSelect(false);
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	};

	private View.OnClickListener mOnCancelListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dismiss();
		}
	};
	private View.OnClickListener mOnConfirmListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// With no listener, or with an empty list (0 < 0 is false), the callback is skipped,
			// but the dialog still closes.
			if (null != mListener && mSelectIndex < items.size()) {
				mListener.confirm(items.get(mSelectIndex));
			}
			dismiss();
		}
	};

	public void setListner(OnSelectConfirmListener listener) {
		mListener = listener;
	}

	public void setTitle(String title) {
		// A null title is ignored and the earlier title is kept.
		if (null != title) {
			this.mTitle = title;
		}
	}

	/**
	 * Joins the ids of selected items with commas, but a comma follows every item except the last,
	 * whether selected or not. Three items with only the second selected give ",id,".
	 */
	private String getSelectIds() {
		StringBuilder sb = new StringBuilder();
		int size = items.size();
		for (int i = 0; i < size; i++) {
			LmSelectItem item = items.get(i);
			if (item.isSelect()) {
				sb.append(item.getId());
			}
			if (i != size - 1) {
				sb.append(",");
			}
		}
		return sb.toString();
	}
}
