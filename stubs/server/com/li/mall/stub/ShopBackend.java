package com.li.mall.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the shop's backend, {@code http://api.ndsport.cn/index.php?g=API&m=…&a=…}, with its
 * state in memory. Every reply has the form that the app's LMRequest parses:
 * {@code {"status":1,"msg":"ok","data":…}}, or {@code {"status":0,"msg":"<why>"}} for a failure.
 * <p>
 * Adding an endpoint: write one method {@code Object name(Call call)} that does the work from
 * {@code call}'s parameters (query and form fields) and returns the data (a Map, List, String or
 * null), or throws {@code new Failure("message")}; then add {@code on("m", "a", this::name);} in the
 * constructor. {@code call.user()} is the user whose token the request carries. Calls whose URL is a
 * path under the host (e.g. {@code orders/2/orderitems/3/refund}) are added with
 * {@code onPath("orders/{orderId}/orderitems/{orderItemId}/refund", this::name)}: the parts in braces
 * become parameters of the call.
 */
public class ShopBackend implements HttpHandler {

    /** One endpoint: returns the reply's data, or throws Failure. */
    public interface Endpoint {
        Object answer(Call call);
    }

    /** A failure the server reports: its message reaches the app's screens. */
    public static class Failure extends RuntimeException {
        /** The HTTP status of the reply: 200 (the message in the body), or an error status. */
        final int httpStatus;

        public Failure(String message) {
            this(message, 200);
        }

        public Failure(String message, int httpStatus) {
            super(message);
            this.httpStatus = httpStatus;
        }
    }

    /** The parameters of one request and the user its token names. */
    public class Call {
        private final Map<String, String> params;
        private final String token;

        Call(Map<String, String> params, String token) {
            this.params = params;
            this.token = token;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String require(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Failure("缺少参数" + name);
            }
            return value;
        }

        public int getInt(String name, int otherwise) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
        }

        /** The user the token names, or null. */
        public Map<String, Object> user() {
            return token == null ? null : usersByToken.get(token);
        }

