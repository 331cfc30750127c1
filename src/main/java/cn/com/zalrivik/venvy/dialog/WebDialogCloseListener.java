/*
 * Handles the web dialog's close button; dismissing goes through BaseDialog.dismiss, so any
 * DismissCallback also fires.
 */
package cn.com.zalrivik.venvy.dialog;

import android.view.View;

final class WebDialogCloseListener implements View.OnClickListener {

    final WebDialog owner;

    WebDialogCloseListener(WebDialog webDialog) {
        owner = webDialog;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
    }
}
