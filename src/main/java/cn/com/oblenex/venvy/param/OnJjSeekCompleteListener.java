package cn.com.oblenex.venvy.param;

/**
 * Told when a seek has finished.
 */
public interface OnJjSeekCompleteListener {
    void onJjSeekComplete();
}
