/*
 * Callback that takes one loaded data string; ConnectDataCallback implements it.
 */
package cn.com.zalrivik.venvy.iva;

public interface DataCallback {
    void onDataLoaded(String data);
}
