package com.li.mall.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers the app talks to: one local HTTP server, reached as the JVM's HTTP
 * proxy, that answers each request by the host of its absolute URI. The shop's backend
 * (api.ndsport.cn) is {@link ShopBackend}, the image store's hosts are {@link ImageStore}; other
 * parts register their own host with {@link #register}; any other host gets a placeholder image
 * ({@link PlaceholderImage}).
 * <p>
 * Tests: {@code StubServer server = StubServer.start().useAsProxy(); ... server.stop();}
 * Alone: {@code java com.li.mall.stub.StubServer [port]}.
 */
public class StubServer {

    public static final String SHOP_HOST = "api.ndsport.cn";

    private final HttpServer server;
    private final Map<String, HttpHandler> hosts = new ConcurrentHashMap<>();
    private final HttpHandler others = new PlaceholderImage();
    private final ShopBackend shop = new ShopBackend();
    private final ImageStore imageStore = new ImageStore(shop, others);
    private boolean proxied;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    handlerFor(exchange).handle(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        register(SHOP_HOST, shop);
        register(ImageStore.UPLOAD_HOST, imageStore.upload);
        for (String host : ImageStore.IMAGE_HOSTS) {
            register(host, imageStore.images);
        }
        register(VideoParseHandler.HOST, new VideoParseHandler());
    }

    /** Starts on a free port. */
    public static StubServer start() throws IOException {
        return start(0);
    }

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    /** Answers requests for host with handler (e.g. another SDK's server). */
    public StubServer register(String host, HttpHandler handler) {
        hosts.put(host.toLowerCase(), handler);
        return this;
    }

    public ShopBackend shop() {
        return shop;
    }

    public ImageStore imageStore() {
        return imageStore;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points this JVM's HTTP proxy at the server, so the app's own URLs reach it unchanged. */
    public StubServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        proxied = true;
        return this;
    }

    public void stop() {
        if (proxied) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        server.stop(0);
    }

    private HttpHandler handlerFor(HttpExchange exchange) {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = exchange.getRequestHeaders().getFirst("Host");
            if (host != null && host.contains(":")) {
                host = host.substring(0, host.indexOf(':'));
            }
        }
        HttpHandler handler = host == null ? null : hosts.get(host.toLowerCase());
        return handler != null ? handler : others;
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server on 127.0.0.1:" + stub.port()
                + " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + stub.port() + ")");
    }
}
