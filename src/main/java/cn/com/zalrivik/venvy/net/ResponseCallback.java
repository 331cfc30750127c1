package cn.com.zalrivik.venvy.net;

/**
 * Receives the body of a successful reply to an {@link HttpRequest}, on the main thread.
 */
public abstract class ResponseCallback {
    public abstract void onResponse(String response);
}
