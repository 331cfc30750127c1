package cn.com.oblenex.venvy.domain.parse;

/**
 * The parse service's answer: status 0 and the video's segments, or an error status.
 */
public class VideoSDKParseBean {
    private int status;
    private VideoSDKParseMsg msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public VideoSDKParseMsg getMsg() {
        return msg;
    }

    public void setMsg(VideoSDKParseMsg msg) {
        this.msg = msg;
    }
}
