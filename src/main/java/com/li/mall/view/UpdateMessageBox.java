/*
 * Shows a modal, untitled dialog with a percentage progress bar and a cancel button. The caller
 * pushes values through setProgress, which must run after onCreate because the views are bound
 * there. The OnUpDateDismiss callback fires when the dialog is dismissed, or when cancel is
 * tapped; a cancel tap clears the dismiss listener, so a later dismiss does not fire the callback
 * a second time.
 */
package com.li.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.li.mall.R;

public class UpdateMessageBox extends Dialog
{
    private TextView txt_cancel, update_number;
    private ProgressBar pb_progress;

    public UpdateMessageBox(Context context)
    {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog
        setContentView(R.layout.view_update_dialog);
        init();
    }

    private void init()
    {
        pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
        update_number = (TextView) findViewById(R.id.update_number);
        txt_cancel = (TextView) findViewById(R.id.update_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not dismiss the dialog itself. It detaches the dismiss listener and
                // leaves closing to the callback.
                UpdateMessageBox.this.setOnDismissListener(null);
                if (mOnUpDateDismiss != null) {
                    mOnUpDateDismiss.ondismiss();
                }
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnUpDateDismiss != null) {
                    mOnUpDateDismiss.ondismiss();
                }
            }
        });
        // The maximum of 100 makes each setProgress value a percentage, for example 42 shows
        // "42%".
        pb_progress.setMax(100);
        pb_progress.setProgress(0);
    }
    public void setProgress(int progress){
        pb_progress.setProgress(progress);
        update_number.setText(progress+"%");
    }

    private UpdateMessageBox.OnUpDateDismiss mOnUpDateDismiss;

    public void setOnUpDateDismiss(UpdateMessageBox.OnUpDateDismiss mOnUpDateDismiss) {
        this.mOnUpDateDismiss = mOnUpDateDismiss;
    }

    public interface OnUpDateDismiss {
        void ondismiss();
    }
}
