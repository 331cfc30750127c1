package cn.com.oblenex.venvy.param;

/**
 * Told each time the player reports how much of the stream is buffered, in percent.
 */
public interface OnJjBufferingUpdateListener {
    void onJjBufferingUpdate(int percent);
}
