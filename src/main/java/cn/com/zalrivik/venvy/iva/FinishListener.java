/*
 * Callback with no arguments, invoked through onFinish.
 */
package cn.com.zalrivik.venvy.iva;

public interface FinishListener {
    void onFinish();
}
