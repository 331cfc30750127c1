/*
 * Callback invoked with no arguments when something is ready.
 */
package cn.com.zalrivik.venvy.iva;

public interface ReadyListener {
    void onReady();
}
