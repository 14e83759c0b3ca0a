package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Sign-in, features, registration, password reset, ordering info and delivery dates. */
final class AccountApi {

    private AccountApi() {
    }

    static void register(Router router, Store store) {
        router.postOpen("/token", req -> token(store, req));
        router.getOpen("/api/values/getstatus", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("result", true);
            return Reply.ok(o);
        });
        router.getOpen("/api/Account/GetMainFeatures", req -> Reply.success(store.mainFeatures().deepCopy()));
        router.post("/api/Account/GetCustomerDetailsAndFeatures", req -> customerDetailsAndFeatures(store, req));
        router.postOpen("/api/Account/Register", req -> register(store, req));
        router.postOpen("/api/Account/ForgotPassword", req -> forgotPassword(store, req));
        router.postOpen("/api/Account/SetPassword", req -> setPassword(store, req));
        router.post("/api/Account/GetDefaultOrderingInfo", req -> defaultOrderingInfo(store, req));
        router.post("/api/Account/GetPickupDeliveryDates", req -> pickupDeliveryDates(store, req));
    }

    // POST /token (form: username, password, grant_type, deviceToken, deviceType, LoginType)
    static Reply token(Store store, Request req) {
        Map<String, String> form = req.form();
        String loginType = form.getOrDefault("LoginType", "");
        JsonObject user;
        if ("G".equalsIgnoreCase(loginType)) {
            user = store.guestUser();
        } else if (!"password".equals(form.get("grant_type"))) {
            return oauthError("unsupported_grant_type", "The grant type is not supported.");
        } else {
            user = store.userByEmail(form.get("username"));
            String password = form.get("password");
            if (user == null || Json.bool(user, "IsGuest", false) || password == null || !password.equals(Json.str(user, "Password"))) {
                return oauthError("invalid_grant", "The user name or password is incorrect.");
            }
        }
        if (user == null) return oauthError("invalid_grant", "The user name or password is incorrect.");
        if (form.get("deviceToken") != null) user.addProperty("DeviceToken", form.get("deviceToken"));
        int customerId = Json.integer(user, "CustomerID", 0);
        JsonObject customer = store.customer(customerId);
        String token = store.issueToken(user);
        ZonedDateTime issued = ZonedDateTime.now(ZoneId.of("GMT"));
        long expiresIn = 14L * 24 * 3600 - 1;
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", expiresIn);
        o.addProperty("userName", Json.str(user, "Email"));
        o.addProperty("userID", String.valueOf(Json.integer(user, "UserID", 0)));
        o.addProperty("customerID", String.valueOf(customerId));
        o.addProperty("role", Json.str(user, "Role"));
        o.addProperty("Name", Json.str(user, "Name"));
        o.addProperty("isParent", customer != null && !store.childrenOf(customerId).isEmpty());
        o.addProperty("AndroidVersion", Json.str(store.data(), "androidVersion", "1.0"));
        o.addProperty("issued", DateTimeFormatter.RFC_1123_DATE_TIME.format(issued));
        o.addProperty("expires", DateTimeFormatter.RFC_1123_DATE_TIME.format(issued.plusSeconds(expiresIn)));
        return Reply.ok(o);
    }

    /** What LoginInteractorImpl reads as ErrorResponse on a 400. */
    static Reply oauthError(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return Reply.json(400, o);
    }

    // POST Account/GetCustomerDetailsAndFeatures (UserID, CustomerID, RepUser)
    static Reply customerDetailsAndFeatures(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = Json.integer(p, "CustomerID", Json.integer(req.user, "CustomerID", 0));
        JsonObject c = store.customer(customerId);
        if (c == null) return Reply.refuse("404", "Customer not found.");
        if (!store.mayActFor(req.user, customerId)) return Reply.refuse("403", "You can't view this customer.");
        JsonObject result = new JsonObject();
        JsonArray details = new JsonArray();
        details.add(customerDetail(store, c));
        result.add("customerDetails", details);
        JsonArray contacts = new JsonArray();
        contacts.add(Json.obj(store.data(), "contactDetails").deepCopy());
        result.add("ContactDetails", contacts);
        JsonObject features = store.customerFeatures(c);
        features.addProperty("ID", customerId);
        features.addProperty("UserID", Json.integer(p, "UserID", Json.integer(req.user, "UserID", 0)));
        features.addProperty("CreatedDate", "2024-01-01T00:00:00");
        features.addProperty("ModifiedDate", "2024-01-01T00:00:00");
        result.add("customerFeatures", features);
        result.add("DeliveryCharges", Json.array(store.data(), "deliveryCharges").deepCopy());
        JsonObject pdf = Json.obj(store.data(), "pdfDetails").deepCopy();
        if (pdf.size() == 0) {
            pdf.addProperty("PdfFile", "");
            pdf.addProperty("IsGrouped", false);
            pdf.addProperty("ImageName", "");
            pdf.add("GroupDetails", new JsonArray());
            pdf.add("PDFProducts", JsonNull.INSTANCE);
        }
        result.add("PDFDetails", pdf);
        return Reply.success(result);
    }

    static final String[] DETAIL_KEYS = {"CustomerID", "Email", "CustomerName", "Address1", "Address2", "Suburb", "City",
            "StateName", "PostCode", "ContactName", "FirstName", "LastName", "Phone1", "Phone2", "Fax", "AlphaCode",
            "IsActive", "AccountType", "PriceCode", "SalesmanCode", "CreditLimit", "DebtorOnHold", "CurrentBalance",
            "BalancePeriod1", "BalancePeriod2", "BalancePeriod3", "TotalBalance", "OverDueBalance", "Warehouse",
            "PrevMonth", "MTDSales", "YTDSales", "ABN", "TermconditionMessage", "DeliverySTOP", "IsRetailUser", "RunNo"};

    static JsonObject customerDetail(Store store, JsonObject c) {
        JsonObject d = Json.pick(c, DETAIL_KEYS);
        int customerId = Json.integer(c, "CustomerID", 0);
        int userId = 0;
        for (JsonObject u : store.objects("users")) {
            if (Json.integer(u, "CustomerID", -1) == customerId) {
                userId = Json.integer(u, "UserID", 0);
                break;
            }
        }
        d.addProperty("UserID", userId);
        d.addProperty("IsRep", false);
        d.addProperty("ProfileImage", "");
        d.addProperty("IsSundayrdering", Json.bool(store.customerFeatures(c), "IsSundayOrdering", false));
        return d;
    }

    // POST Account/Register (RegistrationParam)
    static Reply register(Store store, Request req) {
        JsonObject p = req.json();
        String email = trim(Json.str(p, "Email"));
        String password = Json.str(p, "Password");
        if (email.isEmpty() || !email.contains("@")) return Reply.refuse("400", "Please enter a valid email address.");
        if (password == null || password.length() < 8) return Reply.refuse("400", "The password must be at least 8 characters long.");
        if (store.userByEmail(email) != null) return Reply.refuse("409", "An account with this email address already exists.");
        String business = trim(Json.str(p, "BusinessName"));
        String first = trim(Json.str(p, "FirstName"));
        String last = trim(Json.str(p, "LastName"));
        int customerId = Math.max(store.nextId("customers", "CustomerID"), 1000);
        JsonObject c = new JsonObject();
        c.addProperty("CustomerID", customerId);
        c.addProperty("CustomerName", business.isEmpty() ? (first + " " + last).trim() : business);
        c.addProperty("AlphaCode", "NEW" + customerId);
        c.addProperty("Email", email);
        c.addProperty("ContactName", (first + " " + last).trim());
        c.addProperty("FirstName", first);
        c.addProperty("LastName", last);
        c.addProperty("Phone1", trim(Json.str(p, "Phone")));
        c.addProperty("Phone2", "");
        c.addProperty("Fax", "");
        c.addProperty("Address1", trim(Json.str(p, "StreetAddress")));
        c.addProperty("Address2", "");
        c.addProperty("Suburb", trim(Json.str(p, "Suburb")));
        c.addProperty("City", trim(Json.str(p, "Suburb")));
        c.addProperty("StateName", "");
        c.addProperty("PostCode", trim(Json.str(p, "Postcode")));
        c.addProperty("ABN", trim(Json.str(p, "ABN")));
        c.addProperty("Latitude", Json.str(p, "latitude"));
        c.addProperty("Longitude", Json.str(p, "longitude"));
        c.addProperty("JoinMailingList", Json.bool(p, "JoinMailingList", false));
        c.addProperty("ExistingAccount", Json.bool(p, "ExistingAccount", false));
        c.addProperty("AccountType", "COD");
        c.addProperty("PriceCode", "A");
        c.addProperty("SalesmanCode", "");
        c.addProperty("Warehouse", "MAIN");
        c.addProperty("IsActive", true);
        c.addProperty("DebtorOnHold", false);
        c.addProperty("IsRetailUser", false);
        for (String k : new String[]{"CreditLimit", "CurrentBalance", "BalancePeriod1", "BalancePeriod2", "BalancePeriod3",
                "TotalBalance", "OverDueBalance", "PrevMonth", "MTDSales", "YTDSales"}) {
            c.addProperty(k, "0.00");
        }
        c.addProperty("TermconditionMessage", "Payment on delivery.");
        c.addProperty("DeliverySTOP", "");
        c.addProperty("RunNo", "R1");
        JsonArray days = new JsonArray();
        days.add("Monday");
        days.add("Wednesday");
        days.add("Friday");
        c.add("DeliveryDays", days);
        c.addProperty("CutoffTime", "14:00");
        c.addProperty("DeliveryTime", "06:00 - 11:00");
        c.addProperty("ParentID", 0);
        c.addProperty("RepCustomerID", 900);
        c.add("Features", new JsonObject());
        store.list("customers").add(c);
        JsonObject u = new JsonObject();
        u.addProperty("UserID", store.nextId("users", "UserID"));
        u.addProperty("Email", email);
        u.addProperty("Password", password);
        u.addProperty("Role", "CustomerUser");
        u.addProperty("CustomerID", customerId);
        u.addProperty("Name", (first + " " + last).trim());
        u.addProperty("UserTypeID", Json.integer(p, "UserTypeID", 4));
        store.list("users").add(u);
        JsonObject a = new JsonObject();
        a.addProperty("AddressId", store.nextId("addresses", "AddressId"));
        a.addProperty("CustomerId", customerId);
        a.addProperty("Address1", Json.str(c, "Address1"));
        a.addProperty("Address2", Json.str(c, "Suburb"));
        a.addProperty("Address3", "");
        a.addProperty("AddressCode", "MAIN");
        a.addProperty("CountryId", 13);
        a.addProperty("CountryName", "Australia");
        a.addProperty("Phone1", Json.str(c, "Phone1"));
        a.addProperty("PostCode", Json.str(c, "PostCode"));
        a.addProperty("StateName", "");
        store.list("addresses").add(a);
        JsonObject pantry = new JsonObject();
        pantry.addProperty("PantryListID", store.nextId("pantries", "PantryListID"));
        pantry.addProperty("CustomerID", customerId);
        pantry.addProperty("PantryListName", "Default");
        pantry.addProperty("IsDefault", true);
        pantry.addProperty("IsCore", false);
        pantry.add("Items", new JsonArray());
        store.list("pantries").add(pantry);
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", "200");
        o.addProperty("Message", "Success. Your account has been created.");
        o.add("result", new JsonObject());
        return Reply.ok(o);
    }

    // POST Account/ForgotPassword ({"email":...})
    static Reply forgotPassword(Store store, Request req) {
        String email = trim(Json.str(req.json(), "email"));
        JsonObject user = store.userByEmail(email);
        if (email.isEmpty() || user == null || Json.bool(user, "IsGuest", false)) {
            return forgotReply("400", "No account was found for this email address.");
        }
        String code = store.issueResetCode(Json.str(user, "Email"));
        JsonObject mail = new JsonObject();
        mail.addProperty("To", Json.str(user, "Email"));
        mail.addProperty("Code", code);
        mail.addProperty("Link", "https://shop.wholesale.example/resetpassword?code=" + code);
        store.list("sentEmails").add(mail);
        return forgotReply("200", "An email with a link to reset your password has been sent to " + Json.str(user, "Email") + ".");
    }

    static Reply forgotReply(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", code);
        o.addProperty("Message", message);
        o.add("result", JsonNull.INSTANCE);
        return Reply.ok(o);
    }

    // POST Account/SetPassword (ResetToken, NewPassword, ConfirmPassword)
    static Reply setPassword(Store store, Request req) {
        JsonObject p = req.json();
        String code = Json.str(p, "ResetToken", "Code", "Token");
        String password = Json.str(p, "NewPassword", "Password");
        String confirm = Json.str(p, "ConfirmPassword");
        if (password == null || password.length() < 8) return Reply.refuse("400", "The password must be at least 8 characters long.");
        if (confirm != null && !confirm.equals(password)) return Reply.refuse("400", "The password and confirmation password do not match.");
        String email = store.consumeResetCode(code);
        JsonObject user = store.userByEmail(email);
        if (user == null) return Reply.refuse("400", "This password reset link is invalid or has already been used.");
        user.addProperty("Password", password);
        return Reply.envelope("200", "Your password has been reset.", JsonNull.INSTANCE);
    }

    // POST Account/GetDefaultOrderingInfo ({"customerID":...})
    static Reply defaultOrderingInfo(Store store, Request req) {
        int customerId = Json.integer(req.json(), "customerID", Json.integer(req.user, "CustomerID", 0));
        JsonObject c = store.customer(customerId);
        if (c == null) return Reply.refuse("404", "Customer not found.");
        if (!store.mayActFor(req.user, customerId)) return Reply.refuse("403", "You can't view this customer.");
        return Reply.success(dates(store, c, Store.strings(Json.array(c, "DeliveryDays")), Json.str(c, "CutoffTime", "14:00"),
                Json.str(c, "DeliveryTime", ""), false, "Run " + Json.str(c, "RunNo", ""), Json.str(c, "RunNo", "")));
    }

    // POST Account/GetPickupDeliveryDates (CustomerID, PickupID, AddressID, IsDelivery)
    static Reply pickupDeliveryDates(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = Json.integer(p, "CustomerID", Json.integer(req.user, "CustomerID", 0));
        JsonObject c = store.customer(customerId);
        if (c == null) return Reply.refuse("404", "Customer not found.");
        if (!store.mayActFor(req.user, customerId)) return Reply.refuse("403", "You can't view this customer.");
        boolean delivery = Json.bool(p, "IsDelivery", true);
        int pickupId = Json.integer(p, "PickupID", 0);
        JsonObject pickup = pickupId > 0 ? store.byId("pickups", "ID", pickupId) : null;
        if (!delivery && pickup == null && !store.list("pickups").isEmpty()) {
            pickup = store.list("pickups").get(0).getAsJsonObject();
        }
        if (!delivery && pickup != null) {
            return Reply.success(dates(store, c, Store.strings(Json.array(pickup, "Days")), Json.str(pickup, "CutoffTime", "14:00"),
                    "", true, Json.str(pickup, "PickupName"), "PICKUP"));
        }
        return Reply.success(dates(store, c, Store.strings(Json.array(c, "DeliveryDays")), Json.str(c, "CutoffTime", "14:00"),
                Json.str(c, "DeliveryTime", ""), false, "Run " + Json.str(c, "RunNo", ""), Json.str(c, "RunNo", "")));
    }

    /** WelcomeMessageResponse.Result for the next 35 days of the given week days. */
    static JsonObject dates(Store store, JsonObject c, List<String> weekDays, String cutoff, String deliveryTime,
                            boolean pickup, String deliveryName, String runNo) {
        List<LocalDate> days = store.deliveryDates(weekDays, cutoff, 35);
        SimpleDateFormat slotFormat = new SimpleDateFormat("EEE, dd MMM yyyy");
        SimpleDateFormat quickFormat = new SimpleDateFormat("EEE, dd MMMM");
        SimpleDateFormat usFormat = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat holidayFormat = new SimpleDateFormat("dd/MM/yyyy");
        JsonObject company = Json.obj(store.data(), "company");
        JsonObject features = store.customerFeatures(c);
        String cutoffText = LocalTime.parse(cutoff).format(DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH));

        JsonObject intro = new JsonObject();
        intro.addProperty("Title", "Welcome to " + Json.str(company, "Name", ""));
        String next = days.isEmpty() ? "" : quickFormat.format(toDate(days.get(0)));
        intro.addProperty("Description", "Hello " + Json.str(c, "ContactName", Json.str(c, "CustomerName", "")) + ", orders placed before "
                + cutoffText + " arrive on your next " + (pickup ? "pickup" : "delivery") + " day"
                + (next.isEmpty() ? "." : ": " + next + ".") + " " + (pickup ? "Pickup" : "Delivery") + " days: " + String.join(", ", weekDays) + ".");
        intro.addProperty("OrderCutOff", cutoffText);
        intro.addProperty("CutoffType", "Daily");
        intro.addProperty("GroupID", 0);
        intro.addProperty("NotificationsEnabled", Json.bool(store.mainFeatures(), "IsNotifications", false));
        intro.addProperty("AllowPickup", !store.list("pickups").isEmpty());
        intro.addProperty("customerPhone", Json.str(company, "Phone", ""));
        intro.addProperty("Company", Json.str(company, "Name", ""));

        JsonArray holidays = new JsonArray();
        for (LocalDate h : store.holidays()) holidays.add(holidayFormat.format(toDate(h)));
        JsonArray slots = new JsonArray();
        JsonArray usDates = new JsonArray();
        JsonArray orderDates = new JsonArray();
        JsonArray orderDateMillis = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            Date d = toDate(days.get(i));
            JsonObject slot = new JsonObject();
            slot.addProperty("DeliveryDate", slotFormat.format(d));
            slot.addProperty("Slots", 10);
            slots.add(slot);
            usDates.add(usFormat.format(d));
            if (i < 2) {
                orderDates.add(quickFormat.format(d));
                orderDateMillis.add(d.getTime());
            }
        }
        JsonObject run = new JsonObject();
        run.add("PermittedDays", Json.strings(weekDays));
        run.add("Holidays", holidays.deepCopy());
        run.addProperty("IsHolidayPermitted", false);
        run.addProperty("CutoffTime", cutoff);
        run.addProperty("DeliveryTime", deliveryTime);
        run.addProperty("IsPickup", pickup);
        run.addProperty("DeliveryName", deliveryName);
        run.addProperty("RunNo", runNo);
        run.add("OrderDates", usDates);
        JsonArray runs = new JsonArray();
        runs.add(run);

        JsonObject r = new JsonObject();
        r.add("intro", intro);
        r.add("Holidays", holidays);
        r.addProperty("sundayOrdering", Json.bool(features, "IsSundayOrdering", false));
        r.addProperty("SlotsByDate", true);
        r.add("Slots", slots);
        r.add("permittedDays", Json.strings(weekDays));
        r.add("orderDates", orderDates);
        r.add("orderDate2", orderDateMillis);
        r.addProperty("LimitOrdersTo1Month", true);
        r.addProperty("AllowPickup", !store.list("pickups").isEmpty());
        r.addProperty("HasCustomRuns", false);
        r.addProperty("customerPhone", Json.str(company, "Phone", ""));
        r.add("CustomerPermittedDays", runs);
        return r;
    }

    static Date toDate(LocalDate d) {
        return Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
