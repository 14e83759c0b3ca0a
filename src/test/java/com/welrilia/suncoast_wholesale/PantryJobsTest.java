package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.fragment.FavouriteList;
import com.welrilia.suncoast_wholesale.fragment.PantryListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The default pantry, favourite lists, products in lists, and pantry upkeep. */
@RunWith(RobolectricTestRunner.class)
public class PantryJobsTest extends AppTestSupport {

    private static final int CAFE = 101;
    private MainActivity main;

    /** Side-menu item 0 or tab 0 opens the default pantry ("Order"); its title opens the list picker. */
    @Test
    public void defaultPantryIsTheOrderHomeAndTheTitleOpensTheListPicker() {
        home();
        assertEquals("Order", ((TextView) main.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(names(11, 5, 9, 1), productRows());
        tab(1);
        tab(0);
        waitFor("the pantry again", () -> names(11, 5, 9, 1).equals(productRows()));

        click(main, R.id.txtTitle);
        waitFor("the list picker", () -> dialogText().contains("Weekend Brunch"));
        assertTrue(dialogText().contains("Recent Items"));
        tapRow(dialogList(), "Weekend Brunch", R.id.row_back);
        waitFor("Weekend Brunch's products", () -> names(2, 6).equals(productRows()));
        assertEquals("Weekend Brunch", ((TextView) main.findViewById(R.id.txtTitle)).getText().toString());
    }

    /** The favourite lists tab lists, creates and swipe-deletes lists. */
    @Test
    public void favouriteListsAreListedCreatedAndSwipeDeleted() {
        home();
        RecyclerView rv = listsTab("Weekend Brunch");
        assertEquals(List.of("Default", "Weekend Brunch"), rowTexts(rv));

        click(main, R.id.fabAddFavList);
        nameDialog("Catering");
        waitFor("the new list", () -> rowTexts(rv).contains("Catering"));
        assertEquals(List.of("Default", "Catering", "Weekend Brunch"), rowTexts(rv));
        assertNotNull(list("Catering"));

        // a second list of the same name is refused
        click(main, R.id.fabAddFavList);
        nameDialog("catering");
        waitFor("the refusal", () -> dialogText().contains(main.getString(R.string.pantry_exist)));
        assertEquals(3, lists().size());

        // swipe Weekend Brunch away and confirm
        swipe(rv, 2);
        assertTrue(dialogText().contains("Weekend Brunch"));
        dialogClick(R.id.btnOk);
        waitFor("the row to go", () -> !rowTexts(rv).contains("Weekend Brunch"));
        assertNull(list("Weekend Brunch"));
        tab(0);
        RecyclerView listsAgain = listsTab("Catering");
        assertEquals(List.of("Default", "Catering"), rowTexts(listsAgain));
    }

    /** A product is added to a chosen list from the pantry and removed inside that list. */
    @Test
    public void productIsAddedToAChosenListAndRemovedFromIt() {
        home();
        String apples = name(1);
        RecyclerView rv = products();
        tapRow(rv, apples, R.id.addToFavBtn);
        waitFor("the list picker", () -> dialogText().contains("Weekend Brunch"));
        Dialog picker = ShadowDialog.getLatestDialog();

        // nothing ticked: the customer is asked to choose a list
        RecyclerView choices = dialogList();
        click(rowAt(choices, 0).findViewById(R.id.cbCheckFavList));
        click(picker.findViewById(R.id.btnOk));
        waitFor("the select message", () -> ShadowDialog.getLatestDialog() != picker
                && dialogText().contains(main.getString(R.string.select_fav_list)));
        assertTrue(picker.isShowing());

        tapRow(choices, "Weekend Brunch", R.id.row_back);
        click(picker.findViewById(R.id.btnOk));
        waitFor("the add", () -> dialogText().contains(main.getString(R.string.added_successfully)));
        assertEquals(List.of(2, 6, 1), productIds(list("Weekend Brunch")));

        // the list now shows it; its delete icon takes it out again
        openList("Weekend Brunch");
        assertEquals(names(2, 1, 6), productRows());
        tapRow(products(), apples, R.id.imgDelete);
        assertTrue(dialogText().contains(apples));
        dialogClick(R.id.btnOk);
        waitFor("the row to go", () -> !productRows().contains(apples));
        assertEquals(List.of(2, 6), productIds(list("Weekend Brunch")));
        openList("Weekend Brunch");
        assertEquals(names(2, 6), productRows());
    }

    /** Dragging reorders the pantry, a swipe opens the list picker. */
    @Test
    public void pantryIsReorderedAndSwiped() {
        home();
        RecyclerView rv = products();
        // drag the last row by its handle to the top, as ItemTouchHelper reports it: at each step
        // the list shows where the dragged row meets the one above
        ItemTouchHelper.Callback drag = touchCallback(rv);
        drag.onSelectedChanged(rv.findContainingViewHolder(reach(rowAt(rv, 3).findViewById(R.id.imgSorting))),
                ItemTouchHelper.ACTION_STATE_DRAG);
        for (int to = 2; to >= 0; to--) {
            ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(to + 1, rv.getHeight() / 2);
            frame();
            drag.onMove(rv, rv.findViewHolderForAdapterPosition(to + 1), rv.findViewHolderForAdapterPosition(to));
        }
        drag.clearView(rv, rv.findContainingViewHolder(rowAt(rv, 0)));
        waitFor("the new order saved", () -> List.of(1, 11, 5, 9).equals(productIds(list("Default"))));
        sideMenu(0);
        assertEquals(names(1, 11, 5, 9), productRows());

        // swiping a row left reveals the list action and opens the picker
        SwipeLayout swipe = (SwipeLayout) reach(rowAt(products(), 0).findViewById(R.id.slProduct));
        swipe.open(SwipeLayout.DragEdge.Right);
        waitFor("the list picker", () -> dialogText().contains("Weekend Brunch"));
        dialogClick(R.id.btnCancel);
    }

    /** The refusals the list jobs rest on: no name, the default list, a product twice, adding offline. */
    @Test
    public void listRulesAreKept() {
        home();
        RecyclerView rv = listsTab("Weekend Brunch");

        // a blank name keeps the prompt open with its error
        click(main, R.id.fabAddFavList);
        Dialog prompt = ShadowDialog.getLatestDialog();
        nameDialog("   ");
        assertTrue(prompt.isShowing());
        assertEquals(main.getString(R.string.enter_name_fav), ((EditText) prompt.findViewById(R.id.etFavlistName)).getError().toString());
        prompt.onBackPressed();   // the add prompt shows no Cancel: the user goes back
        assertEquals(2, lists().size());

        // the default list can't be deleted: the server's reason shows and the row stays
        swipe(rv, 0);
        dialogClick(R.id.btnOk);
        waitFor("the refusal", () -> "The default list can't be deleted.".equals(
                ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Default", "Weekend Brunch"), rowTexts(rv));
        assertNotNull(list("Default"));

        // a product already in the chosen list isn't added twice
        sideMenu(0);
        tapRow(products(), name(1), R.id.addToFavBtn);
        waitFor("the list picker", () -> dialogText().contains("Weekend Brunch"));
        dialogClick(R.id.btnOk);
        waitFor("the refusal", () -> dialogText().contains(main.getString(R.string.pantry_already_exist)));
        assertEquals(List.of(1, 5, 11, 9), productIds(list("Default")));

        // offline, choosing a list adds nothing
        tapRow(products(), name(1), R.id.addToFavBtn);
        waitFor("the list picker", () -> dialogText().contains("Weekend Brunch"));
        Dialog picker = ShadowDialog.getLatestDialog();
        tapRow(dialogList(), "Weekend Brunch", R.id.row_back);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        click(picker.findViewById(R.id.btnOk));
        waitFor("the offline message", () -> dialogText().contains(main.getString(R.string.no_internet)));
        assertEquals(List.of(2, 6), productIds(list("Weekend Brunch")));
    }

    // ---- helpers ----

    /** Logs the cafe in and opens its default pantry from the side menu. */
    private void home() {
        main = (MainActivity) logIn("cafe@example.com");
        waitFor("the first screen", () -> shown(main, R.id.activity_main_container_frame) != null);
        sideMenu(0);
    }

    private void sideMenu(int position) {
        Object before = shown(main, R.id.activity_main_container_frame);
        sideMenu(main, position);
        waitFor("a new screen", () -> shown(main, R.id.activity_main_container_frame) != before);
        waitFor("its products", () -> productRows().size() > 0);
    }

    private void tab(int position) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The favourite lists tab, once it lists the given one. */
    private RecyclerView listsTab(String listed) {
        tab(1);
        FavouriteList lists = waitForFragment(main, R.id.activity_main_container_frame, FavouriteList.class);
        RecyclerView rv = lists.getView().findViewById(R.id.rvFavList);
        waitFor("\"" + listed + "\" among the lists", () -> rowTexts(rv).contains(listed));
        return rv;
    }

    private void openList(String name) {
        RecyclerView rv = listsTab(name);
        tapRow(rv, name, R.id.llForegroundView);
        waitFor(name, () -> shown(main, R.id.activity_main_container_frame) instanceof PantryListFragment
                && ((PantryListFragment) shown(main, R.id.activity_main_container_frame)).isFromFavList());
        waitFor(name + "'s products", () -> productRows().size() > 0);
    }

    private RecyclerView products() {
        return shown(main, R.id.activity_main_container_frame).getView().findViewById(R.id.rvProductList);
    }

    /** The product names shown, row by row. */
    private List<String> productRows() {
        View view = shown(main, R.id.activity_main_container_frame).getView();
        if (view == null || view.findViewById(R.id.rvProductList) == null) {
            return List.of();
        }
        RecyclerView rv = view.findViewById(R.id.rvProductList);
        return rv.getVisibility() != View.VISIBLE ? new ArrayList<>() : productNames(rv);
    }

    /** The first text of each row, the list scrolled through as a user would; "" for a row never on the screen. */
    private static List<String> rowTexts(RecyclerView rv) {
        return eachRow(rv, row -> row == null ? "" : texts(row).get(0));
    }

    /** Taps the view with the given id in the row that shows the text; both must come on the screen. */
    private static void tapRow(RecyclerView rv, String text, int id) {
        click(shownRow(rv, text).findViewById(id));
    }

    /** Hands the row, once on the screen, to the list's ItemTouchHelper as a left swipe. */
    private static void swipe(RecyclerView rv, int position) {
        touchCallback(rv).onSwiped(rv.findContainingViewHolder(reach(rowAt(rv, position))), ItemTouchHelper.LEFT);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ItemTouchHelper.Callback touchCallback(RecyclerView rv) {
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                try {
                    Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                    callback.setAccessible(true);
                    return (ItemTouchHelper.Callback) callback.get(rv.getItemDecorationAt(i));
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no ItemTouchHelper on the list");
    }

    private static RecyclerView dialogList() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.rvFavList);
    }

    private static void dialogClick(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Types the name into the list-name prompt and saves it. */
    private static void nameDialog(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.etFavlistName), name);
        click(dialog.findViewById(R.id.btnSend));
    }

    // ---- backend state ----

    private List<JsonObject> lists() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : backend.store().objects("pantries")) {
            if (l.get("CustomerID").getAsInt() == CAFE) {
                out.add(l);
            }
        }
        return out;
    }

    private JsonObject list(String name) {
        for (JsonObject l : lists()) {
            if (l.get("PantryListName").getAsString().equals(name)) {
                return l;
            }
        }
        return null;
    }

    /** The list's product ids in its stored order. */
    private static List<Integer> productIds(JsonObject list) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray("Items")) {
            items.add(e.getAsJsonObject());
        }
        items.sort((a, b) -> a.get("SortOrder").getAsInt() - b.get("SortOrder").getAsInt());
        List<Integer> out = new ArrayList<>();
        for (JsonObject item : items) {
            out.add(item.get("ProductID").getAsInt());
        }
        return out;
    }

    private String name(int productId) {
        return backend.store().byId("products", "ProductID", productId).get("ProductName").getAsString();
    }

    private List<String> names(int... productIds) {
        List<String> out = new ArrayList<>();
        for (int id : productIds) {
            out.add(name(id));
        }
        return out;
    }
}
