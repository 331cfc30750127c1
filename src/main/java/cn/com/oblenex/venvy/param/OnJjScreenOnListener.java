package cn.com.oblenex.venvy.param;

/**
 * Told when playback starts keeping the screen on.
 */
public interface OnJjScreenOnListener {
    void onJjScreenOn();
}
