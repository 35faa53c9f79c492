// Stand-in for the app's two servers on port 2080; not the real services. A plain local server on
// 127.0.0.1:2080 (the hosts file maps service.example and billing.example here) that keeps what it
// is told:
//   GET  /myipaddr                              -> {"ipaddr": the caller's address}
//   POST /googleiab/purchase/{orderId}?...      the report of a purchase: stored; answers 1
//   GET  /googleiab/purchase/{purchaseToken}    -> {purchaseState, ackState, consumeState} of a
//                                                  reported purchase; 404 for an unknown token
//   PUT  /googleiab/purchase/ack/{orderId}      marks it acknowledged; answers 1 (404 if unknown)
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppServer {

    public static final int PORT = 2080;

    /** A reported purchase, in the Play Developer API's terms: purchaseState 0 purchased,
     *  1 canceled, 2 pending; ackState 0 not yet acknowledged, 1 acknowledged. */
    static final class Purchase {
        String orderId;
        int purchaseState, ackState, consumeState;
    }

    /** purchase token -> purchase */
    static final Map<String, Purchase> purchases = new ConcurrentHashMap<>();

    static HttpServer server;

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException e) {
            return; // already serving (started by another class loader in this process)
        }
        server.createContext("/", AppServer::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String prefix = "/googleiab/purchase/";
            if (path.equals("/myipaddr") && method.equals("GET")) {
                send(exchange, 200, "{\"ipaddr\":\""
                        + exchange.getRemoteAddress().getAddress().getHostAddress() + "\"}");
            } else if (path.startsWith(prefix + "ack/") && method.equals("PUT")) {
                Purchase purchase = byOrderId(path.substring((prefix + "ack/").length()));
                if (purchase == null) {
                    send(exchange, 404, "{}");
                } else {
                    purchase.ackState = 1;
                    send(exchange, 200, "1");
                }
            } else if (path.startsWith(prefix) && method.equals("POST")) {
                Purchase purchase = new Purchase();
                purchase.orderId = path.substring(prefix.length());
                // The report carries the billing library's state: 1 purchased, 2 pending.
                String state = query.get("purchaseState");
                purchase.purchaseState = "1".equals(state) ? 0 : "2".equals(state) ? 2 : 1;
                purchase.ackState = "true".equals(query.get("acknowledged")) ? 1 : 0;
                purchases.put(query.get("purchaseToken"), purchase);
                send(exchange, 200, "1");
            } else if (path.startsWith(prefix) && method.equals("GET")) {
                Purchase purchase = purchases.get(path.substring(prefix.length()));
                if (purchase == null) {
                    send(exchange, 404, "{}");
                } else {
                    send(exchange, 200, "{\"purchaseState\":" + purchase.purchaseState + ",\"ackState\":"
                            + purchase.ackState + ",\"consumeState\":" + purchase.consumeState + "}");
                }
            } else {
                send(exchange, 404, "{}");
            }
        } finally {
            exchange.close();
        }
    }

    static Purchase byOrderId(String orderId) {
        for (Purchase purchase : purchases.values()) {
            if (purchase.orderId.equals(orderId)) return purchase;
        }
        return null;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
