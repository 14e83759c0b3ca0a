package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Card payments. No payment provider is reachable from here, so no card is ever charged: the
 * token and subscription calls refuse with a message the app shows; the payment log is kept.
 */
final class PaymentApi {

    static final String NO_CARDS = "Card payments can't be taken right now, so nothing was charged.";

    private PaymentApi() {
    }

    static void register(Router router, Store store) {
        router.get("/api/Payment/GetStripePublicKeys", req -> Reply.refuse("404", "Card payments are not set up on this server."));
        router.post("/api/Payment/GetMobilePaymentToken", req -> paymentToken(store, req));
        router.post("/api/Payment/CreateSubscription", req -> subscription(store, req));
        router.post("/api/Payment/SaveSubcriptionPaymentLog", req -> paymentLog(store, req));
    }

    // POST Payment/GetMobilePaymentToken (Token, CurrencyCode, OrderDetails, PaymentTotal, TempCartID)
    static Reply paymentToken(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = ProductApi.customerId(req, Json.obj(p, "OrderDetails"));
        if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        if (store.cartLines(customerId).isEmpty()) return Reply.refuse("400", "Your cart is empty.");
        log(store, req, customerId, "token", Json.number(p, "PaymentTotal", 0), "refused");
        return Reply.refuse("402", NO_CARDS + " Your order was not placed.");
    }

    // POST Payment/CreateSubscription (model, price, frequency, planid, devicetype, customerid, userid)
    static Reply subscription(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = Json.integer(p, "customerid", Json.integer(req.user, "CustomerID", 0));
        if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        log(store, req, customerId, "subscription " + Json.str(p, "frequency", ""), Json.number(p, "price", 0), "refused");
        return Reply.refuse("402", NO_CARDS + " Your recurring order was not started.");
    }

    // POST Payment/SaveSubcriptionPaymentLog: the reply is read as a plain String
    static Reply paymentLog(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = Json.integer(p, "customerId", Json.integer(req.user, "CustomerID", 0));
        if (!store.mayActFor(req.user, customerId)) return CartOrderApi.notYours();
        JsonObject entry = log(store, req, customerId, "recurring " + Json.integer(p, "recurringId", 0), Json.number(p, "price", 0),
                Json.str(p, "payResponse", ""));
        return Reply.ok(new JsonPrimitive("Payment log " + Json.integer(entry, "ID", 0) + " saved."));
    }

    static JsonObject log(Store store, Request req, int customerId, String what, double amount, String outcome) {
        JsonObject e = new JsonObject();
        e.addProperty("ID", store.nextId("paymentLogs", "ID"));
        e.addProperty("CustomerID", customerId);
        e.addProperty("UserID", Json.integer(req.user, "UserID", 0));
        e.addProperty("What", what);
        e.addProperty("Amount", amount);
        e.addProperty("Outcome", outcome);
        e.addProperty("Time", CartOrderApi.now(store));
        store.list("paymentLogs").add(e);
        return e;
    }
}
