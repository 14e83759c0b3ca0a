package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Notifications {"ID","CustomerID","Message","Type","LinkUrl","IsRead","CreatedDate"}: the ones with a
 * link are the "links" screen, the rest the notice board.
 */
final class NotificationApi {

    private NotificationApi() {
    }

    static void register(Router router, Store store) {
        router.get("/api/Notification/GetNotifications", req -> page(store, req, false));
        router.get("/api/Notification/GetLinkNotifications", req -> page(store, req, true));
        router.post("/api/Notification/update", req -> read(store, req, false));
        router.post("/api/Notification/updateLink", req -> read(store, req, true));
        router.post("/api/Notification/Delete", req -> delete(store, req));
        router.post("/api/Rep/SellPriceNotification", req -> sellPrice(store, req));
    }

    static boolean isLink(JsonObject n) {
        return !Json.str(n, "LinkUrl", "").isEmpty();
    }

    static List<JsonObject> of(Store store, int customerId, boolean links) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : store.objects("notifications")) {
            if (Json.integer(n, "CustomerID", 0) == customerId && isLink(n) == links) out.add(n);
        }
        out.sort((a, b) -> Json.str(b, "CreatedDate", "").compareTo(Json.str(a, "CreatedDate", "")));
        return out;
    }

    static int unread(Store store, int customerId, boolean links) {
        int n = 0;
        for (JsonObject o : of(store, customerId, links)) if (!Json.bool(o, "IsRead", false)) n++;
        return n;
    }

    static JsonObject result(Store store, int customerId, boolean links, int pageIndex, int pageSize) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject n : of(store, customerId, links)) {
            JsonObject row = Json.pick(n, "ID", "CustomerID", "Message", "Type", "LinkUrl", "IsRead", "CreatedDate");
            // no link is null: the app shows a link for any LinkUrl that is there
            if (!isLink(n)) row.add("LinkUrl", JsonNull.INSTANCE);
            rows.add(row);
        }
        JsonObject r = new JsonObject();
        r.add("Notifications", Json.page(rows, pageIndex, pageSize));
        r.addProperty("TotalUnread", unread(store, customerId, links));
        r.addProperty("TotalResults", rows.size());
        return r;
    }

    // GET Notification/GetNotifications and GetLinkNotifications ?customerId=&pageIndex=&pageSize=
    static Reply page(Store store, Request req, boolean links) {
        int customerId = req.queryInt("customerId", Json.integer(req.user, "CustomerID", 0));
        if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        JsonObject r = result(store, customerId, links, req.queryInt("pageIndex", 0), req.queryInt("pageSize", 0));
        if (r.getAsJsonArray("Notifications").size() == 0) {
            return Reply.envelope("200", links ? "No links yet." : "No notifications yet.", r);
        }
        return Reply.success(r);
    }

    // POST Notification/update and updateLink (CustomerID, NotificationID, isRead)
    static Reply read(Store store, Request req, boolean links) {
        JsonObject p = req.json();
        JsonObject n = store.byId("notifications", "ID", Json.integer(p, "NotificationID", 0));
        if (n == null) return Reply.refuse("404", "Notification not found.");
        int customerId = Json.integer(n, "CustomerID", 0);
        if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        n.addProperty("IsRead", Json.bool(p, "isRead", true));
        return Reply.success(result(store, customerId, links, 0, 0));
    }

    // POST Notification/Delete (CustomerID, NotificationID, deleteAll)
    static Reply delete(Store store, Request req) {
        JsonObject p = req.json();
        JsonObject n = store.byId("notifications", "ID", Json.integer(p, "NotificationID", 0));
        int customerId = n != null ? Json.integer(n, "CustomerID", 0) : ProductApi.customerId(req, p);
        if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        boolean links = n != null && isLink(n);
        if (Json.bool(p, "deleteAll", false)) {
            for (JsonObject o : of(store, customerId, links)) store.list("notifications").remove(o);
        } else if (n != null) {
            store.list("notifications").remove(n);
        } else {
            return Reply.refuse("404", "Notification not found.");
        }
        return Reply.success(result(store, customerId, links, 0, 0));
    }

    // POST Rep/SellPriceNotification (SellPrice, CustomerName, ProductName, CostPrice, RepCustomerName):
    // tells the office a rep sold below cost; the reply lists what was sent
    static Reply sellPrice(Store store, Request req) {
        JsonObject p = req.json();
        String note = Json.str(p, "RepCustomerName", Json.str(req.user, "Name", "")) + " sold " + Json.str(p, "ProductName", "")
                + " to " + Json.str(p, "CustomerName", "") + " at " + Json.str(p, "SellPrice", "") + " (cost " + Json.str(p, "CostPrice", "") + ")";
        JsonObject company = Json.obj(store.data(), "company");
        CartOrderApi.sentEmail(store, Json.str(company, "Email", ""), "Sell price below cost", note, "");
        JsonArray out = new JsonArray();
        JsonObject r = new JsonObject();
        r.addProperty("Datetime", CartOrderApi.now(store));
        r.addProperty("Note", note);
        r.addProperty("RepName", Json.str(req.user, "Name", ""));
        out.add(r);
        return Reply.envelope("200", "The office has been told.", out);
    }
}
