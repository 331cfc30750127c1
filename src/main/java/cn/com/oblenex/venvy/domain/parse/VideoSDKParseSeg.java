/*
 * Holds one list of VideoSDKParseSDItem segments for each quality and format key the parse service
 * can name, 36 keys in all, each null until its setter runs. Every key has a setter, but only
 * 1080P, 720P, HD, SD and SuperHD have getters, so those five are the only lists code can read
 * back through this class. Each setter and getter passes the list reference itself, so the caller
 * and this object share one list.
 */
package cn.com.oblenex.venvy.domain.parse;

import java.util.List;

/**
 * A video's segment lists, one per quality and format as the parse service names them.
 */
public class VideoSDKParseSeg {
    /**
     * Fields named m followed by a digit (m1080P, m3GpHD, m720P) pair with accessors spelled setM
     * and getM. Every other field uses set or get followed by the whole field name, lower-case m
     * included.
     */
    private List<VideoSDKParseSDItem> m1080P;
    private List<VideoSDKParseSDItem> m3GpHD;
    private List<VideoSDKParseSDItem> m720P;
    private List<VideoSDKParseSDItem> mBlue;
    private List<VideoSDKParseSDItem> mFLVHD;
    private List<VideoSDKParseSDItem> mFLVSD;
    private List<VideoSDKParseSDItem> mFLVSuperHD;
    private List<VideoSDKParseSDItem> mFluency;
    private List<VideoSDKParseSDItem> mFlv1080P;
    private List<VideoSDKParseSDItem> mFlv720P;
    /**
     * mHD, mSD and mSuperHD are plain quality keys. The FLV, Mp4, M3u8 and Tv variants are
     * separate keys, so a list stored under one of them cannot be read through another key's
     * getter.
     */
    private List<VideoSDKParseSDItem> mHD;
    private List<VideoSDKParseSDItem> mLetvM3u8HD;
    private List<VideoSDKParseSDItem> mLetvM3u8Mp4HD;
    private List<VideoSDKParseSDItem> mLetvM3u8SD;
    private List<VideoSDKParseSDItem> mLetvM3u8SuperHD;
    private List<VideoSDKParseSDItem> mMobileM3u8;
    private List<VideoSDKParseSDItem> mMobileM3u8720P;
    private List<VideoSDKParseSDItem> mMobileM3u8FLVSD;
    private List<VideoSDKParseSDItem> mMobileM3u8FLVSuperHD;
    private List<VideoSDKParseSDItem> mMobileM3u8HD;
    private List<VideoSDKParseSDItem> mMobileM3u8Mp4HD;
    private List<VideoSDKParseSDItem> mMobileM3u8Orignal;
    private List<VideoSDKParseSDItem> mMobileM3u8SD;
    private List<VideoSDKParseSDItem> mMobileM3u8SuperHD;
    private List<VideoSDKParseSDItem> mMobilem3u8FLV1080P;
    private List<VideoSDKParseSDItem> mMobilem3u8FLV720P;
    private List<VideoSDKParseSDItem> mMobilem3u8FLVHD;
    private List<VideoSDKParseSDItem> mMp4HD;
    private List<VideoSDKParseSDItem> mOrignal;
    private List<VideoSDKParseSDItem> mSD;
    private List<VideoSDKParseSDItem> mSpeede;
    private List<VideoSDKParseSDItem> mSuperHD;
    private List<VideoSDKParseSDItem> mTvM3u8HD;
    private List<VideoSDKParseSDItem> mTvM3u8MP41080p;
    private List<VideoSDKParseSDItem> mTvM3u8SD;
    private List<VideoSDKParseSDItem> mTvM3u8SuperHD;

