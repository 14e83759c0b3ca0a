package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * In-memory state of the stand-in backend, loaded from seed.json (classpath root, else
 * stubs/server/seed.json). Lists are JsonArrays of JsonObjects keyed like the app's models, so
 * handlers can copy fields straight into replies. Tests may read or change it between calls.
 */
public class Store {

    private final JsonObject data;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final List<String> telemetry = Collections.synchronizedList(new ArrayList<>());
    private final SecureRandom random = new SecureRandom();
    private String lastResetCode;
    private Clock clock = Clock.systemDefaultZone();

    public Store() {
        this(loadSeed());
    }

    public Store(JsonObject seed) {
        this.data = seed.deepCopy();
    }

    static JsonObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in != null) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        for (String p : new String[]{"stubs/server/seed.json", "seed.json"}) {
            Path path = Paths.get(p);
            if (Files.exists(path)) {
                try {
                    return JsonParser.parseString(Files.readString(path)).getAsJsonObject();
                } catch (Exception e) {
                    throw new IllegalStateException(p + " unreadable", e);
                }
            }
        }
        throw new IllegalStateException("seed.json not found on the classpath or under stubs/server");
    }

    /** The whole state (seed plus changes). */
    public JsonObject data() {
        return data;
    }

    /** A top-level list, created empty when the seed has none. */
    public synchronized JsonArray list(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            data.add(name, e);
        }
        return e.getAsJsonArray();
    }

    public synchronized List<JsonObject> objects(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The first object of a list whose idKey equals id, or null. */
    public synchronized JsonObject byId(String name, String idKey, int id) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (Json.integer(o, idKey, Integer.MIN_VALUE) == id) return o;
        }
        return null;
    }

    /** One more than the largest idKey in the list. */
    public synchronized int nextId(String name, String idKey) {
        int max = 0;
        for (JsonElement e : list(name)) max = Math.max(max, Json.integer(e.getAsJsonObject(), idKey, 0));
        return max + 1;
    }

    // ---- users, customers, tokens

    public synchronized JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : objects("users")) {
            if (email.trim().equalsIgnoreCase(Json.str(u, "Email"))) return u;
        }
        return null;
    }

    public JsonObject user(int userId) {
        return byId("users", "UserID", userId);
    }

    public synchronized JsonObject guestUser() {
        for (JsonObject u : objects("users")) {
            if (Json.bool(u, "IsGuest", false)) return u;
        }
        return null;
    }

    public JsonObject customer(int customerId) {
        return byId("customers", "CustomerID", customerId);
    }

    /** Customers whose ParentID is the given customer. */
    public synchronized List<JsonObject> childrenOf(int parentCustomerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : objects("customers")) {
            if (Json.integer(c, "ParentID", 0) == parentCustomerId && parentCustomerId != 0) out.add(c);
        }
        return out;
    }

    /** Customers served by the rep whose own customer id (login customerID) is given. */
    public synchronized List<JsonObject> customersOfRep(int repCustomerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : objects("customers")) {
            if (Json.integer(c, "RepCustomerID", 0) == repCustomerId && repCustomerId != 0) out.add(c);
        }
        return out;
    }

    public boolean isRep(JsonObject user) {
        return user != null && "SalesRep".equals(Json.str(user, "Role"));
    }

    /** Whether the user may act for the customer: its own, its children, or a rep's customer. */
    public synchronized boolean mayActFor(JsonObject user, int customerId) {
        if (user == null) return false;
        int own = Json.integer(user, "CustomerID", 0);
        if (own == customerId) return true;
        JsonObject c = customer(customerId);
        if (c == null) return false;
        if (Json.integer(c, "ParentID", 0) == own && own != 0) return true;
        return isRep(user) && Json.integer(c, "RepCustomerID", 0) == own;
    }

    public synchronized String issueToken(JsonObject user) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(token, Json.integer(user, "UserID", 0));
        return token;
    }

    /** The user for a Bearer token, or null for a missing or unknown token. */
    public synchronized JsonObject userForToken(String token) {
        if (token == null) return null;
        Integer id = tokens.get(token);
        return id == null ? null : user(id);
    }

    public synchronized void revokeTokens() {
        tokens.clear();
    }

    // ---- password reset codes

    public synchronized String issueResetCode(String email) {
        String code = String.format("%06d", random.nextInt(1_000_000)) + "-" + Long.toHexString(random.nextLong() & 0xffffffL);
        resetCodes.put(code, email);
        lastResetCode = code;
        return code;
    }

    /** The e-mail a code was issued for, removing the code; null for an unknown or used code. */
    public synchronized String consumeResetCode(String code) {
        return code == null ? null : resetCodes.remove(code.trim());
    }

    /** The last reset code issued (what the e-mailed link would carry). */
    public synchronized String lastResetCode() {
        return lastResetCode;
    }

    // ---- features

    public JsonObject mainFeatures() {
        return Json.obj(data, "features");
    }

    /** Default customer features with the customer's own "Features" overrides on top. */
    public synchronized JsonObject customerFeatures(JsonObject customer) {
        JsonObject f = Json.obj(data, "customerFeatures").deepCopy();
        if (customer != null) {
            for (Map.Entry<String, JsonElement> e : Json.obj(customer, "Features").entrySet()) f.add(e.getKey(), e.getValue());
        }
        return f;
    }

    // ---- cart
    // A cart line: {"CartItemID","CartID","CustomerID","ProductID","UOMID","Quantity","Price","IsSavedOrder"};
    // a customer's open cart has CartID = CustomerID.

    /** Lines of the customer's open (not saved) cart. */
    public synchronized List<JsonObject> cartLines(int customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : objects("cartItems")) {
            if (Json.integer(line, "CustomerID", 0) == customerId && !Json.bool(line, "IsSavedOrder", false)) out.add(line);
        }
        return out;
    }

    /** The product's default pantry line for the customer, or null. */
    public synchronized JsonObject defaultPantryItem(int customerId, int productId) {
        for (JsonObject list : objects("pantries")) {
            if (Json.integer(list, "CustomerID", 0) != customerId || !Json.bool(list, "IsDefault", false)) continue;
            for (JsonElement e : Json.array(list, "Items")) {
                JsonObject item = e.getAsJsonObject();
                if (Json.integer(item, "ProductID", 0) == productId) {
                    JsonObject out = item.deepCopy();
                    out.addProperty("PantryListID", Json.integer(list, "PantryListID", 0));
                    return out;
                }
            }
        }
        return null;
    }

    // ---- telemetry

    /** Bodies POSTed to /dispatch.php (the JSON after "request="), oldest first. */
    public List<String> telemetry() {
        return telemetry;
    }

    // ---- time and delivery dates

    public void setClock(Clock clock) {
        this.clock = clock;
    }

    public LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    public synchronized List<LocalDate> holidays() {
        List<LocalDate> out = new ArrayList<>();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        for (JsonElement e : list("holidays")) {
            String h = e.getAsString().trim();
            if (h.length() == 5) {
                // "dd/MM" repeats every year: this year's and next year's
                out.add(LocalDate.parse(h + "/" + today().getYear(), f));
                out.add(LocalDate.parse(h + "/" + (today().getYear() + 1), f));
            } else {
                out.add(LocalDate.parse(h, f));
            }
        }
        Collections.sort(out);
        return out;
    }

    /**
     * Days on which an order can arrive within the next {@code days} days: the customer's delivery
     * days (or the pickup point's opening days), from tomorrow on, or from the day after once
     * today's cut-off has passed, skipping holidays.
     */
    public synchronized List<LocalDate> deliveryDates(List<String> weekDays, String cutoff, int days) {
        List<LocalDate> out = new ArrayList<>();
        LocalDate first = today().plusDays(1);
        LocalTime cut = cutoff == null ? LocalTime.of(14, 0) : LocalTime.parse(cutoff);
        if (now().toLocalTime().isAfter(cut)) first = first.plusDays(1);
        List<LocalDate> holidays = holidays();
        for (LocalDate d = first; d.isBefore(today().plusDays(days)); d = d.plusDays(1)) {
            if (holidays.contains(d)) continue;
            String name = d.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH);
            for (String w : weekDays) {
                if (w.equalsIgnoreCase(name)) {
                    out.add(d);
                    break;
                }
            }
        }
        return out;
    }

    public static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }
}
