package cn.com.zalrivik.venvy.dialog;

/**
 * Told when a dialog is shown.
 */
public interface ShowCallback {
    void onShow();
}
