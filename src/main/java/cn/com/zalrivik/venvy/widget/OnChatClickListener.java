/*
 * Callback fired after the chat logo has opened the input row and raised the keyboard.
 */
package cn.com.zalrivik.venvy.widget;

public interface OnChatClickListener {
    void onChatClick();
}
