package cn.com.oblenex.venvy.param;

/**
 * Told when the video is prepared and about to play.
 */
public interface OnJjOpenSuccessListener {
    void onJjOpenSuccess();
}
