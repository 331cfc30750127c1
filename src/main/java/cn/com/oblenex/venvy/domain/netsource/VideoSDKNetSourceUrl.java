package cn.com.oblenex.venvy.domain.netsource;

/**
 * One URL of a network video source, with its resolution.
 */
public class VideoSDKNetSourceUrl {
    private String id;
    private String resolution;
    private String securityUrl;

    public void setId(String id) {
        this.id = id;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSecurityUrl(String securityUrl) {
        this.securityUrl = securityUrl;
    }
}
