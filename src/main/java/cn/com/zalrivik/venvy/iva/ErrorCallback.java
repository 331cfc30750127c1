/*
 * Callback that reports an error as a single message string.
 */
package cn.com.zalrivik.venvy.iva;

public interface ErrorCallback {
    void onError(String message);
}
