package cn.com.oblenex.venvy.param;

/**
 * Told when the video has played to its end.
 */
public interface OnJjCompletionListener {
    void onJjCompletion();
}
