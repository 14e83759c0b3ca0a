package standin.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in for the app's wholesale backend: a JDK HttpServer on 127.0.0.1 with state in
 * memory (Store, seeded from seed.json). Each area registers its routes in its own class.
 * Run alone: java -Dbackend.port=8765 standin.backend.BackendServer
 */
public class BackendServer {

    private final Store store;
    private final Router router = new Router();
    private HttpServer server;

    public BackendServer() {
        this(new Store());
    }

    public BackendServer(Store store) {
        this.store = store;
        AccountApi.register(router, store);
        ProductApi.register(router, store);
        PantryApi.register(router, store);
        CartOrderApi.register(router, store);
        RepApi.register(router, store);
        NotificationApi.register(router, store);
        ProfileApi.register(router, store);
        PaymentApi.register(router, store);
        TelemetryApi.register(router, store);
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public synchronized BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT". */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    /** What com.torvovan posted to /dispatch.php (the JSON after "request="). */
    public List<String> telemetry() {
        return store.telemetry();
    }

    /** The last password-reset code issued by Account/ForgotPassword. */
    public String lastResetCode() {
        return store.lastResetCode();
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Router.Route route = router.find(method, path);
            if (route == null) {
                JsonObject o = new JsonObject();
                o.addProperty("Message", "No HTTP resource was found that matches the request URI '" + path + "'.");
                reply = Reply.json(404, o);
            } else {
                Map<String, String> headers = new LinkedHashMap<>();
                for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                    if (!h.getValue().isEmpty()) headers.put(h.getKey(), h.getValue().get(0));
                }
                String body;
                try (InputStream in = ex.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JsonObject user = store.userForToken(bearer(headers));
                if (route.needsUser && user == null) {
                    reply = Reply.unauthorized();
                } else {
                    Request req = new Request(method, path, ex.getRequestURI().getRawQuery(), headers, body, user);
                    reply = route.handler.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("Message", "An error has occurred.");
            o.addProperty("ExceptionMessage", String.valueOf(e.getMessage()));
            reply = Reply.json(500, o);
        }
        byte[] out = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    private static String bearer(Map<String, String> headers) {
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (h.getKey().equalsIgnoreCase("Authorization")) {
                String v = h.getValue().trim();
                return v.regionMatches(true, 0, "Bearer ", 0, 7) ? v.substring(7).trim() : v;
            }
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("backend.port", "8765"));
        BackendServer s = new BackendServer().start(port);
        System.out.println("Stand-in backend on " + s.url());
        for (String r : s.router().list()) System.out.println("  " + r);
    }
}
