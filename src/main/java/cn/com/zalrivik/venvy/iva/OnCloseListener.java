/*
 * Callback invoked with no arguments when a view closes.
 */
package cn.com.zalrivik.venvy.iva;

public interface OnCloseListener {
    void onClose();
}
