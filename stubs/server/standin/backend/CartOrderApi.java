package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Cart, comments, promo codes, addresses, ordering, saved orders, history, tracking, invoices,
 * statements and recurring orders. Cart lines live in store.list("cartItems") (open cart CartID =
 * CustomerID); orders in "orders" with their Lines; recurring orders in "recurringOrders".
 */
final class CartOrderApi {

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private CartOrderApi() {
    }

    static void register(Router router, Store store) {
        router.post("/api/Products/InsertUpdateTempCart", req -> insertUpdateTempCart(store, req));
        router.post("/api/Products/GetTempCartItems", req -> tempCartItems(store, req));
        router.post("/api/Products/UpdateCartItem", req -> updateCartItem(store, req));
        router.post("/api/Orders/DeleteCartItems", req -> deleteCartItems(store, req));
        router.post("/api/Products/getSuggestiveItems", req -> suggestions(store, req));
        router.post("/api/Orders/GetComments", req -> comments(store, req));
        router.post("/api/Orders/AddComments", req -> addComment(store, req));
        router.post("/api/Orders/DeleteComment", req -> deleteComment(store, req));
        router.post("/api/Orders/ApplyCoupon", req -> applyCoupon(store, req));
        router.get("/api/Account/GetCustomerAddresses", req -> addresses(store, req, Json.integer(req.user, "CustomerID", 0)));
        router.post("/api/Account/GetCustomerAddressesByCustomerID", req -> addresses(store, req, ProductApi.customerId(req, req.json())));
        router.post("/api/Rep/GetCustomerAddressesRep", req -> addresses(store, req, ProductApi.customerId(req, req.json())));
        router.get("/api/Account/GetPickupLocations", req -> pickups(store));
        router.post("/api/Account/AddDeliveryAddress", req -> addDeliveryAddress(store, req));
        router.post("/api/Orders/PlaceOrder", req -> placeOrder(store, req));
        router.post("/api/Orders/AppendOrderToTempCartForReorder", req -> reorder(store, req));
        router.post("/api/Orders/DeleteSavedOrder", req -> deleteSavedOrder(store, req));
        router.post("/api/Orders/GetOrderDetails", req -> orderDetails(store, req));
        router.post("/api/Orders/GetOrderHistory", req -> orderHistory(store, req));
        router.post("/api/Rep/GetOrderHistoryRep", req -> orderHistory(store, req));
        router.post("/api/Orders/GetOrderTrackingDetail", req -> trackingDetail(store, req));
        router.post("/api/Orders/GetInvoices", req -> invoices(store, req));
        router.post("/api/Products/SendCustomerInvoice", req -> sendInvoice(store, req));
        router.post("/api/Orders/GetStatement", req -> statement(store, req));
        router.post("/api/Orders/GetRecurringOrders", req -> recurringOrders(store, req));
        router.post("/api/Orders/AddUpdateItemInRecurringOrder", req -> addUpdateRecurringItem(store, req));
        router.post("/api/Orders/DeleteRecurrOrderItem", req -> deleteRecurringItem(store, req));
        router.post("/api/Orders/ManageRecurringOrders", req -> manageRecurringOrder(store, req));
        Docs.register(router, store);
    }

    static Reply notYours() {
        return Reply.refuse("403", "You can't act for this customer.");
    }

    static String now(Store store) {
        return store.now().format(ISO);
    }

    // ---- prices

    /** A price a rep set for the customer (Rep/AddSpecialPrice), or null. */
    static Double customerPrice(Store store, int customerId, int productId, int uomId) {
        Double any = null;
        for (JsonObject sp : store.objects("customerPrices")) {
            if (Json.integer(sp, "CustomerID", 0) != customerId || Json.integer(sp, "ProductID", 0) != productId) continue;
            int u = Json.integer(sp, "UOMID", 0);
            if (u == uomId) return Json.number(sp, "Price", 0);
            if (u == 0) any = Json.number(sp, "Price", 0);
        }
        return any;
    }

    static JsonObject unit(JsonObject prod, int uomId) {
        for (JsonElement e : Json.array(prod, "Units")) {
            if (Json.integer(e.getAsJsonObject(), "UOMID", 0) == uomId) return e.getAsJsonObject();
        }
        return null;
    }

    /** What the customer pays for one unit: a rep's price, else the special (default unit), else the list price. */
    static double unitPrice(Store store, int customerId, JsonObject prod, int uomId) {
        Double own = customerPrice(store, customerId, Json.integer(prod, "ProductID", 0), uomId);
        if (own != null) return own;
        JsonObject first = ProductApi.firstUnit(prod);
        if (Json.integer(first, "UOMID", 0) == uomId && Json.find(prod, "SpecialPrice") != null) return ProductApi.price(prod);
        JsonObject u = unit(prod, uomId);
        return Json.number(u == null ? first : u, "Price", 0);
    }

    static JsonObject product(Store store, int productId) {
        return store.byId("products", "ProductID", productId);
    }

    // ---- cart

    /**
     * Min/max/season/active checks for a quantity of the unit; null when fine, else the message.
     * MinOQ and MaxOQ are in base units, as the app reads them: the quantity times the unit's size.
     */
    static String quantityProblem(JsonObject prod, int uomId, double qty) {
        String name = Json.str(prod, "ProductName", "this product");
        if (!Json.bool(prod, "IsActive", true)) return name + " is no longer available.";
        if (Json.bool(prod, "IsOutofSeason", false)) return name + " is out of season.";
        if (qty <= 0) return "The quantity must be more than zero.";
        double min = Json.number(prod, "MinOQ", 0);
        double max = Json.number(prod, "MaxOQ", 0);
        double each = size(prod, uomId);
        if (min > 0 && qty * each < min) return "The minimum order quantity for " + name + " is " + fmt(min / each) + ".";
        if (max > 0 && qty * each > max) return "The maximum order quantity for " + name + " is " + fmt(max / each) + ".";
        return null;
    }

    /** Base units in one of the product's unit; 1 for a unit it doesn't have, as the app reads it. */
    static double size(JsonObject prod, int uomId) {
        JsonObject u = unit(prod, uomId);
        return u == null ? 1 : Json.number(u, "QuantityPerUnit", 1);
    }

    static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static JsonObject findLine(Store store, int customerId, int productId, int uomId) {
        for (JsonObject line : store.cartLines(customerId)) {
            if (Json.integer(line, "ProductID", 0) == productId && Json.integer(line, "UOMID", 0) == uomId) return line;
        }
        return null;
    }

