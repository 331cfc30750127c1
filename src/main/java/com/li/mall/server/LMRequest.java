package com.li.mall.server;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.li.mall.dao.DBManager;
import com.li.mall.util.UrlUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A request to the shop's backend. Every reply has one form:
 * <pre>
 *   {"status": 1, "msg": "...", "data": ...}
 * </pre>
 * status 1 is success: data becomes the class that the call names (an array becomes an ArrayList of
 * that class, String.class gets the text, no data or null gives null) and goes to the Listener.
 * Any other status is a failure the server reports: the ErrorListener gets a MyVolleyError whose
 * message is msg. A reply not of this form reaches the ErrorListener as a ParseError.
 * <p>
 * POST params (a Map, or a bean's fields marked {@code @Expose}) go as form fields; a list or
 * object value goes as its JSON text. The stored user token goes in the "token" header. A URL with no
 * host (e.g. "refundreasons") is taken relative to the shop's backend, {@value #HOST}.
 */
public class LMRequest extends Request<Object> {

    private static final int STATUS_OK = 1;
    private static final String HOST = "http://api.ndsport.cn/";
    private static final Gson GSON = new Gson();

    private final Class<?> cls;
    private final Response.Listener<Object> listener;
    private Map<String, String> params;
    private String memKey;

    public LMRequest(int method, String url, Class<?> cls, Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        super(method, url.contains("://") ? url : HOST + url, errorListener);
        this.cls = cls;
        this.listener = listener;
    }

    public LMRequest(int method, String url, Object params, Class<?> cls, Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        this(method, url, cls, listener, errorListener);
        this.params = toParams(params);
    }

    /**
     * memKey names the reply in Volley's cache in place of the URL.
     */
    public LMRequest(int method, String url, String memKey, Class<?> cls, Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        this(method, url, cls, listener, errorListener);
        this.memKey = memKey;
    }

    private static Map<String, String> toParams(Object params) {
        Object fields = params;
        if (!(params instanceof Map)) {
            try {
                fields = UrlUtils.getFieldVlaue(params);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
        return UrlUtils.toMap(GSON.toJsonTree(fields).getAsJsonObject());
    }

    @Override
    public String getCacheKey() {
        return memKey != null ? memKey : super.getCacheKey();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", DBManager.getInstance().getUserToken());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            JsonObject reply = new JsonParser().parse(json).getAsJsonObject();
            if (reply.get("status").getAsInt() != STATUS_OK) {
                JsonElement msg = reply.get("msg");
                return Response.error(new MyVolleyError(msg == null || msg.isJsonNull() ? null : msg.getAsString()));
            }
            return Response.success(parseData(reply.get("data")), HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    private Object parseData(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (cls == String.class) {
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        if (data.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) data) {
                list.add(GSON.fromJson(item, cls));
            }
            return list;
        }
        return GSON.fromJson(data, cls);
    }

    @Override
    protected void deliverResponse(Object response) {
        listener.onResponse(response);
    }
}
