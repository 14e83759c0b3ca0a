package standin.backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes by method and path. Paths match without regard to case, because the app's interface
 * mixes /api/products/ and /api/Products/. Routes added with post/get need a signed-in user
 * (Bearer token); the open variants do not.
 */
public class Router {

    /** One endpoint: computes the reply from the request and the store. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    static final class Route {
        final Handler handler;
        final boolean needsUser;

        Route(Handler handler, boolean needsUser) {
            this.handler = handler;
            this.needsUser = needsUser;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();

    public void post(String path, Handler handler) {
        add("POST", path, handler, true);
    }

    public void get(String path, Handler handler) {
        add("GET", path, handler, true);
    }

    public void postOpen(String path, Handler handler) {
        add("POST", path, handler, false);
    }

    public void getOpen(String path, Handler handler) {
        add("GET", path, handler, false);
    }

    public synchronized void add(String method, String path, Handler handler, boolean needsUser) {
        routes.put(key(method, path), new Route(handler, needsUser));
    }

    synchronized Route find(String method, String path) {
        return routes.get(key(method, path));
    }

    /** "METHOD /path" of every route, for listing. */
    public synchronized java.util.List<String> list() {
        java.util.List<String> all = new java.util.ArrayList<>(routes.keySet());
        java.util.Collections.sort(all);
        return all;
    }

    private static String key(String method, String path) {
        String p = path.toLowerCase(java.util.Locale.ROOT);
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return method.toUpperCase(java.util.Locale.ROOT) + " " + p;
    }
}
