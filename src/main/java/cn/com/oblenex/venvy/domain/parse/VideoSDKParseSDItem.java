package cn.com.oblenex.venvy.domain.parse;

/**
 * One segment of a video in one quality: its URL, length in seconds, size and number.
 */
public class VideoSDKParseSDItem {
    private String size;
    private String seconds;
    private String number;
    private String url;

    public void setSize(String size) {
        this.size = size;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
