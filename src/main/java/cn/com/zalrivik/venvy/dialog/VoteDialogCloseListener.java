/*
 * Handles the vote dialog's close text; dismissing goes through BaseDialog.dismiss, so any
 * DismissCallback also fires.
 */
package cn.com.zalrivik.venvy.dialog;

import android.view.View;

final class VoteDialogCloseListener implements View.OnClickListener {

    final VoteDialog owner;

    VoteDialogCloseListener(VoteDialog voteDialog) {
        owner = voteDialog;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss();
    }
}
