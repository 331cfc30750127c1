package cn.com.zalrivik.venvy.view;

/**
 * Receives the URL of a link tapped in a card.
 */
public interface LinkClickListener {
    void onLinkClick(String url);
}
