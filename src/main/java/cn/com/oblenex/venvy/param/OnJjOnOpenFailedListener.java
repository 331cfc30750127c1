package cn.com.oblenex.venvy.param;

/**
 * Told when the video cannot be opened, with the player's error codes (both 0 when the parse
 * service gave no usable answer).
 */
public interface OnJjOnOpenFailedListener {
    void onJjOpenFailed(int what, int extra);
}