    /**
     * Null when setM1080P was never called or was given null, so a caller must check before
     * iterating. An empty list is a different case: it is not null but yields no segments.
     */
    public List<VideoSDKParseSDItem> getM1080P() {
        return m1080P;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes to that list show through getM1080P.
     */
    public void setM1080P(List<VideoSDKParseSDItem> m1080P) {
        this.m1080P = m1080P;
    }

    public void setM3GpHD(List<VideoSDKParseSDItem> m3GpHD) {
        this.m3GpHD = m3GpHD;
    }

    /**
     * Same null rule as getM1080P. The segments come back in the order of the list passed to
     * setM720P, and each one's URL and seconds are read through VideoSDKParseSDItem.
     */
    public List<VideoSDKParseSDItem> getM720P() {
        return m720P;
    }

    public void setM720P(List<VideoSDKParseSDItem> m720P) {
        this.m720P = m720P;
    }

    /**
     * From here on the accessor names start with set or get followed by the field name, lower-case
     * m and all.
     */
    public void setmBlue(List<VideoSDKParseSDItem> mBlue) {
        this.mBlue = mBlue;
    }

    public void setmFLVHD(List<VideoSDKParseSDItem> mFLVHD) {
        this.mFLVHD = mFLVHD;
    }

    public void setmFLVSD(List<VideoSDKParseSDItem> mFLVSD) {
        this.mFLVSD = mFLVSD;
    }

    public void setmFLVSuperHD(List<VideoSDKParseSDItem> mFLVSuperHD) {
        this.mFLVSuperHD = mFLVSuperHD;
    }

    public void setmFluency(List<VideoSDKParseSDItem> mFluency) {
        this.mFluency = mFluency;
    }

    public void setmFlv1080P(List<VideoSDKParseSDItem> mFlv1080P) {
        this.mFlv1080P = mFlv1080P;
    }

    public void setmFlv720P(List<VideoSDKParseSDItem> mFlv720P) {
        this.mFlv720P = mFlv720P;
    }

    /**
     * Reads only the plain HD key. mFLVHD, mMp4HD, mLetvM3u8HD and the other HD variants are
     * stored separately and have no getter here.
     */
    public List<VideoSDKParseSDItem> getmHD() {
        return mHD;
    }

    public void setmHD(List<VideoSDKParseSDItem> mHD) {
        this.mHD = mHD;
    }

    public void setmLetvM3u8HD(List<VideoSDKParseSDItem> mLetvM3u8HD) {
        this.mLetvM3u8HD = mLetvM3u8HD;
    }

    public void setmLetvM3u8Mp4HD(List<VideoSDKParseSDItem> mLetvM3u8Mp4HD) {
        this.mLetvM3u8Mp4HD = mLetvM3u8Mp4HD;
    }

    public void setmLetvM3u8SD(List<VideoSDKParseSDItem> mLetvM3u8SD) {
        this.mLetvM3u8SD = mLetvM3u8SD;
    }

    public void setmLetvM3u8SuperHD(List<VideoSDKParseSDItem> mLetvM3u8SuperHD) {
        this.mLetvM3u8SuperHD = mLetvM3u8SuperHD;
    }

    public void setmMobileM3u8(List<VideoSDKParseSDItem> mMobileM3u8) {
        this.mMobileM3u8 = mMobileM3u8;
    }

    public void setmMobileM3u8720P(List<VideoSDKParseSDItem> mMobileM3u8720P) {
        this.mMobileM3u8720P = mMobileM3u8720P;
    }

    public void setmMobileM3u8FLVSD(List<VideoSDKParseSDItem> mMobileM3u8FLVSD) {
        this.mMobileM3u8FLVSD = mMobileM3u8FLVSD;
    }

    public void setmMobileM3u8FLVSuperHD(List<VideoSDKParseSDItem> mMobileM3u8FLVSuperHD) {
        this.mMobileM3u8FLVSuperHD = mMobileM3u8FLVSuperHD;
    }

    public void setmMobileM3u8HD(List<VideoSDKParseSDItem> mMobileM3u8HD) {
        this.mMobileM3u8HD = mMobileM3u8HD;
    }

    public void setmMobileM3u8Mp4HD(List<VideoSDKParseSDItem> mMobileM3u8Mp4HD) {
        this.mMobileM3u8Mp4HD = mMobileM3u8Mp4HD;
    }

    public void setmMobileM3u8Orignal(List<VideoSDKParseSDItem> mMobileM3u8Orignal) {
        this.mMobileM3u8Orignal = mMobileM3u8Orignal;
    }

    public void setmMobileM3u8SD(List<VideoSDKParseSDItem> mMobileM3u8SD) {
        this.mMobileM3u8SD = mMobileM3u8SD;
    }

    public void setmMobileM3u8SuperHD(List<VideoSDKParseSDItem> mMobileM3u8SuperHD) {
        this.mMobileM3u8SuperHD = mMobileM3u8SuperHD;
    }

    public void setmMobilem3u8FLV1080P(List<VideoSDKParseSDItem> mMobilem3u8FLV1080P) {
        this.mMobilem3u8FLV1080P = mMobilem3u8FLV1080P;
    }

    public void setmMobilem3u8FLV720P(List<VideoSDKParseSDItem> mMobilem3u8FLV720P) {
        this.mMobilem3u8FLV720P = mMobilem3u8FLV720P;
    }

    public void setmMobilem3u8FLVHD(List<VideoSDKParseSDItem> mMobilem3u8FLVHD) {
        this.mMobilem3u8FLVHD = mMobilem3u8FLVHD;
    }

    public void setmMp4HD(List<VideoSDKParseSDItem> mMp4HD) {
        this.mMp4HD = mMp4HD;
    }

    public void setmOrignal(List<VideoSDKParseSDItem> mOrignal) {
        this.mOrignal = mOrignal;
    }

    /**
     * The SD counterpart of getmHD. The SD lists under the FLV, Letv, Mobile and Tv keys have no
     * getter.
     */
    public List<VideoSDKParseSDItem> getmSD() {
        return mSD;
    }

    public void setmSD(List<VideoSDKParseSDItem> mSD) {
        this.mSD = mSD;
    }

    public void setmSpeede(List<VideoSDKParseSDItem> mSpeede) {
        this.mSpeede = mSpeede;
    }

    /**
     * Together with getM1080P, getM720P, getmHD and getmSD, this makes up the five keys a caller
     * can choose a quality from.
     */
    public List<VideoSDKParseSDItem> getmSuperHD() {
        return mSuperHD;
    }

    public void setmSuperHD(List<VideoSDKParseSDItem> mSuperHD) {
        this.mSuperHD = mSuperHD;
    }

    public void setmTvM3u8HD(List<VideoSDKParseSDItem> mTvM3u8HD) {
        this.mTvM3u8HD = mTvM3u8HD;
    }

    public void setmTvM3u8MP41080p(List<VideoSDKParseSDItem> mTvM3u8MP41080p) {
        this.mTvM3u8MP41080p = mTvM3u8MP41080p;
    }

    public void setmTvM3u8SD(List<VideoSDKParseSDItem> mTvM3u8SD) {
        this.mTvM3u8SD = mTvM3u8SD;
    }

    public void setmTvM3u8SuperHD(List<VideoSDKParseSDItem> mTvM3u8SuperHD) {
        this.mTvM3u8SuperHD = mTvM3u8SuperHD;
    }
}