        /** The signed-in user (one with a mobile), or a Failure. */
        public Map<String, Object> loggedInUser() {
            Map<String, Object> user = user();
            if (user == null || "".equals(user.get("mobile"))) {
                throw new Failure("请先登录");
            }
            return user;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Endpoint> paths = new LinkedHashMap<>();
    private final Random random = new Random();

    // state
    private final Map<String, Map<String, Object>> usersByToken = new HashMap<>();
    private final Map<String, Map<String, Object>> usersByDsn = new HashMap<>();
    private final Map<String, Map<String, Object>> usersByMobile = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Set<String> uploadTokens = new HashSet<>();
    private int lastUserId;
    /** The start-page action (Push/getEvent), or null for none. */
    private Map<String, Object> event;
    /** A newer release of the app (user/init), or null while the app is the latest. */
    private Map<String, Object> release;
    /** The version of the release on sale, the one the app's manifest names. */
    private final String latestVersion = "1.0";
    /** The coupons a user gets on the first sign-in (coupon/loginCoupon). */
    private final List<Map<String, Object>> welcomeCoupons = new ArrayList<>();
    /** Coupons each user (by id) holds. */
    final Map<Object, List<Map<String, Object>>> couponsOf = new HashMap<>();

    {
        welcomeCoupons.add(coupon("1", "新人满减券", "满100减20", "20", "100"));
        welcomeCoupons.add(coupon("2", "新人满减券", "满200减50", "50", "200"));
    }

    public final CatalogEndpoints catalog = new CatalogEndpoints(this);
    public final OrderEndpoints orders = new OrderEndpoints(this);
    public final AccountEndpoints account = new AccountEndpoints(this);
    public final CommunityEndpoints community = new CommunityEndpoints(this);

    public ShopBackend() {
        on("Push", "getEvent", this::getEvent);
        on("user", "init", this::init);
        on("user", "loginDsn", this::loginDsn);
        on("user", "mobilesCaptcha", this::mobilesCaptcha);
        on("user", "loginV2", this::loginV2);
        on("coupon", "loginCoupon", this::loginCoupon);
        on("Identify", "getToken", this::uploadToken);
    }

    public void on(String m, String a, Endpoint endpoint) {
        endpoints.put(key(m, a), endpoint);
    }

    public void onPath(String path, Endpoint endpoint) {
        paths.put(path, endpoint);
    }

    /** The endpoint whose path matches path, its parts in braces put into params; or null. */
    private Endpoint byPath(String path, Map<String, String> params) {
        String[] parts = path.substring(1).split("/");
        for (Map.Entry<String, Endpoint> entry : paths.entrySet()) {
            String[] pattern = entry.getKey().split("/");
            Map<String, String> named = new HashMap<>();
            boolean match = pattern.length == parts.length;
            for (int i = 0; match && i < parts.length; i++) {
                if (pattern[i].startsWith("{")) {
                    named.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) {
                params.putAll(named);
                return entry.getValue();
            }
        }
        return null;
    }

    private static String key(String m, String a) {
        return (m + "/" + a).toLowerCase();
    }

    // ---------------------------------------------------------------- state set-up for tests/start

    public synchronized void setEvent(String id, String title, String imageUrl, int targetType, String targetKey) {
        event = new LinkedHashMap<>();
        event.put("eventid", id);
        event.put("eventtitle", title);
        event.put("eventcontent", title);
        event.put("eventimageurl", imageUrl);
        event.put("eventtargetype", targetType);
        event.put("eventtargekey1", targetKey);
        event.put("eventtargekey2", "");
    }

    public synchronized void setRelease(String version, String url, boolean imposed) {
        release = new LinkedHashMap<>();
        release.put("clientVersion", version);
        release.put("updateUrl", url);
        release.put("isImposed", imposed ? 1 : 0);
        release.put("isLatest", 0);
    }

    /** The code last sent to mobile (what the user would read from the SMS). */
    public synchronized String captchaOf(String mobile) {
        return captchas.get(mobile);
    }

    // ---------------------------------------------------------------- endpoints

    private Object getEvent(Call call) {
        return event;
    }

    private Object init(Call call) {
        if (release != null) {
            return release;
        }
        Map<String, Object> latest = new LinkedHashMap<>();
        latest.put("clientVersion", latestVersion);
        latest.put("isLatest", 1);
        latest.put("isImposed", 0);
        return latest;
    }

    Object loginDsn(Call call) {
        String dsn = call.require("dsn");
        Map<String, Object> user = usersByDsn.get(dsn);
        if (user == null) {
            user = newUser();
            user.put("dsn", dsn);
            usersByDsn.put(dsn, user);
        }
        return signIn(user);
    }

    private Object mobilesCaptcha(Call call) {
        String mobile = call.require("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Failure("手机号码格式不正确");
        }
        captchas.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return "";
    }

    private Object loginV2(Call call) {
        String mobile = call.require("mobile");
        String code = captchas.get(mobile);
        if (code == null || !code.equals(call.get("captcha"))) {
            throw new Failure("验证码错误");
        }
        captchas.remove(mobile);
        Map<String, Object> user = usersByMobile.get(mobile);
        if (user == null) {
            user = newUser();
            user.put("mobile", mobile);
            user.put("isLoginFirst", 1);
            usersByMobile.put(mobile, user);
        } else {
            user.put("isLoginFirst", 0);
        }
        user.put("dsn", call.get("dsn"));
        return signIn(user);
    }

    /** The welcome packet, once, on a first sign-in; otherwise an empty list. */
    private Object loginCoupon(Call call) {
        Map<String, Object> user = call.loggedInUser();
        if (call.getInt("isFirstLogin", 0) != 1 || couponsOf.containsKey(user.get("id"))) {
            return new ArrayList<>();
        }
        List<Map<String, Object>> given = new ArrayList<>();
        for (Map<String, Object> coupon : welcomeCoupons) {
            Map<String, Object> copy = new LinkedHashMap<>(coupon);
            copy.put("isReceive", 1);
            given.add(copy);
        }
        couponsOf.put(user.get("id"), given);
        Map<String, Object> packet = new LinkedHashMap<>();
        packet.put("title", "新人红包");
        packet.put("coupon", given);
        return packet;
    }

    private static Map<String, Object> coupon(String id, String name, String desc, String discountPrice, String rule) {
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("id", id);
        coupon.put("name", name);
        coupon.put("desc", desc);
        coupon.put("discountPrice", discountPrice);
        coupon.put("rule", rule);
        coupon.put("startTime", "2026-01-01");
        coupon.put("expireTime", "2027-12-31");
        coupon.put("isReceive", 0);
        return coupon;
    }

    /** A token the image store takes for one upload or more. */
    private Object uploadToken(Call call) {
        String token = UUID.randomUUID().toString();
        uploadTokens.add(token);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("upload_token", token);
        return data;
    }

    synchronized boolean isUploadToken(String token) {
        return uploadTokens.contains(token);
    }

    private Map<String, Object> newUser() {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", ++lastUserId);
        user.put("mobile", "");
        return user;
    }

    /** Whether a signed-in user already goes by nickname. */
    boolean isNicknameTaken(String nickname) {
        for (Map<String, Object> user : usersByMobile.values()) {
            if (nickname.equals(user.get("nickname"))) {
                return true;
            }
        }
        return false;
    }

    /** The user's token stops working. */
    void signOut(Map<String, Object> user) {
        usersByToken.values().remove(user);
    }

    /** A new token for user; the old one stops working. */
    private Map<String, Object> signIn(Map<String, Object> user) {
        usersByToken.values().remove(user);
        String token = UUID.randomUUID().toString();
        user.put("token", token);
        usersByToken.put(token, user);
        return user;
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = params.containsKey("m") ? endpoints.get(key(params.get("m"), params.get("a"))) : byPath(path, params);
        if (endpoint == null) {
            reply(exchange, 404, failure("no endpoint " + path + " m=" + params.get("m") + " a=" + params.get("a")));
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        int code = 200;
        try {
            Object data;
            synchronized (this) {
                data = endpoint.answer(new Call(params, exchange.getRequestHeaders().getFirst("token")));
            }
            reply.put("status", 1);
            reply.put("msg", "ok");
            reply.put("data", data);
        } catch (Failure f) {
            reply = failure(f.getMessage());
            code = f.httpStatus;
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, failure(e.toString()));
            return;
        }
        reply(exchange, code, reply);
    }

    private static Map<String, Object> failure(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 0);
        reply.put("msg", message);
        return reply;
    }

    private void reply(HttpExchange exchange, int code, Map<String, Object> reply) throws IOException {
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