    /** Puts a line in the open cart, or sets (add=false) / raises (add=true) its quantity. */
    static JsonObject putLine(Store store, int customerId, JsonObject prod, int uomId, double qty, boolean add) {
        int productId = Json.integer(prod, "ProductID", 0);
        if (uomId == 0 || unit(prod, uomId) == null) uomId = Json.integer(ProductApi.firstUnit(prod), "UOMID", 0);
        JsonObject line = findLine(store, customerId, productId, uomId);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("CartItemID", store.nextId("cartItems", "CartItemID"));
            line.addProperty("CartID", customerId);
            line.addProperty("CustomerID", customerId);
            line.addProperty("ProductID", productId);
            line.addProperty("UOMID", uomId);
            line.addProperty("Quantity", 0);
            line.addProperty("IsSavedOrder", false);
            store.list("cartItems").add(line);
        }
        line.addProperty("Quantity", add ? Json.number(line, "Quantity", 0) + qty : qty);
        line.addProperty("Price", unitPrice(store, customerId, prod, uomId));
        return line;
    }

    // POST Products/InsertUpdateTempCart (CustomerID, CartID, CartItem{ProductID, UnitId, Quantity, ...}, SuggestiveCartItems)
    static Reply insertUpdateTempCart(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        JsonObject c = store.customer(customerId);
        if (c == null) return Reply.refuse("404", "Customer not found.");
        if (!store.mayActFor(req.user, customerId)) return notYours();
        if (Json.bool(c, "DebtorOnHold", false) || Json.bool(req.user, "IsGuest", false)) {
            return Reply.refuse("403", "Your account is on hold, so you can browse but not order. Please contact us.");
        }
        List<JsonObject> items = new ArrayList<>();
        JsonElement single = Json.find(p, "CartItem");
        if (single != null && single.isJsonObject()) items.add(single.getAsJsonObject());
        for (JsonElement e : Json.array(p, "SuggestiveCartItems")) items.add(e.getAsJsonObject());
        if (items.isEmpty()) return Reply.refuse("400", "No product was given.");
        // check every item first, so a refusal changes nothing
        for (JsonObject item : items) {
            JsonObject prod = product(store, Json.integer(item, "ProductID", 0));
            if (prod == null) return Reply.refuse("404", "Product not found.");
            String problem = quantityProblem(prod, Json.integer(item, "UnitId", 0), Json.number(item, "Quantity", 0));
            if (problem != null) return Reply.refuse("400", problem);
        }
        for (JsonObject item : items) {
            JsonObject prod = product(store, Json.integer(item, "ProductID", 0));
            putLine(store, customerId, prod, Json.integer(item, "UnitId", 0), Json.number(item, "Quantity", 0), false);
        }
        JsonObject result = new JsonObject();
        result.addProperty("CartID", customerId);
        return Reply.success(result);
    }

    /** Totals of the customer's open cart: sub-total, GST, coupon discount and what is due. */
    static JsonObject totals(Store store, int customerId) {
        double sub = 0;
        double gst = 0;
        double volume = 0;
        for (JsonObject line : store.cartLines(customerId)) {
            double amount = Json.number(line, "Price", 0) * Json.number(line, "Quantity", 0);
            sub += amount;
            volume += Json.number(line, "Quantity", 0);
            JsonObject prod = product(store, Json.integer(line, "ProductID", 0));
            if (prod != null && Json.bool(prod, "IsGST", false)) gst += amount * 0.1;
        }
        JsonObject coupon = appliedCoupon(store, customerId);
        double discount = coupon == null ? 0 : ProductApi.round(sub * Json.number(coupon, "Percent", 0) / 100.0);
        JsonObject t = new JsonObject();
        t.addProperty("SubTotal", ProductApi.round(sub));
        t.addProperty("GST", ProductApi.round(gst));
        t.addProperty("Volume", volume);
        t.addProperty("Coupon", coupon == null ? "" : Json.str(coupon, "Coupon", ""));
        t.addProperty("Discount", ProductApi.round(discount));
        t.addProperty("Total", ProductApi.round(ProductApi.round(sub) - discount + ProductApi.round(gst)));
        return t;
    }

    static JsonObject appliedCoupon(Store store, int customerId) {
        for (JsonObject a : store.objects("appliedCoupons")) {
            if (Json.integer(a, "CustomerID", 0) == customerId) return a;
        }
        return null;
    }

    static void clearCoupon(Store store, int customerId) {
        Iterator<JsonElement> it = store.list("appliedCoupons").iterator();
        while (it.hasNext()) {
            if (Json.integer(it.next().getAsJsonObject(), "CustomerID", 0) == customerId) it.remove();
        }
    }

    /** A cart (or order) line in the union of GetTempCartItemsResponse.CartItem and the order detail rows. */
    static JsonObject lineJson(Store store, JsonObject line, int customerId) {
        JsonObject prod = product(store, Json.integer(line, "ProductID", 0));
        JsonObject o = prod == null ? new JsonObject() : ProductApi.product(store, prod, customerId);
        int uomId = Json.integer(line, "UOMID", 0);
        JsonObject u = prod == null ? null : unit(prod, uomId);
        double qty = Json.number(line, "Quantity", 0);
        double price = Json.number(line, "Price", 0);
        JsonObject c = store.customer(customerId);
        o.addProperty("ProductID", Json.integer(line, "ProductID", 0));
        o.addProperty("CartItemID", Json.integer(line, "CartItemID", 0));
        o.addProperty("CartID", Json.integer(line, "CartID", customerId));
        o.addProperty("CustomerID", customerId);
        o.addProperty("CustomerCode", c == null ? "" : Json.str(c, "AlphaCode", ""));
        o.addProperty("Quantity", qty);
        o.addProperty("Price", price);
        o.addProperty("PriceTotal", ProductApi.round(price * qty));
        o.addProperty("amount", ProductApi.round(price * qty));
        o.addProperty("UOMID", uomId);
        o.addProperty("OrderUnitId", uomId);
        o.addProperty("UnitName", u == null ? "" : Json.str(u, "UOMDesc", ""));
        o.addProperty("OrderUnitName", u == null ? "" : Json.str(u, "UOMDesc", ""));
        o.addProperty("UOMDesc", u == null ? "" : Json.str(u, "UOMDesc", ""));
        o.addProperty("LastOrderUOMID", uomId);
        o.addProperty("Volume", qty);
        o.addProperty("totalUnits", qty * (u == null ? 1 : Json.number(u, "QuantityPerUnit", 1)));
        o.addProperty("ProductThumbImage", prod == null ? "" : Json.str(prod, "ProductImageThumb", ""));
        o.addProperty("ProductDescription", prod == null ? "" : Json.str(prod, "Description", ""));
        o.addProperty("ProductIsNew", prod != null && Json.bool(prod, "IsNew", false));
        o.addProperty("ProductIsOnSale", prod != null && Json.find(prod, "SpecialPrice") != null);
        o.addProperty("ProductIsBackSoon", prod != null && Json.number(prod, "StockQuantity", 0) <= 0);
        o.addProperty("StockOnHand", prod == null ? 0 : (int) Json.number(prod, "StockQuantity", 0));
        o.addProperty("IsNoPantry", !Json.bool(o, "IsInPantry", false));
        o.addProperty("IsDonationBox", false);
        o.addProperty("IsDiscountApplicable", false);
        o.addProperty("IsInvoiceComment", false);
        o.addProperty("IsUnloadComment", false);
        o.addProperty("ProdCommentID", Json.integer(line, "CommentID", 0));
        o.addProperty("RecurrProdID", Json.integer(line, "RecurrProdID", 0));
        o.addProperty("CreatedDate", Json.str(line, "CreatedDate", now(store)));
        o.addProperty("ExtDoc", "");
        o.addProperty("RunNo", c == null ? "" : Json.str(c, "RunNo", ""));
        o.addProperty("PackagingSequence", "");
        o.add("IsPieceOrWeight", JsonNull.INSTANCE);
        o.add("WeightName", JsonNull.INSTANCE);
        o.add("WeightDescription", JsonNull.INSTANCE);
        o.addProperty("ProductWeight", 0.0);
        o.addProperty("isChecked", false);
        return o;
    }

    static JsonObject deliveryCharge(Store store) {
        JsonArray charges = Json.array(store.data(), "deliveryCharges");
        return charges.size() > 0 ? charges.get(0).getAsJsonObject() : new JsonObject();
    }

    // POST Products/GetTempCartItems (CustomerID, UserID, CartID, IsSavedOrder, PageIndex, PageSize)
    static Reply tempCartItems(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        if (store.customer(customerId) == null) return Reply.refuse("404", "Customer not found.");
        if (!store.mayActFor(req.user, customerId)) return notYours();
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject line : store.cartLines(customerId)) rows.add(lineJson(store, line, customerId));
        JsonObject t = totals(store, customerId);
        JsonObject result = new JsonObject();
        result.add("CartItems", Json.page(rows, Json.integer(p, "PageIndex", 0), Json.integer(p, "PageSize", 0)));
        result.addProperty("CartTotal", Json.number(t, "SubTotal", 0));
        result.addProperty("TotalWithGST", ProductApi.round(Json.number(t, "SubTotal", 0) + Json.number(t, "GST", 0)));
        result.addProperty("TotalAmount", Json.number(t, "Total", 0));
        result.addProperty("Coupon", Json.str(t, "Coupon"));
        result.addProperty("CouponAmount", Json.number(t, "Discount", 0));
        result.addProperty("IsCouponApplied", !Json.str(t, "Coupon", "").isEmpty());
        JsonObject charge = deliveryCharge(store);
        boolean fee = Json.number(t, "SubTotal", 0) < Json.number(charge, "OrderValue", 0);
        result.addProperty("DeliveryFee", fee ? Json.number(charge, "DeliveryFee", 0) : 0.0);
        result.addProperty("MinCartValue", Json.number(store.data(), "minimumOrderValue", 0));
        result.addProperty("MinOrderValue", Json.number(store.data(), "minimumOrderValue", 0));
        result.addProperty("AuthPayment", false);
        result.addProperty("IsPickUp", false);
        JsonObject rec = recurringOf(store, customerId);
        result.addProperty("RecurrCartID", rec == null ? 0 : Json.integer(rec, "ID", 0));
        JsonObject c = store.customer(customerId);
        List<LocalDate> days = store.deliveryDates(Store.strings(Json.array(c, "DeliveryDays")), Json.str(c, "CutoffTime", "14:00"), 35);
        result.addProperty("DeliveryDate", days.isEmpty() ? "" : days.get(0).format(DAY));
        if (rows.isEmpty()) return Reply.envelope("200", "Your cart is empty.", result);
        return Reply.success(result);
    }

    static JsonObject lineById(Store store, int cartItemId) {
        return store.byId("cartItems", "CartItemID", cartItemId);
    }

    // POST Products/UpdateCartItem (CartItemID, ProductID, CartID, Quantity, UnitId, Price, CommentID)
    static Reply updateCartItem(Store store, Request req) {
        JsonObject p = req.json();
        JsonObject line = lineById(store, Json.integer(p, "CartItemID", 0));
        if (line == null) return Reply.refuse("404", "This item is no longer in the cart.");
        int customerId = Json.integer(line, "CustomerID", 0);
        if (!store.mayActFor(req.user, customerId)) return notYours();
        JsonObject prod = product(store, Json.integer(line, "ProductID", 0));
        double qty = Json.number(p, "Quantity", 0);
        int uomId = Json.integer(p, "UnitId", 0);
        String problem = prod == null ? "Product not found."
                : quantityProblem(prod, unit(prod, uomId) != null ? uomId : Json.integer(line, "UOMID", 0), qty);
        if (problem != null) return Reply.refuse("400", problem);
        if (uomId != 0 && unit(prod, uomId) != null && uomId != Json.integer(line, "UOMID", 0)) {
            JsonObject other = findLine(store, customerId, Json.integer(prod, "ProductID", 0), uomId);
            if (other != null) store.list("cartItems").remove(other);
            line.addProperty("UOMID", uomId);
        }
        line.addProperty("Quantity", qty);
        line.addProperty("Price", unitPrice(store, customerId, prod, Json.integer(line, "UOMID", 0)));
        if (Json.find(p, "CommentID") != null) line.addProperty("CommentID", Json.integer(p, "CommentID", 0));
        JsonObject result = new JsonObject();
        result.addProperty("PriceTotal", Json.number(totals(store, customerId), "SubTotal", 0));
        return Reply.success(result);
    }

    // POST Orders/DeleteCartItems (CartItemID, IsSavedOrder)
    static Reply deleteCartItems(Store store, Request req) {
        JsonObject line = lineById(store, Json.integer(req.json(), "CartItemID", 0));
        if (line == null) return Reply.refuse("404", "This item is no longer in the cart.");
        int customerId = Json.integer(line, "CustomerID", 0);
        if (!store.mayActFor(req.user, customerId)) return notYours();
        store.list("cartItems").remove(line);
        if (store.cartLines(customerId).isEmpty()) clearCoupon(store, customerId);
        return Reply.envelope("200", Json.str(productOr(store, line), "ProductName", "The item") + " was removed from your cart.", JsonNull.INSTANCE);
    }

    static JsonObject productOr(Store store, JsonObject line) {
        JsonObject prod = product(store, Json.integer(line, "ProductID", 0));
        return prod == null ? new JsonObject() : prod;
    }

    // POST Products/getSuggestiveItems (UserID, CartID, CustomerID): specials and related products not in the cart
    static Reply suggestions(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        if (!store.mayActFor(req.user, customerId)) return notYours();
        Set<Integer> inCart = new HashSet<>();
        Set<Integer> related = new HashSet<>();
        for (JsonObject line : store.cartLines(customerId)) {
            inCart.add(Json.integer(line, "ProductID", 0));
            for (JsonElement e : Json.array(productOr(store, line), "RelatedIDs")) related.add(e.getAsInt());
        }
        JsonArray specials = new JsonArray();
        JsonArray more = new JsonArray();
        for (JsonObject prod : store.objects("products")) {
            int id = Json.integer(prod, "ProductID", 0);
            if (!Json.bool(prod, "IsActive", true) || inCart.contains(id) || Json.number(prod, "StockQuantity", 0) <= 0) continue;
            if (inCart.isEmpty()) continue;
            JsonObject row = ProductApi.product(store, prod, customerId);
            row.addProperty("Price", unitPrice(store, customerId, prod, Json.integer(row, "UOMID", 0)));
            row.addProperty("Quantity", Math.max(1, Json.number(prod, "MinOQ", 1) / size(prod, Json.integer(row, "UOMID", 0))));
            if (Json.find(prod, "SpecialPrice") != null) specials.add(row);
            else if (related.contains(id)) more.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("Specials", specials);
        result.add("SuggestiveItems", more);
        if (specials.size() + more.size() == 0) return Reply.envelope("200", "No suggestions for this cart.", result);
        return Reply.success(result);
    }

    // ---- comments

    // POST Orders/GetComments (CustomerID, ProductID, IsProduct)
    static Reply comments(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        if (!store.mayActFor(req.user, customerId)) return notYours();
        boolean isProduct = Json.bool(p, "IsProduct", false);
        JsonArray out = new JsonArray();
        for (JsonObject cm : store.objects("comments")) {
            if (Json.integer(cm, "CustomerID", 0) != customerId || Json.bool(cm, "IsProduct", false) != isProduct) continue;
            out.add(commentJson(cm));
        }
        if (out.size() == 0) return Reply.envelope("200", "No saved comments yet.", out);
        return Reply.success(out);
    }

    static JsonObject commentJson(JsonObject cm) {
        JsonObject o = Json.pick(cm, "CommentID", "CustomerID", "CommentDescription", "IsProduct", "ProductID", "IsInvoice");
        o.addProperty("PCommentID", Json.integer(cm, "CommentID", 0));
        return o;
    }

    static JsonObject newComment(Store store, int customerId, JsonObject p) {
        JsonObject cm = new JsonObject();
        cm.addProperty("CommentID", store.nextId("comments", "CommentID"));
        cm.addProperty("CustomerID", customerId);
        cm.addProperty("CommentDescription", AccountApi.trim(Json.str(p, "CommentDescription")));
        cm.addProperty("IsProduct", Json.bool(p, "IsProduct", false));
        cm.addProperty("ProductID", Json.integer(p, "ProductID", 0));
        cm.addProperty("IsInvoice", Json.bool(p, "IsInvoice", false));
        store.list("comments").add(cm);
        return cm;
    }

    // POST Orders/AddComments (CommentDescription, CustomerID, IsInvoice, IsProduct, ProductID)
    static Reply addComment(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        if (!store.mayActFor(req.user, customerId)) return notYours();
        if (AccountApi.trim(Json.str(p, "CommentDescription")).isEmpty()) return Reply.refuse("400", "Please enter a comment.");
        JsonObject cm = newComment(store, customerId, p);
        return Reply.success(commentJson(cm));
    }

    // POST Orders/DeleteComment (CommentID, IsProduct)
    static Reply deleteComment(Store store, Request req) {
        JsonObject cm = store.byId("comments", "CommentID", Json.integer(req.json(), "CommentID", 0));
        if (cm == null) return Reply.refuse("404", "This comment was already deleted.");
        if (!store.mayActFor(req.user, Json.integer(cm, "CustomerID", 0))) return notYours();
        store.list("comments").remove(cm);
        return Reply.envelope("200", "Comment deleted.", JsonNull.INSTANCE);
    }

    // ---- promo code

    // POST Orders/ApplyCoupon (CartID, Coupon, CustomerID, UserID)
    static Reply applyCoupon(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        if (!store.mayActFor(req.user, customerId)) return notYours();
        String code = AccountApi.trim(Json.str(p, "Coupon"));
        JsonObject promo = null;
        for (JsonObject pc : store.objects("promoCodes")) {
            if (code.equalsIgnoreCase(Json.str(pc, "Coupon"))) promo = pc;
        }
        String problem = null;
        if (promo == null) problem = "The promo code " + code + " is not valid.";
        else if (!Json.bool(promo, "Active", false)) problem = "The promo code " + code + " has expired.";
        else if (store.cartLines(customerId).isEmpty()) problem = "Add items to your cart before applying a promo code.";
        if (problem != null) {
            JsonObject r = new JsonObject();
            r.addProperty("Message", problem);
            return Reply.envelope("400", problem, r);
        }
        clearCoupon(store, customerId);
        JsonObject a = new JsonObject();
        a.addProperty("CustomerID", customerId);
        a.addProperty("Coupon", Json.str(promo, "Coupon"));
        a.addProperty("Percent", Json.number(promo, "Percent", 0));
        store.list("appliedCoupons").add(a);
        JsonObject t = totals(store, customerId);
        double sub = Json.number(t, "SubTotal", 0);
        JsonObject r = new JsonObject();
        r.addProperty("CartTotal", sub);
        r.addProperty("Count", store.cartLines(customerId).size());
        r.addProperty("TotalAmountWithDiscount", ProductApi.round(sub - Json.number(t, "Discount", 0)));
        r.addProperty("TotalWithGST", Json.number(t, "Total", 0));
        r.addProperty("Message", Json.str(promo, "Coupon") + " applied: " + fmt(Json.number(promo, "Percent", 0)) + "% off.");
        return Reply.success(r);
    }

    // ---- addresses and pickup points

    static Reply addresses(Store store, Request req, int customerId) {
        if (store.customer(customerId) == null) return Reply.refuse("404", "Customer not found.");
        if (!store.mayActFor(req.user, customerId)) return notYours();
        JsonArray out = new JsonArray();
        for (JsonObject a : store.objects("addresses")) {
            if (Json.integer(a, "CustomerId", 0) == customerId) out.add(a.deepCopy());
        }
        if (out.size() == 0) return Reply.envelope("200", "No delivery address on file.", out);
        return Reply.success(out);
    }

    static Reply pickups(Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject pk : store.objects("pickups")) {
            out.add(Json.pick(pk, "ID", "PickupName", "PickupAddress", "CreatedOn", "ModifiedOn"));
        }
        JsonObject result = new JsonObject();
        result.add("Pickups", out);
        if (out.size() == 0) return Reply.envelope("200", "No pickup points.", result);
        return Reply.success(result);
    }

    // POST Account/AddDeliveryAddress (CustomerID, ContactName, Phone, PostCode, StreetAddress, Suburb)
    static Reply addDeliveryAddress(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        if (store.customer(customerId) == null) return Reply.refuse("404", "Customer not found.");
        if (!store.mayActFor(req.user, customerId)) return notYours();
        String name = AccountApi.trim(Json.str(p, "ContactName"));
        String phone = AccountApi.trim(Json.str(p, "Phone"));
        String street = AccountApi.trim(Json.str(p, "StreetAddress"));
        String suburb = AccountApi.trim(Json.str(p, "Suburb"));
        String postcode = AccountApi.trim(Json.str(p, "PostCode"));
        if (name.isEmpty()) return Reply.refuse("400", "Please enter a contact name.");
        if (phone.length() <= 9 || !phone.startsWith("0")) return Reply.refuse("400", "Please enter a valid phone number.");
        if (street.isEmpty() || suburb.isEmpty() || postcode.isEmpty()) return Reply.refuse("400", "Please enter the street, suburb and postcode.");
        JsonObject a = new JsonObject();
        int id = store.nextId("addresses", "AddressId");
        a.addProperty("AddressId", id);
        a.addProperty("CustomerId", customerId);
        a.addProperty("Address1", street);
        a.addProperty("Address2", suburb);
        a.addProperty("Address3", name);
        a.addProperty("AddressCode", "DEL" + id);
        a.addProperty("CountryId", 13);
        a.addProperty("CountryName", "Australia");
        a.addProperty("Phone1", phone);
        a.addProperty("Phone2", "");
        a.addProperty("Phone3", "");
        a.addProperty("PostCode", postcode);
        a.addProperty("StateId", 0);
        a.addProperty("StateName", "");
        a.add("Warehouse", JsonNull.INSTANCE);
        a.add("Err", JsonNull.INSTANCE);
        store.list("addresses").add(a);
        JsonObject result = new JsonObject();
        result.addProperty("AddressID", id);
        return Reply.success(result);
    }

    // ---- orders

    static int newOrderId(Store store) {
        return Math.max(store.nextId("orders", "OrderID"), 5001);
    }

    static double orderSubTotal(JsonObject order) {
        double sub = 0;
        for (JsonElement e : Json.array(order, "Lines")) {
            sub += Json.number(e.getAsJsonObject(), "Price", 0) * Json.number(e.getAsJsonObject(), "Quantity", 0);
        }
        return sub;
    }

    /** The order's total: its stored Total, else the sum of its lines. */
    static double orderTotal(JsonObject order) {
        JsonElement t = Json.find(order, "Total");
        return t != null ? t.getAsDouble() : ProductApi.round(orderSubTotal(order));
    }

    /** The customer's latest saved order, or null. */
    static JsonObject savedOrder(Store store, int customerId) {
        JsonObject found = null;
        for (JsonObject o : store.objects("orders")) {
            if (Json.integer(o, "CustomerID", 0) == customerId && Json.bool(o, "IsSavedOrder", false)) found = o;
        }
        return found;
    }

    static LocalDate parseDay(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        String v = s.trim();
        for (String f : new String[]{"dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'hh:mm:ss", "yyyy-MM-dd", "MM/dd/yyyy"}) {
            try {
                return LocalDate.parse(v.length() > 19 ? v.substring(0, 19) : v, DateTimeFormatter.ofPattern(f, Locale.ENGLISH));
            } catch (Exception ignored) {
                // next pattern
            }
        }
        return null;
    }

    // POST Orders/PlaceOrder (PlaceOrderParam; SaveOrder=true keeps the cart as a saved order)
    static Reply placeOrder(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        JsonObject c = store.customer(customerId);
        if (c == null) return Reply.refuse("404", "Customer not found.");
        if (!store.mayActFor(req.user, customerId)) return notYours();
        List<JsonObject> lines = store.cartLines(customerId);
        if (lines.isEmpty()) return Reply.refuse("400", "Your cart is empty.");
        boolean save = Json.bool(p, "SaveOrder", false);
        if (!save && (Json.bool(c, "DebtorOnHold", false) || Json.bool(req.user, "IsGuest", false))) {
            return Reply.refuse("403", "Your account is on hold, so the order can't be placed. Please contact us.");
        }
        JsonObject t = totals(store, customerId);
        double sub = Json.number(t, "SubTotal", 0);
        JsonObject charge = deliveryCharge(store);
        boolean delivery = !"Pick-Up".equalsIgnoreCase(Json.str(p, "DeliveryType", "")) && Json.bool(p, "IsDelivery", true);
        double freight = !save && delivery && Json.bool(p, "HasFreightCharges", false) && sub < Json.number(charge, "OrderValue", 0)
                ? Json.number(charge, "DeliveryFee", 0) : 0;
        double nonDay = !save && Json.bool(p, "HasNonDeliveryDayCharges", false) ? Json.number(charge, "NonDeliveryDaysFee", 0) : 0;
        JsonObject order = new JsonObject();
        int orderId = newOrderId(store);
        order.addProperty("OrderID", orderId);
        order.addProperty("CustomerID", customerId);
        order.addProperty("UserID", Json.integer(req.user, "UserID", 0));
        order.addProperty("OrderDate", now(store));
        LocalDate day = parseDay(Json.str(p, "OrderDate"));
        if (day == null || !day.isAfter(store.today())) {
            List<LocalDate> days = store.deliveryDates(Store.strings(Json.array(c, "DeliveryDays")), Json.str(c, "CutoffTime", "14:00"), 35);
            day = days.isEmpty() ? store.today().plusDays(1) : days.get(0);
        }
        order.addProperty("DeliveryDate", day.atStartOfDay().format(ISO));
        order.addProperty("Status", save ? "Saved" : "Placed");
        order.addProperty("IsSavedOrder", save);
        order.addProperty("IsDelivery", delivery);
        order.addProperty("AddressID", delivery ? Json.integer(p, "AddressID", 0) : 0);
        order.addProperty("PickupID", delivery ? 0 : Json.integer(p, "PickupID", 0));
        order.addProperty("PONumber", Json.str(p, "PONumber", ""));
        order.addProperty("Comment", Json.str(p, "Comment", ""));
        order.addProperty("CommentID", Json.integer(p, "CommentID", 0));
        order.addProperty("InvoiceCommentID", Json.integer(p, "InvoiceCommentID", 0));
        order.addProperty("UnloadCommentID", Json.integer(p, "UnloadCommentID", 0));
        order.addProperty("RunNo", Json.str(p, "RunNo", Json.str(c, "RunNo", "")));
        order.addProperty("ExtDoc", Json.str(p, "ExtDoc", ""));
        order.addProperty("PackagingSequence", Json.str(p, "PackagingSequence", ""));
        order.addProperty("PlacedByRep", Json.bool(p, "IsOrderPlpacedByRep", false) || store.isRep(req.user));
        order.addProperty("Latitude", Json.str(p, "Latitude", ""));
        order.addProperty("Longitude", Json.str(p, "Longitude", ""));
        JsonArray orderLines = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject l = Json.pick(line, "ProductID", "UOMID", "Quantity", "Price");
            l.addProperty("CommentID", Json.integer(line, "CommentID", 0));
            orderLines.add(l);
        }
        order.add("Lines", orderLines);
        order.addProperty("SubTotal", sub);
        order.addProperty("GST", Json.number(t, "GST", 0));
        order.addProperty("Coupon", Json.str(t, "Coupon", ""));
        order.addProperty("Discount", Json.number(t, "Discount", 0));
        order.addProperty("Freight", freight + nonDay);
        order.addProperty("Total", ProductApi.round(Json.number(t, "Total", 0) + freight + nonDay));
        store.list("orders").add(order);
        for (JsonObject line : lines) store.list("cartItems").remove(line);
        clearCoupon(store, customerId);
        if (!save) {
            for (JsonObject line : lines) {
                JsonObject prod = product(store, Json.integer(line, "ProductID", 0));
                if (prod != null) {
                    JsonObject u = unit(prod, Json.integer(line, "UOMID", 0));
                    double each = u == null ? 1 : Json.number(u, "QuantityPerUnit", 1);
                    prod.addProperty("StockQuantity", Math.max(0, Json.number(prod, "StockQuantity", 0) - Json.number(line, "Quantity", 0) * each));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("OrderID", orderId);
        result.addProperty("OrderNumber", orderId);
        result.addProperty("Total", Json.number(order, "Total", 0));
        String message = save ? "Your order has been saved as order " + orderId + "."
                : "Order " + orderId + " placed for " + day.format(DAY) + ". Total $" + String.format(Locale.ROOT, "%.2f", Json.number(order, "Total", 0)) + ".";
        return Reply.envelope("200", message, result);
    }

    static JsonObject order(Store store, int orderId) {
        return store.byId("orders", "OrderID", orderId);
    }

    // POST Orders/AppendOrderToTempCartForReorder (CustomerID, UserID, OrderID, Products[], AppendToSavedOrder, IsPlacedByRep)
    static Reply reorder(Store store, Request req) {
        JsonObject p = req.json();
        JsonObject order = order(store, Json.integer(p, "OrderID", 0));
        if (order == null) return Reply.refuse("404", "Order not found.");
        int customerId = Json.integer(order, "CustomerID", 0);
        if (!store.mayActFor(req.user, customerId)) return notYours();
        Set<Integer> wanted = new HashSet<>();
        for (JsonElement e : Json.array(p, "Products")) wanted.add(e.getAsInt());
        boolean all = wanted.isEmpty() && (Json.bool(p, "AppendToSavedOrder", false) || Json.bool(order, "IsSavedOrder", false));
        if (wanted.isEmpty() && !all) return Reply.refuse("400", "Please select the products to reorder.");
        int added = 0;
        List<String> skipped = new ArrayList<>();
        for (JsonElement e : Json.array(order, "Lines")) {
            JsonObject l = e.getAsJsonObject();
            int productId = Json.integer(l, "ProductID", 0);
            if (!all && !wanted.contains(productId)) continue;
            JsonObject prod = product(store, productId);
            if (prod == null || !Json.bool(prod, "IsActive", true) || Json.bool(prod, "IsOutofSeason", false)) {
                skipped.add(prod == null ? "#" + productId : Json.str(prod, "ProductName", ""));
                continue;
            }
            putLine(store, customerId, prod, Json.integer(l, "UOMID", 0), Json.number(l, "Quantity", 0), true);
            added++;
        }
        if (added == 0) return Reply.refuse("400", "None of these products can be ordered now.");
        if (Json.bool(order, "IsSavedOrder", false)) store.list("orders").remove(order); // amended: the saved order moves into the cart
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", "200");
        o.addProperty("Message", "Success");
        o.addProperty("Added", added);
        o.add("Skipped", Json.strings(skipped));
        return Reply.ok(o);
    }

    // POST Orders/DeleteSavedOrder ({"orderID":...}); the rep's side panel sends its open cart id instead
    static Reply deleteSavedOrder(Store store, Request req) {
        int id = Json.integer(req.json(), "orderID", 0);
        JsonObject order = order(store, id);
        if (order != null && Json.bool(order, "IsSavedOrder", false)) {
            if (!store.mayActFor(req.user, Json.integer(order, "CustomerID", 0))) return notYours();
            store.list("orders").remove(order);
            return Reply.envelope("200", "Saved order " + id + " deleted.", JsonNull.INSTANCE);
        }
        if (store.customer(id) != null && !store.cartLines(id).isEmpty()) {
            if (!store.mayActFor(req.user, id)) return notYours();
            for (JsonObject line : store.cartLines(id)) store.list("cartItems").remove(line);
            clearCoupon(store, id);
            return Reply.envelope("200", "The order in progress was deleted.", JsonNull.INSTANCE);
        }
        return Reply.refuse("404", "There is no saved order to delete.");
    }

    static int statusId(String status) {
        switch (status == null ? "" : status) {
            case "Saved":
                return 0;
            case "Placed":
                return 1;
            case "Processing":
                return 2;
            case "Invoiced":
                return 3;
            case "Delivered":
                return 4;
            default:
                return 1;
        }
    }

    /** Tracking steps; steps not reached yet have no date and time. */
    static JsonArray tracking(JsonObject order) {
        String[] names = {"Order placed", "Processing", "Out for delivery", "Delivered"};
        int reached = statusId(Json.str(order, "Status"));
        LocalDateTime placed = LocalDateTime.parse(Json.str(order, "OrderDate"), ISO);
        LocalDate delivery = parseDay(Json.str(order, "DeliveryDate"));
        JsonArray out = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("OrderStatusID", i + 1);
            s.addProperty("OrderStatusName", names[i]);
            s.addProperty("OrderStatusDescription", names[i] + (i == 3 ? "" : "."));
            boolean done = i < reached;
            LocalDateTime when = i == 0 ? placed : i == 1 ? placed.plusHours(2)
                    : (delivery == null ? placed.toLocalDate().plusDays(1) : delivery).atTime(i == 2 ? 6 : 10, 30);
            // in the forms the app's status list reads: yyyy-MM-dd and HH:mm:ss
            s.addProperty("Date", done ? when.toLocalDate().toString() : null);
            s.addProperty("Time", done ? when.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss")) : null);
            // the truck's position while out for delivery (the depot's coordinates)
            boolean driving = i == 2 && reached == 3;
            s.addProperty("Latitude", driving ? -27.5467 : 0.0);
            s.addProperty("Longitude", driving ? 153.0021 : 0.0);
            out.add(s);
        }
        return out;
    }

    static String baseUrl(Request req) {
        String host = req.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host);
    }

    // POST Orders/GetOrderDetails (OrderID, CustomerID, UserID, IsOrderHistory)
    static Reply orderDetails(Store store, Request req) {
        JsonObject order = order(store, Json.integer(req.json(), "OrderID", 0));
        if (order == null) return Reply.refuse("404", "Order not found.");
        int customerId = Json.integer(order, "CustomerID", 0);
        if (!store.mayActFor(req.user, customerId)) return notYours();
        JsonObject address = store.byId("addresses", "AddressId", Json.integer(order, "AddressID", 0));
        JsonObject pickup = store.byId("pickups", "ID", Json.integer(order, "PickupID", 0));
        JsonArray track = tracking(order);
        LocalDate delivery = parseDay(Json.str(order, "DeliveryDate"));
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : Json.array(order, "Lines")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            line.addProperty("CartID", Json.integer(order, "OrderID", 0));
            line.addProperty("CartItemID", ++n);
            line.addProperty("CreatedDate", Json.str(order, "OrderDate"));
            JsonObject row = lineJson(store, line, customerId);
            row.addProperty("OrderDate", Json.str(order, "OrderDate"));
            row.addProperty("ExtDoc", Json.str(order, "ExtDoc", Json.str(order, "PONumber", "")));
            row.addProperty("RunNo", Json.str(order, "RunNo", ""));
            row.addProperty("PackagingSequence", Json.str(order, "PackagingSequence", ""));
            row.addProperty("ETA", delivery == null ? "" : delivery.format(DAY));
            row.addProperty("Address1", address != null ? Json.str(address, "Address1", "") : pickup != null ? Json.str(pickup, "PickupName", "") : "");
            row.addProperty("Address2", address != null ? Json.str(address, "Address2", "") + " " + Json.str(address, "PostCode", "")
                    : pickup != null ? Json.str(pickup, "PickupAddress", "") : "");
            row.addProperty("SignatureImage", "Delivered".equals(Json.str(order, "Status"))
                    ? baseUrl(req) + "/docs/proof.pdf?order=" + Json.integer(order, "OrderID", 0) : null);
            row.add("Trackingobj", track);
            row.addProperty("IsAvailable", Json.bool(row, "IsAvailable", false));
            out.add(row);
        }
        if (out.size() == 0) return Reply.envelope("200", "This order has no lines.", out);
        return Reply.success(out);
    }

    // POST Orders/GetOrderHistory and Rep/GetOrderHistoryRep (CustomerID): placed orders, newest first
    static Reply orderHistory(Store store, Request req) {
        int customerId = ProductApi.customerId(req, req.json());
        if (!store.mayActFor(req.user, customerId)) return notYours();
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : store.objects("orders")) {
            if (Json.integer(o, "CustomerID", 0) == customerId && !Json.bool(o, "IsSavedOrder", false)) orders.add(o);
        }
        orders.sort((a, b) -> Json.str(b, "OrderDate", "").compareTo(Json.str(a, "OrderDate", "")));
        JsonArray out = new JsonArray();
        for (JsonObject o : orders) {
            JsonObject r = new JsonObject();
            r.addProperty("CartID", Json.integer(o, "OrderID", 0));
            // a string: the app reads it as an Object and shows its toString()
            r.addProperty("OrderNumber", String.valueOf(Json.integer(o, "OrderID", 0)));
            r.addProperty("OrderDate", Json.str(o, "OrderDate"));
            r.addProperty("DeliveryDate", Json.str(o, "DeliveryDate"));
            r.addProperty("OrderStatus", statusId(Json.str(o, "Status")));
            r.addProperty("OrderStatusDesc", Json.str(o, "Status"));
            r.addProperty("CheckOrderStatus", Json.str(o, "Status"));
            r.addProperty("CommentID", Json.integer(o, "CommentID", 0));
            r.addProperty("Comment", Json.str(o, "Comment", ""));
            r.addProperty("PONumber", Json.str(o, "PONumber", ""));
            r.addProperty("Price", orderTotal(o));
            r.addProperty("IsAutoOrdered", false);
            out.add(r);
        }
        if (out.size() == 0) return Reply.envelope("200", "No orders yet.", out);
        return Reply.success(out);
    }

    // POST Orders/GetOrderTrackingDetail ({"cartId":...})
    static Reply trackingDetail(Store store, Request req) {
        JsonObject order = order(store, Json.integer(req.json(), "cartId", 0));
        if (order == null) return Reply.refuse("404", "Order not found.");
        if (!store.mayActFor(req.user, Json.integer(order, "CustomerID", 0))) return notYours();
        JsonObject result = new JsonObject();
        result.add("OrderStatus", tracking(order));
        return Reply.success(result);
    }

    // ---- invoices and statements

    static String invoiceNumber(JsonObject inv) {
        return Json.str(inv, "InvoiceNo", "").replaceAll("[^0-9]", "");
    }

    static List<JsonObject> invoicesOf(Store store, int customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject inv : store.objects("invoices")) {
            if (Json.integer(inv, "CustomerID", 0) == customerId) out.add(inv);
        }
        out.sort((a, b) -> Json.str(b, "InvoiceDate", "").compareTo(Json.str(a, "InvoiceDate", "")));
        return out;
    }

    static JsonObject invoiceByNumber(Store store, String number) {
        for (JsonObject inv : store.objects("invoices")) {
            if (invoiceNumber(inv).equals(number)) return inv;
        }
        return null;
    }

    static JsonObject sentEmail(Store store, String to, String subject, String body, String link) {
        JsonObject mail = new JsonObject();
        mail.addProperty("To", to);
        mail.addProperty("Subject", subject);
        mail.addProperty("Body", body);
        mail.addProperty("Link", link);
        mail.addProperty("SentAt", now(store));
        store.list("sentEmails").add(mail);
        return mail;
    }

    // POST Orders/GetInvoices (CustomerID, UserID, PdfListing, Email, FromDate, TillDate)
    static Reply invoices(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        JsonObject c = store.customer(customerId);
        if (c == null) return Reply.refuse("404", "Customer not found.");
        if (!store.mayActFor(req.user, customerId)) return notYours();
        List<JsonObject> all = invoicesOf(store, customerId);
        if (!Json.bool(p, "PdfListing", true)) {
            String email = AccountApi.trim(Json.str(p, "Email"));
            if (!email.contains("@")) return Reply.refuse("400", "Please enter a valid email address.");
            LocalDate from = parseDay(Json.str(p, "FromDate"));
            LocalDate till = parseDay(Json.str(p, "TillDate"));
            List<String> links = new ArrayList<>();
            for (JsonObject inv : all) {
                LocalDate d = parseDay(Json.str(inv, "InvoiceDate"));
                if (d != null && (from != null && d.isBefore(from) || till != null && d.isAfter(till))) continue;
                links.add(baseUrl(req) + "/docs/invoice.pdf?number=" + invoiceNumber(inv));
            }
            if (links.isEmpty()) return Reply.refuse("404", "No invoices in that period.");
            sentEmail(store, email, "Your invoices", links.size() + " invoice(s) for " + Json.str(c, "CustomerName", ""), String.join(" ", links));
            return Reply.envelope("200", links.size() + " invoice(s) sent to " + email + ".", JsonNull.INSTANCE);
        }
        JsonArray out = new JsonArray();
        for (JsonObject inv : all) {
            JsonObject r = new JsonObject();
            r.addProperty("InvoiceNumber", invoiceNumber(inv));
            r.addProperty("SaaviNumber", String.valueOf(Json.integer(inv, "OrderID", 0)));
            LocalDate d = parseDay(Json.str(inv, "InvoiceDate"));
            r.addProperty("OrderDate", d == null ? "" : d.format(DAY));
            r.addProperty("DueDate", Json.str(inv, "DueDate", ""));
            r.addProperty("CustomerName", Json.str(c, "CustomerName", ""));
            r.addProperty("Amount", Json.number(inv, "Amount", 0));
            r.addProperty("Outstanding", Json.number(inv, "Outstanding", 0));
            r.addProperty("PdfPath", baseUrl(req) + "/docs/invoice.pdf?number=" + invoiceNumber(inv));
            out.add(r);
        }
        if (out.size() == 0) return Reply.envelope("200", "No invoices yet.", out);
        return Reply.success(out);
    }

    // POST Products/SendCustomerInvoice (CustomerID, InvoiceNum, ContactName, Email)
    static Reply sendInvoice(Store store, Request req) {
        JsonObject p = req.json();
        JsonObject inv = invoiceByNumber(store, Json.str(p, "InvoiceNum", ""));
        if (inv == null) return Reply.refuse("404", "Invoice not found.");
        int customerId = Json.integer(inv, "CustomerID", 0);
        if (!store.mayActFor(req.user, customerId)) return notYours();
        String email = AccountApi.trim(Json.str(p, "Email"));
        if (email.isEmpty()) email = Json.str(store.customer(customerId), "Email", "");
        String link = baseUrl(req) + "/docs/invoice.pdf?number=" + invoiceNumber(inv);
        sentEmail(store, email, "Invoice " + invoiceNumber(inv), "Attention: " + AccountApi.trim(Json.str(p, "ContactName")), link);
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", "200");
        o.addProperty("Message", "Invoice " + invoiceNumber(inv) + " was sent to " + email + ".");
        o.addProperty("Result", link);
        return Reply.ok(o);
    }

    // POST Orders/GetStatement (AlphaCode, CustomerID, WarehouseID): the statement's PDF address
    static Reply statement(Store store, Request req) {
        int customerId = ProductApi.customerId(req, req.json());
        if (store.customer(customerId) == null) return Reply.refuse("404", "Customer not found.");
        if (!store.mayActFor(req.user, customerId)) return notYours();
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", "200");
        o.addProperty("Message", "Success");
        o.addProperty("Result", baseUrl(req) + "/docs/statement.pdf?customer=" + customerId);
        return Reply.ok(o);
    }

    // ---- recurring orders
    // {"ID","CustomerID","Frequency","StartDate","OrderType","AddressID","PickupID","IsSuspended","Active","Lines":[{"RecurrProdID","ProductID","UOMID","Quantity"}]}

    static JsonObject recurringOf(Store store, int customerId) {
        for (JsonObject r : store.objects("recurringOrders")) {
            if (Json.integer(r, "CustomerID", 0) == customerId) return r;
        }
        return null;
    }

    static JsonObject recurringLine(Store store, int recurrProdId) {
        for (JsonObject r : store.objects("recurringOrders")) {
            for (JsonElement e : Json.array(r, "Lines")) {
                if (Json.integer(e.getAsJsonObject(), "RecurrProdID", 0) == recurrProdId) {
                    JsonObject hit = e.getAsJsonObject();
                    hit.addProperty("_order", Json.integer(r, "ID", 0));
                    return hit;
                }
            }
        }
        return null;
    }

    static int nextRecurrProdId(Store store) {
        int max = 0;
        for (JsonObject r : store.objects("recurringOrders")) {
            for (JsonElement e : Json.array(r, "Lines")) max = Math.max(max, Json.integer(e.getAsJsonObject(), "RecurrProdID", 0));
        }
        return max + 1;
    }

    /** The next run of a recurring order from its start date and frequency. */
    static LocalDate nextRun(Store store, JsonObject rec) {
        LocalDate d = parseDay(Json.str(rec, "StartDate"));
        if (d == null) return null;
        String f = Json.str(rec, "Frequency", "Weekly").toLowerCase(Locale.ROOT);
        while (!d.isAfter(store.today())) {
            d = f.startsWith("fort") ? d.plusWeeks(2) : f.startsWith("month") ? d.plusMonths(1) : d.plusWeeks(1);
        }
        return d;
    }

    // POST Orders/GetRecurringOrders (CustomerID)
    static Reply recurringOrders(Store store, Request req) {
        int customerId = ProductApi.customerId(req, req.json());
        if (store.customer(customerId) == null) return Reply.refuse("404", "Customer not found.");
        if (!store.mayActFor(req.user, customerId)) return notYours();
        JsonObject rec = recurringOf(store, customerId);
        JsonArray items = new JsonArray();
        double total = 0;
        if (rec != null) {
            for (JsonElement e : Json.array(rec, "Lines")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject prod = product(store, Json.integer(l, "ProductID", 0));
                if (prod == null) continue;
                JsonObject line = l.deepCopy();
                line.addProperty("CartID", Json.integer(rec, "ID", 0));
                line.addProperty("CartItemID", Json.integer(l, "RecurrProdID", 0));
                line.addProperty("Price", unitPrice(store, customerId, prod, Json.integer(l, "UOMID", 0)));
                JsonObject row = lineJson(store, line, customerId);
                total += Json.number(row, "PriceTotal", 0);
                items.add(row);
            }
        }
        // the app shows an empty plan through its no-data path
        if (items.size() == 0) return Reply.refuse("404", "Your recurring order is empty.");
        JsonObject dict = new JsonObject();
        dict.addProperty("ID", rec == null ? 0 : Json.integer(rec, "ID", 0));
        dict.addProperty("CustomerID", customerId);
        dict.addProperty("Frequency", rec == null ? "" : Json.str(rec, "Frequency", ""));
        dict.addProperty("StartDate", rec == null ? "" : Json.str(rec, "StartDate", ""));
        dict.addProperty("OrderType", rec == null ? "Delivery" : Json.str(rec, "OrderType", "Delivery"));
        dict.addProperty("AddressID", rec == null ? 0 : Json.integer(rec, "AddressID", 0));
        dict.addProperty("PickupID", rec == null ? 0 : Json.integer(rec, "PickupID", 0));
        dict.addProperty("IsSuspended", rec != null && Json.bool(rec, "IsSuspended", false));
        dict.add("RecurrProds", items.deepCopy());
        JsonObject result = new JsonObject();
        result.add("CartItems", items);
        result.addProperty("CartTotal", ProductApi.round(total));
        result.addProperty("TotalAmount", ProductApi.round(total));
        result.addProperty("RecurrCartID", Json.integer(dict, "ID", 0));
        result.add("RecurringOrder", dict);
        LocalDate next = rec == null ? null : nextRun(store, rec);
        result.addProperty("DeliveryDate", next == null ? "" : next.format(DAY));
        result.addProperty("PaymentDate", next == null ? "" : next.minusDays(1).format(DAY));
        result.addProperty("IsPickUp", "Pick-Up".equals(Json.str(dict, "OrderType")));
        result.addProperty("AuthPayment", false);
        result.addProperty("MinCartValue", Json.number(store.data(), "minimumOrderValue", 0));
        result.addProperty("MinOrderValue", Json.number(store.data(), "minimumOrderValue", 0));
        JsonObject charge = deliveryCharge(store);
        result.addProperty("DeliveryFee", total < Json.number(charge, "OrderValue", 0) ? Json.number(charge, "DeliveryFee", 0) : 0.0);
        return Reply.success(result);
    }

    // POST Orders/AddUpdateItemInRecurringOrder (RecurrProdID, RecurrID, ProductID, Quantity)
    static Reply addUpdateRecurringItem(Store store, Request req) {
        JsonObject p = req.json();
        double qty = Json.number(p, "Quantity", 0);
        int recurrProdId = Json.integer(p, "RecurrProdID", 0);
        JsonObject existing = recurrProdId > 0 ? recurringLine(store, recurrProdId) : null;
        JsonObject rec = existing != null ? store.byId("recurringOrders", "ID", Json.integer(existing, "_order", 0))
                : store.byId("recurringOrders", "ID", Json.integer(p, "RecurrID", 0));
        if (existing != null) existing.remove("_order");
        int customerId = rec != null ? Json.integer(rec, "CustomerID", 0) : Json.integer(req.user, "CustomerID", 0);
        if (!store.mayActFor(req.user, customerId)) return notYours();
        int productId = existing != null ? Json.integer(existing, "ProductID", 0) : Json.integer(p, "ProductID", 0);
        JsonObject prod = product(store, productId);
        if (prod == null) return Reply.refuse("404", "Product not found.");
        String problem = quantityProblem(prod, Json.integer(existing != null ? existing : ProductApi.firstUnit(prod), "UOMID", 0), qty);
        if (problem != null) return Reply.refuse("400", problem);
        if (rec == null) rec = recurringOf(store, customerId);
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("ID", store.nextId("recurringOrders", "ID"));
            rec.addProperty("CustomerID", customerId);
            rec.addProperty("Frequency", "");
            rec.addProperty("StartDate", "");
            rec.addProperty("OrderType", "Delivery");
            rec.addProperty("AddressID", 0);
            rec.addProperty("PickupID", 0);
            rec.addProperty("IsSuspended", false);
            rec.addProperty("Active", false);
            rec.add("Lines", new JsonArray());
            store.list("recurringOrders").add(rec);
        }
        JsonObject line = existing;
        if (line == null) {
            for (JsonElement e : Json.array(rec, "Lines")) {
                if (Json.integer(e.getAsJsonObject(), "ProductID", 0) == productId) line = e.getAsJsonObject();
            }
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("RecurrProdID", nextRecurrProdId(store));
            line.addProperty("ProductID", productId);
            line.addProperty("UOMID", Json.integer(ProductApi.firstUnit(prod), "UOMID", 0));
            rec.getAsJsonArray("Lines").add(line);
        }
        line.addProperty("Quantity", qty);
        JsonObject result = new JsonObject();
        result.addProperty("RecurrID", Json.integer(rec, "ID", 0));
        result.addProperty("RecurrProdID", Json.integer(line, "RecurrProdID", 0));
        return Reply.success(result);
    }

    // POST Orders/DeleteRecurrOrderItem (RecurrProdID)
    static Reply deleteRecurringItem(Store store, Request req) {
        int recurrProdId = Json.integer(req.json(), "RecurrProdID", 0);
        for (JsonObject rec : store.objects("recurringOrders")) {
            JsonArray lines = Json.array(rec, "Lines");
            for (int i = 0; i < lines.size(); i++) {
                if (Json.integer(lines.get(i).getAsJsonObject(), "RecurrProdID", 0) != recurrProdId) continue;
                if (!store.mayActFor(req.user, Json.integer(rec, "CustomerID", 0))) return notYours();
                lines.remove(i);
                return Reply.envelope("200", "Item removed from your recurring order.", JsonNull.INSTANCE);
            }
        }
        return Reply.refuse("404", "This item is no longer in the recurring order.");
    }

    // POST Orders/ManageRecurringOrders (PlaceOrderParam: ID, CustomerID, OrderType, AddressID, PickupID, OrderDate, Frequency, IsSuspended)
    static Reply manageRecurringOrder(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, p);
        JsonObject rec = store.byId("recurringOrders", "ID", Json.integer(p, "ID", 0));
        if (rec == null) rec = recurringOf(store, customerId);
        if (rec == null || Json.array(rec, "Lines").size() == 0) return Reply.refuse("400", "Add products to the recurring order first.");
        if (!store.mayActFor(req.user, Json.integer(rec, "CustomerID", 0))) return notYours();
        String frequency = AccountApi.trim(Json.str(p, "Frequency"));
        boolean suspended = Json.bool(p, "IsSuspended", false);
        // a suspended plan may wait for its frequency; a running one needs it
        if (frequency.isEmpty() && !suspended) return Reply.refuse("400", "Please choose how often the order repeats.");
        if (!suspended && Json.find(p, "PaymentDetails") == null) {
            return Reply.refuse("402", "A recurring order needs a card payment, which can't be taken here. Save it as suspended instead.");
        }
        LocalDate start = parseDay(Json.str(p, "OrderDate"));
        rec.addProperty("Frequency", frequency);
        rec.addProperty("StartDate", (start == null ? store.today() : start).atStartOfDay().format(ISO));
        boolean pickup = "Pick-Up".equalsIgnoreCase(Json.str(p, "OrderType", ""));
        rec.addProperty("OrderType", pickup ? "Pick-Up" : "Delivery");
        rec.addProperty("AddressID", pickup ? 0 : Json.integer(p, "AddressID", 0));
        rec.addProperty("PickupID", pickup ? Json.integer(p, "PickupID", 0) : 0);
        rec.addProperty("IsSuspended", suspended);
        rec.addProperty("Active", !suspended);
        JsonObject result = new JsonObject();
        result.addProperty("OrderID", Json.integer(rec, "ID", 0));
        return Reply.envelope("200", suspended ? "Your recurring order was saved as suspended." : "Your recurring order was saved.", result);
    }
}
