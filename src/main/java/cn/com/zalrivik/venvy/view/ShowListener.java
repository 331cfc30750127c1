package cn.com.zalrivik.venvy.view;

/**
 * Told when a card view slides in.
 */
public interface ShowListener {
    void onShow();
}
