package cn.com.zalrivik.venvy.model.message;

import java.util.List;

import cn.com.zalrivik.venvy.model.extra.ExtraData;

/**
 * A live vote count for the vote of a tag on a channel.
 */
public class VoteEvent {
    private String channelId;
    private String tagId;
    private List<ExtraData> voteOptions;

    public String getChannelId() {
        return channelId;
    }

    public String getTagId() {
        return tagId;
    }

    public List<ExtraData> getVoteOptions() {
        return voteOptions;
    }
}
