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
 * Catalogue routes: categories, search, detail, related, specials, new arrivals, filters,
 * barcode, and the cart count the catalogue screens show.
 */
final class ProductApi {

    private ProductApi() {
    }

    static void register(Router router, Store store) {
        router.post("/api/Products/ProductCategories", req -> categories(store, req));
        router.post("/api/products/SearchProducts", req -> search(store, req));
        router.post("/api/Products/GetProductDetailByID", req -> detail(store, req));
        router.post("/api/Products/GetRelatedProducts", req -> related(store, req));
        router.post("/api/Products/GetLatestSpecials", req -> latest(store, req, true));
        router.post("/api/Products/GetNewArrivals", req -> latest(store, req, false));
        router.post("/api/Products/ProductFilters", req -> filters(store, req));
        router.post("/api/Products/GetProuctByBarCode", req -> barcode(store, req));
        router.post("/api/Orders/GetCartCount", req -> cartCount(store, req, false));
        router.post("/api/Rep/GetCartCountRep", req -> cartCount(store, req, true));
    }

    /** The customer a call is for: the body's CustomerID (or listCustomerId), else the user's own. */
    static int customerId(Request req, JsonObject p) {
        int id = Json.integer(p, "CustomerID", 0);
        if (id == 0) id = Json.integer(p, "listCustomerId", 0);
        return id != 0 ? id : Json.integer(req.user, "CustomerID", 0);
    }

    // POST Products/ProductCategories (listCustomerId, showSubOnly)
    static Reply categories(Store store, Request req) {
        boolean subOnly = Json.bool(req.json(), "showSubOnly", false);
        JsonArray out = new JsonArray();
        for (JsonObject cat : store.objects("categories")) {
            JsonObject c = cat.deepCopy();
            JsonArray subs = new JsonArray();
            for (JsonElement e : Json.array(cat, "SubCategories")) {
                int subId = Json.integer(e.getAsJsonObject(), "CategoryID", 0);
                if (countProducts(store, 0, subId) > 0) subs.add(e.deepCopy());
            }
            c.add("SubCategories", subs);
            if (countProducts(store, Json.integer(cat, "CategoryID", 0), 0) == 0) continue;
            if (subOnly && subs.size() == 0) continue;
            out.add(c);
        }
        if (out.size() == 0) return Reply.envelope("200", "No categories found.", out);
        return Reply.success(out);
    }

    static int countProducts(Store store, int mainId, int subId) {
        int n = 0;
        for (JsonObject p : store.objects("products")) {
            if (!Json.bool(p, "IsActive", true)) continue;
            if (mainId > 0 && Json.integer(p, "MainCategoryID", 0) != mainId) continue;
            if (subId > 0 && Json.integer(p, "CategoryID", 0) != subId) continue;
            n++;
        }
        return n;
    }

