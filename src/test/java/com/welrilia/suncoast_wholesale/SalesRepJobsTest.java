package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.fragment.DatePickerFragment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepCartFragment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepFavouriteList;
import com.welrilia.suncoast_wholesale.fragment.SalesRepCustomerFragment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepOrderHistoryDetailFragment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepOrderHistoryFragment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepPantryListFragment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepProductDetailFargment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepSearchProduct;
import com.welrilia.suncoast_wholesale.fragment.SalesRepSearchScreen;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SalesRepJobsTest extends AppTestSupport {
    private static final String REP = "rep@example.com";

    /** Waits until the screen shows the text; on a timeout the failure shows what was there. */
    static void see(Activity activity, String text) {
        try {
            waitFor(text, () -> screenText(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on screen:\n" + screenText(activity) + "\n-- dialog:\n" + dialogText(), e);
        }
    }

    /** The texts of each row of a list, scrolled through as a user would; "" for a row that never shows. */
    static List<String> rowTexts(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return eachRow(list, row -> row == null ? "" : String.join(" | ", texts(row)));
    }

    /** The row of the list that shows the text, scrolled into sight. */
    static View row(Activity activity, int listId, String text) {
        return shownRow(activity.findViewById(listId), text);
    }

    /** The titles of the options menu's items that show. */
    static List<String> shownMenu(Activity activity) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < menu(activity).size(); i++) {
            if (menu(activity).getItem(i).isVisible()) {
                out.add(menu(activity).getItem(i).getTitle().toString());
            }
        }
        return out;
    }

    @After
    public void defaultSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    // On a tablet the rep starts at the customer list in HomeActivity (no advanced pantry).
    @Test
    @Config(qualifiers = "sw600dp")
    public void repHomeOnTablet() {
        Activity next = logIn(REP);
        assertTrue(next instanceof HomeActivity);
        HomeActivity home = (HomeActivity) next;
        waitForFragment(home, R.id.activity_main_container_frame, SalesRepCustomerFragment.class);
        waitFor("customers", () -> listRow(home, R.id.rvCustomerList, "Bayside Kitchen North") != null);
        // only items HomeActivity acts on show
        assertTrue(shownMenu(home).toString(), Collections.disjoint(shownMenu(home), List.of("Specials", "Copy pantry", "Statement", "Help")));
    }

    // With rep product browsing and advanced pantry the tablet starts at the search screen.
    @Test
    @Config(qualifiers = "sw600dp")
    public void repHomeOnTabletWithAdvancedPantry() {
        advancedPantry();
        HomeActivity home = (HomeActivity) logIn(REP);
        waitForFragment(home, R.id.activity_main_container_frame, SalesRepSearchScreen.class);
        see(home, "Sam Walker");
    }

    // On a phone the rep goes to MainActivity's customer list.
    @Test
    public void repHomeOnPhone() {
        Activity next = logIn(REP);
        assertTrue(next instanceof MainActivity);
        MainActivity main = (MainActivity) next;
        waitForFragment(main, R.id.activity_main_container_frame, SalesRepCustomerFragment.class);
        waitFor("customers", () -> !rowTexts(main, R.id.rvCustomerList).isEmpty());
        row(main, R.id.rvCustomerList, "Harbour Cafe");
        see(main, "Sam Walker");
        // no Email or Notes: MainActivity acts on neither
        assertTrue(shownMenu(main).toString(), Collections.disjoint(shownMenu(main), List.of("Email", "Notes")));
    }

    // Tablet: the next page at the end of the list, search on submit, then a tap on a
    // customer's row (no advanced pantry) opens MainActivity acting for that customer.
    @Test
    @Config(qualifiers = "sw600dp")
    public void repPicksCustomerOnTablet() {
        HomeActivity home = (HomeActivity) logIn(REP);
        // the first five all show, so the end of the list is reached and the next page loads
        waitFor("second page", () -> rowTexts(home, R.id.rvCustomerList).size() == 6);
        row(home, R.id.rvCustomerList, "Hilltop Grocer");
        home.mSearchView.setQuery("bayside", true);
        waitFor("search", () -> rowTexts(home, R.id.rvCustomerList).size() == 3);
        click(row(home, R.id.rvCustomerList, "Bayside Kitchen North").findViewById(R.id.flLayout));
        Activity next = follow(home);
        assertTrue(next instanceof MainActivity);
        assertEquals(103, PreferenceHandler.readInteger(next, PreferenceHandler.CUSTOMER_ID, 0));
        assertEquals("Bayside Kitchen North", PreferenceHandler.readString(next, "CUSTOMER_NAME", ""));
        see(next, "Order History");
    }

    // Phone: tapping a customer makes the rep act as that customer through the side menu;
    // a customer on hold only gets the browsing message. The rep sees only the rep's own customers.
    @Test
    public void repPicksCustomerOnPhone() {
        MainActivity main = (MainActivity) logIn(REP);
        waitFor("both pages", () -> rowTexts(main, R.id.rvCustomerList).size() == 6);
        assertTrue(String.join("\n", rowTexts(main, R.id.rvCustomerList)).indexOf("Guest") < 0);
        // a search that finds no one, before any customer is picked, says so
        main.getSearchView().setQuery("brisbane markets", true);
        see(main, main.getString(R.string.no_customer_found));
        main.getSearchView().setQuery("hilltop", true);
        waitFor("search", () -> rowTexts(main, R.id.rvCustomerList).size() == 1);
        click(row(main, R.id.rvCustomerList, "Hilltop Grocer").findViewById(R.id.txtCustomer));
        waitFor("on hold message", () -> dialogText().contains("This account can browse but not order."));
        assertEquals(null, shown(main, R.id.activity_main_side_menu));

        main.getSearchView().setQuery("harbour", true);
        waitFor("search", () -> rowTexts(main, R.id.rvCustomerList).size() == 1
                && String.join("\n", rowTexts(main, R.id.rvCustomerList)).contains("Harbour Cafe"));
        click(row(main, R.id.rvCustomerList, "Harbour Cafe").findViewById(R.id.txtCustomer));
        waitFor("side menu", () -> shown(main, R.id.activity_main_side_menu) != null);
        assertEquals(101, PreferenceHandler.readInteger(main, PreferenceHandler.CUSTOMER_ID, 0));
    }

    /** Turns on advanced pantry in the app features the backend serves (before login). */
    private void advancedPantry() {
        backend.store().mainFeatures().addProperty("IsAdvancedPantry", true);
    }

    /**
     * Tablet with advanced pantry: search screen -> customers -> Harbour Cafe's order button -> the
     * rep pantry, once its four items show.
     */
    private HomeActivity openHarbourCafePantry() {
        advancedPantry();
        HomeActivity home = (HomeActivity) logIn(REP);
        waitForFragment(home, R.id.activity_main_container_frame, SalesRepSearchScreen.class);
        click(home, R.id.txtSearchCustomer);
        // both pages and no reply left, so none renews the rows under the tap
        waitFor("customers", () -> rowTexts(home, R.id.rvCustomerList).size() == 6);
        settle();
        click(row(home, R.id.rvCustomerList, "Harbour Cafe").findViewById(R.id.txtOrderPlace));
        settle();   // the run number's reply opens the pantry once more
        waitForFragment(home, R.id.activity_main_container_frame, SalesRepPantryListFragment.class);
        waitFor("pantry items", () -> rowTexts(home, R.id.rvProductList).size() == 4);
        return home;
    }

    // The rep's pantry screen for a customer: the customer's default pantry, and a quantity put in the cart.
    @Test
    @Config(qualifiers = "sw600dp")
    public void repPantryList() {
        // a customer without unit choice: each row shows the product's own unit
        backend.store().data().getAsJsonObject("customerFeatures").addProperty("IsDynamicUOM", false);
        HomeActivity home = openHarbourCafePantry();
        row(home, R.id.rvProductList, "Plain Flour 12.5kg");
        addFromPantry(home, "Royal Gala Apples", "3");
        waitFor("cart line", () -> backend.store().cartLines(101).size() == 1);
        JsonObject line = backend.store().cartLines(101).get(0);
        assertEquals(1, line.get("ProductID").getAsInt());
        assertEquals(3.0, line.get("Quantity").getAsDouble(), 0.001);
        see(home, "$11.85");
    }

    // With unit choice, a tap on a row's unit steps to the next unit; the price and amount follow it,
    // in the currency the features name.
    @Test
    @Config(qualifiers = "sw600dp")
    public void repPantryUnitChoice() {
        backend.store().mainFeatures().addProperty("Currency", "A$");
        HomeActivity home = openHarbourCafePantry();
        View apples = row(home, R.id.rvProductList, "Royal Gala Apples");
        click(apples.findViewById(R.id.txtUom));
        assertEquals("CTN", ((TextView) apples.findViewById(R.id.txtUom)).getText().toString());
        assertEquals("A$58.00", ((TextView) apples.findViewById(R.id.txtUnitPrice)).getText().toString());
        assertEquals("A$0.00", ((TextView) apples.findViewById(R.id.txtProductAmount)).getText().toString());
    }

    // A special price set from the pantry's price info is that customer's price from then on:
    // the product detail shows it and adds at it.
    @Test
    @Config(qualifiers = "sw600dp")
    public void repSpecialPriceAndProductDetail() {
        HomeActivity home = openHarbourCafePantry();
        // a price the server refuses (the customer has gone to another rep) is reported, not taken as set
        JsonObject cafe = backend.store().customer(101);
        int rep = cafe.get("RepCustomerID").getAsInt();
        cafe.addProperty("RepCustomerID", 0);
        setSpecialPrice(home, "3.60");
        waitFor("the refusal", () -> "Only the customer's sales rep can set a special price.".equals(ShadowToast.getTextOfLatestToast()));
        cafe.addProperty("RepCustomerID", rep);
        setSpecialPrice(home, "3.60");
        waitFor("special price", () -> !backend.store().objects("customerPrices").isEmpty());
        JsonObject special = backend.store().objects("customerPrices").get(0);
        assertEquals(101, special.get("CustomerID").getAsInt());
        assertEquals(1, special.get("ProductID").getAsInt());
        assertEquals(3.60, special.get("Price").getAsDouble(), 0.001);
        // the pantry reloads with the new price
        waitFor("reloaded pantry", () -> rowTexts(home, R.id.rvProductList).toString().contains("$3.60"));
        click(row(home, R.id.rvProductList, "Royal Gala Apples").findViewById(R.id.imgProductDetail));
        waitForFragment(home, R.id.activity_main_container_frame, SalesRepProductDetailFargment.class);
        see(home, "$3.60");
        click(home, R.id.txtQuantityValue);
        Dialog quantity = ShadowDialog.getLatestDialog();
        type(quantity.findViewById(R.id.etQuantity), "2");
        click(quantity.findViewById(R.id.btnOk));
        waitFor("cart line", () -> backend.store().cartLines(101).size() == 1);
        assertEquals(3.60, backend.store().cartLines(101).get(0).get("Price").getAsDouble(), 0.001);
        assertEquals(2.0, backend.store().cartLines(101).get(0).get("Quantity").getAsDouble(), 0.001);
    }

    /** Sets the apples' price for the customer through the side panel's price info. */
    private void setSpecialPrice(HomeActivity home, String price) {
        click(row(home, R.id.rvProductList, "Royal Gala Apples").findViewById(R.id.llProductMainLayout));
        click(home, R.id.txtPriceInfo);
        Dialog priceInfo = ShadowDialog.getLatestDialog();
        type(priceInfo.findViewById(R.id.etChangePrice), price);
        click(priceInfo.findViewById(R.id.btnApply));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnApply));
    }

    /** Puts a quantity of a pantry product in the cart through the row's quantity popup. */
    private void addFromPantry(HomeActivity home, String product, String quantity) {
        click(row(home, R.id.rvProductList, product).findViewById(R.id.txtQty));
        Dialog popup = ShadowDialog.getLatestDialog();
        type(popup.findViewById(R.id.etQuantity), quantity);
        click(popup.findViewById(R.id.btnOk));
    }

    // Packing sequence and external document set in the customer info panel reach the rep's
    // cart; Place Order goes through delivery, address, day and PO to the customer's order, which
    // carries the packing sequence, run number and external document.
    @Test
    @Config(qualifiers = "sw600dp")
    public void repCartToPlacedOrder() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        HomeActivity home = openHarbourCafePantry();
        addFromPantry(home, "Espresso Coffee Beans 1kg", "5");
        waitFor("cart line", () -> backend.store().cartLines(101).size() == 1);
        settle();   // the add's reply shows its dialog first
        click(home, R.id.txtPackingSeq);
        waitFor("the packing dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.etPackingSeq) != null);
        Dialog packing = ShadowDialog.getLatestDialog();
        type(packing.findViewById(R.id.etPackingSeq), "7");
        click(packing.findViewById(R.id.btnOk));
        click(home, R.id.txtExternalDoc);
        waitFor("the document dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.etExternalDoc) != null);
        Dialog doc = ShadowDialog.getLatestDialog();
        type(doc.findViewById(R.id.etExternalDoc), "DOC-55");
        click(doc.findViewById(R.id.btnOk));
        assertEquals("DOC-55", PreferenceHandler.readString(home, PreferenceHandler.KEY_EXTERNAL_DOC, ""));
        assertEquals("R1", PreferenceHandler.readString(home, PreferenceHandler.KEY_RUN_NUMBER, ""));

        clickMenu(home, R.id.cart);
        waitForFragment(home, R.id.activity_main_container_frame, SalesRepCartFragment.class);
        see(home, "$176.00");
        String cart = screenText(home);
        assertTrue(cart, cart.contains("$160.00") && cart.contains("$16.00") && cart.contains("\n7\n") && cart.contains("R1"));

        click(home, R.id.btnPlaceOrder);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue));   // delivery
        waitFor("the address choice", () -> dialogText().contains("12 Wharf Street"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        DatePickerFragment picker = waitForFragment(home, R.id.activity_main_container_frame, DatePickerFragment.class);
        pickDay(picker, 0);
        click(home, R.id.btnContinue);
        type(((com.google.android.material.textfield.TextInputLayout) ShadowDialog.getLatestDialog()
                .findViewById(R.id.textInputOrderNUmber)).getEditText(), "PO-9");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        waitFor("the order placed", () -> dialogText().contains(home.getString(R.string.msg_order_place)));
        List<JsonObject> orders = backend.store().objects("orders");
        JsonObject order = orders.get(orders.size() - 1);
        assertTrue(dialogText(), dialogText().contains(order.get("OrderID").getAsString()));
        assertEquals(101, order.get("CustomerID").getAsInt());
        assertTrue(order.get("PlacedByRep").getAsBoolean());
        assertEquals("R1", order.get("RunNo").getAsString());
        assertEquals("DOC-55", order.get("ExtDoc").getAsString());
        assertEquals("PO-9", order.get("PONumber").getAsString());
        assertEquals("7", order.get("PackagingSequence").getAsString());
        assertEquals(176.0, order.get("Total").getAsDouble(), 0.001);
        assertTrue(backend.store().cartLines(101).isEmpty());
    }

    // Side panel: comment line (JSON array body), customer info, availability of the selected item, and
    // delete order after confirming.
    @Test
    @Config(qualifiers = "sw600dp")
    public void repSidePanelActions() {
        HomeActivity home = openHarbourCafePantry();
        addFromPantry(home, "Royal Gala Apples", "2");
        waitFor("cart line", () -> backend.store().cartLines(101).size() == 1);

        // The line opens its dialog once the screen knows of the cart line.
        waitFor("the comment dialog", () -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown.isShowing() && shown.findViewById(R.id.etCustomerComment) != null) {
                return true;
            }
            click(home, R.id.txtCommentLine);
            return false;
        });
        Dialog comment = ShadowDialog.getLatestDialog();
        type(comment.findViewById(R.id.etCustomerComment), "Leave at the back door");
        click(comment.findViewById(R.id.btnSend));
        waitFor("comment", () -> !backend.store().objects("comments").isEmpty());
        assertEquals(1, backend.store().objects("comments").size());
        assertEquals("Leave at the back door", backend.store().objects("comments").get(0).get("CommentDescription").getAsString());
        assertEquals(101, backend.store().objects("comments").get(0).get("CustomerID").getAsInt());

        // customer info: each value under the label of what it is
        click(home, R.id.txtCustomerInfo);
        assertTrue(dialogText(), dialogText().contains("Customer name\nHarbour Cafe\n"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));

        click(row(home, R.id.rvProductList, "Royal Gala Apples").findViewById(R.id.llProductMainLayout));
        click(home, R.id.txtItemAvailablity);
        // stock on hand in the warehouse
        waitFor("availability", () -> dialogText().contains("Royal Gala Apples") && dialogText().contains("240"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));

        click(home, R.id.txtDeleteOrder);
        assertTrue(dialogText().contains(home.getString(R.string.confirm_delete_order)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        waitFor("cart deleted", () -> backend.store().cartLines(101).isEmpty());
    }

    // Margin needs a cart; shipping keeps the chosen address; the margin comes from the
    // lines' sell and cost prices; release order opens the cart.
    @Test
    @Config(qualifiers = "sw600dp")
    public void repShippingMarginAndRelease() {
        HomeActivity home = openHarbourCafePantry();
        click(home, R.id.txtOrderMargin);
        assertTrue(dialogText(), dialogText().contains(home.getString(R.string.cart_empty)));
        ShadowDialog.getLatestDialog().dismiss();

        addFromPantry(home, "Royal Gala Apples", "2");
        waitFor("cart line", () -> backend.store().cartLines(101).size() == 1);
        settle();
        click(home, R.id.txtShipping);
        waitFor("the addresses", () -> dialogText().contains("Stall 4, Riverside Markets"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        assertEquals(1, PreferenceHandler.readLong(home, PreferenceHandler.KEY_ADDRESSS, 0));

        waitFor("the margin", () -> {
            click(home, R.id.txtOrderMargin);
            return dialogText().contains(home.getString(R.string.your_order_margin));
        });
        // Harbour Cafe pays $3.95 a kilo for apples that cost $3.10: (3.95 - 3.10) / 3.95
        assertTrue(dialogText(), dialogText().contains("21.52%"));
        ShadowDialog.getLatestDialog().dismiss();
        click(home, R.id.txtReleaseOrder);
        waitForFragment(home, R.id.activity_main_container_frame, SalesRepCartFragment.class);
    }

    // The server refuses a quantity change in the rep's cart: its reason shows
    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp")
    public void repCartChangeRefused() {
        HomeActivity home = openHarbourCafePantry();
        addFromPantry(home, "Royal Gala Apples", "2");
        waitFor("cart line", () -> backend.store().cartLines(101).size() == 1);
        settle();
        clickMenu(home, R.id.cart);
        SalesRepCartFragment cart = waitForFragment(home, R.id.activity_main_container_frame, SalesRepCartFragment.class);
        RecyclerView lines = cart.getView().findViewById(R.id.rvList);
        waitFor("the cart row", () -> findRow(lines, "Royal Gala Apples") != null);
        settle();
        backend.store().byId("products", "ProductID", 1).addProperty("IsOutofSeason", true);
        click(shownRow(lines, "Royal Gala Apples").findViewById(R.id.txtQty));
        Dialog quantity = ShadowDialog.getLatestDialog();
        type(quantity.findViewById(R.id.etQuantity), "3");
        click(quantity.findViewById(R.id.btnOk));
        waitFor("the refusal", () -> "Royal Gala Apples is out of season.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2.0, backend.store().cartLines(101).get(0).get("Quantity").getAsDouble(), 0.001);
    }

    // The customer's order history, one order's lines, and reorder into the cart.
    @Test
    @Config(qualifiers = "sw600dp")
    public void repHistoryAndReorder() {
        HomeActivity home = openHarbourCafePantry();
        click(home, R.id.txtOderHistory);
        waitForFragment(home, R.id.activity_main_container_frame, SalesRepOrderHistoryFragment.class);
        waitFor("orders", () -> rowTexts(home, R.id.rvListOrderHistory).size() == 2);
        // Back comes to the pantry again, then the history once more
        home.onBackPressed();
        waitFor("pantry items", () -> rowTexts(home, R.id.rvProductList).size() == 4);
        click(home, R.id.txtOderHistory);
        waitFor("orders", () -> rowTexts(home, R.id.rvListOrderHistory).size() == 2);
        click(row(home, R.id.rvListOrderHistory, "$129.80").findViewById(R.id.root));
        waitForFragment(home, R.id.activity_main_container_frame, SalesRepOrderHistoryDetailFragment.class);
        waitFor("order lines", () -> rowTexts(home, R.id.rvList).size() == 2);
        row(home, R.id.rvList, "Royal Gala Apples");
        // nothing chosen: the rep is asked to choose lines
        click(home, R.id.btnReorder);
        assertTrue(dialogText().contains(home.getString(R.string.validate_reorder)));
        click(home, R.id.btnSelectAll);
        click(home, R.id.btnReorder);
        waitFor("reordered", () -> backend.store().cartLines(101).size() == 2);
        waitForFragment(home, R.id.activity_main_container_frame, SalesRepCartFragment.class);
    }

    // The customer's favourite lists from the side panel; a new list is kept for that customer.
    @Test
    @Config(qualifiers = "sw600dp")
    public void repFavouriteLists() {
        HomeActivity home = openHarbourCafePantry();
        click(home, R.id.txtAddPantryList);
        waitForFragment(home, R.id.activity_main_container_frame, SalesRepFavouriteList.class);
        waitFor("lists", () -> rowTexts(home, R.id.rvFavList).toString().contains("Weekend Brunch"));
        click(home, R.id.fabAddFavList);
        Dialog name = ShadowDialog.getLatestDialog();
        type(name.findViewById(R.id.etFavlistName), "Christmas");
        click(name.findViewById(R.id.btnSend));
        waitFor("new list", () -> backend.store().objects("pantries").stream()
                .anyMatch(l -> "Christmas".equals(l.get("PantryListName").getAsString()) && l.get("CustomerID").getAsInt() == 101));
        waitFor("list shown", () -> rowTexts(home, R.id.rvFavList).toString().contains("Christmas"));
    }

    // Product search from the search screen, then Generate Quote with its checks in order.
    @Test
    @Config(qualifiers = "sw600dp")
    public void repSearchProductAndQuote() {
        advancedPantry();
        // onions sold without a unit list are still listed
        backend.store().byId("products", "ProductID", 3).add("Units", new JsonArray());
        HomeActivity home = (HomeActivity) logIn(REP);
        waitForFragment(home, R.id.activity_main_container_frame, SalesRepSearchScreen.class);
        click(home, R.id.txtSearchProduct);
        waitForFragment(home, R.id.activity_main_container_frame, SalesRepSearchProduct.class);
        waitFor("products", () -> !rowTexts(home, R.id.rvProductList).isEmpty());
        home.mSearchView.setQuery("onion", true);
        waitFor("onions", () -> rowTexts(home, R.id.rvProductList).toString().contains("Brown Onions"));
        home.mSearchView.setQuery("apple", true);
        waitFor("search", () -> rowTexts(home, R.id.rvProductList).size() == 1);
        // the apples have no picture: tapping the placeholder opens nothing
        Dialog before = ShadowDialog.getLatestDialog();
        click(row(home, R.id.rvProductList, "Royal Gala Apples").findViewById(R.id.imageProduct));
        assertEquals(before, ShadowDialog.getLatestDialog());
        click(row(home, R.id.rvProductList, "Royal Gala Apples").findViewById(R.id.cbSelect));

        click(home, R.id.btnGenerateQoute);
        Dialog quote = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.validate_contact_name), quoteError(quote, R.id.frag_login_name));
        type(quote.findViewById(R.id.frag_login_name), "Ava Stone");
        assertEquals(home.getString(R.string.validate_email), quoteError(quote, R.id.frag_login_username));
        type(quote.findViewById(R.id.frag_login_username), "ava@");
        assertEquals(home.getString(R.string.alert_valid_email), quoteError(quote, R.id.frag_login_username));
        type(quote.findViewById(R.id.frag_login_username), "ava@stone.example");
        assertEquals(home.getString(R.string.validate_phone), quoteError(quote, R.id.etPhone));
        type(quote.findViewById(R.id.etPhone), "073000123");
        assertEquals(home.getString(R.string.validate_phone_min_char), quoteError(quote, R.id.etPhone));
        type(quote.findViewById(R.id.etPhone), "0730001234");
        assertEquals(home.getString(R.string.validate_streetaddress), quoteError(quote, R.id.etStreetAddress));
        type(quote.findViewById(R.id.etStreetAddress), "5 Quay Lane");
        assertEquals(home.getString(R.string.validate_suburb), quoteError(quote, R.id.etSuburb));
        type(quote.findViewById(R.id.etSuburb), "Brisbane City");
        assertEquals(home.getString(R.string.validate_postcode), quoteError(quote, R.id.etPostCode));
        type(quote.findViewById(R.id.etPostCode), "4000");
        click(quote.findViewById(R.id.frag_register_btn));
        waitFor("quote sent", () -> !backend.store().objects("quotes").isEmpty());
        waitFor("dialog closed", () -> !quote.isShowing());
        JsonObject sent = backend.store().objects("quotes").get(0);
        assertEquals("ava@stone.example", sent.get("Email").getAsString());
        assertEquals(1, sent.getAsJsonArray("Products").size());
        assertEquals("FV1001", sent.getAsJsonArray("Products").get(0).getAsJsonObject().get("ProductCode").getAsString());
    }

    /** Presses Generate Quote and returns the error the field then shows. */
    private static String quoteError(Dialog quote, int fieldId) {
        click(quote.findViewById(R.id.frag_register_btn));
        CharSequence error = ((EditText) quote.findViewById(fieldId)).getError();
        return error == null ? null : error.toString();
    }
}
