package cn.com.oblenex.venvy.param;

/**
 * What a controller may do with the player it is attached to. Positions and durations are in
 * milliseconds.
 */
public interface MediaPlayerControl {
    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long msec);

    boolean isPlaying();

    int getBufferPercentage();

    /**
     * 0 keeps the video's own aspect ratio, 1 shows it at 16:9 and 2 at 4:3.
     */
    void scale(float scale);

    /**
     * 0 to 4 select 1080P, 720P, 480P, 320P and 240P.
     */
    void setVideoQuality(int quality);
}
