/*
 * Opens the panel's chat input when the logo is tapped. It shows the row, makes the field
 * focusable in both touch and key modes and focuses it, then forces the soft keyboard up. Last, it
 * notifies the panel's chat listener, if one is set.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ChatLogoClickListener implements View.OnClickListener {
    final ChatInputPanel panel;

    ChatLogoClickListener(ChatInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.inputContainer.setVisibility(View.VISIBLE);
        // The field must be focusable before requestFocus, or the focus request and the keyboard
        // request fail.
        panel.inputEditText.setFocusable(true);
        panel.inputEditText.setFocusableInTouchMode(true);
        panel.inputEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) panel.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(panel.inputEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        if (panel.chatListener != null) {
            panel.chatListener.onChatClick();
        }
    }
}
