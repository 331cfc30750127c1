package cn.com.oblenex.venvy.param;

/**
 * Told when the player starts opening a video, with the text to show while it loads.
 */
public interface OnJjOpenStartListener {
    void onJjOpenStart(String text);
}
