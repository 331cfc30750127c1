package cn.com.oblenex.venvy.param;

/**
 * Told when playback stops keeping the screen on (paused, completed or stopped).
 */
public interface OnJjScreenOffListener {
    void onJjScreenOff();
}
