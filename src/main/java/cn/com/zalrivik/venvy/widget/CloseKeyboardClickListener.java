/*
 * Close-button handler that calls the panel's hideInput, which hides the input row and dismisses
 * the keyboard.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

final class CloseKeyboardClickListener implements View.OnClickListener {
    final ChatInputPanel panel;

    CloseKeyboardClickListener(ChatInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.hideInput();
    }
}
