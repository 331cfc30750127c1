package cn.com.oblenex.venvy.param;

/**
 * Told when the player leaves buffering; the argument is the buffer percentage.
 */
public interface OnJjBufferCompleteListener {
    void onJjBufferCompleteListener(int percent);
}
