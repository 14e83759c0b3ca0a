package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrilia.suncoast_wholesale.fragment.InvoicesFragment;
import com.welrilia.suncoast_wholesale.fragment.LinkFragment;
import com.welrilia.suncoast_wholesale.fragment.MessageDetailFragment;
import com.welrilia.suncoast_wholesale.fragment.MyCartFragment;
import com.welrilia.suncoast_wholesale.fragment.NotificationFragment;
import com.welrilia.suncoast_wholesale.fragment.OrderDetailFragment;
import com.welrilia.suncoast_wholesale.fragment.OrderHistoryFragment;
import com.welrilia.suncoast_wholesale.fragment.PdfViewFragment;
import com.welrilia.suncoast_wholesale.fragment.ProfileFragment;
import com.welrilia.suncoast_wholesale.fragment.SignedProofFragment;
import com.welrilia.suncoast_wholesale.fragment.TrackOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Reply;

import java.time.Duration;
import java.util.List;

/** A customer's order history, tracking, invoices, statement, profile, notices. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest extends AppTestSupport {

    private FragmentActivity main;

    private void open() {
        main = (FragmentActivity) logIn("cafe@example.com");
        // the side menu opens its start screen (order history) half a second after it is built
        idle(1000);
        screen(OrderHistoryFragment.class);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private <T extends Fragment> T screen(Class<T> type) {
        return waitForFragment(main, R.id.activity_main_container_frame, type);
    }

    private void bottomTab(int position) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(position).select();
        idle(10);
    }

    private void sideMenu(int position) {
        sideMenu(main, position);
        // the menu swaps the screen half a second after the tap
        idle(600);
    }

    /** The list once it holds at least the given number of rows, the last of them scrolled into sight. */
    private static RecyclerView rows(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        waitFor("rows in " + root.getResources().getResourceEntryName(id),
                () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count && rowAt(list, count - 1) != null);
        return list;
    }

    private static void tap(View row, int id) {
        click(row.findViewById(id));
        idle(10);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the screen's progress dialog is gone (the PDF stand-in reports the document loaded). */
    private static boolean progressGone() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.ProgressDialog && d.isShowing()) {
                return false;
            }
        }
        return true;
    }

    private Intent started() {
        waitFor("a started activity", () -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void orderHistoryDetailReorder() {
        open();
        bottomTab(3);
        screen(OrderHistoryFragment.class);
        // the invoice download belongs to an open invoice, not to the history
        assertFalse(menu(main).findItem(R.id.download).isVisible());
        RecyclerView history = rows(main.getWindow().getDecorView(), R.id.rvListOrderHistory, 2);
        String shown = listText(history);
        assertTrue(shown, shown.contains("Invoiced") && shown.contains("Delivered"));
        assertEquals("2", ((TextView) rowAt(history, 0).findViewById(R.id.txtNumber)).getText().toString());

        // the older order: apples and milk
        tap(rowAt(history, 1), R.id.root);
        screen(OrderDetailFragment.class);
        RecyclerView lines = rows(main.getWindow().getDecorView(), R.id.rvList, 2);
        shown = listText(lines);
        assertTrue(shown, shown.contains("Royal Gala Apples") && shown.contains("Full Cream Milk 2L"));

        click(main, R.id.btnReorder);
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.validate_reorder)));
        assertTrue(backend.store().cartLines(101).isEmpty());
        dialog().dismiss();

        click(rowAt(lines, 0).findViewById(R.id.chkBoxProduct));
        click(main, R.id.btnReorder);
        screen(MyCartFragment.class);
        List<JsonObject> cart = backend.store().cartLines(101);
        assertEquals(1, cart.size());
        assertEquals(1, cart.get(0).get("ProductID").getAsInt());
        assertEquals(2.0, cart.get(0).get("Quantity").getAsDouble(), 0.001);
    }

    @Test
    public void trackOrderDriverAndSignedProof() {
        open();
        TabLayout sub = main.findViewById(R.id.simpleTabLayout);
        assertEquals("Track Order", sub.getTabAt(2).getText().toString());
        sub.getTabAt(2).select();
        TrackOrder track = screen(TrackOrder.class);
        View driver = main.findViewById(R.id.buttonll);
        // the newest order (2) is out for delivery: the driver's position is offered
        waitFor("the driver button", () -> driver.getVisibility() == View.VISIBLE);
        assertEquals("#2", ((TextView) main.findViewById(R.id.orderNumber)).getText().toString());
        click(main, R.id.btndriverlocation);
        Intent maps = started();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertTrue(maps.getDataString(), maps.getDataString().startsWith("geo:-27.546"));

        // an order left without lines has no detail: picking it keeps what the screen shows
        JsonArray lines = backend.store().byId("orders", "OrderID", 2).getAsJsonArray("Lines");
        backend.store().byId("orders", "OrderID", 2).add("Lines", new JsonArray());
        click(track.getView().findViewById(R.id.titleFilter));
        tap(rowAt(rows(dialog().getWindow().getDecorView(), R.id.rvFavList, 2), 0), R.id.row_back);
        settle();
        assertEquals(View.VISIBLE, driver.getVisibility());
        backend.store().byId("orders", "OrderID", 2).add("Lines", lines);

        // pick the delivered order (1) from the history list: its signed proof is offered
        click(track.getView().findViewById(R.id.titleFilter));
        RecyclerView picks = rows(dialog().getWindow().getDecorView(), R.id.rvFavList, 2);
        assertEquals("1", ((TextView) rowAt(picks, 1).findViewById(R.id.txtLebelCategoryName)).getText().toString());
        tap(rowAt(picks, 1), R.id.row_back);
        View proof = main.findViewById(R.id.buttonll2);
        waitFor("the signed-proof button", () -> proof.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, driver.getVisibility());
        // its steps show when they were done: placed on 31 March at 10:20
        RecyclerView steps = rows(main.getWindow().getDecorView(), R.id.rvStatusList, 1);
        assertEquals("Mar 31\n10:20 AM", ((TextView) steps.getChildAt(0).findViewById(R.id.time1)).getText().toString());
        click(main, R.id.btnsignedlocation);
        screen(SignedProofFragment.class);
        WebView viewer = main.findViewById(R.id.wbPdf);
        String url = shadowOf(viewer).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://docs.google.com/viewer?url=" + backend.url() + "/docs/proof.pdf?order=1"));

        // a detail that comes with an empty tracking list still shows the rest of the order
        JsonObject detail = new JsonObject();
        detail.addProperty("ETA", "Fri 03 Apr");
        detail.addProperty("Price", 12.5);
        detail.add("Trackingobj", new JsonArray());
        JsonArray details = new JsonArray();
        details.add(detail);
        backend.router().post("/api/Orders/GetOrderDetails", request -> Reply.success(details));
        sub.getTabAt(0).select();
        sub.getTabAt(2).select();
        waitFor("the detail", () -> "Fri 03 Apr".equals(((TextView) screen(TrackOrder.class).getView().findViewById(R.id.eta)).getText().toString()));
    }

    @Test
    public void invoicesOpenAsPdfAndCopyIsSent() {
        open();
        sideMenu(3);
        screen(InvoicesFragment.class);
        RecyclerView invoices = rows(main.getWindow().getDecorView(), R.id.rvInvoicesList, 2);
        String shown = listText(invoices);
        assertTrue(shown, shown.contains("50012") && shown.contains("50011"));

        tap(rowAt(invoices, 0), R.id.llInvoice);
        screen(PdfViewFragment.class);
        waitFor("the invoice document", HistoryJobsTest::progressGone);

        clickMenu(main, R.id.download);
        Dialog send = dialog();
        type(send.findViewById(R.id.etContactName), "Mia");
        type(send.findViewById(R.id.etEmailAddress), "accounts@cafe.example");
        // it reads top to bottom: heading, name and e-mail, then the buttons
        assertEquals("Send a copy of this invoice\nMia\naccounts@cafe.example\nSend\nBack", dialogText());
        // wide enough for the address
        assertTrue(send.getWindow().getDecorView().getWidth() * 2 > main.getWindow().getDecorView().getWidth());
        click(send.findViewById(R.id.btnAdd));
        waitFor("the invoice e-mail", () -> backend.store().list("sentEmails").size() > 0);
        JsonObject mail = backend.store().objects("sentEmails").get(0);
        assertEquals("accounts@cafe.example", mail.get("To").getAsString());
        assertEquals("Invoice 50012", mail.get("Subject").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void invoiceTitleShowsWholeWords() {
        open();
        sideMenu(3);
        screen(InvoicesFragment.class);
        tap(rowAt(rows(main.getWindow().getDecorView(), R.id.rvInvoicesList, 1), 0), R.id.llInvoice);
        screen(PdfViewFragment.class);
        waitFor("the invoice document", HistoryJobsTest::progressGone);
        frame();
        TextView title = main.findViewById(R.id.frag_header_title);
        String text = title.getText().toString();
        Layout lines = title.getLayout();
        assertTrue(text + " on " + lines.getLineCount() + " lines", lines.getLineCount() <= 2);
        // every line but the last ends at a space: no word is broken
        for (int line = 0; line < lines.getLineCount() - 1; line++) {
            assertEquals(text + " broken at " + lines.getLineEnd(line), ' ', text.charAt(lines.getLineEnd(line) - 1));
        }
    }

    @Test
    public void statementOpensAsPdf() {
        open();
        clickMenu(main, R.id.stat);
        assertTrue(dialogText(), dialogText().contains(main.getString(R.string.get_statement_message)));
        click(dialog().findViewById(R.id.btnOk));
        PdfViewFragment pdf = screen(PdfViewFragment.class);
        assertTrue(pdf.getArguments().getBoolean("FromGetStatement"));
        waitFor("the statement document", HistoryJobsTest::progressGone);
        // a statement is no invoice: no invoice copy to send from here
        assertFalse(menu(main).findItem(R.id.download).isVisible());
    }

    @Test
    public void profileBalancesEnquiryAndMessages() {
        backend.store().mainFeatures().addProperty("IsEnquiretoCall", true);
        open();
        bottomTab(4);
        screen(ProfileFragment.class);
        TextView status = main.findViewById(R.id.txtValueStatus);
        waitFor("the profile", () -> "Current".contentEquals(status.getText()));
        // the header's menu icon opens the side menu
        openSideMenu(main);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        String shown = screenText(main);
        assertTrue(shown, shown.contains("Mia"));

        // the account's balances
        click(main, R.id.txtValueStatus);
        String balances = dialogText();
        assertTrue(balances, balances.contains("420.50") && balances.contains("540.50"));
        dialog().dismiss();

        // enquiry: the contact's e-mail goes to the Gmail app, the phone to the dialer
        click(main, R.id.txtValueEnquiry);
        RecyclerView contacts = rows(dialog().getWindow().getDecorView(), R.id.contactDetailsRvList, 1);
        tap(rowAt(contacts, 0), R.id.txtEmail);
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals("rep@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(main, R.id.txtValueEnquiry);
        contacts = rows(dialog().getWindow().getDecorView(), R.id.contactDetailsRvList, 1);
        tap(rowAt(contacts, 0), R.id.llCallLayout);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0412345678", dial.getDataString());

        // a message opens in full
        RecyclerView messages = rows(main.getWindow().getDecorView(), R.id.rvMessages, 1);
        tap(rowAt(messages, 0), R.id.llMessage);
        screen(MessageDetailFragment.class);
        assertEquals("Our Easter trading hours are now on the website.",
                ((TextView) main.findViewById(R.id.txtMessage)).getText().toString());
    }

    @Test
    public void notificationsReadDeleteAndLinks() {
        open();
        sideMenu(6);
        screen(NotificationFragment.class);
        RecyclerView list = rows(main.getWindow().getDecorView(), R.id.rvNotifyList, 2);
        // newest first: the special (read), then the unread message
        View unread = rowAt(list, 1);
        assertEquals("Our Easter trading hours are now on the website.",
                ((TextView) unread.findViewById(R.id.txtMessageLabel)).getText().toString());
        assertEquals(View.VISIBLE, unread.findViewById(R.id.dotUnread).getVisibility());
        tap(unread, R.id.llForegroundView);
        waitFor("the message marked read", () -> backend.store().byId("notifications", "ID", 1).get("IsRead").getAsBoolean());
        RecyclerView reloaded = rows(main.getWindow().getDecorView(), R.id.rvNotifyList, 2);
        waitFor("the dot gone", () -> reloaded.getAdapter().getItemCount() == 2
                && rowAt(reloaded, 1).findViewById(R.id.dotUnread).getVisibility() == View.GONE);

        // swipe the special away and confirm
        swipeLeft(reloaded, rowAt(reloaded, 0));
        waitFor("the delete question", () -> dialog() != null && dialog().isShowing()
                && dialogText().contains("Are you sure you want to delete this notification?"));
        click(dialog().findViewById(R.id.btnOk));
        waitFor("the special deleted", () -> backend.store().byId("notifications", "ID", 2) == null);
        waitFor("one notice left", () -> reloaded.getAdapter().getItemCount() == 1);

        // the links screen: a link opens in the browser
        bottomTab(3);    // History: Back shows no other screen here
        sideMenu(7);
        screen(LinkFragment.class);
        RecyclerView links = rows(main.getWindow().getDecorView(), R.id.rvNotifyList, 1);
        TextView link = rowAt(links, 0).findViewById(R.id.txtLinkLabel);
        assertEquals("https://catalogue.wholesale.example/autumn", link.getText().toString());
        tap(rowAt(links, 0), R.id.txtLinkLabel);
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://catalogue.wholesale.example/autumn", browser.getDataString());
        waitFor("the link marked read", () -> backend.store().byId("notifications", "ID", 3).get("IsRead").getAsBoolean());
        // the links screen lists the links again, the one just read without its dot
        waitFor("the links listed again", () -> rowAt(links, 0) != null
                && ((TextView) rowAt(links, 0).findViewById(R.id.txtMessageLabel)).getText().toString().equals("See our new seasonal catalogue.")
                && rowAt(links, 0).findViewById(R.id.dotUnread).getVisibility() == View.GONE);
    }

    @Test
    public void specialProductRequestIsKept() {
        open();
        // the opened menu shows the row's white label on a colour other than white
        ListView menu = openSideMenu(main);
        menu.setSelection(9);
        frame();
        TextView label = reach(menu.getChildAt(9 - menu.getFirstVisiblePosition())).findViewById(R.id.frag_side_menu_inflated_view_text);
        assertEquals("Request a special product", label.getText().toString());
        assertNotEquals(label.getCurrentTextColor(), behind(label));
        sideMenu(9);
        Dialog request = dialog();
        EditText text = request.findViewById(R.id.etProductReq);
        click(request.findViewById(R.id.btnSubmit));
        assertEquals(main.getString(R.string.enter_prod_req), String.valueOf(text.getError()));
        assertTrue(request.isShowing());

        type(text, "Black garlic, 1kg a week");
        click(request.findViewById(R.id.btnSubmit));
        waitFor("the request kept", () -> backend.store().list("specialProductRequests").size() == 1);
        JsonObject kept = backend.store().objects("specialProductRequests").get(0);
        assertEquals("Black garlic, 1kg a week", kept.get("Details").getAsString());
        assertEquals(101, kept.get("CustomerID").getAsInt());
        waitFor("the backend's answer", () -> "Thanks, your request 1 has been sent. We'll be in touch.".equals(ShadowToast.getTextOfLatestToast()));

        // offline nothing is sent, and the user is told so
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        sideMenu(9);
        type(dialog().findViewById(R.id.etProductReq), "Smoked paprika");
        click(dialog().findViewById(R.id.btnSubmit));
        waitFor("the offline note", () -> main.getString(R.string.no_internet).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.store().list("specialProductRequests").size());
    }

    @Test
    public void historyRefusalsOfflineAndEmpty() {
        open();
        TabLayout sub = main.findViewById(R.id.simpleTabLayout);
        RecyclerView history = rows(main.getWindow().getDecorView(), R.id.rvListOrderHistory, 2);
        tap(rowAt(history, 1), R.id.root);
        screen(OrderDetailFragment.class);
        rows(main.getWindow().getDecorView(), R.id.rvList, 2);

        // neither line can be ordered now: the backend's refusal is shown and the cart stays empty
        backend.store().byId("products", "ProductID", 1).addProperty("IsActive", false);
        backend.store().byId("products", "ProductID", 5).addProperty("IsActive", false);
        click(main, R.id.btnSelectAll);
        click(main, R.id.btnReorder);
        waitFor("the refusal", () -> dialogText().contains("None of these products can be ordered now."));
        assertTrue(backend.store().cartLines(101).isEmpty());
        dialog().dismiss();

        // offline the list is not asked for
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        sub.getTabAt(0).select();
        screen(OrderHistoryFragment.class);
        waitFor("the offline note", () -> main.getString(R.string.no_internet).equals(ShadowToast.getTextOfLatestToast()));

        // no orders: the backend's message takes the list's place
        shadowOf(network).setActiveNetworkInfo(online);
        backend.store().list("orders").remove(backend.store().byId("orders", "OrderID", 1));
        backend.store().list("orders").remove(backend.store().byId("orders", "OrderID", 2));
        sub.getTabAt(0).select();
        OrderHistoryFragment empty = screen(OrderHistoryFragment.class);
        TextView noData = empty.getView().findViewById(R.id.txtNoData);
        waitFor("the no-orders message", () -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No orders yet.", noData.getText().toString());
        assertEquals(View.GONE, empty.getView().findViewById(R.id.rvListOrderHistory).getVisibility());

        // a fault on the server is no expired session: the error takes the list's place
        backend.router().post("/api/Orders/GetOrderHistory", request -> {
            throw new IllegalStateException("the history store is down");
        });
        sub.getTabAt(0).select();
        waitFor("the server error", () -> main.getString(R.string.server_error).equals(
                ((TextView) screen(OrderHistoryFragment.class).getView().findViewById(R.id.txtNoData)).getText().toString()));
        assertFalse(dialogText(), dialogText().contains(main.getString(R.string.session_expired)));
        // an expired session still asks the user to log in again
        backend.store().revokeTokens();
        sub.getTabAt(0).select();
        waitFor("the session notice", () -> dialogText().contains(main.getString(R.string.session_expired)));
    }

    @Test
    public void notificationsFirstPageOnlyAndNone() {
        // 25 notices: the app asks for the first page of 20
        for (int i = 0; i < 25; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("ID", 100 + i);
            n.addProperty("CustomerID", 101);
            n.addProperty("Message", "Notice " + i);
            n.addProperty("Type", "Message");
            n.addProperty("LinkUrl", "");
            n.addProperty("IsRead", false);
            n.addProperty("CreatedDate", String.format("2025-05-%02dT08:00:00", i + 1));
            backend.store().list("notifications").add(n);
        }
        open();
        sideMenu(6);
        NotificationFragment notices = screen(NotificationFragment.class);
        RecyclerView list = rows(notices.getView(), R.id.rvNotifyList, 1);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("Notice 24", ((TextView) rowAt(list, 0).findViewById(R.id.txtMessageLabel)).getText().toString());

        // none at all: the empty note shows instead of the list
        for (JsonObject n : backend.store().objects("notifications")) {
            backend.store().list("notifications").remove(n);
        }
        bottomTab(3);    // History: Back shows no other screen here
        sideMenu(6);
        NotificationFragment none = screen(NotificationFragment.class);
        assertTrue(none != notices);
        View empty = none.getView().findViewById(R.id.noNotifyList);
        waitFor("the empty note", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.getView().findViewById(R.id.rvNotifyList).getVisibility());
    }

    /** The colour drawn behind the view: the background of the nearest view, itself or a parent, that has one. */
    private static int behind(View view) {
        while (!(view.getBackground() instanceof ColorDrawable)) {
            view = (View) view.getParent();
        }
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** A finger drags the row to the left across most of the list. */
    private static void swipeLeft(RecyclerView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 5;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            idle(10);
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - i * (x - 5) / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, y, 0));
        idle(1000);
    }
}
