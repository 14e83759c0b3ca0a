package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One incoming call: method, path, query, headers, body and the signed-in user (if any). */
public class Request {

    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> headers;
    public final String body;
    /** The user the Bearer token maps to, or null. */
    public final JsonObject user;

    Request(String method, String path, String rawQuery, Map<String, String> headers, String body, JsonObject user) {
        this.method = method;
        this.path = path;
        this.query = parseForm(rawQuery);
        this.headers = headers;
        this.body = body == null ? "" : body;
        this.user = user;
    }

    /** The body as a JSON object (an empty object when there is none). */
    public JsonObject json() {
        JsonElement e = jsonElement();
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The body as a JSON array (AddCommentsRep sends a bare array). */
    public JsonArray jsonArray() {
        JsonElement e = jsonElement();
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public JsonElement jsonElement() {
        if (body.trim().isEmpty()) return null;
        return JsonParser.parseString(body);
    }

    /** The body as url-encoded form fields (POST /token). */
    public Map<String, String> form() {
        return parseForm(body);
    }

    /** A query parameter, or null. Names match without regard to case. */
    public String queryParam(String name) {
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        }
        return null;
    }

    public int queryInt(String name, int fallback) {
        String v = queryParam(name);
        try {
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public String header(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        }
        return null;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }
}
