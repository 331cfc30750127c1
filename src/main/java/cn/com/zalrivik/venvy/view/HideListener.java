package cn.com.zalrivik.venvy.view;

/**
 * Told when a card view starts sliding out.
 */
public interface HideListener {
    void onHide();
}
