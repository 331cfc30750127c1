/*
 * Turns JSON text from two kinds of responses into domain beans using org.json's lenient opt*
 * getters, so absent keys become empty strings, zero or null instead of errors. parseVideoBean
 * reads status, then the msg object, then its segs object. It hands each named quality array to
 * parseSdItems, which builds one item list per array. parseNetSource reads a flat object plus a
 * urls array in the same element-by-element way. Both public methods catch every exception and
 * return null, so a caller gets null for unparsable text and a filled, possibly empty, bean
 * otherwise.
 */
package cn.com.oblenex.venvy.parse;

import cn.com.oblenex.venvy.domain.netsource.VideoSDKNetRourceBean;
import cn.com.oblenex.venvy.domain.netsource.VideoSDKNetSourceUrl;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseBean;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseMsg;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSDItem;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSeg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ParseJsonParser {

    /**
     * Maps each array element to an item with size, seconds, number and url copied as strings, and
     * a missing key gives an empty string. A null array (key absent or not an array) yields an
     * empty list, never null, so callers can always call size().
     */
    private static List<VideoSDKParseSDItem> parseSdItems(JSONArray sdItemArray) {
        List<VideoSDKParseSDItem> videoSdItems = new ArrayList<>();
        if (sdItemArray != null) {
            int length = sdItemArray.length();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    JSONObject sdItem = sdItemArray.optJSONObject(i);
                    if (sdItem != null) {
                        VideoSDKParseSDItem videoSdItem = new VideoSDKParseSDItem();
                        videoSdItem.setSize(sdItem.optString("size"));
                        videoSdItem.setSeconds(sdItem.optString("seconds"));
                        videoSdItem.setNumber(sdItem.optString("number"));
                        videoSdItem.setUrl(sdItem.optString("url"));
                        videoSdItems.add(videoSdItem);
                    } else {
                        // An element that is not a JSON object still adds a blank item, so the
                        // list length and indexes match the source array; e.g. [{...}, 5] gives
                        // two items, the second empty.
                        videoSdItems.add(new VideoSDKParseSDItem());
                    }
                }
            }
        }
        return videoSdItems;
    }

    /**
     * Returns null when the text is not a JSON object; otherwise every level below the root is
     * filled even when absent, so callers get a non-null msg.
     */
    public static VideoSDKParseBean parseVideoBean(String jsonString) {
        try {
            JSONObject rootJson = new JSONObject(jsonString);
            VideoSDKParseBean parseBean = new VideoSDKParseBean();
            // optInt gives 0 when status is missing or not numeric.
            parseBean.setStatus(rootJson.optInt("status"));
            JSONObject parseMsgJson = rootJson.optJSONObject("msg");
            if (parseMsgJson != null) {
                VideoSDKParseMsg videoSdMsg = new VideoSDKParseMsg();
                videoSdMsg.setSite(parseMsgJson.optString("site"));
                videoSdMsg.setTime_length(parseMsgJson.optString("time_length"));
                videoSdMsg.setTotal_size(parseMsgJson.optString("total_size"));
                videoSdMsg.setTitle(parseMsgJson.optString("title"));
                videoSdMsg.setLogo(parseMsgJson.optString("logo"));
                videoSdMsg.setParse_time(parseMsgJson.optString("parse_time"));

                // Each quality key below maps to one setter, and an absent key still sets an empty
                // list through parseSdItems.
                JSONObject segsJson = parseMsgJson.optJSONObject("segs");
                if (segsJson != null) {
                    VideoSDKParseSeg videoSdSeg = new VideoSDKParseSeg();
                    videoSdSeg.setmSD(parseSdItems(segsJson.optJSONArray("SD")));
                    videoSdSeg.setmSuperHD(parseSdItems(segsJson.optJSONArray("SuperHD")));
                    videoSdSeg.setM1080P(parseSdItems(segsJson.optJSONArray("1080P")));
                    videoSdSeg.setmMp4HD(parseSdItems(segsJson.optJSONArray("MP4-HD")));
                    videoSdSeg.setM3GpHD(parseSdItems(segsJson.optJSONArray("3GP-HD")));

                    videoSdSeg.setmMobileM3u8SD(parseSdItems(segsJson.optJSONArray("Mobile-m3u8-SD")));
                    videoSdSeg.setmMobileM3u8SuperHD(parseSdItems(segsJson.optJSONArray("Mobile-m3u8-SuperHD")));
                    // The 1080P mobile m3u8 key is stored through setmMobileM3u8, the setter
                    // without a quality suffix.
                    videoSdSeg.setmMobileM3u8(parseSdItems(segsJson.optJSONArray("Mobile-m3u8-1080P")));
                    videoSdSeg.setmMobileM3u8Mp4HD(parseSdItems(segsJson.optJSONArray("Mobile-m3u8-MP4-HD")));

                    videoSdSeg.setmHD(parseSdItems(segsJson.optJSONArray("HD")));
                    // Keys prefixed Mobile-MP4 fill the mTvM3u8 setters, here and in the three
                    // calls further down.
                    videoSdSeg.setmTvM3u8SD(parseSdItems(segsJson.optJSONArray("Mobile-MP4-SD")));
                    videoSdSeg.setM720P(parseSdItems(segsJson.optJSONArray("720P")));
                    videoSdSeg.setmOrignal(parseSdItems(segsJson.optJSONArray("Orignal")));
                    videoSdSeg.setmMobileM3u8HD(parseSdItems(segsJson.optJSONArray("Mobile-m3u8-HD")));
                    videoSdSeg.setmMobileM3u8720P(parseSdItems(segsJson.optJSONArray("Mobile-m3u8-720P")));
                    videoSdSeg.setmMobileM3u8Orignal(parseSdItems(segsJson.optJSONArray("Mobile-m3u8-Orignal")));
                    videoSdSeg.setmBlue(parseSdItems(segsJson.optJSONArray("BLUE")));
                    videoSdSeg.setmSpeede(parseSdItems(segsJson.optJSONArray("Speed")));
                    videoSdSeg.setmFluency(parseSdItems(segsJson.optJSONArray("Fluency")));
                    // The bare m3u8 keys, without the Mobile prefix, fill the mLetvM3u8 setters.
                    videoSdSeg.setmLetvM3u8SD(parseSdItems(segsJson.optJSONArray("m3u8-SD")));
                    videoSdSeg.setmLetvM3u8HD(parseSdItems(segsJson.optJSONArray("m3u8-HD")));
                    videoSdSeg.setmLetvM3u8SuperHD(parseSdItems(segsJson.optJSONArray("m3u8-SuperHD")));
                    videoSdSeg.setmLetvM3u8Mp4HD(parseSdItems(segsJson.optJSONArray("m3u8-MP4-HD")));

                    videoSdSeg.setmTvM3u8HD(parseSdItems(segsJson.optJSONArray("Mobile-MP4-HD")));
                    videoSdSeg.setmTvM3u8SuperHD(parseSdItems(segsJson.optJSONArray("Mobile-MP4-SuperHD")));
                    videoSdSeg.setmTvM3u8MP41080p(parseSdItems(segsJson.optJSONArray("Mobile-MP4-1080P")));

                    videoSdSeg.setmMobileM3u8FLVSuperHD(parseSdItems(segsJson.optJSONArray("Mobile-m3u8-FLV-SuperHD")));
                    videoSdSeg.setmMobilem3u8FLVHD(parseSdItems(segsJson.optJSONArray("Mobile-m3u8-FLV-HD")));
                    videoSdSeg.setmMobileM3u8FLVSD(parseSdItems(segsJson.optJSONArray("Mobile-m3u8-FLV-SD")));
                    videoSdSeg.setmMobilem3u8FLV720P(parseSdItems(segsJson.optJSONArray("Mobile-m3u8-FLV-720P")));
                    videoSdSeg.setmMobilem3u8FLV1080P(parseSdItems(segsJson.optJSONArray("Mobile-m3u8-FLV-1080P")));
                    videoSdSeg.setmFLVHD(parseSdItems(segsJson.optJSONArray("FLV-HD")));
                    videoSdSeg.setmFLVSD(parseSdItems(segsJson.optJSONArray("FLV-SD")));
                    videoSdSeg.setmFlv720P(parseSdItems(segsJson.optJSONArray("FLV-720P")));
                    videoSdSeg.setmFlv1080P(parseSdItems(segsJson.optJSONArray("FLV-1080P")));
                    videoSdSeg.setmFLVSuperHD(parseSdItems(segsJson.optJSONArray("FLV-SuperHD")));

                    videoSdMsg.setSegs(videoSdSeg);
                } else {
                    // An absent segs still gets an empty seg object, so the msg's segs is
                    // non-null.
                    videoSdMsg.setSegs(new VideoSDKParseSeg());
                }
                parseBean.setMsg(videoSdMsg);
            } else {
                // An absent msg becomes an empty msg, with no segs assigned by this method.
                parseBean.setMsg(new VideoSDKParseMsg());
            }
            return parseBean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies four top-level strings and the urls array into a bean; urls is always set to a list,
     * empty when the key is missing.
     */
    public static VideoSDKNetRourceBean parseNetSource(String jsonString) {
        try {
            VideoSDKNetRourceBean netRourceBean = new VideoSDKNetRourceBean();
            JSONObject netSourceJsonObject = new JSONObject(jsonString);
            // The key is looked up as domian, matching the setter name; a key spelled domain would
            // not be read.
            netRourceBean.setDomian(netSourceJsonObject.optString("domian"));
            netRourceBean.setDuration(netSourceJsonObject.optString("duration"));
            netRourceBean.setPlayUrl(netSourceJsonObject.optString("playUrl"));
            netRourceBean.setVideoId(netSourceJsonObject.optString("videoId"));
            JSONArray urlJsonArray = netSourceJsonObject.optJSONArray("urls");
            List<VideoSDKNetSourceUrl> videoSdUrl = new ArrayList<>();
            if (urlJsonArray != null) {
                int length = urlJsonArray.length();
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        JSONObject urlObject = urlJsonArray.optJSONObject(i);
                        if (urlObject != null) {
                            VideoSDKNetSourceUrl netSourceUrl = new VideoSDKNetSourceUrl();
                            netSourceUrl.setSecurityUrl(urlObject.optString("SecurityUrl"));
                            netSourceUrl.setResolution(urlObject.optString("Resolution"));
                            netSourceUrl.setId(urlObject.optString("Id"));
                            videoSdUrl.add(netSourceUrl);
                        } else {
                            // A non-object element adds an empty url entry, keeping positions
                            // aligned with the array.
                            videoSdUrl.add(new VideoSDKNetSourceUrl());
                        }
                    }
                }
            }
            netRourceBean.setUrls(videoSdUrl);
            return netRourceBean;
        } catch (Exception e) {
            // Unlike parseVideoBean, this prints the stack trace before falling through to return
            // null.
            e.printStackTrace();
        }
        return null;
    }
}
