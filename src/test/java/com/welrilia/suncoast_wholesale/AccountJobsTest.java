package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.activities.LoginActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.activities.WalkThroughActivity;
import com.welrilia.suncoast_wholesale.fragment.ChangeForgotPasswordFragment;
import com.welrilia.suncoast_wholesale.fragment.ChildCustomerFragment;
import com.welrilia.suncoast_wholesale.fragment.CommonPdfFragment;
import com.welrilia.suncoast_wholesale.fragment.DatePickerFragmentLatestSpecial;
import com.welrilia.suncoast_wholesale.fragment.ForgotPasswordFragment;
import com.welrilia.suncoast_wholesale.fragment.ImagePopUp;
import com.welrilia.suncoast_wholesale.fragment.LiqourControlFragment;
import com.welrilia.suncoast_wholesale.fragment.LoginFragment;
import com.welrilia.suncoast_wholesale.fragment.MyCartFragment;
import com.welrilia.suncoast_wholesale.fragment.OrderHistoryFragment;
import com.welrilia.suncoast_wholesale.fragment.RegistrationFragment;
import com.welrilia.suncoast_wholesale.fragment.SalesRepCustomerFragment;
import com.welrilia.suncoast_wholesale.fragment.TargetMarketingFragment;
import com.welrilia.suncoast_wholesale.fragment.TermConditionFragment;
import com.welrilia.suncoast_wholesale.fragment.WelcomeMessageFragment;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

