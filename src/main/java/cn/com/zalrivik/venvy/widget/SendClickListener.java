/*
 * Send-button handler that reads the field's text. If the text is not empty, it passes the text to
 * the panel's send listener when one is set, then clears the field and hides the row and keyboard.
 * Empty text does nothing, and the row stays open.
 */
package cn.com.zalrivik.venvy.widget;

import android.text.TextUtils;
import android.view.View;

final class SendClickListener implements View.OnClickListener {
    final ChatInputPanel panel;

    SendClickListener(ChatInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        String msg = panel.inputEditText.getText().toString();
        if (!TextUtils.isEmpty(msg)) {
            if (panel.sendListener != null) {
                panel.sendListener.onSend(msg);
            }
            panel.inputEditText.setText("");
            panel.hideInput();
        }
    }
}
