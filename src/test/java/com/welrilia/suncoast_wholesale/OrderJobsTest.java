package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.stripe.android.Stripe;
import com.stripe.android.view.CardInputWidget;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.fragment.AddAddressFragment;
import com.welrilia.suncoast_wholesale.fragment.DatePickerFragment;
import com.welrilia.suncoast_wholesale.fragment.MyCartFragment;
import com.welrilia.suncoast_wholesale.fragment.MyRecurringCart;
import com.welrilia.suncoast_wholesale.fragment.PantryListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.time.Duration;
import java.util.List;

/**
 * A customer adding an address, placing an order, card payment and saved orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppTestSupport {
    private static final int CAFE = 101;

    @Before
    public void realSpinners() {
        // Robolectric's spinner shadow reports setSelection at once, besides the layout pass; a
        // device reports it once, which the date picker counts on.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    // The address choice offers a new address; the form checks its fields in order
    @Test
    public void addAddressFromTheAddressChoice() throws Exception {
        putInCart(1, 2, 2);
        MainActivity main = (MainActivity) logIn("cafe@example.com");
        DatePickerFragment picker = datePicker(main);
        tap(picker, R.id.changeAddress);
        waitFor("the address choice", () -> dialogText().contains("12 Wharf Street"));
        clickInDialog(R.id.btnAdd);
        // an address whose form is left before the reply comes is still kept
        AddAddressFragment left = (AddAddressFragment) waitForTag(main, "AddAddressFragment");
        fill(left, R.id.frag_login_name, "Sam Lee");
        fill(left, R.id.etPhone, "0412345678");
        fill(left, R.id.etStreetAddress, "9 Early Road");
        fill(left, R.id.etSuburb, "Newstead");
        fill(left, R.id.etPostCode, "4006");
        int kept = backend.store().list("addresses").size();
        reach(left.getView().findViewById(R.id.btnAdd)).performClick();
        main.onBackPressed();
        waitFor("the early address", () -> backend.store().list("addresses").size() == kept + 1);
        settle();
        assertEquals("9 Early Road", backend.store().objects("addresses").get(kept).get("Address1").getAsString());
        backend.store().list("addresses").remove(kept);
        tap(picker, R.id.changeAddress);
        waitFor("the address choice", () -> dialogText().contains("12 Wharf Street"));
        clickInDialog(R.id.btnAdd);
        AddAddressFragment form = (AddAddressFragment) waitForTag(main, "AddAddressFragment");

        tap(form, R.id.btnAdd);
        assertEquals(main.getString(R.string.validate_contact_name), error(form, R.id.ilName));
        fill(form, R.id.frag_login_name, "Sam Lee");
        tap(form, R.id.btnAdd);
        assertEquals(main.getString(R.string.validate_phone), error(form, R.id.ilPhone));
        fill(form, R.id.etPhone, "412345678");
        tap(form, R.id.btnAdd);
        assertEquals(main.getString(R.string.validate_phone_min_char), error(form, R.id.ilPhone));
        fill(form, R.id.etPhone, "0412345678");
        tap(form, R.id.btnAdd);
        assertEquals(main.getString(R.string.validate_streetaddress), error(form, R.id.ilStreetAddress));
        fill(form, R.id.etStreetAddress, "5 Quay Lane");
        tap(form, R.id.btnAdd);
        assertEquals(main.getString(R.string.validate_suburb), error(form, R.id.ilSuburb));
        fill(form, R.id.etSuburb, "Newstead");
        tap(form, R.id.btnAdd);
        assertEquals(main.getString(R.string.validate_postcode), error(form, R.id.ilPostode));
        int before = backend.store().list("addresses").size();
        fill(form, R.id.etPostCode, "4006");
        tap(form, R.id.btnAdd);
        waitFor("the form closed", () -> main.getSupportFragmentManager().findFragmentByTag("AddAddressFragment") == null);

        assertEquals(before + 1, backend.store().list("addresses").size());
        JsonObject added = backend.store().objects("addresses").get(before);
        assertEquals("5 Quay Lane", added.get("Address1").getAsString());
        assertEquals("0412345678", added.get("Phone1").getAsString());
        assertEquals(CAFE, added.get("CustomerId").getAsInt());
        // back at the date picker, the new address comes ticked in the choice
        tap(picker, R.id.changeAddress);
        waitFor("the address choice", () -> dialogText().contains("5 Quay Lane"));
        clickInDialog(R.id.btnOk);
        waitFor("the new address on the label", () -> texts(picker.getView()).contains("5 Quay Lane"));
        // the days are loaded again for the new address before the user goes on
        waitFor("the days for it", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof android.app.ProgressDialog && d.isShowing()));
        placeFromPicker(main, picker);
        assertEquals(added.get("AddressId").getAsInt(), lastOrder().get("AddressID").getAsInt());
    }

    // Place Order -> date -> PO -> freight -> buy-in -> the order; the cart is emptied into it
    @Test
    public void placeOrderMovesTheCartIntoTheHistory() throws Exception {
        putInCart(1, 2, 2);  // two cartons of apples, $116: over the $50 minimum, under free freight
        putInCart(10, 3, 1); // and a bag of rice that is bought in
        MainActivity main = (MainActivity) logIn("cafe@example.com");
        DatePickerFragment picker = datePicker(main);
        Calendar day = pickDay(picker, 1);   // not the first day offered
        confirmDateAndFreight(main, picker);
        waitFor("the buy-in confirmation", () -> dialogText().contains("Arborio Rice 5kg"));
        clickInDialog(R.id.btnContinue);
        waitFor("the order placed", () -> dialogText().contains(main.getString(R.string.msg_order_place)));

        JsonObject order = lastOrder();
        assertEquals("Placed", order.get("Status").getAsString());
        assertEquals("PO-42", order.get("PONumber").getAsString());
        assertEquals(15.0, order.get("Freight").getAsDouble(), 0.001);
        assertEquals(150.9, order.get("Total").getAsDouble(), 0.001);
        assertEquals(1, order.get("AddressID").getAsInt());
        assertEquals(String.format("%tF", day), order.get("DeliveryDate").getAsString().substring(0, 10));
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.msg_order_place) + " " + order.get("OrderID").getAsInt()));
        assertTrue(backend.store().cartLines(CAFE).isEmpty());
    }

    // Under the minimum value the order stops at the explanation
    @Test
    public void placeOrderBelowTheMinimumIsRefused() {
        putInCart(5, 4, 2); // two milks, $6.80
        MainActivity main = (MainActivity) logIn("cafe@example.com");
        tap(openCart(main), R.id.btnPlaceOrder);
        assertTrue(shownDialogs(), shownDialogs().contains("the minimum order value is $50"));
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("DatePickerFragment"));
        assertEquals(1, backend.store().cartLines(CAFE).size());
    }

    // Card payment; the card can't be charged here, so nothing is placed
    @Test
    public void cardPaymentEndsUnpaid() throws Exception {
        backend.store().data().getAsJsonObject("customerFeatures").addProperty("IsStripePayment", true);
        putInCart(1, 2, 2);
        MainActivity main = (MainActivity) logIn("cafe@example.com");
        confirmDateAndFreight(main, datePicker(main));
        Activity checkout = follow(main);
        assertTrue(screenText(checkout), screenText(checkout).contains("$131.00"));

        click(checkout, R.id.payButton);
        assertTrue(dialogText(), dialogText().contains("Please enter card number"));
        CardInputWidget card = checkout.findViewById(R.id.cardInputWidget);
        type(card.getCardNumberEditText$payments_core_release(), "4242424242424242");
        click(checkout, R.id.payButton);
        assertTrue(dialogText(), dialogText().contains("Please enter expiry date"));
        type(card.getCardNumberEditText$payments_core_release(), "4242424242424242");
        type(card.getExpiryDateEditText$payments_core_release(), "1230");
        click(checkout, R.id.payButton);
        assertTrue(dialogText(), dialogText().contains("Please enter cvc"));

        // Stripe can't be reached: the wait ends with Stripe's message, OK clears the card, nothing is charged
        stripeRefuses(checkout, card);
        assertEquals(3, backend.store().list("orders").size());
        assertTrue(backend.store().list("paymentLogs").size() == 0);

        // had Stripe taken the card, the backend is asked for the payment; it refuses, unpaid
        Stripe.paidForTests = true;
        typeCard(card);
        click(checkout, R.id.payButton);
        waitFor("the checkout closed", checkout::isFinishing);
        Intent result = shadowOf(checkout).getResultIntent();
        shadowOf(main).receiveResult(checkout.getIntent(), shadowOf(checkout).getResultCode(), result);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText(), dialogText().contains("nothing was charged"));
        assertEquals(3, backend.store().list("orders").size());
        assertEquals(1, backend.store().cartLines(CAFE).size());
        assertEquals("refused", backend.store().objects("paymentLogs").get(0).get("Outcome").getAsString());
    }

    // Save Order keeps the cart as a saved order; the save menu amends or deletes it
    @Test
    public void saveAmendAndDeleteASavedOrder() {
        putInCart(1, 2, 2);
        MainActivity main = (MainActivity) logIn("cafe@example.com");
        tap(openCart(main), R.id.btnSaveOrder);
        waitFor("the saved order", () -> lastOrder().get("IsSavedOrder").getAsBoolean());
        int saved = lastOrder().get("OrderID").getAsInt();
        assertTrue(backend.store().cartLines(CAFE).isEmpty());

        pantry(main);
        savedOrderMenu(main);
        clickInDialog(R.id.txtAmendOrder);
        // the app opens the cart itself once the order is back in it
        waitForFragment(main, R.id.activity_main_container_frame, MyCartFragment.class);
        assertEquals(1, backend.store().cartLines(CAFE).size());
        assertEquals(null, backend.store().byId("orders", "OrderID", saved));

        tap(openCart(main), R.id.btnSaveOrder);
        waitFor("saved again", () -> lastOrder().get("IsSavedOrder").getAsBoolean());
        int again = lastOrder().get("OrderID").getAsInt();
        settle();   // the save's reply reaches the cart before Back
        tapHeaderIcon(main);    // Back to the pantry
        waitForFragment(main, R.id.activity_main_container_frame, PantryListFragment.class);
        savedOrderMenu(main);
        clickInDialog(R.id.txtDeleteOrder);
        clickInDialog(R.id.btnOk);
        waitFor("the saved order deleted", () -> backend.store().byId("orders", "OrderID", again) == null);
        assertTrue(backend.store().cartLines(CAFE).isEmpty());
    }

    // Place Order offers a recurring order; its items come from the pantry; suspended, it is saved unpaid
    @Test
    public void recurringOrderIsKeptWithItsItems() throws Exception {
        MainActivity main = recurringQuestion();
        clickInDialog(R.id.btnOk);
        MyRecurringCart recurring = (MyRecurringCart) waitForTag(main, "MyRecurringCart");
        waitFor("the empty plan", () -> recurring.getView().findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE);

        tap(recurring, R.id.btnAddItem);
        waitFor("the pantry to pick from", () -> row(main, "Royal Gala Apples") != null);
        click(row(main, "Royal Gala Apples").findViewById(R.id.txtQuantity));
        typeInDialog(R.id.etQuantity, "3");
        clickInDialog(R.id.btnOk);
        waitFor("the plan's line", () -> backend.store().list("recurringOrders").size() == 1);
        JsonObject plan = backend.store().objects("recurringOrders").get(0);
        assertEquals(CAFE, plan.get("CustomerID").getAsInt());
        assertEquals(3, plan.getAsJsonArray("Lines").get(0).getAsJsonObject().get("Quantity").getAsInt());

        MyRecurringCart back = (MyRecurringCart) waitForTag(main, "MyRecurringCart");
        waitFor("the plan's notes", () -> dialogText().contains("Recurring order total"));
        // the notes read across the phone, not down a narrow column
        frame();
        assertTrue(ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth() * 2 > main.getWindow().getDecorView().getWidth());
        clickInDialog(R.id.btnOk);
        ((android.widget.CheckBox) back.getView().findViewById(R.id.checkbox)).setChecked(true);
        tap(back, R.id.btnPlaceOrder);
        waitFor("the plan saved", () -> plan.has("IsSuspended") && plan.get("IsSuspended").getAsBoolean()
                && dialogText().contains("Cart updated successfully"));
        assertEquals(false, plan.get("Active").getAsBoolean());
        assertEquals(3, backend.store().list("orders").size());
        assertTrue(backend.store().list("paymentLogs").size() == 0);
    }

    // Declining the recurring order goes on with the one-off order: delivery, address, then the date
    @Test
    public void decliningTheRecurringOrderPlacesAOneOffOrder() {
        MainActivity main = recurringQuestion();
        clickInDialog(R.id.btnCancel);        // NO THANKS
        clickInDialog(R.id.btnContinue);      // delivery
        waitFor("the address choice", () -> dialogText().contains("Stall 4, Riverside Markets"));
        clickInDialog(R.id.btnOk);
        waitForTag(main, "DatePickerFragment");
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("MyRecurringCart"));
        assertTrue(backend.store().list("recurringOrders").size() == 0);
    }

    // A running plan is paid by card: notes, delivery, address, day and frequency, checkout; unpaid here
    @Test
    public void recurringOrderGoesToCardPayment() throws Exception {
        JsonObject plan = com.google.gson.JsonParser.parseString("{\"ID\":7,\"CustomerID\":" + CAFE + ",\"Frequency\":\"Weekly\","
                + "\"StartDate\":\"\",\"OrderType\":\"Delivery\",\"AddressID\":1,\"PickupID\":0,\"IsSuspended\":false,"
                + "\"Active\":false,\"Lines\":[{\"RecurrProdID\":1,\"ProductID\":1,\"UOMID\":2,\"Quantity\":2}]}").getAsJsonObject();
        backend.store().list("recurringOrders").add(plan);
        MainActivity main = recurringQuestion();
        clickInDialog(R.id.btnOk);
        MyRecurringCart recurring = (MyRecurringCart) waitForTag(main, "MyRecurringCart");
        waitFor("the plan's notes", () -> dialogText().contains("Recurring order total: $116.0"));
        clickInDialog(R.id.btnOk);

        tap(recurring, R.id.btnPlaceOrder);
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.payment_notes)));
        clickInDialog(R.id.btnOk);
        clickInDialog(R.id.btnContinue);      // delivery
        waitFor("the address choice", () -> dialogText().contains("12 Wharf Street"));
        clickInDialog(R.id.btnOk);
        DatePickerFragment picker = (DatePickerFragment) waitForTag(main, "DatePickerFragment");
        Calendar day = pickDay(picker, 1);
        ((android.widget.Spinner) picker.getView().findViewById(R.id.spinnerFrequencyType)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(picker, R.id.btnContinue);
        typeInDialog(R.id.textInputOrderNUmber, "PO-7");
        clickInDialog(R.id.btnOk);            // PO number
        clickInDialog(R.id.btnYes);           // the first delivery
        clickInDialog(R.id.btnSkip);          // the plan's own PO question
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.confirmation_msg)));
        clickInDialog(R.id.btnOk);
        Activity checkout = follow(main);
        assertTrue(screenText(checkout), screenText(checkout).contains("Fortnightly"));
        assertTrue(screenText(checkout), screenText(checkout).contains(String.format("%1$td/%1$tm/%1$tY", day)));
        assertTrue(screenText(checkout), screenText(checkout).contains("$116.00"));
        CardInputWidget card = checkout.findViewById(R.id.cardInputWidget);
        stripeRefuses(checkout, card);
        assertTrue(screenText(checkout), !checkout.isFinishing() && screenText(checkout).contains("Fortnightly"));
        Stripe.paidForTests = true; // as if Stripe had taken the card: the backend still refuses, unpaid
        typeCard(card);
        click(checkout, R.id.payButton);
        waitFor("the checkout closed", checkout::isFinishing);
        shadowOf(main).receiveResult(checkout.getIntent(), shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText(), dialogText().contains("Your recurring order was not started"));
        JsonObject log = backend.store().objects("paymentLogs").get(0);
        assertEquals("refused", log.get("Outcome").getAsString());
        assertTrue(log.toString(), log.toString().contains("subscription Fortnightly"));
        assertEquals(false, plan.get("Active").getAsBoolean());
    }

    // ---- helpers

    @After
    public void notPaid() {
        Stripe.paidForTests = false;
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Standing orders on and apples in the cart: the cart's Place Order, up to the recurring question. */
    private MainActivity recurringQuestion() {
        backend.store().data().getAsJsonObject("features").addProperty("IsStandingOrder", true);
        putInCart(1, 2, 2);
        MainActivity main = (MainActivity) logIn("cafe@example.com");
        MyCartFragment cart = openCart(main);
        waitFor("the suggestions", () -> dialogText().contains("Cavendish Bananas"));
        clickInDialog(R.id.btnSkip);
        tap(cart, R.id.btnPlaceOrder);
        waitFor("the recurring question", () -> dialogText().contains(main.getString(R.string.recurring_popup_message)));
        return main;
    }

    /** The cart, then Place Order, up to the date picker showing its days, with the first one picked. */
    private DatePickerFragment datePicker(MainActivity main) throws Exception {
        tap(openCart(main), R.id.btnPlaceOrder);
        DatePickerFragment picker = (DatePickerFragment) waitForTag(main, "DatePickerFragment");
        pickDay(picker, 0);
        return picker;
    }

    /** Continue, PO number, the date confirmed and freight accepted. */
    private void confirmDateAndFreight(MainActivity main, DatePickerFragment picker) {
        tap(picker, R.id.btnContinue);
        typeInDialog(R.id.textInputOrderNUmber, "PO-42");
        clickInDialog(R.id.btnOk);            // PO number
        clickInDialog(R.id.btnYes);           // the delivery date
        waitFor("the freight question", () -> dialogText().contains("delivery fee"));
        clickInDialog(R.id.btnOk);            // freight accepted
    }

    private void placeFromPicker(MainActivity main, DatePickerFragment picker) {
        confirmDateAndFreight(main, picker);
        waitFor("the order placed", () -> dialogText().contains(main.getString(R.string.msg_order_place)));
    }

    private static Fragment waitForTag(FragmentActivity activity, String tag) {
        try {
            waitFor(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                    && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " over " + shown(activity, R.id.activity_main_container_frame)
                    + " with " + shownDialogs(), e);
        }
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** From the cart: Back, then the side menu's Order row. */
    private static void pantry(MainActivity main) {
        tapHeaderIcon(main);
        sideMenu(main, 0);
        waitFor("the pantry list", () -> shown(main, R.id.activity_main_container_frame) instanceof PantryListFragment
                && ((PantryListFragment) shown(main, R.id.activity_main_container_frame)).getView() != null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The `save` item, once the pantry's load has shown it for the saved order; then its choices. */
    private static void savedOrderMenu(MainActivity main) {
        // the item may still show from the pantry before: this one's load comes first
        settle();
        waitFor("the saved-order item", () -> menu(main) != null && menu(main).findItem(R.id.save).isVisible());
        clickMenu(main, R.id.save);
        waitFor("the saved-order choices", () -> ShadowDialog.getLatestDialog().findViewById(R.id.txtAmendOrder) != null);
    }

    private static void fill(Fragment fragment, int id, String text) {
        type(fragment.getView().findViewById(id), text);
    }

    private static String error(Fragment fragment, int id) {
        CharSequence error = ((TextInputLayout) fragment.getView().findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private void putInCart(int productId, int uomId, double quantity) {
        JsonObject product = backend.store().byId("products", "ProductID", productId);
        double price = 0;
        for (com.google.gson.JsonElement u : product.getAsJsonArray("Units")) {
            if (u.getAsJsonObject().get("UOMID").getAsInt() == uomId) {
                price = u.getAsJsonObject().get("Price").getAsDouble();
            }
        }
        inCart(CAFE, productId, uomId, quantity, price);
    }

    private MyCartFragment openCart(MainActivity main) {
        waitFor("the first screen", () -> shown(main, R.id.activity_main_container_frame) != null);
        // The start-up screens swap in after their own delays and replies; the cart is opened
        // again until it stays.
        waitFor("the cart lines, settled", () -> {
            if (!(shown(main, R.id.activity_main_container_frame) instanceof MyCartFragment)) {
                clickMenu(main, R.id.cart);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Fragment cart = shown(main, R.id.activity_main_container_frame);
            return cart instanceof MyCartFragment && cart.getView() != null
                    && cart.getView().findViewById(R.id.llOption).getVisibility() == View.VISIBLE;
        });
        return (MyCartFragment) shown(main, R.id.activity_main_container_frame);
    }

    private JsonObject lastOrder() {
        List<JsonObject> orders = backend.store().objects("orders");
        return orders.get(orders.size() - 1);
    }

    private static void tap(Fragment fragment, int id) {
        click(fragment.getView().findViewById(id));
    }

    private static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog.findViewById(id);
        if (view == null) {
            throw new AssertionError("no " + id + " in the dialog: " + dialogText());
        }
        click(view);
    }

    private static void typeCard(CardInputWidget card) {
        type(card.getCardNumberEditText$payments_core_release(), "4242424242424242");
        type(card.getExpiryDateEditText$payments_core_release(), "1230");
        type(card.getCvcEditText$payments_core_release(), "123");
    }

    /** Pays with the stand-in's refusal: no progress is left over the checkout, Stripe's message shows, OK clears the card. */
    private static void stripeRefuses(Activity checkout, CardInputWidget card) {
        typeCard(card);
        click(checkout, R.id.payButton);
        waitFor("Stripe's message", () -> dialogText().contains("the card was not charged"));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("progress left showing", shown.isShowing() && shown.findViewById(R.id.progressBar1) != null);
        }
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("", card.getCardNumberEditText$payments_core_release().getText().toString());
    }

    /** The texts of every dialog shown so far (a suggestions list may open over the others). */
    private static String shownDialogs() {
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            out.append(String.join("\n", texts(dialog.getWindow().getDecorView()))).append("\n");
        }
        return out.toString();
    }

    private static void typeInDialog(int id, String text) {
        View view = ShadowDialog.getLatestDialog().findViewById(id);
        EditText edit = view instanceof EditText ? (EditText) view
                : ((com.google.android.material.textfield.TextInputLayout) view).getEditText();
        type(edit, text);
    }
}
