package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Lenient readers for request bodies and state. Keys match without regard to case, because the
 * app's param classes spell the same key differently (CustomerID, customerID, listCustomerId).
 */
public final class Json {

    private Json() {
    }

    public static JsonElement find(JsonObject o, String... names) {
        if (o == null) return null;
        for (String name : names) {
            JsonElement e = o.get(name);
            if (e != null && !e.isJsonNull()) return e;
        }
        for (String name : names) {
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                if (en.getKey().equalsIgnoreCase(name) && !en.getValue().isJsonNull()) return en.getValue();
            }
        }
        return null;
    }

    public static String str(JsonObject o, String... names) {
        JsonElement e = find(o, names);
        if (e == null) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String str(JsonObject o, String name, String fallback) {
        String s = str(o, name);
        return s == null ? fallback : s;
    }

    public static int integer(JsonObject o, String name, int fallback) {
        JsonElement e = find(o, name);
        if (e == null || !e.isJsonPrimitive()) return fallback;
        try {
            return (int) Math.round(e.getAsDouble());
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }

    public static double number(JsonObject o, String name, double fallback) {
        JsonElement e = find(o, name);
        if (e == null || !e.isJsonPrimitive()) return fallback;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }

    public static boolean bool(JsonObject o, String name, boolean fallback) {
        JsonElement e = find(o, name);
        if (e == null || !e.isJsonPrimitive()) return fallback;
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString());
    }

    public static JsonArray array(JsonObject o, String name) {
        JsonElement e = find(o, name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public static JsonObject obj(JsonObject o, String name) {
        JsonElement e = find(o, name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Copies the named keys that o has into a new object. */
    public static JsonObject pick(JsonObject o, String... names) {
        JsonObject out = new JsonObject();
        for (String n : names) {
            JsonElement e = o.get(n);
            out.add(n, e == null ? com.google.gson.JsonNull.INSTANCE : e.deepCopy());
        }
        return out;
    }

    public static JsonArray strings(Iterable<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    /** A page of items: pageIndex counts from 0; pageSize 0 or less means all. */
    public static JsonArray page(java.util.List<? extends JsonElement> all, int pageIndex, int pageSize) {
        JsonArray out = new JsonArray();
        int from = pageSize > 0 ? Math.max(pageIndex, 0) * pageSize : 0;
        int to = pageSize > 0 ? Math.min(all.size(), from + pageSize) : all.size();
        for (int i = from; i < to; i++) out.add(all.get(i));
        return out;
    }

    public static int totalPages(int total, int pageSize) {
        if (pageSize <= 0) return total > 0 ? 1 : 0;
        return (total + pageSize - 1) / pageSize;
    }
}
