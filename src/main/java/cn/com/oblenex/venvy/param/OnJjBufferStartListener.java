package cn.com.oblenex.venvy.param;

/**
 * Told when the player starts buffering; the argument is the buffer percentage.
 */
public interface OnJjBufferStartListener {
    void onJjBufferStartListener(int percent);
}
