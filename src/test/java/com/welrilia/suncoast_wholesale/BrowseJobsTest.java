package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.fragment.BarcodeScanAllowPermissionFragment;
import com.welrilia.suncoast_wholesale.fragment.BarcodeScanFragment;
import com.welrilia.suncoast_wholesale.fragment.CategoriesFragment;
import com.welrilia.suncoast_wholesale.fragment.NewArrivalsFragment;
import com.welrilia.suncoast_wholesale.fragment.PantryListFragment;
import com.welrilia.suncoast_wholesale.fragment.PantryListLatestSpecialFragment;
import com.welrilia.suncoast_wholesale.fragment.ProductDetailFragment;
import com.welrilia.suncoast_wholesale.fragment.ProductListFragment;
import com.welrilia.suncoast_wholesale.fragment.SearchFragment;
import com.welrilia.suncoast_wholesale.fragment.SearchViewFragment;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest extends AppTestSupport {
    private static final int CONTAINER = R.id.activity_main_container_frame;

    private MainActivity main() {
        MainActivity main = (MainActivity) logIn("cafe@example.com");
        waitFor("the side menu's first screen", () -> shown(main, CONTAINER) != null);
        return main;
    }

    /** The texts of a list's rows, each scrolled into sight as a user would. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        eachRow(list, row -> row == null ? List.<String>of() : texts(row)).forEach(out::addAll);
        return out;
    }

    /** The home tab of the bottom bar: the pantry, with the category, specials and new arrivals buttons. */
    private static void home(MainActivity main) {
        click(((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).view);
        waitForFragment(main, CONTAINER, PantryListFragment.class);
    }

    /** The search tab of the bottom bar. */
    private static SearchFragment searchTab(MainActivity main) {
        click(((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).view);
        return waitForFragment(main, CONTAINER, SearchFragment.class);
    }

    /** Types the text into the header's search field and presses the keyboard's search key. */
    private static void searchFor(MainActivity main, String text) {
        EditText field = main.findViewById(R.id.category);
        type(field, text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForText(MainActivity main, String text) {
        waitFor("\"" + text + "\" on screen", () -> screenText(main).contains(text));
    }

    /** From home, opens a category, then its sub-category, and waits for the product list. */
    private static RecyclerView openSubCategory(MainActivity main, String category, String sub) {
        home(main);
        click(main, R.id.categorybtn);
        waitForFragment(main, CONTAINER, CategoriesFragment.class);
        RecyclerView categories = main.findViewById(R.id.rvCategories);
        waitFor("the categories", () -> rows(categories).contains(category));
        click(shownRow(categories, category).findViewById(R.id.llForegroundView));
        click(shownRow(categories, sub).findViewById(R.id.llForegroundView));
        waitForFragment(main, CONTAINER, ProductListFragment.class);
        RecyclerView products = main.findViewById(R.id.rvProductList);
        waitFor("the products", () -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        return products;
    }

    /** Product names the backend holds that pass the test, A-Z. */
    private List<String> catalogue(Predicate<JsonObject> test) {
        List<String> out = new ArrayList<>();
        for (JsonObject p : backend.store().objects("products")) {
            if (test.test(p)) {
                out.add(p.get("ProductName").getAsString());
            }
        }
        out.sort(String.CASE_INSENSITIVE_ORDER);
        return out;
    }

    // Home's Categories button -> categories -> sub-category -> its products (the side menu's
    // item 4 opens the same screen, but the screens keep the drawer locked shut)
    @Test
    public void categoriesToProducts() {
        // more vegetables than the screen holds, every other one without a description
        for (int i = 0; i < 10; i++) {
            JsonObject added = backend.store().byId("products", "ProductID", 3).deepCopy();
            added.addProperty("ProductID", 200 + i);
            added.addProperty("ProductName", "Vegetable " + i);
            added.addProperty("Description", i % 2 == 0 ? "" : "Vegetable number " + i);
            backend.store().list("products").add(added);
        }
        MainActivity main = main();
        home(main);
        click(main, R.id.categorybtn);
        waitForFragment(main, CONTAINER, CategoriesFragment.class);
        RecyclerView categories = main.findViewById(R.id.rvCategories);
        waitFor("the categories", () -> rows(categories).contains("Beverages"));
        assertEquals(List.of("Fruit & Veg", "Dairy", "Dry Goods", "Beverages"), rows(categories));

        click(shownRow(categories, "Fruit & Veg").findViewById(R.id.llForegroundView));
        assertEquals(List.of("Fruit", "Vegetables"), rows(categories));
        click(shownRow(categories, "Vegetables").findViewById(R.id.llForegroundView));
        waitForFragment(main, CONTAINER, ProductListFragment.class);
        RecyclerView products = main.findViewById(R.id.rvProductList);
        waitFor("the products", () -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        assertEquals(catalogue(p -> p.get("CategoryID").getAsInt() == 12), productNames(products));
        assertDescriptionsShown(products);
    }

    /** Each row shows its own product's description line, or hides it when it has none, whatever the row showed before. */
    private void assertDescriptionsShown(RecyclerView list) {
        eachRow(list, row -> {
            TextView name = row == null ? null : row.findViewById(R.id.txtProductName);
            if (name != null) {
                boolean described = catalogue(p -> p.get("ProductName").getAsString().equals(name.getText().toString())
                        && !p.get("Description").getAsString().isEmpty()).size() > 0;
                assertEquals(name.getText().toString(), described ? View.VISIBLE : View.INVISIBLE,
                        row.findViewById(R.id.txtProductNameDesc2).getVisibility());
            }
            return null;
        });
    }

    // A product's detail with its related products; the image opens full screen
    @Test
    public void productDetail() {
        MainActivity main = main();
        RecyclerView products = openSubCategory(main, "Dairy", "Milk & Cream");
        click(shownRow(products, "Full Cream Milk 2L").findViewById(R.id.txtProductName));
        View detail = waitForFragment(main, CONTAINER, ProductDetailFragment.class).getView();
        // the related product (same category) is listed under the detail
        waitForText(main, "Thickened Cream 1L");
        waitForText(main, "ITEM CODE: DA1001");
        // on a phone the name and price show, and the related product is reached by scrolling
        assertEquals("Full Cream Milk 2L", ((TextView) reach(detail.findViewById(R.id.txtProductName))).getText().toString());
        assertTrue(((TextView) reach(detail.findViewById(R.id.txtProductPrice))).getText().toString().startsWith("$3.10"));
        assertEquals(List.of("Thickened Cream 1L"), productNames(detail.findViewById(R.id.rvSimilarProductImageList)));

        click(main.findViewById(R.id.imgProduct));
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertTrue(full.findViewById(R.id.imgFullImage) != null);
    }

    // Search from the "Search Item" button; recent searches kept; pantry or all products
    @Test
    public void search() {
        MainActivity main = main();
        SearchFragment search = searchTab(main);
        TabLayout tabs = search.getView().findViewById(R.id.simpleTabLayout);
        assertEquals("Your Pantry", tabs.getTabAt(0).getText());
        assertEquals("All Products", tabs.getTabAt(1).getText());

        // empty text does nothing
        searchFor(main, "");
        assertEquals("Please enter the text.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main, CONTAINER) instanceof SearchFragment);

        // "Your Pantry" (the first tab) searches the customer's default list only
        searchFor(main, "cream");
        SearchViewFragment inPantry = waitForFragment(main, CONTAINER, SearchViewFragment.class);
        RecyclerView pantryResults = inPantry.getView().findViewById(R.id.rvProductList);
        waitFor("the pantry results", () -> !productNames(pantryResults).isEmpty());
        assertEquals(List.of("Full Cream Milk 2L"), productNames(pantryResults));

        // the results' search button (it shows the search) opens the search again, which keeps it
        // among the recent ones; "All Products" searches the catalogue
        assertEquals("cream", ((TextView) main.findViewById(R.id.categoryBtn)).getText().toString());
        click(main, R.id.categoryBtn);
        SearchFragment again = waitForFragment(main, CONTAINER, SearchFragment.class);
        assertEquals(List.of("cream"), rows(again.getView().findViewById(R.id.rvProductList)));
        click(((TabLayout) again.getView().findViewById(R.id.simpleTabLayout)).getTabAt(1).view);
        searchFor(main, "cream");
        SearchViewFragment inAll = waitForFragment(main, CONTAINER, SearchViewFragment.class);
        RecyclerView allResults = inAll.getView().findViewById(R.id.rvProductList);
        waitFor("the catalogue results", () -> productNames(allResults).size() > 1);
        assertEquals(List.of("Full Cream Milk 2L", "Thickened Cream 1L"), productNames(allResults));
    }

    // Barcode scan -> camera permission -> a decoded barcode -> its product
    @Test
    public void barcodeScan() {
        MainActivity main = main();
        click(main, R.id.scanBarcode);
        waitForFragment(main, CONTAINER, BarcodeScanAllowPermissionFragment.class);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.btnScanBarcode);
        BarcodeScanFragment scanner = waitForFragment(main, CONTAINER, BarcodeScanFragment.class);

        scanner.handleResult(new Result("9312345000073", null, null, BarcodeFormat.EAN_13));
        waitFor("the product search", () -> scanner.getView().findViewById(R.id.rvProductList) != null);
        RecyclerView found = scanner.getView().findViewById(R.id.rvProductList);
        waitFor("the scanned product", () -> !productNames(found).isEmpty());
        assertEquals(List.of("Vintage Cheddar 1kg"), productNames(found));
        assertTrue(rows(found).contains("DA2001"));
        // the scanned product's row steps its quantity with its own buttons
        View scanned = rowAt(found, 0);
        click(scanned.findViewById(R.id.txtQuantityLebelIncrease));
        assertEquals("1", ((TextView) scanned.findViewById(R.id.etQuantity)).getText().toString());
    }

    // Latest specials from the Specials button
    @Test
    public void latestSpecials() {
        MainActivity main = main();
        home(main);
        click(main, R.id.specials);
        waitForFragment(main, CONTAINER, PantryListLatestSpecialFragment.class);
        RecyclerView list = main.findViewById(R.id.rvProductList);
        waitFor("the specials", () -> !productNames(list).isEmpty());
        assertEquals(catalogue(p -> p.has("SpecialPrice") && !p.get("SpecialPrice").isJsonNull()), productNames(list));
    }

    // New arrivals from the New arrivals button
    @Test
    public void newArrivals() {
        // eleven more arrivals: they come ten at a time as the list is scrolled
        for (int i = 0; i < 11; i++) {
            JsonObject added = backend.store().byId("products", "ProductID", 7).deepCopy();
            added.addProperty("ProductID", 100 + i);
            added.addProperty("ProductName", "Arrival " + i);
            added.addProperty("ProductCode", "NA" + i);
            added.addProperty("IsNew", true);
            added.addProperty("Description", i % 2 == 0 ? "" : "Arrival number " + i);
            backend.store().list("products").add(added);
        }
        MainActivity main = main();
        home(main);
        click(main, R.id.newArrivals);
        waitForFragment(main, CONTAINER, NewArrivalsFragment.class);
        RecyclerView list = main.findViewById(R.id.rvProductList);
        int arrivals = catalogue(p -> p.get("IsNew").getAsBoolean()).size();
        waitFor("the new arrivals", () -> productNames(list).size() >= arrivals);
        List<String> shown = new ArrayList<>(productNames(list));
        shown.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(catalogue(p -> p.get("IsNew").getAsBoolean()), shown);
        assertDescriptionsShown(list);
    }

    // Sort sheet (six options, kept as KEY_SORTING) on a product list; the filter strip on the
    // pantry, whose filter button shows where the product classes are on
    @Test
    public void sortAndFilter() {
        backend.store().data().getAsJsonObject("features").addProperty("IsShowProductClasses", true);
        MainActivity main = main();
        RecyclerView products = openSubCategory(main, "Fruit & Veg", "Fruit");
        assertEquals(List.of("Cavendish Bananas", "Royal Gala Apples"), productNames(products));

        click(main, R.id.sortBtn);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RadioButton az = sheet.findViewById(R.id.radio1);
        assertTrue(az.isChecked());
        // each option says which sort it sets
        assertEquals("Name A to Z", az.getText().toString());
        RadioButton za = sheet.findViewById(R.id.radio2);
        assertEquals("Name Z to A", za.getText().toString());
        click(za);
        assertEquals("Alphabetical Z-A", PreferenceHandler.readString(main, PreferenceHandler.KEY_SORTING, ""));
        waitFor("Z-A", () -> productNames(products).equals(List.of("Royal Gala Apples", "Cavendish Bananas")));

        // the price options act on the pantry list only: on a product list nothing is kept
        click(main, R.id.sortBtn);
        sheet = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) sheet.findViewById(R.id.radio2)).isChecked());
        RadioButton priceHigh = sheet.findViewById(R.id.radio5);
        assertEquals("Price, highest first", priceHigh.getText().toString());
        click(priceHigh);
        assertEquals("Alphabetical Z-A", PreferenceHandler.readString(main, PreferenceHandler.KEY_SORTING, ""));

        // the product list shows no filter button; on the pantry it opens the strip of filters
        // (Products/ProductFilters)
        assertEquals(View.GONE, main.findViewById(R.id.filterBtn).getVisibility());
        home(main);
        RecyclerView filters = main.findViewById(R.id.rvFiltert);
        waitFor("the filters", () -> filters.getAdapter() != null && filters.getAdapter().getItemCount() > 0);
        click(main, R.id.filterBtn);
        assertEquals(View.VISIBLE, filters.getVisibility());
        List<String> strip = rows(filters);
        for (JsonObject f : backend.store().objects("filters")) {
            assertTrue(strip.contains(f.get("FilterName").getAsString()));
        }
    }

    // Item enquiry and share a product (ACTION_SEND chooser); no screen shows the help item
    @Test
    public void enquiryAndShare() {
        MainActivity main = main();
        RecyclerView products = openSubCategory(main, "Beverages", "Coffee & Tea");
        // no control calls the lists' sendItemEnquiry; it is driven on the list that offers it
        ProductListFragment list = (ProductListFragment) shown(main, CONTAINER);
        list.sendItemEnquiry("Is this a dark roast?", 11);
        waitFor("the enquiry", () -> main.getString(R.string.msg_enquiry).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject kept = backend.store().objects("itemEnquiries").get(0);
        assertEquals(11, kept.get("ProductID").getAsInt());
        assertEquals("Is this a dark roast?", kept.get("Comment").getAsString());
        assertEquals(101, kept.get("CustomerID").getAsInt());

        click(shownRow(products, "Espresso Coffee Beans 1kg").findViewById(R.id.txtProductName));
        waitForFragment(main, CONTAINER, ProductDetailFragment.class);
        waitForText(main, "BV1001");
        click(main.findViewById(R.id.imgInfo));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://shop.wholesale.example/product/11", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    // The barcode scan's branches: camera refused, then an unknown barcode
    @Test
    public void scanRefusedThenUnknownBarcode() {
        MainActivity main = main();
        click(main, R.id.scanBarcode);
        BarcodeScanAllowPermissionFragment ask = waitForFragment(main, CONTAINER, BarcodeScanAllowPermissionFragment.class);
        click(main, R.id.btnScanBarcode);
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        ask.onRequestPermissionsResult(1001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText().contains(main.getString(R.string.permission_camera_message)));
        assertTrue(shown(main, CONTAINER) instanceof BarcodeScanAllowPermissionFragment);

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ask.onRequestPermissionsResult(1001, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        BarcodeScanFragment scanner = waitForFragment(main, CONTAINER, BarcodeScanFragment.class);
        scanner.handleResult(new Result("0000000000000", null, null, BarcodeFormat.EAN_13));
        TextView result = scanner.getView().findViewById(R.id.txtResult);
        waitFor("the barcode error", () -> result.getText().toString().equals(main.getString(R.string.barcode_error)));
        assertEquals(View.VISIBLE, scanner.getView().findViewById(R.id.layoutBarcodeError).getVisibility());
        assertTrue(scanner.getChildFragmentManager().getFragments().isEmpty());
    }

    // Search with no match shows the empty text; offline, the categories say so
    @Test
    public void nothingFoundAndOffline() {
        MainActivity main = main();
        SearchFragment search = searchTab(main);
        click(((TabLayout) search.getView().findViewById(R.id.simpleTabLayout)).getTabAt(1).view);
        searchFor(main, "caviar");
        SearchViewFragment results = waitForFragment(main, CONTAINER, SearchViewFragment.class);
        View list = results.getView().findViewById(R.id.rvProductList);
        waitFor("the list to give way to the empty text", () -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, results.getView().findViewById(R.id.txtNoProduct).getVisibility());

        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        click(main, R.id.categorybtn);
        waitForFragment(main, CONTAINER, CategoriesFragment.class);
        assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(main.findViewById(R.id.rvCategories)).size());
    }
}
