package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Pantry (favourite) lists: {"PantryListID","CustomerID","PantryListName","IsDefault","Items":[{"PantryListItemID",
 * "ProductID","SortOrder"}]} in store.list("pantries"). The default list is the "Order" home.
 */
final class PantryApi {

    private PantryApi() {
    }

    static void register(Router router, Store store) {
        router.post("/api/Products/GetPantryItems", req -> pantryItems(store, req));
        router.post("/api/Products/GetCustomerPantry", req -> lists(store, req));
        router.post("/api/Rep/RepCustomerPantryLists", req -> lists(store, req));
        router.post("/api/Products/AddUpdatePantry", req -> addUpdate(store, req));
        router.post("/api/Products/DeleteFavoriteList", req -> deleteList(store, req));
        router.post("/api/Products/AddItemsToPantry", req -> addItem(store, req));
        router.post("/api/Products/DeleteItemFromPantry", req -> deleteItem(store, req));
        router.post("/api/Products/SetPantryItemsSortOrder", req -> sortOrder(store, req));
    }

    static List<JsonObject> listsOf(Store store, int customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : store.objects("pantries")) {
            if (Json.integer(l, "CustomerID", 0) == customerId) out.add(l);
        }
        // the default list first, then by name
        out.sort(Comparator.comparing((JsonObject l) -> !Json.bool(l, "IsDefault", false))
                .thenComparing(l -> Json.str(l, "PantryListName", "").toLowerCase(Locale.ROOT)));
        return out;
    }

    static JsonObject defaultList(Store store, int customerId) {
        for (JsonObject l : listsOf(store, customerId)) {
            if (Json.bool(l, "IsDefault", false)) return l;
        }
        return null;
    }

    /** The list by id, or the customer's default list for id 0. */
    static JsonObject list(Store store, int customerId, int listId) {
        return listId > 0 ? store.byId("pantries", "PantryListID", listId) : defaultList(store, customerId);
    }

    static JsonArray items(JsonObject list) {
        JsonElement e = list.get("Items");
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            list.add("Items", e);
        }
        return e.getAsJsonArray();
    }

    static boolean nameTaken(Store store, int customerId, String name, int exceptId) {
        for (JsonObject l : listsOf(store, customerId)) {
            if (Json.integer(l, "PantryListID", 0) != exceptId && name.equalsIgnoreCase(Json.str(l, "PantryListName", ""))) return true;
        }
        return false;
    }

    // POST Products/GetPantryItems (CustomerID, PantryListID, PageIndex, PageSize, FilterID, SortBy, Searchtext, PantryType)
    static Reply pantryItems(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        JsonObject list = list(store, customerId, Json.integer(p, "PantryListID", 0));
        if (list == null) return Reply.refuse("404", "This list no longer exists.");
        if (!store.mayActFor(req.user, Json.integer(list, "CustomerID", 0))) return CartOrderApi.notYours();
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : items(list)) entries.add(e.getAsJsonObject());
        entries.sort(Comparator.comparingInt(i -> Json.integer(i, "SortOrder", 0)));
        int filterId = Json.integer(p, "FilterID", 0);
        String text = AccountApi.trim(Json.str(p, "Searchtext")).toLowerCase(Locale.ROOT);
        List<JsonObject> prods = new ArrayList<>();
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : entries) {
            JsonObject prod = store.byId("products", "ProductID", Json.integer(item, "ProductID", 0));
            if (prod == null || !Json.bool(prod, "IsActive", true)) continue;
            if (filterId > 0 && !ProductApi.hasFilter(prod, filterId)) continue;
            if (!text.isEmpty() && !ProductApi.matches(prod, text)) continue;
            prods.add(prod);
            kept.add(item);
        }
        String sortBy = Json.str(p, "SortBy", "");
        // a list put in order by hand (IsSorted) keeps it under the app's default sort
        if (Json.bool(list, "IsSorted", false) && sortBy.equals("Alphabetical A-Z")) sortBy = "";
        List<JsonElement> rows = new ArrayList<>();
        List<JsonObject> order = new ArrayList<>(prods);
        if (!sortBy.isEmpty()) ProductApi.sort(order, sortBy);
        for (JsonObject prod : order) {
            JsonObject item = kept.get(prods.indexOf(prod));
            JsonObject row = ProductApi.product(store, prod, customerId);
            row.addProperty("IsInPantry", true);
            row.addProperty("isNoPantry", false);
            row.addProperty("PantryListItemID", Json.integer(item, "PantryListItemID", 0));
            row.addProperty("PantryItemID", Json.integer(item, "PantryListItemID", 0));
            row.addProperty("PantryListID", Json.integer(list, "PantryListID", 0));
            rows.add(row);
        }
        int pageSize = Json.integer(p, "PageSize", 0);
        JsonArray page = Json.page(rows, Json.integer(p, "PageIndex", 0), pageSize);
        JsonObject saved = CartOrderApi.savedOrder(store, customerId);
        JsonObject result = new JsonObject();
        result.addProperty("SavedOrder", saved == null ? 0 : Json.integer(saved, "OrderID", 0));
        result.addProperty("TotalPages", Json.totalPages(rows.size(), pageSize));
        result.addProperty("TotalResults", rows.size());
        result.addProperty("PantryListID", Json.integer(list, "PantryListID", 0));
        result.addProperty("PantryListName", Json.str(list, "PantryListName", ""));
        result.add("products", page);
        if (page.size() == 0) {
            return Reply.envelope("200", rows.isEmpty() && text.isEmpty() && filterId == 0
                    ? "There are no products in " + Json.str(list, "PantryListName", "this list") + " yet." : "No products found.", result);
        }
        return Reply.success(result);
    }

    /** GetFavouriteListResponse.Result and GetRepCustomerPantryResponse.Result in one. */
    static JsonObject listJson(JsonObject l) {
        JsonObject o = new JsonObject();
        o.addProperty("PantryListID", Json.integer(l, "PantryListID", 0));
        o.addProperty("PantryListName", Json.str(l, "PantryListName", ""));
        o.addProperty("CustomerID", Json.integer(l, "CustomerID", 0));
        o.addProperty("IsDefault", Json.bool(l, "IsDefault", false));
        o.addProperty("PantryListType", Json.bool(l, "IsDefault", false) ? "D" : "F");
        o.addProperty("ItemCount", items(l).size());
        o.addProperty("IsActive", true);
        o.addProperty("IsCopy", Json.bool(l, "IsCopy", false));
        o.addProperty("IsCreatedByRepUser", Json.bool(l, "IsCreatedByRepUser", false));
        o.add("CreatedBy", JsonNull.INSTANCE);
        o.addProperty("CreatedDate", Json.str(l, "CreatedDate", "2024-01-01T00:00:00"));
        o.addProperty("IsSorted", Json.bool(l, "IsSorted", false));
        o.addProperty("IsSynced", true);
        return o;
    }

    // POST Products/GetCustomerPantry and Rep/RepCustomerPantryLists (CustomerID)
    static Reply lists(Store store, Request req) {
        int customerId = ProductApi.customerId(req, req.json());
        if (store.customer(customerId) == null) return Reply.refuse("404", "Customer not found.");
        if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        JsonArray out = new JsonArray();
        for (JsonObject l : listsOf(store, customerId)) out.add(listJson(l));
        if (out.size() == 0) return Reply.envelope("200", "You have no lists yet.", out);
        return Reply.success(out);
    }

    static Reply answer(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", code);
        o.addProperty("Message", message);
        return Reply.ok(o);
    }

    // POST Products/AddUpdatePantry (PantryListName, CustomerID, IsCopy, IsCreatedByRepUser, PantryListID):
    // create, rename (PantryListID without IsCopy) or copy (IsCopy=true copies PantryListID, or the default list)
    static Reply addUpdate(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        if (store.customer(customerId) == null) return Reply.refuse("404", "Customer not found.");
        if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        String name = AccountApi.trim(Json.str(p, "PantryListName"));
        if (name.isEmpty()) return answer("400", "Please enter a name for the list.");
        int listId = Json.integer(p, "PantryListID", 0);
        boolean copy = Json.bool(p, "IsCopy", false);
        if (!copy && listId > 0) {
            JsonObject l = store.byId("pantries", "PantryListID", listId);
            if (l == null || Json.integer(l, "CustomerID", 0) != customerId) return answer("404", "This list no longer exists.");
            if (nameTaken(store, customerId, name, listId)) return answer("202", "A list named " + name + " already exists.");
            l.addProperty("PantryListName", name);
            return answer("200", "List renamed to " + name + ".");
        }
        if (nameTaken(store, customerId, name, 0)) return answer("202", "A list named " + name + " already exists.");
        JsonObject from = copy ? list(store, customerId, listId) : null;
        if (copy && from == null) return answer("404", "The list to copy no longer exists.");
        JsonObject l = new JsonObject();
        l.addProperty("PantryListID", store.nextId("pantries", "PantryListID"));
        l.addProperty("CustomerID", customerId);
        l.addProperty("PantryListName", name);
        l.addProperty("IsDefault", false);
        l.addProperty("IsCore", false);
        l.addProperty("IsCopy", copy);
        l.addProperty("IsCreatedByRepUser", Json.bool(p, "IsCreatedByRepUser", false) || store.isRep(req.user));
        l.addProperty("CreatedDate", CartOrderApi.now(store));
        JsonArray copied = new JsonArray();
        if (from != null) {
            int next = nextItemId(store);
            for (JsonElement e : items(from)) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.addProperty("PantryListItemID", next++);
                copied.add(item);
            }
        }
        l.add("Items", copied);
        store.list("pantries").add(l);
        return answer("200", copy ? "Copied " + copied.size() + " products to " + name + "." : "List " + name + " created.");
    }

    static int nextItemId(Store store) {
        int max = 0;
        for (JsonObject l : store.objects("pantries")) {
            for (JsonElement e : items(l)) max = Math.max(max, Json.integer(e.getAsJsonObject(), "PantryListItemID", 0));
        }
        return max + 1;
    }

    // POST Products/DeleteFavoriteList (PantryListID)
    static Reply deleteList(Store store, Request req) {
        JsonObject l = store.byId("pantries", "PantryListID", Json.integer(req.json(), "PantryListID", 0));
        if (l == null) return answer("404", "This list was already deleted.");
        if (!store.mayActFor(req.user, Json.integer(l, "CustomerID", 0))) return CartOrderApi.notYours();
        if (Json.bool(l, "IsDefault", false)) return answer("400", "The default list can't be deleted.");
        store.list("pantries").remove(l);
        return answer("200", Json.str(l, "PantryListName", "The list") + " deleted.");
    }

    // POST Products/AddItemsToPantry (CustomerID, PantryListID (0 = default, PantryType "F"), ProductID)
    static Reply addItem(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        JsonObject l = list(store, customerId, Json.integer(p, "PantryListID", 0));
        if (l == null) return answer("201", "There is no list to add to yet. Please create one first.");
        if (!store.mayActFor(req.user, Json.integer(l, "CustomerID", 0))) return CartOrderApi.notYours();
        int productId = Json.integer(p, "ProductID", 0);
        JsonObject prod = store.byId("products", "ProductID", productId);
        if (prod == null) return answer("404", "Product not found.");
        int maxSort = 0;
        for (JsonElement e : items(l)) {
            JsonObject item = e.getAsJsonObject();
            if (Json.integer(item, "ProductID", 0) == productId) {
                return answer("202", Json.str(prod, "ProductName", "") + " is already in " + Json.str(l, "PantryListName", "") + ".");
            }
            maxSort = Math.max(maxSort, Json.integer(item, "SortOrder", 0));
        }
        JsonObject item = new JsonObject();
        item.addProperty("PantryListItemID", nextItemId(store));
        item.addProperty("ProductID", productId);
        item.addProperty("SortOrder", maxSort + 1);
        items(l).add(item);
        return answer("200", Json.str(prod, "ProductName", "") + " added to " + Json.str(l, "PantryListName", "") + ".");
    }

    // POST Products/DeleteItemFromPantry (CustomerID, PantryListID, PantryItemID = PantryListItemID)
    static Reply deleteItem(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        int itemId = Json.integer(p, "PantryItemID", 0);
        int listId = Json.integer(p, "PantryListID", 0);
        for (JsonObject l : store.objects("pantries")) {
            if (listId > 0 ? Json.integer(l, "PantryListID", 0) != listId : Json.integer(l, "CustomerID", 0) != customerId) continue;
            JsonArray items = items(l);
            for (int i = 0; i < items.size(); i++) {
                if (Json.integer(items.get(i).getAsJsonObject(), "PantryListItemID", 0) != itemId) continue;
                if (!store.mayActFor(req.user, Json.integer(l, "CustomerID", 0))) return CartOrderApi.notYours();
                items.remove(i);
                return answer("200", "Removed from " + Json.str(l, "PantryListName", "the list") + ".");
            }
        }
        return answer("404", "This product is no longer in the list.");
    }

    // POST Products/SetPantryItemsSortOrder (PantryListID, ProductID: [product ids in the new order])
    static Reply sortOrder(Store store, Request req) {
        JsonObject p = req.json();
        JsonObject l = store.byId("pantries", "PantryListID", Json.integer(p, "PantryListID", 0));
        if (l == null) return answer("404", "This list no longer exists.");
        if (!store.mayActFor(req.user, Json.integer(l, "CustomerID", 0))) return CartOrderApi.notYours();
        List<Integer> order = new ArrayList<>();
        for (JsonElement e : Json.array(p, "ProductID")) order.add(e.getAsInt());
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : items(l)) entries.add(e.getAsJsonObject());
        entries.sort(Comparator.comparingInt((JsonObject i) -> {
            int at = order.indexOf(Json.integer(i, "ProductID", 0));
            return at < 0 ? order.size() : at;
        }).thenComparingInt(i -> Json.integer(i, "SortOrder", 0)));
        for (int i = 0; i < entries.size(); i++) entries.get(i).addProperty("SortOrder", i + 1);
        l.addProperty("IsSorted", true);
        return answer("200", "The order of " + Json.str(l, "PantryListName", "the list") + " was saved.");
    }
}
