package com.li.mall.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the interactive-video overlay's server (cn.com.zalrivik.venvy): a video's tags,
 * cards and their item counts, chat history in pages of 1000 and chat sent from the overlay, the
 * MQTT clients following a video, the show/open reports, and likes, votes and actions, counted on
 * the card items with their id. In-memory; its content is added with {@link #addTag}, {@link #addCard}
 * and {@link #addChat}. Replies are {"status": 0, "data": ...} (status 1 with "msg" when the thing
 * asked for is unknown), the format the SDK's TagParser/JsonParser read. Paths are matched by their
 * end, so it can be mounted under any prefix (the SDK's setting venvy_iva_sdk_server_url).
 */
public class IvaBackend implements HttpHandler {
    static final int CHAT_PAGE_SIZE = 1000;

    private final Gson gson = new Gson();
    private final Map<String, List<JsonObject>> tags = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> cards = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> chats = new ConcurrentHashMap<>();
    private final Map<String, List<String>> mqttClients = new ConcurrentHashMap<>();
    private final Map<String, Integer> shows = new ConcurrentHashMap<>();
    private final List<String> opened = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Mounts a new backend on the stub server, for requests made straight to this machine
     * (127.0.0.1), and points the overlay's server setting (system property venvy.iva.server) at
     * it.
     */
    public static IvaBackend mount(StubServer server) {
        IvaBackend backend = new IvaBackend();
        server.register("127.0.0.1", backend);
        System.setProperty("venvy.iva.server", "http://127.0.0.1:" + server.port() + "/iva");
        return backend;
    }

    /** Adds a tag (the SDK's TagData as JSON) to a video's tag list. */
    public IvaBackend addTag(String videoId, JsonObject tag) {
        list(tags, videoId).add(tag);
        return this;
    }

    /** Adds a card (the SDK's CardData as JSON, with "id" and optional "extras" items). */
    public IvaBackend addCard(JsonObject card) {
        cards.put(card.get("id").getAsString(), card);
        return this;
    }

    /** Adds a chat message at a time (ms into the video). */
    public IvaBackend addChat(String videoId, String title, long time) {
        JsonObject chat = new JsonObject();
        chat.addProperty("title", title);
        chat.addProperty("time", String.valueOf(time));
        list(chats, videoId).add(chat);
        return this;
    }

    /** The MQTT client ids that told the server they follow the video. */
    public List<String> mqttClients(String videoId) {
        return list(mqttClients, videoId);
    }

    /** How often a tag was reported shown. */
    public int shows(String tagId) {
        Integer count = shows.get(tagId);
        return count == null ? 0 : count;
    }

    /** The count of a card item (like, vote option or action), null when there is no such item. */
    public String count(String cardId, String itemId) {
        JsonObject card = cards.get(cardId);
        if (card == null) {
            return null;
        }
        synchronized (card) {
            for (String list : new String[]{"extras", "voteOptions"}) {
                String count = countOf(card.get(list), itemId);
                if (count != null) {
                    return count;
                }
            }
            return card.has("voteData") ? countOf(card.getAsJsonObject("voteData").get("options"), itemId) : null;
        }
    }

    private static String countOf(JsonElement items, String id) {
        if (items != null && items.isJsonArray()) {
            for (JsonElement item : items.getAsJsonArray()) {
                JsonObject object = item.getAsJsonObject();
                if (object.has("id") && id.equals(object.get("id").getAsString())) {
                    return object.has("count") ? object.get("count").getAsString() : "0";
                }
            }
        }
        return null;
    }

    /** The video addresses reported opened. */
    public List<String> opened() {
        return opened;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject reply;
        if (path.endsWith("/tags")) {
            reply = ok(array(list(tags, query.get("videoId"))));
        } else if (path.endsWith("/card")) {
            JsonObject card = cards.get(String.valueOf(query.get("cardId")));
            reply = card == null ? fail("no card " + query.get("cardId")) : ok(card);
        } else if (path.endsWith("/extras")) {
            JsonObject card = cards.get(String.valueOf(query.get("cardId")));
            reply = card == null ? fail("no card " + query.get("cardId"))
                    : ok(card.has("extras") ? card.get("extras") : new JsonArray());
        } else if (path.endsWith("/chats")) {
            reply = chatPage(query.get("videoId"), query.get("page"));
        } else if (path.endsWith("/chat/send")) {
            addChat(query.get("videoId"), query.get("title"), Long.parseLong(query.get("time")));
            reply = ok(null);
        } else if (path.endsWith("/mqtt/client")) {
            List<String> clients = list(mqttClients, query.get("videoId"));
            if (!clients.contains(query.get("clientId"))) {
                clients.add(query.get("clientId"));
            }
            reply = ok(null);
        } else if (path.endsWith("/report/show")) {
            shows.merge(String.valueOf(query.get("tagId")), 1, Integer::sum);
            reply = ok(null);
        } else if (path.endsWith("/report/like") || path.endsWith("/report/vote")
                || path.endsWith("/report/action")) {
            reply = countItem(String.valueOf(query.get("id"))) ? ok(null) : fail("no item " + query.get("id"));
        } else if (path.endsWith("/report/connect")) {
            opened.add(query.get("data"));
            reply = ok(null);
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Adds one to the count of the card item (like, vote option or action) with this id. */
    private boolean countItem(String id) {
        boolean found = false;
        for (JsonObject card : cards.values()) {
            synchronized (card) {
                found |= countIn(card.get("extras"), id);
                found |= countIn(card.get("voteOptions"), id);
                if (card.has("voteData") && card.get("voteData").isJsonObject()) {
                    found |= countIn(card.getAsJsonObject("voteData").get("options"), id);
                }
            }
        }
        return found;
    }

    private static boolean countIn(JsonElement items, String id) {
        boolean found = false;
        if (items != null && items.isJsonArray()) {
            for (JsonElement item : items.getAsJsonArray()) {
                JsonObject object = item.getAsJsonObject();
                if (object.has("id") && id.equals(object.get("id").getAsString())) {
                    long count = object.has("count") ? Long.parseLong(object.get("count").getAsString()) : 0L;
                    object.addProperty("count", String.valueOf(count + 1));
                    found = true;
                }
            }
        }
        return found;
    }

    private JsonObject chatPage(String videoId, String page) {
        List<JsonObject> all = new ArrayList<>(list(chats, videoId));
        Collections.sort(all, (a, b) -> Long.compare(Long.parseLong(a.get("time").getAsString()),
                Long.parseLong(b.get("time").getAsString())));
        int index = page == null ? 1 : Integer.parseInt(page);
        int from = Math.min((index - 1) * CHAT_PAGE_SIZE, all.size());
        int to = Math.min(from + CHAT_PAGE_SIZE, all.size());
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("chats", array(all.subList(from, to)));
        return ok(data);
    }

    private static <T> List<T> list(Map<String, List<T>> map, String key) {
        return map.computeIfAbsent(String.valueOf(key), k -> Collections.synchronizedList(new ArrayList<T>()));
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        synchronized (items) {
            for (JsonObject item : items) {
                array.add(item);
            }
        }
        return array;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 1);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }
}
