/*
 * Dismisses the owning dialog on a tap on its container, but only while the owner's dismissOnClick
 * flag is set.
 */
package cn.com.zalrivik.venvy.dialog;

import android.view.View;

final class DialogClickListener implements View.OnClickListener {

    final BaseDialog owner;

    DialogClickListener(BaseDialog baseDialog) {
        owner = baseDialog;
    }

    @Override
    public final void onClick(View v) {
        if (owner.dismissOnClick) {
            owner.dismiss();
        }
    }
}
