package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welrilia.suncoast_wholesale.fragment.DatePickerFragment;
import com.welrilia.suncoast_wholesale.fragment.GetCustomerCommentFragment;
import com.welrilia.suncoast_wholesale.fragment.MyCartFragment;
import com.welrilia.suncoast_wholesale.fragment.PantryListFragment;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** Add to cart, the cart, comments, promo code, delivery or pickup with date and address. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest extends AppTestSupport {

    /**
     * A spinner tells its listener of a new selection once it is laid out, as on a device;
     * Robolectric's own default also tells it at once from setSelection.
     */
    @Before
    public void deviceSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Logs the customer in and waits for the pantry's rows. */
    private FragmentActivity pantry(String email) {
        FragmentActivity main = (FragmentActivity) logIn(email);
        waitFor("the start screen", () -> shown(main, R.id.activity_main_container_frame) != null);
        sideMenu(main, 0);
        waitForFragment(main, R.id.activity_main_container_frame, PantryListFragment.class);
        waitFor("pantry rows", () -> row(main, "Royal Gala Apples") != null);
        return main;
    }


    /** Opens the quantity dialog of a row, types the quantity and presses OK. */
    private static void enterQuantity(FragmentActivity main, String product, String quantity) {
        click(row(main, product).findViewById(R.id.txtQuantity));
        Dialog dialog = showing(R.id.etQuantity);
        assertEquals(product, ((TextView) dialog.findViewById(R.id.txtProductName)).getText().toString());
        type(dialog.findViewById(R.id.etQuantity), quantity);
        click(dialog.findViewById(R.id.btnOk));
    }

    private List<JsonObject> cart(int customerId) {
        return backend.store().cartLines(customerId);
    }

    private JsonObject line(int customerId, int productId) {
        for (JsonObject l : cart(customerId)) {
            if (l.get("ProductID").getAsInt() == productId) {
                return l;
            }
        }
        return null;
    }

    /** Logs in and opens the cart from the menu. */
    private MyCartFragment openCart(String email) {
        FragmentActivity main = (FragmentActivity) logIn(email);
        waitFor("the start screen", () -> shown(main, R.id.activity_main_container_frame) != null);
        clickMenu(main, R.id.cart);
        return waitForFragment(main, R.id.activity_main_container_frame, MyCartFragment.class);
    }

    /** The cart row showing the product. */
    private static View cartRow(FragmentActivity main, String product) {
        return listRow(main, R.id.rvList, product);
    }

    private static void press(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    /** The newest dialog on screen that has the view. */
    private static Dialog showing(int id) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShowing() && all.get(i).findViewById(id) != null) {
                return all.get(i);
            }
        }
        throw new AssertionError("no dialog with " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    @Test
    public void addToCartThroughTheQuantityDialog() {
        FragmentActivity main = pantry("cafe@example.com");
        enterQuantity(main, "Royal Gala Apples", "3");
        waitFor("the cart line", () -> cart(101).size() == 1);
        JsonObject line = cart(101).get(0);
        assertEquals(1, line.get("ProductID").getAsInt());
        assertEquals(3.0, line.get("Quantity").getAsDouble(), 0.001);
        waitFor("the success message", () -> dialogText().contains("Royal Gala Apples"));
        assertTrue(dialogText(), dialogText().contains("3 KG added"));
        // above the maximum (25 kg of flour, 2 bags of 12.5 kg): the maximum is offered in bags,
        // and Yes adds it
        enterQuantity(main, "Plain Flour 12.5kg", "3");
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.max_qty) + " Plain Flour 12.5kg: 2"));
        press(showing(R.id.btnYes), R.id.btnYes);
        waitFor("the flour at the maximum", () -> line(101, 9) != null);
        assertEquals(2.0, line(101, 9).get("Quantity").getAsDouble(), 0.001);
        // the server refuses an add: its reason shows and the pantry stays
        backend.store().byId("products", "ProductID", 11).addProperty("IsOutofSeason", true);
        settle();
        enterQuantity(main, "Espresso Coffee Beans 1kg", "1");
        waitFor("the refusal", () -> "Espresso Coffee Beans 1kg is out of season.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(row(main, "Royal Gala Apples").isShown());
        assertEquals(null, line(101, 11));
    }

    // With decimals allowed, a tap on Add after an add steps the row's shown quantity by one
    @Test
    public void quantityRules_decimalQuantityStepsByOne() {
        backend.store().data().getAsJsonObject("customerFeatures").addProperty("IsAllowDecimal", true);
        FragmentActivity main = pantry("cafe@example.com");
        enterQuantity(main, "Royal Gala Apples", "2.5");
        waitFor("the cart line", () -> cart(101).size() == 1);
        settle();
        View apples = row(main, "Royal Gala Apples");
        assertEquals("2.5", ((TextView) apples.findViewById(R.id.txtQuantity)).getText().toString());
        click(apples.findViewById(R.id.txtQuantityLebel));
        assertEquals("3.5", ((TextView) apples.findViewById(R.id.txtQuantity)).getText().toString());
    }

    @Test
    public void quantityRules_zeroIsRefused() {
        FragmentActivity main = pantry("cafe@example.com");
        enterQuantity(main, "Royal Gala Apples", "0");
        assertEquals(main.getString(R.string.quantity_validation_non_zero), ShadowToast.getTextOfLatestToast());
        assertTrue(showing(R.id.etQuantity).isShowing());
        assertTrue(cart(101).isEmpty());
    }

    @Test
    public void quantityRules_customerOnHoldMayOnlyBrowse() {
        FragmentActivity main = (FragmentActivity) logIn("hilltop@example.com");
        waitFor("the start screen", () -> shown(main, R.id.activity_main_container_frame) != null);
        sideMenu(main, 0);
        waitFor("pantry rows", () -> row(main, "Plain Flour 12.5kg") != null);
        enterQuantity(main, "Plain Flour 12.5kg", "1");
        assertTrue(dialogText(), dialogText().startsWith(main.getString(R.string.browsing_app)));
        assertTrue(cart(106).isEmpty());
    }

    /** With the quantity typed in the row, the date picker comes first once 20 minutes have passed. */
    @Test
    public void quantityRules_datePickerFirstAfterTwentyMinutes() {
        backend.store().mainFeatures().addProperty("IsShowQuantityPopup", false);
        FragmentActivity main = pantry("cafe@example.com");
        // a delivery date confirmed 21 minutes ago: the picker opens before the add
        PreferenceHandler.writeLong(main, PreferenceHandler.KEY_SAVE_CURRENT_TIME, System.currentTimeMillis() - 21 * 60 * 1000);
        typeQuantity(main, "Royal Gala Apples", "2");
        DatePickerFragment picker = waitForFragment(main, R.id.activity_main_container_frame, DatePickerFragment.class);
        waitFor("the delivery dates", () -> field(picker, "result") != null);
        assertTrue(cart(101).isEmpty());
        settle();
        main.getSupportFragmentManager().popBackStackImmediate();
        // confirmed 5 minutes ago: the item goes straight into the cart
        PreferenceHandler.writeLong(main, PreferenceHandler.KEY_SAVE_CURRENT_TIME, System.currentTimeMillis() - 5 * 60 * 1000);
        typeQuantity(main, "Full Cream Milk 2L", "4");
        waitFor("the cart line", () -> line(101, 5) != null);
        assertEquals(4.0, line(101, 5).get("Quantity").getAsDouble(), 0.001);
        settle();   // the milk's reply shows its dialog first
        // Add on a row whose quantity is typed steps only the count kept behind the field
        click(row(main, "Full Cream Milk 2L").findViewById(R.id.txtQuantityLebel));
        assertEquals("1", ((TextView) row(main, "Full Cream Milk 2L").findViewById(R.id.txtQuantity)).getText().toString());
        // above the maximum (104 for apples): the app offers the maximum instead
        typeQuantity(main, "Royal Gala Apples", "120");
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.max_qty) + " Royal Gala Apples: 104"));
        press(showing(R.id.btnYes), R.id.btnYes);
        waitFor("the apples at the maximum", () -> line(101, 1) != null);
        assertEquals(104.0, line(101, 1).get("Quantity").getAsDouble(), 0.001);
    }

    private static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void typeQuantity(FragmentActivity main, String product, String quantity) {
        waitFor("the quantity field of " + product, () -> row(main, product).findViewById(R.id.etQuantity).getVisibility() == View.VISIBLE);
        EditText field = row(main, product).findViewById(R.id.etQuantity);
        type(field, quantity);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cartChangesAndDeletesLinesAndTakesSuggestions() {
        inCart(101, 1, 1, 2, 3.95);
        inCart(101, 5, 4, 4, 3.1);
        line(101, 5).addProperty("CommentID", 3);   // the milk carries a product comment
        MyCartFragment cartScreen = openCart("cafe@example.com");
        FragmentActivity main = cartScreen.getActivity();
        // suggestions for the cart: bananas go with apples
        waitFor("the suggestions", () -> dialogText().contains("Cavendish Bananas"));
        Dialog suggestions = showing(R.id.btnSkip);
        RecyclerView related = suggestions.findViewById(R.id.rvProductList);
        click(findRow(related, "Cavendish Bananas").findViewById(R.id.cbSelectAddress));
        press(suggestions, R.id.btnOk);
        waitFor("the bananas in the cart", () -> line(101, 2) != null);
        waitFor("the cart rows", () -> cartRow(main, "Cavendish Bananas") != null && cartRow(main, "Full Cream Milk 2L") != null);
        // a new quantity for the milk
        click(cartRow(main, "Full Cream Milk 2L").findViewById(R.id.txtQuantity));
        Dialog quantity = showing(R.id.etQuantity);
        type(quantity.findViewById(R.id.etQuantity), "6");
        press(quantity, R.id.btnOk);
        waitFor("the new quantity", () -> line(101, 5).get("Quantity").getAsDouble() == 6.0);
        assertEquals(3, line(101, 5).get("CommentID").getAsInt());   // and keeps its comment
        waitFor("the cart shown again", () -> {
            View milk = cartRow(main, "Full Cream Milk 2L");
            return milk != null && texts(milk).contains("6");
        });
        // the server refuses a change: its reason shows and the row shows the kept quantity again
        backend.store().byId("products", "ProductID", 5).addProperty("IsOutofSeason", true);
        settle();
        click(cartRow(main, "Full Cream Milk 2L").findViewById(R.id.txtQuantity));
        Dialog refused = showing(R.id.etQuantity);
        type(refused.findViewById(R.id.etQuantity), "7");
        press(refused, R.id.btnOk);
        waitFor("the refusal", () -> "Full Cream Milk 2L is out of season.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the kept quantity", () -> {
            View milk = cartRow(main, "Full Cream Milk 2L");
            return milk != null && texts(milk).contains("6");
        });
        assertEquals(6.0, line(101, 5).get("Quantity").getAsDouble(), 0);
        backend.store().byId("products", "ProductID", 5).addProperty("IsOutofSeason", false);
        // tick the apples and delete them
        waitFor("the apples row", () -> cartRow(main, "Royal Gala Apples") != null);
        ((CompoundButton) cartRow(main, "Royal Gala Apples").findViewById(R.id.imgDelete)).setChecked(true);
        Button left = main.findViewById(R.id.btnAddItem);
        assertEquals(main.getString(R.string.delete), left.getText().toString());
        click(left);
        press(showing(R.id.btnContinue), R.id.btnContinue);
        waitFor("the apples gone", () -> line(101, 1) == null);
        assertEquals(2, cart(101).size());
        waitFor("the rows", () -> cartRow(main, "Royal Gala Apples") == null && cartRow(main, "Full Cream Milk 2L") != null);
    }

    /** Opens the cart holding 10 KG of apples and closes the suggestions. */
    private FragmentActivity cartWithApples() {
        inCart(101, 1, 1, 10, 3.95);
        FragmentActivity main = openCart("cafe@example.com").getActivity();
        waitFor("the suggestions", () -> dialogText().contains("Cavendish Bananas"));
        press(showing(R.id.btnSkip), R.id.btnSkip);
        waitFor("the cart row", () -> cartRow(main, "Royal Gala Apples") != null);
        return main;
    }

    /** Above the maximum in the cart's quantity dialog: Yes to the offer sends the maximum. */
    @Test
    public void quantityRules_cartTakesTheOfferedMaximum() {
        inCart(101, 7, 1, 3, 18.5);
        FragmentActivity main = cartWithApples();
        waitFor("the cheddar row", () -> cartRow(main, "Vintage Cheddar 1kg") != null);
        click(cartRow(main, "Vintage Cheddar 1kg").findViewById(R.id.txtQuantity));
        Dialog quantity = showing(R.id.etQuantity);
        ((EditText) quantity.findViewById(R.id.etQuantity)).setText("14");
        press(quantity, R.id.btnOk);
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.max_qty) + " Vintage Cheddar 1kg: 10"));
        press(showing(R.id.btnYes), R.id.btnYes);
        waitFor("the cheddar at the maximum", () -> line(101, 7).get("Quantity").getAsDouble() == 10.0);
    }

    @Test
    public void orderComments() {
        JsonObject saved = new JsonObject();
        saved.addProperty("CommentID", 1);
        saved.addProperty("CustomerID", 101);
        saved.addProperty("CommentDescription", "Ring the bell");
        saved.addProperty("IsProduct", false);
        saved.addProperty("ProductID", 0);
        saved.addProperty("IsInvoice", false);
        backend.store().list("comments").add(saved);
        FragmentActivity main = cartWithApples();
        // a tap on the comment box gives it focus
        EditText box = main.findViewById(R.id.etAddComment);
        box.getOnFocusChangeListener().onFocusChange(box, true);
        shadowOf(Looper.getMainLooper()).idle();
        waitForFragment(main, R.id.activity_main_container_frame, GetCustomerCommentFragment.class);
        RecyclerView list = main.findViewById(R.id.rvCommentList);
        waitFor("the saved comment", () -> findRow(list, "Ring the bell") != null);
        // OK with nothing ticked
        click(main, R.id.btnOk);
        assertEquals(main.getString(R.string.hint_select_comment), ShadowToast.getTextOfLatestToast());
        // a new comment
        click(main, R.id.btnAddComment);
        Dialog add = showing(R.id.etCustomerComment);
        type(add.findViewById(R.id.etCustomerComment), "Leave at the back door");
        press(add, R.id.btnSend);
        waitFor("the new comment", () -> findRow(list, "Leave at the back door") != null);
        assertEquals(2, backend.store().objects("comments").size());
        // swipe the old one away and confirm
        swipeLeft(list, "Ring the bell");
        press(showing(R.id.btnOk), R.id.btnOk);
        waitFor("the comment deleted", () -> backend.store().byId("comments", "CommentID", 1) == null);
        // tick the new one and take it to the cart
        waitFor("the list without it", () -> findRow(list, "Ring the bell") == null);
        ((CompoundButton) shownRow(list, "Leave at the back door").findViewById(R.id.cbAddCommentList)).setChecked(true);
        click(main, R.id.btnOk);
        waitForFragment(main, R.id.activity_main_container_frame, MyCartFragment.class);
        waitFor("the comment in the cart", () -> ((EditText) main.findViewById(R.id.etAddComment)).getText().toString().equals("Leave at the back door"));
    }


    /** What a left swipe ends in: the list's ItemTouchHelper reports the row as swiped. */
    private static void swipeLeft(RecyclerView list, String text) {
        RecyclerView.ViewHolder holder = list.getChildViewHolder(shownRow(list, text));
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                try {
                    Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                    callback.setAccessible(true);
                    ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i))).onSwiped(holder, ItemTouchHelper.LEFT);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("the list has no swipe");
    }

    @Test
    public void promoCodeLowersTheTotal() {
        FragmentActivity main = cartWithApples();
        TextView link = main.findViewById(R.id.textpromo);
        assertEquals(View.VISIBLE, link.getVisibility());
        // an expired code is refused with the server's reason
        click(link);
        Dialog promo = showing(R.id.etPromoCode);
        type(promo.findViewById(R.id.etPromoCode), "EXPIRED5");
        press(promo, R.id.btnApply);
        waitFor("the refusal", () -> "The promo code EXPIRED5 has expired.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // 10% off 10 KG at $3.95
        type(promo.findViewById(R.id.etPromoCode), "WELCOME10");
        press(promo, R.id.btnApply);
        waitFor("the discounted total", () -> !promo.isShowing());
        assertEquals("WELCOME10", backend.store().objects("appliedCoupons").get(0).get("Coupon").getAsString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llpromo).getVisibility());
        String shown = screenText(main);
        assertTrue(shown, shown.contains("35.55"));
        assertTrue(shown, shown.contains("3.95"));
    }

    @Test
    public void deliveryOrPickupDayAndAddress() {
        inCart(101, 5, 4, 20, 3.1);
        FragmentActivity main = cartWithApples();
        click(main, R.id.btnPlaceOrder);
        DatePickerFragment picker = waitForFragment(main, R.id.activity_main_container_frame, DatePickerFragment.class);
        // delivery first: the customer's address and the days it is delivered to
        waitFor("the delivery dates", () -> field(picker, "result") != null);
        settle();   // the address's reply asks for the dates again
        View screen = picker.getView();
        assertEquals(Constants.KEY_ORDER_MODE_DELIVERY, PreferenceHandler.readInteger(main, "ORDER_MODE", 0));
        assertEquals("12 Wharf Street", ((TextView) screen.findViewById(R.id.addressTitle)).getText().toString());
        // no day chosen
        click(screen.findViewById(R.id.btnContinue));
        assertTrue(dialogText(), dialogText().contains("Please select a delivery day from the available days."));
        press(showing(R.id.alertMsg), R.id.btnOk);
        // pick-up: the pick-up point's address
        Object deliveryDates = field(picker, "result");
        TabLayout tabs = screen.findViewById(R.id.simpleTabLayout);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Constants.KEY_ORDER_MODE_PICKUP, PreferenceHandler.readInteger(main, "ORDER_MODE", 0));
        waitFor("the pick-up address", () -> ((TextView) screen.findViewById(R.id.addressTitle)).getText().toString()
                .equals("100 Industrial Avenue, Rocklea QLD 4106"));
        waitFor("the pick-up dates", () -> field(picker, "result") != deliveryDates);
        // the picker's call button (in this screen it only closes the picker) leads back to the cart
        click(screen.findViewById(R.id.btnCall));
        waitForFragment(main, R.id.activity_main_container_frame, MyCartFragment.class);
    }
}
