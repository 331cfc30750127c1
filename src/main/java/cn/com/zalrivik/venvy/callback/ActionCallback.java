package cn.com.zalrivik.venvy.callback;

/**
 * A tap on a part of a tip bubble (its icon or title).
 */
public interface ActionCallback {
    void onAction();
}
