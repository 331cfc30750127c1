/*
 * Shows a dialog at 80% of the screen width that edits a nickname, with the field prefilled from
 * the constructor argument. Cancel dismisses the dialog. OK passes the current text, possibly
 * empty, to the OnClick callback and leaves the dialog open, so the callback decides whether to
 * close it.
 */
package com.li.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.dao.DBManager;

public class UpdateNickNameDialog extends Dialog implements android.view.View.OnClickListener {
    private OnClick onClick;
    private String nickName;
    public UpdateNickNameDialog(Context context, String nickName, OnClick onClick) {
        super(context, R.style.CustomDialog);
        this.onClick = onClick;
        this.nickName = nickName;
    }

    private EditText etNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_nickname_dialog);
        ViewGroup.LayoutParams params = this.getWindow().getAttributes();
        // For example, a 1080 px wide screen gives a dialog 864 px wide.
        params.width = (int) (DBManager.getInstance().getScreenWidth() * 0.8);
        TextView txtOk = (TextView) findViewById(R.id.txt_ok);
        TextView txtCancel = (TextView) findViewById(R.id.txt_cancel);
        etNickName = (EditText)findViewById(R.id.et_nickName);
        etNickName.setText(nickName);
        txtOk.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
    }

    public interface OnClick {

        void onRightClick(UpdateNickNameDialog dialog, String newNickName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.txt_ok:
                    // The text is passed as typed, without trimming or an empty check.
                    onClick.onRightClick(this, etNickName.getText().toString());
                break;
        }
    }
}
