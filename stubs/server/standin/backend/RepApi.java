package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Sales-rep routes: a rep's customers (or a parent's children), one customer by id, special prices,
 * side-panel comments, stock by warehouse, call notes and the rep's locations.
 */
final class RepApi {

    private RepApi() {
    }

    static void register(Router router, Store store) {
        router.post("/api/Rep/GetRepCustomers", req -> repCustomers(store, req));
        router.post("/api/Rep/GetRepCustomersByCustomerId", req -> repCustomerById(store, req));
        router.post("/api/Rep/AddSpecialPrice", req -> addSpecialPrice(store, req));
        router.post("/api/Rep/AddCommentsRep", req -> addCommentsRep(store, req));
        router.post("/api/Rep/GetRepProductDetails", req -> productAvailability(store, req));
        router.post("/api/Rep/GetCallNotes", req -> callNotes(store, req));
        router.post("/api/Rep/AddCallNote", req -> addCallNote(store, req));
        router.post("/api/Rep/SaveLocation", req -> saveLocation(store, req));
    }

    // POST Rep/GetRepCustomers (CustomerID, Searchtext, PageIndex from 0, PageSize, Debug).
    // The same reply serves getRepCustomers (Customers) and getChildCustomers (ChildCustomers).
    static Reply repCustomers(Store store, Request req) {
        JsonObject p = req.json();
        int own = Json.integer(req.user, "CustomerID", 0);
        int customerId = Json.integer(p, "CustomerID", 0);
        if (customerId == 0) customerId = own;
        if (customerId != own && !store.mayActFor(req.user, customerId)) {
            return Reply.refuse("403", "You can't view these customers.");
        }
        boolean repList = store.isRep(req.user) && customerId == own || !store.customersOfRep(customerId).isEmpty();
        List<JsonObject> all = repList ? store.customersOfRep(customerId) : store.childrenOf(customerId);
        String search = AccountApi.trim(Json.str(p, "Searchtext")).toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : all) {
            if (search.isEmpty() || matches(c, search)) found.add(c);
        }
        found.sort(Comparator.comparing(c -> Json.str(c, "CustomerName", "")));
        int pageIndex = Json.integer(p, "PageIndex", 0);
        int pageSize = Json.integer(p, "PageSize", 0);
        List<JsonElement> rows = new ArrayList<>();
        List<JsonElement> children = new ArrayList<>();
        for (JsonObject c : found) {
            rows.add(repCustomer(store, c));
            children.add(childCustomer(c));
        }
        JsonArray page = Json.page(rows, pageIndex, pageSize);
        JsonObject result = new JsonObject();
        result.add("Customers", page);
        result.add("ChildCustomers", Json.page(children, pageIndex, pageSize));
        result.addProperty("TotalPages", Json.totalPages(found.size(), pageSize));
        result.addProperty("TotalResults", found.size());
        result.addProperty("CountryWide", false);
        TreeSet<String> runs = new TreeSet<>();
        for (JsonObject c : all) runs.add(Json.str(c, "RunNo", ""));
        runs.remove("");
        result.add("RunNumbers", Json.strings(runs));
        if (page.size() == 0) {
            return Reply.envelope("200", search.isEmpty() ? "No customers found." : "No customers match \"" + Json.str(p, "Searchtext") + "\".", result);
        }
        return Reply.success(result);
    }

    // POST Rep/GetRepCustomersByCustomerId (CustomerID): that customer with its next delivery day.
    static Reply repCustomerById(Store store, Request req) {
        int customerId = Json.integer(req.json(), "CustomerID", 0);
        JsonObject c = store.customer(customerId);
        if (c == null) return Reply.refuse("404", "Customer not found.");
        if (!store.mayActFor(req.user, customerId)) return Reply.refuse("403", "You can't view this customer.");
        JsonArray customers = new JsonArray();
        customers.add(repCustomer(store, c));
        JsonObject result = new JsonObject();
        result.add("Customers", customers);
        result.addProperty("TotalPages", 1);
        result.addProperty("TotalResults", 1);
        result.addProperty("CountryWide", false);
        List<LocalDate> dates = store.deliveryDates(Store.strings(Json.array(c, "DeliveryDays")), Json.str(c, "CutoffTime", "14:00"), 35);
        if (!dates.isEmpty()) {
            java.util.Date d = AccountApi.toDate(dates.get(0));
            result.addProperty("DefaultDeliveryDate", new SimpleDateFormat("dd/MM/yyyy").format(d));
            result.addProperty("DefaultDeliveryDay", new SimpleDateFormat("EEEE").format(d));
        }
        JsonArray runs = new JsonArray();
        runs.add(Json.str(c, "RunNo", ""));
        result.add("RunNumbers", runs);
        return Reply.success(result);
    }

    static boolean matches(JsonObject c, String search) {
        for (String k : new String[]{"CustomerName", "AlphaCode", "ContactName", "Email", "Suburb", "PostCode"}) {
            String v = Json.str(c, k);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(search)) return true;
        }
        return false;
    }

    /** GetRepCustomerResponse.Customer. */
    static JsonObject repCustomer(Store store, JsonObject c) {
        JsonObject o = Json.pick(c, "AccountType", "IsActive", "Address1", "Address2", "AlphaCode", "City", "ContactName",
                "CreditLimit", "CustomerID", "CustomerName", "DebtorOnHold", "DeliverySTOP", "Email", "Fax", "Phone1",
                "Phone2", "PostCode", "SalesmanCode", "StateName", "Suburb", "Warehouse", "ABN");
        for (String k : new String[]{"BalancePeriod1", "BalancePeriod2", "BalancePeriod3", "CurrentBalance",
                "OverDueBalance", "PrevMonth", "TotalBalance", "MTDSales", "YTDSales"}) {
            o.addProperty(k, Json.number(c, k, 0));
        }
        o.addProperty("BalancePeriod4", 0.0);
        o.addProperty("BalancePeriod5", 0.0);
        o.addProperty("AreaCode", Json.str(c, "PostCode", ""));
        o.addProperty("Firstname", Json.str(c, "FirstName", ""));
        o.addProperty("Lastname", Json.str(c, "LastName", ""));
        o.addProperty("LoginEmail", Json.str(c, "Email", ""));
        o.addProperty("PriceLevel", Json.str(c, "PriceCode", ""));
        o.addProperty("IsRep", false);
        o.addProperty("IsPaired", true);
        o.addProperty("IsSundayOrdering", Json.bool(store.customerFeatures(c), "IsSundayOrdering", false));
        o.addProperty("TermDescription", Json.str(c, "TermconditionMessage", ""));
        int customerId = Json.integer(c, "CustomerID", 0);
        int userId = 0;
        for (JsonObject u : store.objects("users")) {
            if (Json.integer(u, "CustomerID", -1) == customerId) {
                userId = Json.integer(u, "UserID", 0);
                break;
            }
        }
        o.addProperty("UserID", userId);
        double total = 0;
        int count = 0;
        for (JsonObject line : store.objects("cartItems")) {
            if (Json.integer(line, "CustomerID", 0) == customerId && !Json.bool(line, "IsSavedOrder", false)) {
                total += Json.number(line, "Price", 0) * Json.number(line, "Quantity", 0);
                count++;
            }
        }
        o.addProperty("CartTotal", Math.round(total * 100) / 100.0);
        o.addProperty("ExistingCartID", count > 0 ? customerId : 0);
        return o;
    }

    /** ChildCustomerResponse.ChildCustomer. */
    static JsonObject childCustomer(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("Alphacode", Json.str(c, "AlphaCode", ""));
        o.addProperty("ContactName", Json.str(c, "ContactName", ""));
        o.addProperty("CustomerID", Json.integer(c, "CustomerID", 0));
        o.addProperty("CustomerName", Json.str(c, "CustomerName", ""));
        o.addProperty("IsActive", Json.bool(c, "IsActive", true));
        o.addProperty("OnHold", Json.bool(c, "DebtorOnHold", false));
        return o;
    }

    static Reply ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", "200");
        o.addProperty("Message", message);
        return Reply.ok(o);
    }

    // POST Rep/AddSpecialPrice (ProductID, UOMID, Price, CustomerID, CartID, IsInCart, AlwaysApply, RepUserID):
    // that customer's price for the product from now on (search, detail and cart show it)
    static Reply addSpecialPrice(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = Json.integer(p, "CustomerID", 0);
        if (store.customer(customerId) == null) return Reply.refuse("404", "Customer not found.");
        if (!store.isRep(req.user) || !store.mayActFor(req.user, customerId)) {
            return Reply.refuse("403", "Only the customer's sales rep can set a special price.");
        }
        JsonObject prod = store.byId("products", "ProductID", Json.integer(p, "ProductID", 0));
        if (prod == null) return Reply.refuse("404", "Product not found.");
        double price = Json.number(p, "Price", 0);
        if (price <= 0) return Reply.refuse("400", "Please enter a price above zero.");
        int uomId = Json.integer(p, "UOMID", 0);
        if (CartOrderApi.unit(prod, uomId) == null) uomId = Json.integer(ProductApi.firstUnit(prod), "UOMID", 0);
        JsonObject entry = null;
        for (JsonObject sp : store.objects("customerPrices")) {
            if (Json.integer(sp, "CustomerID", 0) == customerId && Json.integer(sp, "ProductID", 0) == Json.integer(prod, "ProductID", 0)
                    && Json.integer(sp, "UOMID", 0) == uomId) entry = sp;
        }
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("CustomerID", customerId);
            entry.addProperty("ProductID", Json.integer(prod, "ProductID", 0));
            entry.addProperty("UOMID", uomId);
            store.list("customerPrices").add(entry);
        }
        entry.addProperty("Price", price);
        entry.addProperty("AlwaysApply", Json.bool(p, "AlwaysApply", false));
        entry.addProperty("RepUserID", Json.integer(req.user, "UserID", 0));
        int updated = 0;
        for (JsonObject line : store.cartLines(customerId)) {
            if (Json.integer(line, "ProductID", 0) == Json.integer(prod, "ProductID", 0) && Json.integer(line, "UOMID", 0) == uomId) {
                line.addProperty("Price", price);
                updated++;
            }
        }
        double cost = Json.number(CartOrderApi.unit(prod, uomId), "CostPrice", 0);
        return ok("Special price of $" + String.format(Locale.ROOT, "%.2f", price) + " saved for " + Json.str(store.customer(customerId), "CustomerName", "")
                + (updated > 0 ? " and applied to the cart." : ".") + (price < cost ? " Note: this is below cost." : ""));
    }

    // POST Rep/AddCommentsRep (a JSON array of {CommentDescription, CustomerID, IsInvoice, IsProduct, ProductID}):
    // the invoice comment's id comes back as CommentID, the unloading comment's as UnloadCommentID
    static Reply addCommentsRep(Store store, Request req) {
        JsonArray all = req.jsonArray();
        if (all.size() == 0) return Reply.refuse("400", "Please enter a comment.");
        for (JsonElement e : all) {
            int customerId = Json.integer(e.getAsJsonObject(), "CustomerID", 0);
            if (store.customer(customerId) == null) return Reply.refuse("404", "Customer not found.");
            if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        }
        JsonObject result = new JsonObject();
        result.addProperty("CommentID", 0);
        result.addProperty("UnloadCommentID", 0);
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject();
            if (AccountApi.trim(Json.str(p, "CommentDescription")).isEmpty()) continue;
            JsonObject cm = CartOrderApi.newComment(store, Json.integer(p, "CustomerID", 0), p);
            result.addProperty(Json.bool(p, "IsInvoice", false) ? "CommentID" : "UnloadCommentID", Json.integer(cm, "CommentID", 0));
        }
        return Reply.success(result);
    }

    // POST Rep/GetRepProductDetails (ProductID): stock on hand and on order in the warehouse
    static Reply productAvailability(Store store, Request req) {
        JsonObject prod = store.byId("products", "ProductID", Json.integer(req.json(), "ProductID", 0));
        if (prod == null) return Reply.refuse("404", "Product not found.");
        int productId = Json.integer(prod, "ProductID", 0);
        double onOrder = 0;
        String due = null;
        for (JsonObject o : store.objects("orders")) {
            String status = Json.str(o, "Status", "");
            if (!"Placed".equals(status) && !"Processing".equals(status)) continue;
            for (JsonElement e : Json.array(o, "Lines")) {
                if (Json.integer(e.getAsJsonObject(), "ProductID", 0) != productId) continue;
                onOrder += Json.number(e.getAsJsonObject(), "Quantity", 0);
                String d = Json.str(o, "DeliveryDate", "");
                if (due == null || d.compareTo(due) < 0) due = d;
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("ProductID", productId);
        w.addProperty("Warehouse", Json.str(prod, "Warehouse", "MAIN"));
        w.addProperty("StockOnHand", Json.number(prod, "StockQuantity", 0));
        w.addProperty("StockOnOrder", onOrder);
        w.addProperty("OrderDueDate", due == null ? "" : due);
        JsonArray ws = new JsonArray();
        ws.add(w);
        JsonObject result = new JsonObject();
        result.add("Warehouses", ws);
        JsonObject weekly = new JsonObject();
        for (int i = 1; i <= 16; i++) weekly.addProperty("Week" + i + "Sales", 0.0);
        result.add("WeeklySales", weekly);
        return Reply.success(result);
    }

    // POST Rep/GetCallNotes (CustomerID)
    static Reply callNotes(Store store, Request req) {
        int customerId = ProductApi.customerId(req, req.json());
        if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        JsonArray out = new JsonArray();
        for (JsonObject n : store.objects("callNotes")) {
            if (Json.integer(n, "CustomerID", 0) == customerId) out.add(Json.pick(n, "Datetime", "Note", "RepName"));
        }
        if (out.size() == 0) return Reply.envelope("200", "No call notes yet.", out);
        return Reply.success(out);
    }

    // POST Rep/AddCallNote (CustomerID, Datetime, Note, UserID); the app checks Message "Success"
    static Reply addCallNote(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        String note = AccountApi.trim(Json.str(p, "Note"));
        if (note.isEmpty()) return Reply.refuse("400", "Please enter a note.");
        JsonObject n = new JsonObject();
        n.addProperty("CustomerID", customerId);
        n.addProperty("Datetime", Json.str(p, "Datetime", CartOrderApi.now(store)));
        n.addProperty("Note", note);
        n.addProperty("RepName", Json.str(req.user, "Name", ""));
        store.list("callNotes").add(n);
        return Reply.success(new JsonObject());
    }

    // POST Rep/SaveLocation (UserID, Latitude, Longitude): kept per rep in "repLocations"
    static Reply saveLocation(Store store, Request req) {
        JsonObject p = req.json();
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(Json.str(p, "Latitude", ""));
            lng = Double.parseDouble(Json.str(p, "Longitude", ""));
        } catch (NumberFormatException e) {
            return Reply.refuse("400", "The location is not valid.");
        }
        JsonObject l = new JsonObject();
        l.addProperty("UserID", Json.integer(req.user, "UserID", 0));
        l.addProperty("Latitude", lat);
        l.addProperty("Longitude", lng);
        l.addProperty("Time", CartOrderApi.now(store));
        store.list("repLocations").add(l);
        return ok("Success");
    }
}
