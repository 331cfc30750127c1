package cn.com.oblenex.venvy.domain.netsource;

import java.util.List;

/**
 * A network video source: its id, play URL, domain, duration and the URLs per resolution.
 */
public class VideoSDKNetRourceBean {
    private String domian;
    private String duration;
    private String playUrl;
    private List<VideoSDKNetSourceUrl> urls;
    private String videoId;

    public void setDomian(String domian) {
        this.domian = domian;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setUrls(List<VideoSDKNetSourceUrl> urls) {
        this.urls = urls;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
