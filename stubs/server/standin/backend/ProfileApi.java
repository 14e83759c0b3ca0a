package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * The profile with balances, page help, and what customers send in: special product requests,
 * item enquiries, quotes and a pantry list by e-mail (each kept in its own store list).
 */
final class ProfileApi {

    private ProfileApi() {
    }

    static void register(Router router, Store store) {
        router.post("/api/Account/GetUserProfile", req -> profile(store, req));
        router.get("/api/account/getPagehelp", req -> help(store, req));
        router.post("/api/Products/SendSpecialProductRequest", req -> specialRequest(store, req));
        router.post("/api/Products/SendItemEnquiry", req -> itemEnquiry(store, req));
        router.post("/api/Products/SendProductQuote", req -> quote(store, req));
        router.post("/api/Products/SendProductPantryList", req -> pantryListEmail(store, req));
    }

    static JsonObject userOf(Store store, int customerId) {
        for (JsonObject u : store.objects("users")) {
            if (Json.integer(u, "CustomerID", -1) == customerId) return u;
        }
        return null;
    }

    // POST Account/GetUserProfile (userID, CustomerID, IsRepUser)
    static Reply profile(Store store, Request req) {
        int customerId = ProductApi.customerId(req, req.json());
        JsonObject c = store.customer(customerId);
        if (c == null) return Reply.refuse("404", "Customer not found.");
        if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        JsonObject u = userOf(store, customerId);
        JsonObject rep = null;
        for (JsonObject o : store.objects("users")) {
            if (store.isRep(o) && Json.integer(o, "CustomerID", 0) == Json.integer(c, "RepCustomerID", -1)) rep = o;
        }
        int overdue = 0;
        for (JsonObject inv : CartOrderApi.invoicesOf(store, customerId)) {
            LocalDate due = CartOrderApi.parseDay(Json.str(inv, "DueDate"));
            if (Json.number(inv, "Outstanding", 0) > 0 && due != null && due.isBefore(store.today())) {
                overdue = (int) Math.max(overdue, ChronoUnit.DAYS.between(due, store.today()));
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("CustomerID", customerId);
        r.addProperty("UserID", u == null ? 0 : Json.integer(u, "UserID", 0));
        r.addProperty("CustomerCode", Json.str(c, "AlphaCode", ""));
        r.addProperty("Firstname", Json.str(c, "FirstName", ""));
        r.addProperty("LastName", Json.str(c, "LastName", ""));
        r.addProperty("BusinessName", Json.str(c, "CustomerName", ""));
        r.addProperty("Phone", Json.str(c, "Phone1", ""));
        r.addProperty("Email", Json.str(c, "Email", ""));
        r.addProperty("Image", "");
        r.addProperty("UnreadLinks", NotificationApi.unread(store, customerId, true));
        r.addProperty("UnreadNotice", NotificationApi.unread(store, customerId, false));
        r.addProperty("Salesrep", rep == null ? "" : Json.str(rep, "Name", ""));
        r.addProperty("Terms", Json.str(c, "TermconditionMessage", ""));
        r.addProperty("CurrentBalance", Json.number(c, "CurrentBalance", 0));
        r.addProperty("Bal30Days", Json.number(c, "BalancePeriod1", 0));
        r.addProperty("Bal60Days", Json.number(c, "BalancePeriod2", 0));
        r.addProperty("Bal90Days", Json.number(c, "BalancePeriod3", 0));
        r.addProperty("Bal120PlusDays", 0.0);
        r.addProperty("TotalBalance", Json.number(c, "TotalBalance", 0));
        r.addProperty("DaysOverdue", overdue);
        r.addProperty("DebtorOnHold", Json.bool(c, "DebtorOnHold", false));
        JsonArray messages = new JsonArray();
        for (JsonObject n : NotificationApi.of(store, customerId, false)) {
            if (!"Message".equals(Json.str(n, "Type"))) continue;
            JsonObject m = new JsonObject();
            m.addProperty("MessageID", Json.integer(n, "ID", 0));
            m.add("GroupID", JsonNull.INSTANCE);
            m.addProperty("UserID", u == null ? 0 : Json.integer(u, "UserID", 0));
            m.addProperty("Title", Json.str(Json.obj(store.data(), "company"), "Name", ""));
            m.addProperty("Message", Json.str(n, "Message", ""));
            m.addProperty("CreatedDate", Json.str(n, "CreatedDate", ""));
            messages.add(m);
        }
        r.add("Messages", messages);
        r.addProperty("DefaultPassword", "");
        r.addProperty("UserName", u == null ? "" : Json.str(u, "Email", ""));
        JsonArray out = new JsonArray();
        out.add(r);
        return Reply.success(out);
    }

    // GET account/getPagehelp?page=... (HelpResponse: ID, PageName, Description, SortOrder)
    static Reply help(Store store, Request req) {
        String page = AccountApi.trim(req.queryParam("page"));
        for (JsonObject h : store.objects("helpPages")) {
            if (page.equalsIgnoreCase(Json.str(h, "PageName", ""))) return Reply.ok(h.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.addProperty("ID", 0);
        o.addProperty("PageName", page);
        o.addProperty("Description", "No help is available for this page yet. Call us on "
                + Json.str(Json.obj(store.data(), "company"), "Phone", "") + ".");
        o.addProperty("SortOrder", 0);
        return Reply.ok(o);
    }

    static JsonObject keep(Store store, String list, Request req, int customerId) {
        JsonObject e = new JsonObject();
        e.addProperty("ID", store.nextId(list, "ID"));
        e.addProperty("CustomerID", customerId);
        e.addProperty("UserID", Json.integer(req.user, "UserID", 0));
        e.addProperty("Time", CartOrderApi.now(store));
        store.list(list).add(e);
        return e;
    }

    static Reply answer(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", code);
        o.addProperty("Message", message);
        o.add("Result", JsonNull.INSTANCE);
        return Reply.ok(o);
    }

    // POST Products/SendSpecialProductRequest (RepUserID, CustomerID, Details)
    static Reply specialRequest(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        String details = AccountApi.trim(Json.str(p, "Details"));
        if (details.isEmpty()) return answer("400", "Please describe the product you need.");
        JsonObject e = keep(store, "specialProductRequests", req, customerId);
        e.addProperty("RepUserID", Json.integer(p, "RepUserID", 0));
        e.addProperty("Details", details);
        return answer("200", "Thanks, your request " + Json.integer(e, "ID", 0) + " has been sent. We'll be in touch.");
    }

    // POST Products/SendItemEnquiry (Comment, ProductID)
    static Reply itemEnquiry(Store store, Request req) {
        JsonObject p = req.json();
        JsonObject prod = store.byId("products", "ProductID", Json.integer(p, "ProductID", 0));
        if (prod == null) return answer("404", "Product not found.");
        String comment = AccountApi.trim(Json.str(p, "Comment"));
        if (comment.isEmpty()) return answer("400", "Please enter your enquiry.");
        JsonObject e = keep(store, "itemEnquiries", req, Json.integer(req.user, "CustomerID", 0));
        e.addProperty("ProductID", Json.integer(prod, "ProductID", 0));
        e.addProperty("Comment", comment);
        return answer("200", "Your enquiry about " + Json.str(prod, "ProductName", "") + " has been sent.");
    }

    // POST Products/SendProductQuote (GenerateQuoteParam)
    static Reply quote(Store store, Request req) {
        JsonObject p = req.json();
        String email = AccountApi.trim(Json.str(p, "Email"));
        String phone = AccountApi.trim(Json.str(p, "Phone"));
        if (AccountApi.trim(Json.str(p, "contactName")).isEmpty()) return answer("400", "Please enter a contact name.");
        if (!email.contains("@")) return answer("400", "Please enter a valid email address.");
        if (phone.length() <= 9) return answer("400", "Please enter a valid phone number.");
        if (AccountApi.trim(Json.str(p, "Address")).isEmpty() || AccountApi.trim(Json.str(p, "Suburb")).isEmpty()
                || AccountApi.trim(Json.str(p, "PostCode")).isEmpty()) {
            return answer("400", "Please enter the street, suburb and postcode.");
        }
        JsonArray products = Json.array(p, "Products");
        if (products.size() == 0) return answer("400", "Please choose the products to quote.");
        JsonObject e = keep(store, "quotes", req, Json.integer(req.user, "CustomerID", 0));
        for (String k : new String[]{"BusinessName", "contactName", "Email", "Phone", "Address", "Suburb", "PostCode"}) {
            e.addProperty(k, AccountApi.trim(Json.str(p, k)));
        }
        e.add("Products", products.deepCopy());
        StringBuilder body = new StringBuilder();
        for (JsonElement pe : products) {
            JsonObject q = pe.getAsJsonObject();
            body.append(Json.str(q, "ProductCode", "")).append(' ').append(Json.str(q, "SuggestedPrice", "")).append("; ");
        }
        CartOrderApi.sentEmail(store, email, "Quote " + Json.integer(e, "ID", 0), body.toString(), "");
        return answer("200", "Quote " + Json.integer(e, "ID", 0) + " for " + products.size() + " product(s) was sent to " + email + ".");
    }

    // POST Products/SendProductPantryList (CustomerID, PantryListId (0 = default list), ContactName, Email)
    static Reply pantryListEmail(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        JsonObject list = PantryApi.list(store, customerId, Json.integer(p, "PantryListId", 0));
        if (list == null) return answer("404", "This list no longer exists.");
        String email = AccountApi.trim(Json.str(p, "Email"));
        if (!email.contains("@")) return answer("400", "Please enter a valid email address.");
        StringBuilder body = new StringBuilder();
        for (JsonElement e : PantryApi.items(list)) {
            JsonObject prod = store.byId("products", "ProductID", Json.integer(e.getAsJsonObject(), "ProductID", 0));
            if (prod != null) body.append(Json.str(prod, "ProductCode", "")).append(' ').append(Json.str(prod, "ProductName", "")).append("; ");
        }
        CartOrderApi.sentEmail(store, email, Json.str(list, "PantryListName", "") + " list", body.toString(), "");
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", "200");
        o.addProperty("Message", Json.str(list, "PantryListName", "The list") + " was sent to " + email + ".");
        o.addProperty("Result", email);
        return Reply.ok(o);
    }
}