    /** Active products matching category, sub-category, filter, specials and search words. */
    static List<JsonObject> find(Store store, JsonObject p, boolean specialsOnly) {
        int mainId = Json.integer(p, "MainCategoryID", 0);
        int subId = Json.integer(p, "SubCategoryID", 0);
        int filterId = Json.integer(p, "FilterID", 0);
        boolean special = specialsOnly || Json.bool(p, "IsSpecial", false);
        String text = AccountApi.trim(Json.str(p, "Searchtext")).toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject prod : store.objects("products")) {
            if (!Json.bool(prod, "IsActive", true)) continue;
            if (mainId > 0 && Json.integer(prod, "MainCategoryID", 0) != mainId) continue;
            if (subId > 0 && Json.integer(prod, "CategoryID", 0) != subId) continue;
            if (filterId > 0 && !hasFilter(prod, filterId)) continue;
            if (special && Json.find(prod, "SpecialPrice") == null) continue;
            if (!text.isEmpty() && !matches(prod, text)) continue;
            out.add(prod);
        }
        return out;
    }

    static boolean hasFilter(JsonObject prod, int filterId) {
        for (JsonElement e : Json.array(prod, "FilterIDs")) {
            if (e.getAsInt() == filterId) return true;
        }
        return false;
    }

    /** Every word of the search text appears in the name, code, description, brand or barcode. */
    static boolean matches(JsonObject prod, String text) {
        String hay = (Json.str(prod, "ProductName", "") + " " + Json.str(prod, "ProductCode", "") + " "
                + Json.str(prod, "Description", "") + " " + Json.str(prod, "Brand", "") + " "
                + Json.str(prod, "Barcode", "")).toLowerCase(Locale.ROOT);
        for (String word : text.split("\\s+")) {
            if (!hay.contains(word)) return false;
        }
        return true;
    }

    static void sort(List<JsonObject> list, String sortBy) {
        Comparator<JsonObject> byName = Comparator.comparing(p -> Json.str(p, "ProductName", "").toLowerCase(Locale.ROOT));
        String s = sortBy == null ? "" : sortBy;
        switch (s) {
            case "Alphabetical Z-A":
                list.sort(byName.reversed());
                break;
            case "ProductCode":
                list.sort(Comparator.comparing(p -> Json.str(p, "ProductCode", "")));
                break;
            case "Brand":
                list.sort(Comparator.comparing((JsonObject p) -> Json.str(p, "Brand", "").toLowerCase(Locale.ROOT)).thenComparing(byName));
                break;
            case "Price Highest First":
                list.sort(Comparator.comparingDouble(ProductApi::price).reversed().thenComparing(byName));
                break;
            case "Price Lowest First":
                list.sort(Comparator.comparingDouble(ProductApi::price).thenComparing(byName));
                break;
            default:
                list.sort(byName);
        }
    }

    /** The price the customer pays for the default unit: the special price when there is one. */
    static double price(JsonObject prod) {
        JsonElement special = Json.find(prod, "SpecialPrice");
        if (special != null) return special.getAsDouble();
        return Json.number(firstUnit(prod), "Price", 0);
    }

    static JsonObject firstUnit(JsonObject prod) {
        JsonArray units = Json.array(prod, "Units");
        return units.size() > 0 ? units.get(0).getAsJsonObject() : new JsonObject();
    }

    // POST products/SearchProducts (GetProductListParam)
    static Reply search(Store store, Request req) {
        JsonObject p = req.json();
        int customerId = customerId(req, p);
        List<JsonObject> found = find(store, p, false);
        sort(found, Json.str(p, "SortBy"));
        int pageIndex = Json.integer(p, "PageIndex", 0);
        int pageSize = Json.integer(p, "PageSize", 0);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject prod : found) rows.add(product(store, prod, customerId));
        JsonObject result = new JsonObject();
        result.addProperty("SavedOrder", 0);
        result.addProperty("TotalPages", Json.totalPages(found.size(), pageSize));
        result.addProperty("TotalResults", found.size());
        JsonArray page = Json.page(rows, pageIndex, pageSize);
        result.add("products", page);
        if (page.size() == 0) return Reply.envelope("200", "No products found.", result);
        return Reply.success(result);
    }

    // POST Products/GetProductDetailByID (productID, CustomerID, UserID, IsRepUser)
    static Reply detail(Store store, Request req) {
        JsonObject p = req.json();
        JsonObject prod = store.byId("products", "ProductID", Json.integer(p, "productID", 0));
        if (prod == null || !Json.bool(prod, "IsActive", true)) return Reply.refuse("404", "Product not found.");
        JsonObject result = new JsonObject();
        result.add("product", product(store, prod, customerId(req, p)));
        return Reply.success(result);
    }

    // POST Products/GetRelatedProducts (same body as the detail)
    static Reply related(Store store, Request req) {
        JsonObject p = req.json();
        JsonObject prod = store.byId("products", "ProductID", Json.integer(p, "productID", 0));
        if (prod == null) return Reply.refuse("404", "Product not found.");
        int customerId = customerId(req, p);
        JsonArray rows = new JsonArray();
        for (JsonElement e : Json.array(prod, "RelatedIDs")) {
            JsonObject other = store.byId("products", "ProductID", e.getAsInt());
            if (other != null && Json.bool(other, "IsActive", true)) rows.add(product(store, other, customerId));
        }
        JsonObject result = new JsonObject();
        result.addProperty("SavedOrder", 0);
        result.addProperty("TotalPages", rows.size() > 0 ? 1 : 0);
        result.addProperty("TotalResults", rows.size());
        result.add("products", rows);
        return rows.size() == 0 ? Reply.envelope("200", "No related products.", result) : Reply.success(result);
    }

    // POST Products/GetLatestSpecials and GetNewArrivals (LatestSpecialParam)
    static Reply latest(Store store, Request req, boolean specials) {
        JsonObject p = req.json();
        int customerId = customerId(req, p);
        if (!specials) {
            // the app sends IsSpecial=true here too; new arrivals follow IsNew only
            p = p.deepCopy();
            p.remove("IsSpecial");
        }
        List<JsonObject> found = find(store, p, specials);
        if (specials) {
            sort(found, "");
        } else {
            found.removeIf(prod -> !Json.bool(prod, "IsNew", false));
            found.sort(Comparator.comparing((JsonObject prod) -> Json.str(prod, "AddedDate", "")).reversed());
        }
        int pageIndex = Json.integer(p, "PageIndex", 0);
        int pageSize = Json.integer(p, "PageSize", 0);
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject prod : found) rows.add(product(store, prod, customerId));
        JsonObject result = new JsonObject();
        result.add("LatestSpecials", Json.page(rows, pageIndex, pageSize));
        result.addProperty("TotalPages", Json.totalPages(found.size(), pageSize));
        result.addProperty("TotalResults", found.size());
        if (found.isEmpty()) return Reply.envelope("200", specials ? "No specials right now." : "No new arrivals right now.", result);
        return Reply.success(result);
    }

    // POST Products/ProductFilters (GetProductListParam): each filter with its count among matches
    static Reply filters(Store store, Request req) {
        JsonObject p = req.json().deepCopy();
        p.remove("FilterID");
        List<JsonObject> found = find(store, p, false);
        JsonArray out = new JsonArray();
        for (JsonObject f : store.objects("filters")) {
            int id = Json.integer(f, "FilterID", 0);
            int count = 0;
            for (JsonObject prod : found) if (hasFilter(prod, id)) count++;
            if (count == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("FilterID", id);
            o.addProperty("FilterName", Json.str(f, "FilterName", ""));
            o.addProperty("IsActive", true);
            o.addProperty("count", count);
            out.add(o);
        }
        if (out.size() == 0) return Reply.envelope("200", "No filters for these products.", out);
        return Reply.success(out);
    }

    // POST Products/GetProuctByBarCode ({"barcode":...}); ResponseCode is a number here
    static Reply barcode(Store store, Request req) {
        String code = AccountApi.trim(Json.str(req.json(), "barcode"));
        for (JsonObject prod : store.objects("products")) {
            if (!code.isEmpty() && code.equals(Json.str(prod, "Barcode")) && Json.bool(prod, "IsActive", true)) {
                JsonObject product = Json.pick(prod, "ProductName", "ProductCode", "Description");
                product.addProperty("ProductID", Json.integer(prod, "ProductID", 0));
                JsonObject result = new JsonObject();
                result.add("product", product);
                JsonObject o = new JsonObject();
                o.addProperty("ResponseCode", 200);
                o.addProperty("Message", "Success");
                o.add("Result", result);
                return Reply.ok(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", 404);
        o.addProperty("Message", "No product found for barcode " + code + ".");
        o.add("Result", JsonNull.INSTANCE);
        return Reply.ok(o);
    }

    // POST Orders/GetCartCount and Rep/GetCartCountRep (GetCartCountParam)
    static Reply cartCount(Store store, Request req, boolean rep) {
        int customerId = customerId(req, req.json());
        double total = 0;
        double gst = 0;
        double volume = 0;
        List<JsonObject> lines = store.cartLines(customerId);
        for (JsonObject line : lines) {
            double amount = Json.number(line, "Price", 0) * Json.number(line, "Quantity", 0);
            total += amount;
            volume += Json.number(line, "Quantity", 0);
            JsonObject prod = store.byId("products", "ProductID", Json.integer(line, "ProductID", 0));
            if (prod != null && Json.bool(prod, "IsGST", false)) gst += amount * 0.1;
        }
        JsonObject result = new JsonObject();
        result.addProperty("Count", lines.size());
        if (rep) {
            result.addProperty("TotalPrice", round(total));
            result.addProperty("CartID", lines.isEmpty() ? 0 : customerId);
        } else {
            result.addProperty("Volume", volume);
            result.addProperty("CartTotal", round(total));
            result.addProperty("TotalWithGST", round(total + gst));
        }
        return Reply.success(result);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** One product in the union of the app's product shapes, priced and flagged for the customer. */
    static JsonObject product(Store store, JsonObject prod, int customerId) {
        int productId = Json.integer(prod, "ProductID", 0);
        JsonObject o = Json.pick(prod, "ProductID", "ProductCode", "ProductName", "Description", "Description2",
                "Description3", "Brand", "Supplier", "Barcode", "CompanyPrice", "SpecialPrice", "IsSpecial", "IsNew",
                "StockQuantity", "MinOQ", "MaxOQ", "IsGST", "IsOutofSeason", "BuyIn", "IsActive", "ProductImage",
                "ProductImageThumb", "ProductGroup");
        JsonObject unit = firstUnit(prod);
        int mainId = Json.integer(prod, "MainCategoryID", 0);
        int subId = Json.integer(prod, "CategoryID", 0);
        JsonObject main = store.byId("categories", "CategoryID", mainId);
        String subName = "";
        if (main != null) {
            for (JsonElement e : Json.array(main, "SubCategories")) {
                if (Json.integer(e.getAsJsonObject(), "CategoryID", 0) == subId) subName = Json.str(e.getAsJsonObject(), "CategoryName", "");
            }
        }
        o.addProperty("CategoryID", subId);
        o.addProperty("CategoryName", subName);
        o.addProperty("MainCategoryName", main == null ? "" : Json.str(main, "CategoryName", ""));
        JsonArray filterIds = Json.array(prod, "FilterIDs");
        int filterId = filterIds.size() > 0 ? filterIds.get(0).getAsInt() : 0;
        JsonObject filter = store.byId("filters", "FilterID", filterId);
        o.addProperty("FilterID", filterId);
        o.addProperty("FilterName", filter == null ? "" : Json.str(filter, "FilterName", ""));
        boolean special = Json.find(prod, "SpecialPrice") != null;
        o.addProperty("IsSpecial", special);
        o.addProperty("IsOnSale", special);
        o.addProperty("Price", Json.number(unit, "Price", 0));
        o.addProperty("UOMID", Json.integer(unit, "UOMID", 0));
        o.addProperty("UOMDesc", Json.str(unit, "UOMDesc", ""));
        o.addProperty("UnitId", Json.integer(unit, "UOMID", 0));
        o.addProperty("UnitName", Json.str(unit, "UOMDesc", ""));
        o.addProperty("UnitsPerCarton", Json.number(unit, "QuantityPerUnit", 1));
        double stock = Json.number(prod, "StockQuantity", 0);
        boolean available = stock > 0 && !Json.bool(prod, "IsOutofSeason", false);
        o.addProperty("IsAvailable", available);
        o.addProperty("IsStatusIN", stock > 0);
        o.addProperty("IsBackSoon", stock <= 0);
        o.addProperty("IsManagerApproved", true);
        o.addProperty("IsCountrywideRewards", false);
        o.addProperty("IsSpecialCategory", false);
        o.addProperty("SellBelowCost", false);
        o.addProperty("PiecesAndWeight", false);
        o.add("ProductComment", JsonNull.INSTANCE);
        o.addProperty("ProductFeature", "");
        o.addProperty("ShareURL", "https://shop.wholesale.example/product/" + productId);
        o.addProperty("ShareableURL", "https://shop.wholesale.example/product/" + productId);
        // a price the customer's rep set (Rep/AddSpecialPrice) wins over the special
        Double own = CartOrderApi.customerPrice(store, customerId, productId, Json.integer(unit, "UOMID", 0));
        if (own != null) {
            o.addProperty("SpecialPrice", own);
            o.addProperty("IsSpecial", true);
        }
        JsonObject prices = new JsonObject();
        prices.addProperty("Price", own != null ? own : special ? price(prod) : Json.number(unit, "Price", 0));
        prices.addProperty("CostPrice", Json.number(unit, "CostPrice", 0));
        prices.addProperty("QuantityPerUnit", Json.number(unit, "QuantityPerUnit", 1));
        prices.addProperty("IsPromotional", special);
        prices.addProperty("IsSpecial", special);
        prices.addProperty("UOMID", Json.integer(unit, "UOMID", 0));
        prices.addProperty("UOMDesc", Json.str(unit, "UOMDesc", ""));
        o.add("Prices", prices);
        JsonArray dynamic = new JsonArray();
        boolean firstUnit = true;
        for (JsonElement e : Json.array(prod, "Units")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("UOMID", Json.integer(u, "UOMID", 0));
            d.addProperty("UOMDesc", Json.str(u, "UOMDesc", ""));
            d.addProperty("QuantityPerUnit", Json.number(u, "QuantityPerUnit", 1));
            d.addProperty("CostPrice", Json.number(u, "CostPrice", 0));
            Double ownUnit = CartOrderApi.customerPrice(store, customerId, productId, Json.integer(u, "UOMID", 0));
            d.addProperty("Price", ownUnit != null ? ownUnit : firstUnit && special ? price(prod) : Json.number(u, "Price", 0));
            d.addProperty("IsSpecial", firstUnit && special);
            d.addProperty("IsPromotional", firstUnit && special);
            dynamic.add(d);
            firstUnit = false;
        }
        o.add("DynamicUOM", dynamic);
        JsonArray images = new JsonArray();
        String image = Json.str(prod, "ProductImage", "");
        if (!image.isEmpty()) {
            JsonObject img = new JsonObject();
            img.addProperty("ImageName", image);
            images.add(img);
        }
        o.add("ProductImages", images);
        JsonObject weekly = new JsonObject();
        for (int w = 1; w <= 16; w++) weekly.addProperty("Week" + w + "Sales", 0.0);
        o.add("WeeklySales", weekly);

        // the customer's cart and default pantry
        double inCart = 0;
        int lastUom = 0;
        for (JsonObject line : store.cartLines(customerId)) {
            if (Json.integer(line, "ProductID", 0) == productId) {
                inCart += Json.number(line, "Quantity", 0);
                lastUom = Json.integer(line, "UOMID", 0);
            }
        }
        o.addProperty("IsInCart", inCart > 0);
        o.addProperty("Quantity", inCart);
        o.addProperty("amount", round(inCart * (own != null ? own : price(prod))));
        o.addProperty("ProductCount", (int) Math.ceil(inCart));
        o.addProperty("LastOrderUOMID", lastUom != 0 ? lastUom : Json.integer(unit, "UOMID", 0));
        JsonObject pantry = store.defaultPantryItem(customerId, productId);
        o.addProperty("IsInPantry", pantry != null);
        o.addProperty("PantryListItemID", pantry == null ? 0 : Json.integer(pantry, "PantryListItemID", 0));
        o.addProperty("PantryItemID", pantry == null ? 0 : Json.integer(pantry, "PantryListItemID", 0));
        if (pantry != null) {
            o.addProperty("PantryListID", Json.integer(pantry, "PantryListID", 0));
        } else {
            o.add("PantryListID", JsonNull.INSTANCE);
        }
        o.addProperty("isNoPantry", pantry == null);
        return o;
    }
}
