/*
 * Callback that receives the non-empty text sent from the chat input; the field is cleared just
 * after it.
 */
package cn.com.zalrivik.venvy.widget;

public interface OnSendListener {
    void onSend(String text);
}
