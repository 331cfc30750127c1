package cn.com.zalrivik.venvy.param;

/**
 * Gives the overlay the player's playback position in milliseconds (negative when unknown).
 */
public interface onCurrentListener {
    long getCurrentPosition();
}
