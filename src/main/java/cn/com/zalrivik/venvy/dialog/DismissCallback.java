package cn.com.zalrivik.venvy.dialog;

/**
 * Told when a dialog is dismissed.
 */
public interface DismissCallback {
    void onDismiss();
}
