package com.welrilia.suncoast_wholesale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;
import com.welrilia.suncoast_wholesale.fragment.DatePickerFragment;
import com.welrilia.suncoast_wholesale.activities.LoginActivity;
import com.welrilia.suncoast_wholesale.fragment.LoginFragment;
import com.welrilia.suncoast_wholesale.utils.CustomProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import standin.backend.BackendServer;

/**
 * Runs the app as its users meet it: a fresh stand-in backend for each test, the app pointed at it
 * through the backend.url setting, and screens driven through their real views.
 */
public abstract class AppTestSupport {
    public static final String PASSWORD = "Secret@123";
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer().start(0);
        System.setProperty("backend.url", backend.url());
        System.setProperty("telemetry.url", backend.url() + "/dispatch.php");
        // On a device Firebase's provider does this at start; Robolectric runs no providers.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // The app keeps its one progress dialog in a static: one left by the last test is dropped.
        Field shared = CustomProgressDialog.class.getDeclaredField("progressDialog");
        shared.setAccessible(true);
        shared.set(null, null);
    }

    @After
    public void stopBackend() {
        // Pending view traversals run now, so the windows close cleanly when Robolectric resets,
        // and no late reply reaches the next test's screens.
        settle();
        backend.stop();
    }

    /** Lets the app's requests under way finish and their replies run on the main looper. */
    public static void settle() {
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().startsWith("Retrofit-") && !t.getName().equals("Retrofit-Idle"));
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a line into the customer's open cart on the server, as an earlier visit would have. */
    protected void inCart(int customerId, int productId, int uomId, double quantity, double price) {
        JsonObject line = new JsonObject();
        line.addProperty("CartItemID", backend.store().nextId("cartItems", "CartItemID"));
        line.addProperty("CartID", customerId);
        line.addProperty("CustomerID", customerId);
        line.addProperty("ProductID", productId);
        line.addProperty("UOMID", uomId);
        line.addProperty("Quantity", quantity);
        line.addProperty("Price", price);
        line.addProperty("IsSavedOrder", false);
        backend.store().list("cartItems").add(line);
    }

    /** Lets the main looper run (Retrofit hands its replies to it) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        waitFor("an activity started by " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher, up to its login screen; the first-run tour, where it shows, is skipped. */
    public LoginActivity launch() {
        LoginActivity launcher = start(LoginActivity.class, new Intent());
        waitFor("the tour or the login screen", () -> shadowOf(launcher).peekNextStartedActivity() != null
                || shown(launcher, R.id.activity_login_framelayout) instanceof LoginFragment);
        LoginActivity login = launcher;
        if (shadowOf(launcher).peekNextStartedActivity() != null) {
            Activity tour = follow(launcher);
            click(tour, R.id.btnSkip);
            login = (LoginActivity) follow(tour);
        }
        LoginActivity shown = login;
        waitFor("the login screen", () -> shown(shown, R.id.activity_login_framelayout) instanceof LoginFragment);
        return login;
    }

    /** Fills in and sends the login form; returns the login screen. */
    public LoginActivity submitLogin(String email) {
        LoginActivity login = launch();
        type(login, R.id.frag_login_username, email);
        type(login, R.id.frag_login_password, PASSWORD);
        click(login, R.id.frag_login_btn);
        return login;
    }

    /** Logs in through the login screen and returns the activity the app goes on to. */
    public Activity logIn(String email) {
        return follow(submitLogin(email));
    }

    public static Fragment shown(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    public static <T extends Fragment> T waitForFragment(FragmentActivity activity, int containerId, Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(shown(activity, containerId)));
        return type.cast(shown(activity, containerId));
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        click(view);
    }

    /** Types into the field as a user would: it must be on the screen. */
    public static void type(View field, String text) {
        ((EditText) reach(field)).setText(text);
    }

    /** Taps the view as a user would: it must be on the screen. */
    public static void click(View view) {
        reach(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity's options menu, as the activity keeps it (AppCompat keeps it from Robolectric's shadow). */
    public static Menu menu(Activity activity) {
        try {
            Field field = activity.getClass().getDeclaredField("menu");
            field.setAccessible(true);
            return (Menu) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the options menu's item as a user would: it must show. */
    public static void clickMenu(Activity activity, int id) {
        waitFor("the menu", () -> menu(activity) != null);
        MenuItem item = menu(activity).findItem(id);
        if (item == null || !item.isVisible()) {
            throw new AssertionError("menu item not shown: " + activity.getResources().getResourceEntryName(id));
        }
        menu(activity).performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the header's navigation icon (Menu, Back or Log out), as a user would. */
    public static void tapHeaderIcon(FragmentActivity main) {
        Toolbar bar = main.findViewById(R.id.frag_header_toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof ImageButton && bar.getNavigationIcon() != null
                    && ((ImageButton) child).getDrawable() == bar.getNavigationIcon()) {
                click(child);
                return;
            }
        }
        throw new AssertionError("no icon in the header");
    }

    /** Opens the side menu as a user does, by the header's Menu icon, unless it is open. */
    public static ListView openSideMenu(FragmentActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            tapHeaderIcon(main);
            // no frames are drawn here, so the drawer's slide is stepped as each frame would
            waitFor("the side menu open", () -> {
                drawer.computeScroll();
                return drawer.isDrawerOpen(GravityCompat.START);
            });
        }
        return main.findViewById(R.id.frag_side_menu_listView);
    }

    /** Taps the side menu's row, the menu opened by its icon. */
    public static void sideMenu(FragmentActivity main, int position) {
        ListView menu = openSideMenu(main);
        menu.setSelection(position);
        frame();
        View row = reach(menu.getChildAt(position - menu.getFirstVisiblePosition()));
        menu.performItemClick(row, position, menu.getAdapter().getItemId(position));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        waitFor("the side menu closed", () -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(GravityCompat.START);
        });
    }

    /** Lets the next frame draw, so the windows are laid out as they now stand. */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Scrolls the view into sight as a user can, and fails unless some of it then shows in its window. */
    public static View reach(View view) {
        frame();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        frame();
        Rect seen = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(seen)) {
            throw new AssertionError("off the screen: " + view + " " + seen + " in " + view.getRootView());
        }
        return view;
    }

    /** Every text shown under the root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static String screenText(Activity activity) {
        return String.join("\n", texts(activity.getWindow().getDecorView()));
    }

    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : String.join("\n", texts(dialog.getWindow().getDecorView()));
    }

    /** Taps the picker's offered day at the index, once the dates have come, and returns it. */
    public static Calendar pickDay(DatePickerFragment picker, int index) throws Exception {
        CalendarView calendar = picker.getView().findViewById(R.id.calendarView);
        waitFor("the delivery days", () -> calendar.getSelectedDates().size() > index);
        Calendar day = calendar.getSelectedDates().get(index);
        Field properties = CalendarView.class.getDeclaredField("calendarProperties");
        properties.setAccessible(true);
        ((com.applandeo.materialcalendarview.utils.CalendarProperties) properties.get(calendar)).getOnDayClickListener()
                .onDayClick(new EventDay(day));
        shadowOf(Looper.getMainLooper()).idle();
        return day;
    }

    /** The pantry row showing the product. */
    public static View row(FragmentActivity main, String product) {
        return listRow(main, R.id.rvProductList, product);
    }

    /** The row of a list that shows the text. */
    public static View listRow(FragmentActivity main, int listId, String text) {
        RecyclerView list = main.findViewById(listId);
        return list == null || list.getAdapter() == null ? null : findRow(list, text);
    }

    /** The row that shows the text, the list scrolled to it as a user would; null while no row on screen shows it. */
    public static View findRow(RecyclerView list, String text) {
        for (int at = 0; list.getAdapter() != null && at < list.getAdapter().getItemCount(); at++) {
            View row = rowAt(list, at);
            if (row != null && texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** The row that shows the text, scrolled into sight; fails when no row on the screen shows it. */
    public static View shownRow(RecyclerView list, String text) {
        View row = findRow(list, text);
        if (row == null) {
            throw new AssertionError("no row " + text + " on the screen in " + listText(list));
        }
        return row;
    }

    /** The texts of every row of the list, scrolled through as a user would. */
    public static String listText(RecyclerView list) {
        return String.join("\n", eachRow(list, row -> row == null ? "" : String.join("\n", texts(row)))) + "\n";
    }

    /**
     * Reads each row of the list while it is on the screen, the list scrolled to it as a user
     * would; the reader gets null for a row that never comes on the screen.
     */
    public static <T> List<T> eachRow(RecyclerView list, Function<View, T> read) {
        List<T> out = new ArrayList<>();
        for (int at = 0; list.getAdapter() != null && at < list.getAdapter().getItemCount(); at++) {
            out.add(read.apply(rowAt(list, at)));
        }
        return out;
    }

    /** The product names the list's rows show, in order. */
    public static List<String> productNames(RecyclerView list) {
        List<String> out = eachRow(list, row -> {
            TextView name = row == null ? null : row.findViewById(R.id.txtProductName);
            return name == null ? null : name.getText().toString();
        });
        out.removeIf(java.util.Objects::isNull);
        return out;
    }

    /** The row at the position, the list scrolled to it as a user would; null while it isn't on the screen. */
    public static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        frame();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            return null;
        }
        row.itemView.requestRectangleOnScreen(new Rect(0, 0, row.itemView.getWidth(), row.itemView.getHeight()), true);
        frame();
        return row.itemView.getGlobalVisibleRect(new Rect()) ? row.itemView : null;
    }
}
