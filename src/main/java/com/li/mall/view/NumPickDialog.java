/*
 * Dialog for choosing a quantity. It shows a NumPickEditText preset to the given number and
 * reports the value to OnOkListener only when it is positive. On OK the callback runs and then the
 * dialog dismisses. A zero or unparsable entry, which getNum reports as 0, shows a toast and keeps
 * the dialog open.
 */
package com.li.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.li.mall.R;
import com.li.mall.dao.DBManager;

/**
 * 提货数量
 */
public class NumPickDialog extends Dialog implements View.OnClickListener {

	private OnOkListener onOkListener;
	private NumPickEditText txt_num;
	private int num;
	private Context context;

	public NumPickDialog(Context context, int num, OnOkListener onOkListener) {
		super(context, R.style.CustomDialog);
		this.onOkListener = onOkListener;
		this.num = num;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.num_pick_dialog);
		ViewGroup.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = (int) (0.8 * DBManager.getInstance()
				.getScreenWidth());

		findViewById(R.id.txt_ok).setOnClickListener(this);
		findViewById(R.id.txt_cancel).setOnClickListener(this);
		setCanceledOnTouchOutside(true);

		txt_num = (NumPickEditText) findViewById(R.id.txt_num);
		// Overwrites the 1 that NumPickEditText's onFinishInflate wrote during setContentView.
		txt_num.mEditText.setText(num + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_cancel:
			dismiss();
			break;
		case R.id.txt_ok:
			// getNum is read once for the check and again for the callback; both reads see the
			// same text on the UI thread.
			if (txt_num.getNum() > 0) {
				onOkListener.onOkPressed(txt_num.getNum());
				dismiss();
			} else {
				Toast.makeText(context, "无效的商品数量", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	public interface OnOkListener {
		void onOkPressed(int num);
	}
}
