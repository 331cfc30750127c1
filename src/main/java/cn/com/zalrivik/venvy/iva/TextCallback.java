/*
 * Callback that receives a single text string.
 */
package cn.com.zalrivik.venvy.iva;

public interface TextCallback {
    void onText(String text);
}
