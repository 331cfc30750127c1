package cn.com.zalrivik.venvy.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cn.com.zalrivik.venvy.model.tag.TagData;

/**
 * Reads a video's tag list from the tag server: {"status": 0, "data": [tag, ...]}, and a live tag
 * message, which is one tag.
 */
public final class TagParser {
    private TagParser() {
    }

    /** The tags of a tag-list reply; empty when the status is not 0 or there is no list. */
    public static List<TagData> parseTags(String json) {
        JsonObject reply = JsonParser.GSON.fromJson(json, JsonObject.class);
        JsonElement data = reply == null ? null : reply.get("data");
        if (reply == null || reply.has("status") && reply.get("status").getAsInt() != 0
                || data == null || !data.isJsonArray()) {
            return new ArrayList<>();
        }
        return JsonParser.GSON.fromJson(data, new TypeToken<List<TagData>>() {
        }.getType());
    }

    /** One live tag. */
    public static TagData parseTag(String json) {
        return JsonParser.GSON.fromJson(json, TagData.class);
    }
}
