// Stand-in for the app's token registration server: accepts form-encoded POSTs carrying app_id
// and device_token, records them and answers {"status":true} or {"status":false}.
package tokenserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TokenServer {

    private final HttpServer server;
    private final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<>());

    private TokenServer(HttpServer server) {
        this.server = server;
    }

    /** Binds 127.0.0.1 on the port (0 picks a free one) and starts serving. */
    public static TokenServer start(int port) throws IOException {
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        TokenServer tokenServer = new TokenServer(http);
        http.createContext("/", tokenServer::handle);
        http.start();
        return tokenServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A copy of the registrations recorded so far, oldest first. */
    public List<Map<String, String>> registrations() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Map<String, String> fields = parseForm(body);
            String appId = fields.get("app_id");
            String deviceToken = fields.get("device_token");
            boolean ok = appId != null && !appId.isEmpty() && deviceToken != null && !deviceToken.isEmpty();
            if (ok) {
                Map<String, String> registration = new LinkedHashMap<>();
                registration.put("app_id", appId);
                registration.put("device_token", deviceToken);
                registrations.add(Collections.unmodifiableMap(registration));
            }
            byte[] reply = (ok ? "{\"status\":true}" : "{\"status\":false}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        } finally {
            exchange.close();
        }
    }

    /** Decodes an application/x-www-form-urlencoded body; the first value of a repeated name wins. */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                fields.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                // Malformed %-escape: skip this field.
            }
        }
        return fields;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        TokenServer tokenServer = start(port);
        System.out.println("Token server listening on http://127.0.0.1:" + tokenServer.port() + "/");
    }
}
