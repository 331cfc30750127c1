package cn.com.zalrivik.venvy.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cn.com.zalrivik.venvy.model.card.CardResponse;
import cn.com.zalrivik.venvy.model.chat.BubbleData;
import cn.com.zalrivik.venvy.model.chat.ChatResponse;
import cn.com.zalrivik.venvy.model.extra.ExtraData;
import cn.com.zalrivik.venvy.model.message.VoteEvent;

/**
 * Reads the replies of the overlay's card and chat servers: {"status": 0, "data": ...}.
 */
public final class JsonParser {
    static final Gson GSON = new Gson();

    private JsonParser() {
    }

    /** A card reply: data is the card. */
    public static CardResponse parseCard(String json) {
        return GSON.fromJson(json, CardResponse.class);
    }

    /** A chat page: data holds "total" and "chats" (each with "title" and "time" in ms). */
    public static ChatResponse parseChat(String json) {
        return GSON.fromJson(json, ChatResponse.class);
    }

    /** A chat message pushed live: {"title", "time"}. */
    public static BubbleData parseBubble(String json) {
        return GSON.fromJson(json, BubbleData.class);
    }

    /** A live vote count: {"channelId", "tagId", "voteOptions": [item, ...]}. */
    public static VoteEvent parseVoteEvent(String json) {
        return GSON.fromJson(json, VoteEvent.class);
    }

    /** A card's items: data is a list of {"id", "title", "count"}; empty when there is none. */
    public static List<ExtraData> parseExtras(String json) {
        JsonObject reply = GSON.fromJson(json, JsonObject.class);
        JsonElement data = reply == null ? null : reply.get("data");
        if (data == null || !data.isJsonArray()) {
            return new ArrayList<>();
        }
        return GSON.fromJson(data, new TypeToken<List<ExtraData>>() {
        }.getType());
    }
}
