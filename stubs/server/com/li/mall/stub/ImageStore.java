package com.li.mall.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the image store: its upload host takes a multipart form (token, key, file) with a
 * token that the shop's backend handed out, keeps the file under key and answers {"key": key};
 * its image host serves a kept file by its path, and the placeholder image for anything else.
 */
public class ImageStore {

    public static final String UPLOAD_HOST = "upload.cdn.example";
    /** FileUtils' image host; CommentRichEditActivity names the same store "images.shop.example". */
    public static final String[] IMAGE_HOSTS = {"images.cdn.example", "images.shop.example"};

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final ShopBackend shop;
    private final HttpHandler placeholder;

    ImageStore(ShopBackend shop, HttpHandler placeholder) {
        this.shop = shop;
        this.placeholder = placeholder;
    }

    /** The file kept under key, or null. */
    public byte[] file(String key) {
        return files.get(key);
    }

    final HttpHandler upload = new HttpHandler() {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> fields = new HashMap<>();
            byte[] file = parseMultipart(exchange, fields);
            String key = fields.get("key");
            if (!shop.isUploadToken(fields.get("token"))) {
                reply(exchange, 401, "{\"error\":\"bad token\"}");
            } else if (key == null || file == null) {
                reply(exchange, 400, "{\"error\":\"no key or file\"}");
            } else {
                files.put(key, file);
                reply(exchange, 200, "{\"key\":\"" + key + "\"}");
            }
        }
    };

    final HttpHandler images = new HttpHandler() {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            byte[] file = files.get(exchange.getRequestURI().getPath().substring(1));
            if (file == null) {
                placeholder.handle(exchange);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, file.length);
            exchange.getResponseBody().write(file);
        }
    };

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }

    /** Puts the text fields into fields and returns the file field's bytes (null if none). */
    private static byte[] parseMultipart(HttpExchange exchange, Map<String, String> fields) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        // ISO-8859-1 maps each byte to one char and back, so the file's bytes survive the split
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headEnd < 0 || nameAt < 0 || nameAt > headEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (part.substring(0, headEnd).contains("filename=")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }
}