/** Start, log in, guest, register, passwords, onboarding, log out, parent accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestSupport {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String str(int id) {
        return app().getString(id);
    }

    private static boolean pref(String key) {
        return PreferenceHandler.readBoolean(app(), key, false);
    }

    private static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static String error(Activity activity, int layoutId) {
        CharSequence e = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return e == null ? null : e.toString();
    }

    /** Clicks a button of the latest open dialog that has it. */
    private static void clickDialog(int id) {
        View button = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                button = dialog.findViewById(id);
            }
        }
        assertNotNull("a dialog with that button", button);
        click(button);
    }

    @Test
    public void firstStartShowsTheTourOnceThenTheLoginScreen() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        offline();
        LoginActivity offline = start(LoginActivity.class, new Intent());
        assertEquals(str(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(offline).peekNextStartedActivity());
        shadowOf(cm).setActiveNetworkInfo(network);

        LoginActivity launcher = start(LoginActivity.class, new Intent());
        Activity tour = follow(launcher);
        assertTrue(tour instanceof WalkThroughActivity);
        assertTrue(screenText(tour).contains(str(R.string.title_walkthrough)));

        click(tour.findViewById(R.id.btnSkip));
        LoginActivity login = (LoginActivity) follow(tour);
        waitForFragment(login, R.id.activity_login_framelayout, LoginFragment.class);
        assertTrue(screenText(login).contains(str(R.string.login)));

        // Next start: no tour.
        LoginActivity again = start(LoginActivity.class, new Intent());
        waitForFragment(again, R.id.activity_login_framelayout, LoginFragment.class);
        assertEquals(null, shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void customerLogsInToTheOrderScreens() {
        Activity main = logIn("cafe@example.com");
        assertTrue(main instanceof MainActivity);
        waitForFragment((MainActivity) main, R.id.activity_main_container_frame, OrderHistoryFragment.class);
        assertTrue(pref("IS_LOGIN"));
        JsonObject user = backend.store().userForToken(PreferenceHandler.readString(app(), "TOKEN", null));
        assertEquals("cafe@example.com", user.get("Email").getAsString());
        assertEquals(101, PreferenceHandler.readInteger(app(), PreferenceHandler.CUSTOMER_ID, 0));
        // the password is not kept on the device
        assertNull(PreferenceHandler.readString(app(), "PASSWORD", null));

        // The next start goes straight in.
        assertTrue(follow(start(LoginActivity.class, new Intent())) instanceof MainActivity);
    }

    // A sales rep on a phone
    @Test
    public void salesRepOnAPhoneGoesToTheCustomerList() {
        Activity main = logIn("rep@example.com");
        assertTrue(main instanceof MainActivity);
        waitForFragment((MainActivity) main, R.id.activity_main_container_frame, SalesRepCustomerFragment.class);
    }

    // A sales rep on a tablet
    @Test
    @Config(qualifiers = "sw600dp")
    public void salesRepOnATabletGoesToTheHomeScreen() {
        Activity home = logIn("rep@example.com");
        assertTrue(home instanceof HomeActivity);
        assertTrue(pref("IS_LOGIN"));
    }

    @Test
    public void loginChecksEachFieldThenTheServer() {
        LoginActivity login = launch();
        click(login, R.id.frag_login_btn);
        assertEquals(str(R.string.validate_email), error(login, R.id.inputLayoutEmail));

        type(login, R.id.frag_login_username, "  cafe@");
        click(login, R.id.frag_login_btn);
        assertEquals(str(R.string.alert_valid_email), error(login, R.id.inputLayoutEmail));

        type(login, R.id.frag_login_username, " cafe@example.com ");
        click(login, R.id.frag_login_btn);
        assertEquals(null, error(login, R.id.inputLayoutEmail));
        assertEquals(str(R.string.validate_password), error(login, R.id.inputLayoutPassword));

        type(login, R.id.frag_login_password, "Wrong@123");
        click(login, R.id.frag_login_btn);
        waitFor("the refusal", () -> dialogText().contains("The user name or password is incorrect."));
        assertFalse(pref("IS_LOGIN"));

        offline();
        type(login, R.id.frag_login_password, PASSWORD);
        click(login, R.id.frag_login_btn);
        assertEquals(str(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void guestLogsInToBrowseOnly() {
        LoginActivity login = launch();
        click(login, R.id.frag_login_as_guest);
        Activity main = follow(login);
        assertTrue(main instanceof MainActivity);
        assertTrue(pref("IS_GUEST"));
        assertTrue(pref("IS_ON_HOLD"));
        JsonObject user = backend.store().userForToken(PreferenceHandler.readString(app(), "TOKEN", null));
        assertTrue(user.get("IsGuest").getAsBoolean());

        waitFor("the start screen", () -> shown((MainActivity) main, R.id.activity_main_container_frame) != null);
        clickMenu(main, R.id.cart);
        assertEquals(str(R.string.browsing_app), ShadowToast.getTextOfLatestToast());
        assertFalse(shown((MainActivity) main, R.id.activity_main_container_frame) instanceof MyCartFragment);
    }

    @Test
    public void newCustomerRegistersWithAPlaceFromTheAddressSearch() {
        LoginActivity login = launch();
        click(login, R.id.frag_signup);
        waitForFragment(login, R.id.activity_login_framelayout, RegistrationFragment.class);
        type(login, R.id.frag_login_name, "Ella Stone");
        type(login, R.id.frag_login_username, "ella@example.com");
        type(login, R.id.frag_login_buisnessname, "Stone Bakery");
        type(login, R.id.frag_abn, "12 345 678 901");
        type(login, R.id.etPhone, "0733334444");
        login.findViewById(R.id.etStreetAddress).requestFocus();
        Intent search = shadowOf(login).getNextStartedActivity();
        assertEquals(AutocompleteActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("AU", search.getStringExtra(Autocomplete.EXTRA_COUNTRY));
        Intent place = new Intent()
                .putExtra(Autocomplete.EXTRA_PLACE_NAME, "8 Baker Lane")
                .putExtra(Autocomplete.EXTRA_PLACE_LAT, -27.47)
                .putExtra(Autocomplete.EXTRA_PLACE_LNG, 153.04)
                .putExtra(Autocomplete.EXTRA_COMPONENT_NAMES, new String[]{"8", "Baker Lane", "New Farm", "4005"})
                .putExtra(Autocomplete.EXTRA_COMPONENT_TYPES, new String[]{"street_number", "route", "locality,political", "postal_code"});
        shadowOf(login).receiveResult(search, Activity.RESULT_OK, place);
        assertEquals("New Farm", ((EditText) login.findViewById(R.id.etSuburb)).getText().toString());
        assertEquals("4005", ((EditText) login.findViewById(R.id.etPostCode)).getText().toString());
        type(login, R.id.frag_login_password, PASSWORD);
        click(login, R.id.frag_register_btn);

        waitFor("the login screen", () -> shown(login, R.id.activity_login_framelayout) instanceof LoginFragment);
        assertEquals(str(R.string.registered_successfully), ShadowToast.getTextOfLatestToast());
        JsonObject user = backend.store().userByEmail("ella@example.com");
        JsonObject customer = backend.store().customer(user.get("CustomerID").getAsInt());
        assertEquals("Stone Bakery", customer.get("CustomerName").getAsString());
        assertEquals("8 Baker Lane", customer.get("Address1").getAsString());
        assertEquals("4005", customer.get("PostCode").getAsString());
        assertEquals("-27.47", customer.get("Latitude").getAsString());
        assertEquals(4, user.get("UserTypeID").getAsInt());

        assertTrue(logIn("ella@example.com") instanceof MainActivity);
    }

    @Test
    public void registerChecksTheFieldsInOrder() {
        LoginActivity login = launch();
        click(login, R.id.frag_signup);
        waitForFragment(login, R.id.activity_login_framelayout, RegistrationFragment.class);
        String[][] steps = {
                {null, null},
                {"frag_login_name", "Ella"},
                {"frag_login_name", "Ella Stone"},
                {"frag_login_username", "ella@"},
                {"frag_login_username", "ella@example.com"},
                {"frag_login_buisnessname", "Stone Bakery"},
                {"etPhone", "073333444"},
                {"etPhone", "7333344445"},
                {"etPhone", "0733334444"},
                {"etStreetAddress", "8 Baker Lane"},
                {"etSuburb", "New Farm"},
                {"etPostCode", "4005"},
                {"frag_login_password", "Bread12"},
                {"frag_login_password", "breadbread"},
        };
        int[][] expected = {
                {R.id.ilName, R.string.validate_contact_name},
                {R.id.ilName, R.string.validate_contact_name},
                {R.id.ilEmail, R.string.validate_email},
                {R.id.ilEmail, R.string.alert_valid_email},
                {R.id.ilBuisnessName, R.string.validate_businessname},
                {R.id.ilPhone, R.string.validate_phone},
                {R.id.ilPhone, R.string.validate_phone_min_char},
                {R.id.ilPhone, R.string.validate_phone_min_char},
                {R.id.ilStreetAddress, R.string.validate_streetaddress},
                {R.id.ilSuburb, R.string.validate_suburb},
                {R.id.ilPostode, R.string.validate_postcode},
                {R.id.ilPassword, R.string.validate_password},
                {R.id.ilPassword, R.string.validate_password_min_char},
                {R.id.ilPassword, R.string.hint_validate_password},
        };
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][0] != null) {
                type(login, login.getResources().getIdentifier(steps[i][0], "id", login.getPackageName()), steps[i][1]);
            }
            click(login, R.id.frag_register_btn);
            assertEquals("step " + i, str(expected[i][1]), error(login, expected[i][0]));
        }
        type(login, R.id.frag_login_password, "Bread@2024");
        ((CheckBox) login.findViewById(R.id.mailing_check)).setChecked(false);
        click(login, R.id.frag_register_btn);
        assertEquals("Please agree to the terms", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.mailing_check)).setChecked(true);
        type(login, R.id.frag_login_username, "cafe@example.com");
        click(login, R.id.frag_register_btn);
        waitFor("the refusal", () -> "An account with this email address already exists.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, countUsers("cafe@example.com"));

        offline();
        type(login, R.id.frag_login_username, "ella@example.com");
        click(login, R.id.frag_register_btn);
        assertEquals(str(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(null, backend.store().userByEmail("ella@example.com"));
    }

    private int countUsers(String email) {
        int n = 0;
        for (JsonObject u : backend.store().objects("users")) {
            n += email.equals(u.get("Email").getAsString()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void forgottenPasswordIsResetFromTheEmailedLink() {
        LoginActivity login = launch();
        click(login, R.id.frag_login_forgot_password);
        waitForFragment(login, R.id.activity_login_framelayout, ForgotPasswordFragment.class);
        type(login, R.id.frag_forgot_password_email, "cafe@example.com");
        click(login, R.id.frag_forgot_password_send);
        waitFor("the login screen", () -> shown(login, R.id.activity_login_framelayout) instanceof LoginFragment);
        assertTrue(dialogText().contains("An email with a link to reset your password has been sent"));
        JsonArray mails = backend.store().list("sentEmails");
        String link = mails.get(mails.size() - 1).getAsJsonObject().get("Link").getAsString();

        // The link opens the reset screen.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = app().getPackageManager().resolveActivity(view, 0);
        assertEquals(ChangeForgotPasswordFragment.class.getName(), handler.activityInfo.name);
        view.setClassName(app(), handler.activityInfo.name);
        ChangeForgotPasswordFragment reset = start(ChangeForgotPasswordFragment.class, view);
        type(reset, R.id.frag_change_password_new, "Fresh@2025");
        type(reset, R.id.frag_change_password_confirm, "Fresh@2025");
        click(reset, R.id.frag_change_password_submit);
        waitFor("the reset", reset::isFinishing);
        assertEquals("Password reset successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Fresh@2025", backend.store().userByEmail("cafe@example.com").get("Password").getAsString());

        // The link works once.
        ChangeForgotPasswordFragment again = start(ChangeForgotPasswordFragment.class, view);
        type(again, R.id.frag_change_password_new, "Other@2025");
        type(again, R.id.frag_change_password_confirm, "Other@2025");
        click(again, R.id.frag_change_password_submit);
        waitFor("the refusal", again::isFinishing);
        assertEquals("This password reset link is invalid or has already been used.", ShadowToast.getTextOfLatestToast());
        assertEquals("Fresh@2025", backend.store().userByEmail("cafe@example.com").get("Password").getAsString());
    }

    @Test
    public void forgotPasswordChecksTheEmail() {
        LoginActivity login = launch();
        click(login, R.id.frag_login_forgot_password);
        waitForFragment(login, R.id.activity_login_framelayout, ForgotPasswordFragment.class);
        click(login, R.id.frag_forgot_password_send);
        assertEquals(str(R.string.enter_email_fp), error(login, R.id.il_email));
        type(login, R.id.frag_forgot_password_email, "cafe@");
        click(login, R.id.frag_forgot_password_send);
        assertEquals(str(R.string.alert_valid_email), error(login, R.id.il_email));

        type(login, R.id.frag_forgot_password_email, "nobody@example.com");
        click(login, R.id.frag_forgot_password_send);
        waitFor("the refusal", () -> dialogText().contains("No account was found for this email address."));
        assertTrue(shown(login, R.id.activity_login_framelayout) instanceof ForgotPasswordFragment);

        offline();
        type(login, R.id.frag_forgot_password_email, "cafe@example.com");
        click(login, R.id.frag_forgot_password_send);
        assertEquals(str(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.store().list("sentEmails").size());
    }

    @Test
    public void resetPasswordChecksBothFieldsThenTheCode() {
        String code = backend.store().issueResetCode("cafe@example.com");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.wholesale.example/resetpassword?code=" + code));
        ChangeForgotPasswordFragment reset = start(ChangeForgotPasswordFragment.class, link);
        String[][] steps = {
                {"", ""}, {"abc", ""}, {"abc", "abc"}, {"abcdefgh", "abc"}, {"abcdefgh", "abcdefgh"}, {"abcdefg1", "abcdefg2"}};
        int[][] expected = {
                {R.id.frag_change_password_new, R.string.enter_password},
                {R.id.frag_change_password_confirm, R.string.enter_password},
                {R.id.frag_change_password_new, R.string.validate_password_min_char},
                {R.id.frag_change_password_confirm, R.string.validate_password_min_char},
                {R.id.frag_change_password_new, R.string.hint_validate_password},
                {R.id.frag_change_password_confirm, R.string.confirm_password_error},
        };
        for (int i = 0; i < steps.length; i++) {
            type(reset, R.id.frag_change_password_new, steps[i][0]);
            type(reset, R.id.frag_change_password_confirm, steps[i][1]);
            ((EditText) reset.findViewById(expected[i][0])).setError(null);
            click(reset, R.id.frag_change_password_submit);
            assertEquals("step " + i, str(expected[i][1]), String.valueOf(((EditText) reset.findViewById(expected[i][0])).getError()));
        }
        assertFalse(reset.isFinishing());
        assertEquals(PASSWORD, backend.store().userByEmail("cafe@example.com").get("Password").getAsString());

        offline();
        type(reset, R.id.frag_change_password_confirm, "abcdefg1");
        click(reset, R.id.frag_change_password_submit);
        assertEquals(str(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        assertEquals(PASSWORD, backend.store().userByEmail("cafe@example.com").get("Password").getAsString());
    }

    // Terms (decline, then accept) and the liquor warning
    @Test
    public void termsAndLiquorWarningComeBeforeTheApp() {
        JsonObject features = backend.store().mainFeatures();
        features.addProperty("IsShowTermConditionsPopup", true);
        features.addProperty("IsLiquorControlPopup", true);
        LoginActivity login = submitLogin("cafe@example.com");
        waitForFragment(login, R.id.activity_login_framelayout, TermConditionFragment.class);
        assertTrue(screenText(login).contains(backend.store().customer(101).get("TermconditionMessage").getAsString()));
        click(login, R.id.btnDecline);
        waitForFragment(login, R.id.activity_login_framelayout, LoginFragment.class);
        assertFalse(pref("IS_LOGIN"));

        type(login, R.id.frag_login_username, "cafe@example.com");
        type(login, R.id.frag_login_password, PASSWORD);
        click(login, R.id.frag_login_btn);
        waitForFragment(login, R.id.activity_login_framelayout, TermConditionFragment.class);
        click(login, R.id.btnAccept);
        waitForFragment(login, R.id.activity_login_framelayout, LiqourControlFragment.class);
        assertTrue(screenText(login).contains(str(R.string.liqour_message)));
        click(login, R.id.btnAccept);
        assertTrue(follow(login) instanceof MainActivity);
        assertTrue(pref("IS_LOGIN"));
    }

    // Welcome message, notice board, PDF and image pop-up
    @Test
    public void welcomeNoticeBoardPdfAndImageComeBeforeTheApp() {
        backend.store().mainFeatures().addProperty("IsParentChild", false);
        backend.store().mainFeatures().addProperty("IsDatePickerEnabled", false);
        JsonObject own = new JsonObject();
        own.addProperty("IsTargetMarketing", true);
        own.addProperty("IsImagePopUp", true);
        backend.store().customer(101).add("Features", own);
        JsonObject pdf = new JsonObject();
        pdf.addProperty("PdfFile", "https://files.wholesale.example/catalogue.pdf");
        pdf.addProperty("IsGrouped", true);
        pdf.addProperty("ImageName", "https://files.wholesale.example/offer.png");
        JsonArray groups = new JsonArray();
        JsonObject group = new JsonObject();
        group.addProperty("GroupID", 1);
        group.addProperty("GroupName", "Cafes");
        group.addProperty("PdfFile", "https://files.wholesale.example/cafes.pdf");
        groups.add(group);
        pdf.add("GroupDetails", groups);
        backend.store().data().add("pdfDetails", pdf);

        LoginActivity login = submitLogin("cafe@example.com");
        waitForFragment(login, R.id.activity_login_framelayout, WelcomeMessageFragment.class);
        waitFor("the ordering info", () -> screenText(login).contains("Hello Mia Harper, orders placed before 2:00 PM"));

        click(login, R.id.btnContinue);
        waitForFragment(login, R.id.activity_login_framelayout, TargetMarketingFragment.class);
        assertEquals("https://docs.google.com/viewer?url=https://files.wholesale.example/cafes.pdf",
                shadowOf((WebView) login.findViewById(R.id.wbPdf)).getLastLoadedUrl());

        click(login, R.id.right_icon);
        waitForFragment(login, R.id.activity_login_framelayout, CommonPdfFragment.class);
        assertEquals("https://docs.google.com/viewer?url=https://files.wholesale.example/catalogue.pdf",
                shadowOf((WebView) login.findViewById(R.id.wbPdf)).getLastLoadedUrl());

        click(login, R.id.right_icon);
        waitForFragment(login, R.id.activity_login_framelayout, ImagePopUp.class);
        click(login, R.id.btnAccept);
        assertTrue(follow(login) instanceof MainActivity);
    }

    // With the date picker on, its screen stands in for the welcome message; SKIP opens the app
    @Test
    public void datePickerComesBeforeTheAppAndSkips() {
        backend.store().mainFeatures().addProperty("IsParentChild", false);
        LoginActivity login = submitLogin("cafe@example.com");
        waitForFragment(login, R.id.activity_login_framelayout, DatePickerFragmentLatestSpecial.class);
        waitFor("the order dates", () -> ((TextView) login.findViewById(R.id.cbDateOne)).length() > 0);
        assertEquals("SKIP", ((TextView) login.findViewById(R.id.btnCall)).getText().toString());
        // none of Place Order's parts show: address placeholders, suspend and recurring rows, empty drop-downs
        assertFalse(screenText(login).matches("(?s).*(Address|Suspend|Recurring).*"));
        for (int id : new int[] {R.id.spinnerDeliveryType, R.id.spinnerFrequencyType, R.id.spinnerhasCustomType}) {
            assertFalse(login.findViewById(id).isShown());
        }
        click(login, R.id.btnCall);
        assertTrue(follow(login) instanceof MainActivity);
    }

    // A day picked there is kept for the order, and Yes opens the app
    @Test
    public void datePickerKeepsThePickedDayAndOpensTheApp() throws Exception {
        backend.store().mainFeatures().addProperty("IsParentChild", false);
        LoginActivity login = submitLogin("cafe@example.com");
        waitForFragment(login, R.id.activity_login_framelayout, DatePickerFragmentLatestSpecial.class);
        TextView day = login.findViewById(R.id.cbDateOne);
        waitFor("the order dates", () -> day.length() > 0);
        click(day);
        click(login, R.id.btnContinue);
        clickDialog(R.id.btnYes);
        assertTrue(follow(login) instanceof MainActivity);
        String kept = PreferenceHandler.readString(app(), PreferenceHandler.KEY_DELIVERY_DATE, "");
        assertEquals(day.getText().toString(), new SimpleDateFormat("EEE, dd MMMM").format(new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss").parse(kept)));
    }

    @Test
    public void logOutFromTheSideMenu() {
        MainActivity main = (MainActivity) logIn("cafe@example.com");
        waitForFragment(main, R.id.activity_main_container_frame, OrderHistoryFragment.class);
        sideMenu(main, 10);
        assertTrue(dialogText(), dialogText().contains(str(R.string.alert_logout)) && dialogText().endsWith("Cancel\nOK"));
        clickDialog(R.id.btnOk);
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertFalse(pref("IS_LOGIN"));
        waitForFragment((LoginActivity) login, R.id.activity_login_framelayout, LoginFragment.class);
    }

    // The logout menu (the rep's customer list shows it)
    @Test
    public void logOutFromTheMenu() {
        MainActivity main = (MainActivity) logIn("rep@example.com");
        waitForFragment(main, R.id.activity_main_container_frame, SalesRepCustomerFragment.class);
        clickMenu(main, R.id.logout);
        clickDialog(R.id.btnOk);
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        assertFalse(pref("IS_LOGIN"));
        waitForFragment((LoginActivity) login, R.id.activity_login_framelayout, LoginFragment.class);
    }

    @Test
    public void parentPicksAChildAccount() {
        MainActivity main = (MainActivity) logIn("parent@example.com");
        waitForFragment(main, R.id.activity_main_container_frame, ChildCustomerFragment.class);
        RecyclerView list = main.findViewById(R.id.rvCustomerList);
        waitFor("the child accounts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        String shown = listText(list);
        JsonObject picked = null;
        String firstRow = ((TextView) rowAt(list, 0).findViewById(R.id.txtCustomer)).getText().toString();
        for (JsonObject child : backend.store().childrenOf(102)) {
            assertTrue(shown, shown.contains(child.get("CustomerName").getAsString()));
            picked = firstRow.contains(child.get("CustomerName").getAsString()) ? child : picked;
        }
        // offline the pick fails: the list stays and the parent stays the customer
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        offline();
        click(rowAt(list, 0).findViewById(R.id.llForegroundView));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(102, PreferenceHandler.readInteger(app(), PreferenceHandler.CUSTOMER_ID, 0));
        shadowOf(cm).setActiveNetworkInfo(network);
        click(rowAt(list, 0).findViewById(R.id.llForegroundView));
        waitForFragment(main, R.id.activity_main_container_frame, OrderHistoryFragment.class);
        assertEquals(picked.get("CustomerID").getAsInt(), PreferenceHandler.readInteger(app(), PreferenceHandler.CUSTOMER_ID, 0));
    }
}
