/*
 * Computes the size a render view should take for the current video. The setters store the video
 * size, sample ratio, rotation and aspect choice. doMeasure turns the parent's measure specs into
 * a width and height, and the getters return that result, which is only as current as the last
 * doMeasure call.
 */
package cn.com.oblenex.venvy.play;

import android.view.View;

/**
 * Works out a render view's size: the largest that fits the space it is offered while keeping
 * the video's shape (or 16:9 or 4:3 when chosen), taking the sample aspect ratio and a rotation of
 * 90 or 270 degrees into account.
 */
final class MeasureHelper {
    static final int ASPECT_DEFAULT = 0;
    static final int ASPECT_16_9 = 1;
    static final int ASPECT_4_3 = 2;

    private final View mView;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mVideoRotation;
    private int mAspectRatio = ASPECT_DEFAULT;
    private int mMeasuredWidth;
    private int mMeasuredHeight;

    MeasureHelper(View view) {
        mView = view;
    }

    void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    /**
     * The video's sample aspect ratio as numerator and denominator.
     */
    void setVideoSizeHint(int sarNum, int sarDen) {
        mVideoSarNum = sarNum;
        mVideoSarDen = sarDen;
    }

    void setVideoRotation(int degrees) {
        mVideoRotation = degrees;
    }

    void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A video turned 90 or 270 degrees fills the offered space sideways, so the width and
        // height specs trade places before measuring.
        if (mVideoRotation == 90 || mVideoRotation == 270) {
            int spec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = spec;
        }
        int width = View.getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(mVideoHeight, heightMeasureSpec);
        // Without a known video size (0 by default), the sizes from getDefaultSize are kept as
        // they are.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            float ratio;
            if (mAspectRatio == ASPECT_16_9) {
                ratio = 16f / 9f;
            } else if (mAspectRatio == ASPECT_4_3) {
                ratio = 4f / 3f;
            } else {
                ratio = (float) mVideoWidth / mVideoHeight;
                if (mVideoSarNum > 0 && mVideoSarDen > 0) {
                    // Example: 720x576 with a sample ratio of 16:15 gives 1.25 * 16 / 15 ≈ 1.333.
                    ratio = ratio * mVideoSarNum / mVideoSarDen;
                }
            }
            // Example with ratio 4/3: for 1920x1080, 1920 > 1440, so the width becomes 1440. For
            // 1080x1920, the height becomes 1080 / 1.333 = 810.
            if (width > height * ratio) {
                width = (int) (height * ratio);
            } else {
                height = (int) (width / ratio);
            }
        }
        mMeasuredWidth = width;
        mMeasuredHeight = height;
    }

    int getMeasuredWidth() {
        return mMeasuredWidth;
    }

    int getMeasuredHeight() {
        return mMeasuredHeight;
    }
}
