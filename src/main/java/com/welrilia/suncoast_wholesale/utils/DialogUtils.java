/*
 * Builds and shows the app's modal dialogs: each static method creates a new Dialog, sets its
 * layout, looks up views, wires click listeners and calls show() last. Some dialogs only hand the
 * user's choice back through a listener interface. Others write preferences (the login flag, the
 * order mode) or send a request through a Retrofit service built from RetroUtils, then close from
 * the callback. The only shared state is the static orderMode field, which showDeliveryPopup
 * resets and its listeners update and read. Several methods catch setup exceptions, print them and
 * still show the dialog.
 */
package com.welrilia.suncoast_wholesale.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.LoginActivity;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;
import com.welrilia.suncoast_wholesale.model.AddNoteParam;
import com.welrilia.suncoast_wholesale.model.AddNoteReponse;
import com.welrilia.suncoast_wholesale.model.GenerateQuoteParam;
import com.welrilia.suncoast_wholesale.model.GenerateQuoteResponse;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.SendCustomerCopyParam;
import com.welrilia.suncoast_wholesale.model.SendCustomerCopyResponse;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Every member is static, so callers never create an instance. Each method's Dialog is a local
 * variable kept alive only by the listeners that capture it, so every call builds a new dialog
 * with empty fields.
 */
public class DialogUtils {


    /**
     * Listener pair shared by showRegistraionSuccessPopup and showDeliveryPopup. onCountinue is
     * tied to the continue button and onBackPress to the back (or SKIP) button. Neither is called
     * when a cancelable dialog is closed by the back key or an outside tap.
     */
    public interface OnActionAfterRegistrationSuccess {
        void onCountinue();

        void onBackPress();
    }




    /**
     * Shows the registration-success layout with back and continue buttons. Each button calls its
     * listener method and then dismisses the dialog. No title feature is removed and the dialog
     * stays cancelable, so closing it by back key or outside tap reaches neither listener method.
     */
    public static void showRegistraionSuccessPopup(Context context, OnActionAfterRegistrationSuccess onActionAfterRegistrationSuccess) {
        Dialog alertDialog = new Dialog(context);

        alertDialog.setContentView(R.layout.dialog_registration_success);

        // Dialog.findViewById can only find views after setContentView has inflated the layout,
        // which is why the layout is set first.
        Button btnBack = alertDialog.findViewById(R.id.btnBack);


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the listener runs before dismiss, so it sees the dialog still showing.
                // showDeliveryPopup uses the reverse order.
                onActionAfterRegistrationSuccess.onBackPress();
                alertDialog.dismiss();
            }
        });


        Button btnContinue = alertDialog.findViewById(R.id.btnContinue);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionAfterRegistrationSuccess.onCountinue();
                alertDialog.dismiss();
            }
        });

        alertDialog.show();


    }


    /**
     * Tells the user the session has expired. On OK it writes false to IS_LOGIN, closes the
     * dialog, starts LoginActivity and finishes the calling activity, in that order.
     */
    public static void showLogoutPopup(Activity mActivity) {
        final Dialog alertDialog = new Dialog(mActivity);
        // A window feature must be requested before setContentView; Android throws if it is
        // requested after the content is set.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_single_button_confirmation);
        // A transparent window background removes the default dialog frame, so only the layout's
        // own drawing is visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // If any lookup or the font load fails, the exception is printed and the dialog is still
        // shown. The click listener is attached last in this block, so an earlier failure leaves
        // OK with no click action.
        try {
            TextView alertTittle = alertDialog.findViewById(R.id.alertTittle);
            TextView alertMsg = alertDialog.findViewById(R.id.alertMsg);


            Button btnOk = alertDialog.findViewById(R.id.btnOk);
            // Typeface.createFromAsset reads the font from the app's assets on every call and
            // throws if the asset is missing; that exception lands in the catch below.
            btnOk.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "Roboto-Light_0.ttf"));

            alertTittle.setText(mActivity.getString(R.string.app_name));
            alertMsg.setText(mActivity.getString(R.string.session_expired));

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is cleared before LoginActivity is started, so the preference
                    // already reads false when the new activity runs.
                    PreferenceHandler.writeBoolean(mActivity, "IS_LOGIN", false);
                    alertDialog.dismiss();
                    Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(loginIntent);
                    // finish() removes the calling activity, so pressing back from LoginActivity
                    // does not return to the expired screen.
                    mActivity.finish();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // show() sits outside the try, so the dialog appears even when setup failed part way.
        alertDialog.show();
    }


    /**
     * Generic one-button message dialog. The layout is chosen by the message text: dialog_help
     * when it equals the guestusercheck string, otherwise the single-button layout. Either layout
     * must provide alertTittle, alertMsg and btnOk for setup to finish. OK only dismisses.
     */
    public static void showDialog(Context context, String title, String message) {
        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // equals is called on the resource string, so a null message still selects the
        // single-button layout here. The later message.trim() then throws inside the try.
        if (context.getString(R.string.guestusercheck).equals(message)) {
            alertDialog.setContentView(R.layout.dialog_help);
        } else {
            alertDialog.setContentView(R.layout.dialog_single_button_confirmation);
        }
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        try {
            TextView alertTittle = alertDialog.findViewById(R.id.alertTittle);
            TextView alertMsg = alertDialog.findViewById(R.id.alertMsg);


            Button btnOk = alertDialog.findViewById(R.id.btnOk);
            btnOk.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Light_0.ttf"));
            // A title equal to app_name hides the title view. For example, showDialog(ctx,
            // ctx.getString(R.string.app_name), "Saved") shows only "Saved" and the button.
            if (title.equals(context.getString(R.string.app_name))) {
                alertTittle.setVisibility(View.GONE);
            }

            // Text is set even on a hidden title view. trim() strips surrounding whitespace, so "
            // Done\n" displays as "Done".
            alertTittle.setText(title.trim());
            alertMsg.setText(message.trim());

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // As in the other dialogs, show() runs even if the try block failed.
        alertDialog.show();


    }

    /**
     * Repeats showDialog step for step: the same layout choice on guestusercheck, the same title
     * hiding on app_name, trimmed text and a dismiss-only OK. Because the code is duplicated, a
     * change to one method is not picked up by the other.
     */
    public static void showDialogForRecurringInitialNotes(Context context, String title, String message) {


        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (context.getString(R.string.guestusercheck).equals(message)) {
            alertDialog.setContentView(R.layout.dialog_help);
        } else {
            alertDialog.setContentView(R.layout.dialog_single_button_confirmation);
        }
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        try {
            TextView alertTittle = alertDialog.findViewById(R.id.alertTittle);
            TextView alertMsg = alertDialog.findViewById(R.id.alertMsg);


            Button btnOk = alertDialog.findViewById(R.id.btnOk);
            btnOk.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Light_0.ttf"));
            if (title.equals(context.getString(R.string.app_name))) {
                alertTittle.setVisibility(View.GONE);
            }

            alertTittle.setText(title.trim());
            alertMsg.setText(message.trim());

            btnOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        alertDialog.show();


    }


    /**
     * Static, so every delivery popup shares one value. showDeliveryPopup resets it, the image
     * listeners overwrite it, and the continue listener and the pickup confirmation read it when
     * they are clicked, not when the popup opens.
     */
    private static int orderMode;

    /**
     * Lets the user choose pickup or delivery, preselected from the stored ORDER_MODE preference.
     * The choice is written back to ORDER_MODE only on a completed continue, followed by
     * onCountinue. Back or SKIP just dismisses and calls onBackPress.
     */
    public static void showDeliveryPopup(Context context, OnActionAfterRegistrationSuccess onActionAfterRegistrationSuccess) {
        Dialog dialog = new Dialog(context);

        dialog.setContentView(R.layout.dialog_delivey_mode);
        // Reset on every call so a value from an earlier popup cannot carry over. Each branch
        // below then replaces it with one of the two mode constants.
        orderMode = 0;
        ImageView imgPickup = dialog.findViewById(R.id.imgPickup);
        ImageView imgDelivery = dialog.findViewById(R.id.imgDelivery);

        // Both checkboxes start checked. Every branch and image listener below hides them.
        CheckBox checkbox = dialog.findViewById(R.id.checkbox);
        CheckBox checkbox1 = dialog.findViewById(R.id.checkbox1);

        checkbox.setChecked(true);
        checkbox1.setChecked(true);

        // The stored mode is read up to twice with default 0. A value equal to the pickup constant
        // preselects pickup. Any value other than the two mode constants falls to the else branch
        // and preselects delivery, the same as the delivery branch.
        if (PreferenceHandler.readInteger(context, "ORDER_MODE", 0) == Constants.KEY_ORDER_MODE_PICKUP) {
            checkbox.setVisibility(View.GONE);
            checkbox1.setVisibility(View.GONE);
            imgPickup.setImageResource(R.drawable.ic_pick_up_selected);
            imgDelivery.setImageResource(R.drawable.ic_delivery);
            orderMode = Constants.KEY_ORDER_MODE_PICKUP;
        } else if (PreferenceHandler.readInteger(context, "ORDER_MODE", 0) == Constants.KEY_ORDER_MODE_DELIVERY) {
            checkbox.setVisibility(View.GONE);
            checkbox1.setVisibility(View.GONE);
            imgPickup.setImageResource(R.drawable.ic_pick_up);
            imgDelivery.setImageResource(R.drawable.ic_delivery_selected);
            orderMode = Constants.KEY_ORDER_MODE_DELIVERY;
        } else {
            checkbox.setVisibility(View.GONE);
            checkbox1.setVisibility(View.GONE);
            imgPickup.setImageResource(R.drawable.ic_pick_up);
            imgDelivery.setImageResource(R.drawable.ic_delivery_selected);
            orderMode = Constants.KEY_ORDER_MODE_DELIVERY;
        }

        // A tap only swaps the highlighted drawables and sets orderMode; nothing is saved until
        // continue completes.
        imgPickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox.setVisibility(View.GONE);
                checkbox1.setVisibility(View.GONE);
                imgPickup.setImageResource(R.drawable.ic_pick_up_selected);
                imgDelivery.setImageResource(R.drawable.ic_delivery);
                orderMode = Constants.KEY_ORDER_MODE_PICKUP;

            }
        });


        // Mirror of the pickup listener: highlights delivery and sets orderMode to the delivery
        // constant.
        imgDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkbox.setVisibility(View.GONE);
                checkbox1.setVisibility(View.GONE);
                imgPickup.setImageResource(R.drawable.ic_pick_up);
                imgDelivery.setImageResource(R.drawable.ic_delivery_selected);
                orderMode = Constants.KEY_ORDER_MODE_DELIVERY;
            }
        });


        Button btnBack = dialog.findViewById(R.id.btnBack);
        // Opened from LoginActivity, only the label changes to SKIP; the click action is the same.
        if (context instanceof LoginActivity) {
            btnBack.setText("SKIP");
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onBackPress runs, the reverse of the registration
                // popup.
                dialog.dismiss();
                onActionAfterRegistrationSuccess.onBackPress();
            }
        });


        Button btnContinue = dialog.findViewById(R.id.btnContinue);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For pickup, a second yes/no alert from Utilities (request code 1) asks for
                // confirmation. Only its positive button dismisses this popup, stores orderMode
                // and calls onCountinue. Its negative, neutral and back handlers are empty, so
                // this popup stays open for another choice.
                if (orderMode == Constants.KEY_ORDER_MODE_PICKUP) {
                    Utilities.getInstance(context).showDoubleOptionCustomAlertDialog(context.getString(R.string.app_name), context.getString(R.string.pickup_check), new OnAlertDialogFragmentListener() {
                        @Override
                        public void onPositiveButtonClick(int requestCode) {
                            dialog.dismiss();
                            PreferenceHandler.writeInteger(context, "ORDER_MODE", orderMode);
                            onActionAfterRegistrationSuccess.onCountinue();
                        }

                        @Override
                        public void onNegativeButtonClick(int requestCode) {

                        }

                        @Override
                        public void onNeutralizeButtonClick(int requestCode) {

                        }

                        @Override
                        public void onBackPress(int requestCode) {

                        }

                        @Override
                        public void interfaceAttachError(int requestCode, String tag) {

                        }
                    }, 1);


                } else if (checkbox.isChecked()) {
                    // Delivery path: dismiss, then save the mode, then notify the listener, the
                    // same order as the pickup confirmation.
                    dialog.dismiss();
                    PreferenceHandler.writeInteger(context, "ORDER_MODE", orderMode);
                    onActionAfterRegistrationSuccess.onCountinue();
                } else {
                    DialogUtils.showDialog(context, "Permission To Leave", "Sorry, but we can’t do deliveries without having your permission to leave");
                }

            }
        });

        // Not cancelable: the back key and outside taps are ignored, so the popup closes only
        // through its own buttons.
        dialog.setCancelable(false);
        dialog.show();


    }


    /**
     * Shows the image at imageUrl full size, with a cross icon that dismisses it. The dialog stays
     * cancelable.
     */
    public static void showFullImage(Context context, String imageUrl) {

        Dialog dialog = new Dialog(context);

        dialog.setContentView(R.layout.dialog_full_image);

        ImageView imgCross = dialog.findViewById(R.id.cross);

        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageView imgFullImage = dialog.findViewById(R.id.imgFullImage);
        // Picasso loads the image asynchronously after the lookup has found the target view. The
        // dialog is shown straight away and the picture appears when loading finishes.
        Picasso.with(context).load(imageUrl).into(imgFullImage);
        dialog.show();

    }


    /**
     * Collects contact and address details, checks them, turns the cart products into quote lines
     * and sends a generateQuote request. Every field except business name is required. When
     * showGenerateQuote is false, the dialog and its listeners are built but never shown.
     */
    public static void generateQuoteDialog(final Activity context, final List<GetProductListResponse.Product> mCartListResponseProduct, boolean showGenerateQuote) {
        final Dialog dialog = new Dialog(context);

        dialog.setContentView(R.layout.dialog_generate_quote);


        // Cancel only dismisses; entered text is lost because each call builds a new dialog.
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The email field reuses the id frag_login_username. Hints are passed through
        // Html.fromHtml, so markup in the string resources is rendered, not shown as tags.
        final EditText etEmail = dialog.findViewById(R.id.frag_login_username);
        etEmail.setHint(Html.fromHtml(context.getString(R.string.hint_emial_register)));

        final EditText etPhone = dialog.findViewById(R.id.etPhone);
        etPhone.setHint(Html.fromHtml(context.getString(R.string.hint_phone_number)));
        Button btnQuote = dialog.findViewById(R.id.frag_register_btn);

        TextInputLayout ilEmail = dialog.findViewById(R.id.ilEmail);
        TextInputLayout ilPhone = dialog.findViewById(R.id.ilPhone);
        final EditText etName = dialog.findViewById(R.id.frag_login_name);
        etName.setHint(Html.fromHtml(context.getString(R.string.hint_contact_name)));
        TextInputLayout ilName = dialog.findViewById(R.id.ilName);


        final EditText etStreetAddress = dialog.findViewById(R.id.etStreetAddress);
        etStreetAddress.setHint(Html.fromHtml(context.getString(R.string.hint_streetadress)));

        final EditText etSuburb = dialog.findViewById(R.id.etSuburb);
        etSuburb.setHint(Html.fromHtml(context.getString(R.string.hint_suburb)));

        final EditText etPostCode = dialog.findViewById(R.id.etPostCode);
        etPostCode.setHint(Html.fromHtml(context.getString(R.string.hint_txt_post_code)));

        final EditText etBuisnessName = dialog.findViewById(R.id.frag_login_buisnessname);
        TextInputLayout ilBuisnessName = dialog.findViewById(R.id.ilBuisnessName);


        TextInputLayout ilStreetAddress = dialog.findViewById(R.id.ilStreetAddress);
        TextInputLayout ilSuburb = dialog.findViewById(R.id.ilSuburb);
        TextInputLayout ilPostode = dialog.findViewById(R.id.ilPostode);


        // The hint typeface for all seven input layouts is the asset path stored in
        // edit_text_hint_font. The typed-text font is set only on business name, email and phone;
        // the name and address fields keep the layout's font.
        ilBuisnessName.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(R.string.edit_text_hint_font)));
        ilName.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(R.string.edit_text_hint_font)));
        ilEmail.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(R.string.edit_text_hint_font)));
        ilPhone.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(R.string.edit_text_hint_font)));

        ilSuburb.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(R.string.edit_text_hint_font)));
        ilStreetAddress.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(R.string.edit_text_hint_font)));
        ilPostode.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(R.string.edit_text_hint_font)));


        etBuisnessName.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Regular_0.ttf"));
        etEmail.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Regular_0.ttf"));
        etPhone.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Regular_0.ttf"));
        btnQuote.setTypeface(Typeface.createFromAsset(context.getAssets(), "Roboto-Light_0.ttf"));

        // setVectorBackground supplies each field's icon in the end slot; the relative setter puts
        // it on the trailing side in both left-to-right and right-to-left layouts.
        etBuisnessName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_briefcase, context), null);
        etName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_user_name, context), null);
        etEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_envelope, context), null);
        etPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_phone, context), null);


        etStreetAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_briefcase2, context), null);
        etSuburb.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_briefcase3, context), null);
        etPostCode.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, setVectorBackground(R.drawable.ic_briefcase4, context), null);


        btnQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline the tap does nothing: no message and no field error. Otherwise the
                // nested checks stop at the first failing field and set an error on it, in this
                // order: name, email empty, email format, phone empty, phone length, street,
                // suburb, postcode. One tap reports at most one problem.
                if (CommonUtils.isOnline(context)) {
                    if (etName.getText().toString().length() > 0) {
                        if (etEmail.getText().toString().length() > 0) {
                            if (Utilities.isValidEmail(etEmail.getText().toString())) {
                                if (etPhone.getText().length() > 0) {
                                    // The raw character count is compared, so at least 10
                                    // characters are needed and spaces count. "0412345678" passes;
                                    // "041234567" has 9 and gets validate_phone_min_char; "0412
                                    // 34567" has 10 and passes.
                                    if (etPhone.getText().length() > 9) {
                                        if (etStreetAddress.getText().toString().length() > 0) {

                                            if (etSuburb.getText().toString().length() > 0) {
                                                if (etPostCode.getText().toString().length() > 0) {


                                                    // Values are sent exactly as typed, without
                                                    // trimming; business name may be empty.
                                                    final GenerateQuoteParam generateQuoteParam = new GenerateQuoteParam();
                                                    generateQuoteParam.setAddress(etStreetAddress.getText().toString());
                                                    generateQuoteParam.setBusinessName(etBuisnessName.getText().toString());
                                                    generateQuoteParam.setContactName(etName.getText().toString());
                                                    generateQuoteParam.setPhone(etPhone.getText().toString());
                                                    generateQuoteParam.setPostCode(etPostCode.getText().toString());
                                                    generateQuoteParam.setSuburb(etSuburb.getText().toString());
                                                    generateQuoteParam.setEmail(etEmail.getText().toString());

                                                    // Each cart product becomes one quote line with its
                                                    // id, code and price. An empty cart sends an empty
                                                    // product list. The inner Product is created through
                                                    // generateQuoteParam.new, so each line is bound to
                                                    // this param instance.
                                                    List<GenerateQuoteParam.Product> productList = new ArrayList<>();
                                                    for (int i = 0; i < mCartListResponseProduct.size(); i++) {
                                                        GenerateQuoteParam.Product product = generateQuoteParam.new Product();
                                                        product.setProductID(mCartListResponseProduct.get(i).getProductID());
                                                        product.setProductCode(mCartListResponseProduct.get(i).getProductCode());
                                                        // Products without a fixed price take the first unit-of-measure price
                                                        if (mCartListResponseProduct.get(i).getPrices() != null) {
                                                            product.setSuggestedPrice(mCartListResponseProduct.get(i).getPrices().getPrice());
                                                        } else {
                                                            product.setSuggestedPrice(mCartListResponseProduct.get(i).getDynamicUOM().get(0).getPrice());
                                                        }

                                                        // The current price starts equal to the suggested
                                                        // one. For example, a product whose fixed price is
                                                        // 12.50 sends 12.50 in both fields.
                                                        product.setCurrentPrice(product.getSuggestedPrice());
                                                        productList.add(product);

                                                    }
                                                    generateQuoteParam.setProducts(productList);

                                                    // A new service proxy is created from RetroUtils'
                                                    // host adapter on every tap that passes all checks.
                                                    ApiEndpointInterface apiService = RetroUtils.getHostAdapter(context, "https://api.wholesale.example/app").create(ApiEndpointInterface.class);
                                                    // Retrofit 1 delivers these Android callbacks on the
                                                    // main thread, so the toast and dismiss can touch
                                                    // the UI directly.
                                                    apiService.generateQuote(generateQuoteParam, new Callback<GenerateQuoteResponse>() {
                                                        @Override
                                                        public void success(GenerateQuoteResponse generateQuoteResponse, Response response) {
                                                            // The code is compared as a string, so only exactly
                                                            // "200" counts as success. Any other code shows the
                                                            // server's message as a toast.
                                                            if (!generateQuoteResponse.getResponseCode().equals("200")) {

                                                                Toast.makeText(context, generateQuoteResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                                            }
                                                            // The dialog is dismissed for both a 200 and a
                                                            // non-200 response.
                                                            dialog.dismiss();
                                                        }

                                                        @Override
                                                        public void failure(RetrofitError error) {

                                                            // A transport or HTTP failure shows a server-error
                                                            // toast and also closes the dialog.
                                                            Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_LONG).show();
                                                            dialog.dismiss();

                                                        }
                                                    });
                                                } else {
                                                    etPostCode.setError(context.getString(R.string.validate_postcode));
                                                }
                                            } else {
                                                etSuburb.setError(context.getString(R.string.validate_suburb));
                                            }
                                        } else {
                                            etStreetAddress.setError(context.getString(R.string.validate_streetaddress));
                                        }
                                    } else {
                                        etPhone.setError(context.getString(R.string.validate_phone_min_char));
                                    }
                                } else {
                                    etPhone.setError(context.getString(R.string.validate_phone));
                                }
                            } else {
                                etEmail.setError(context.getString(R.string.alert_valid_email));
                            }
                        } else {
                            etEmail.setError(context.getString(R.string.validate_email));
                        }
                    } else {
                        etName.setError(context.getString(R.string.validate_contact_name));
                    }
                }
            }
        });


        dialog.setCancelable(false);
        // Not cancelable, so it closes only through Cancel or a finished request. With
        // showGenerateQuote false nothing here calls show(), and the built dialog stays hidden.
        if (showGenerateQuote)
            dialog.show();

    }


    /**
     * Inflates the vector drawable resource ic with the given context's resources and no theme.
     * Nothing is applied to any view here; VectorDrawableCompat.create returns null if the
     * resource cannot be loaded.
     */
    public static VectorDrawableCompat setVectorBackground(int ic, Context activity) {
        return VectorDrawableCompat.create(activity.getResources(), ic, null);
    }


    /**
     * Sends the typed contact name and email together with pantryListID as a customer-copy
     * request. The fields are sent without validation and the layout's header and button labels
     * are left unchanged.
     */
    public static void sendCustomerCopyPopup(final Activity mActivity, final Integer pantryListID) {
        final Dialog alertDialog = new Dialog(mActivity);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_send_customercopy);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        try {
            TextView alertTittle = alertDialog.findViewById(R.id.lblHeader);
            final EditText etContactName = alertDialog.findViewById(R.id.etContactName);
            final EditText email = alertDialog.findViewById(R.id.etEmailAddress);
            Button btnOk = alertDialog.findViewById(R.id.btnAdd);
            // As in the other dialogs, a missing font asset throws here and the catch below still
            // lets the dialog show.
            btnOk.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "Roboto-Light_0.ttf"));

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is built from the field text at click time, so each tap sends
                    // whatever is currently typed.
                    SendCustomerCopyParam sendCustomerCopyParam = new SendCustomerCopyParam();
                    sendCustomerCopyParam.setContactName(etContactName.getText().toString());
                    sendCustomerCopyParam.setEmail(email.getText().toString());
                    sendCustomerCopyParam.setPantryListId(pantryListID);
                    ApiEndpointInterface apiService = RetroUtils.getHostAdapter(mActivity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class);

                    apiService.sendCustomerCopy(sendCustomerCopyParam, new Callback<SendCustomerCopyResponse>() {
                        @Override
                        public void success(SendCustomerCopyResponse sendCustomerCopyResponse, Response response) {
                            // Success closes the dialog without inspecting the response body.
                            alertDialog.dismiss();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Failure keeps the dialog open with the entered name and email, so
                            // another tap on the button retries the same request.
                            Toast.makeText(mActivity, mActivity.getString(R.string.server_error), Toast.LENGTH_LONG).show();
                        }
                    });

                }
            });

            // Back only dismisses; no request is made.
            Button btnBack = alertDialog.findViewById(R.id.btnBack);
            btnBack.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "Roboto-Light_0.ttf"));
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        alertDialog.show();

    }


    /**
     * Reuses the customer-copy layout and relabels it for invoices. Sends the typed name and email
     * with invoiceNumber and the stored CUSTOMER_ID to the sendInvoiceCopy endpoint.
     */
    public static void sendInvoiceCopyPopup(final Activity mActivity, final Integer invoiceNumber) {
        final Dialog alertDialog = new Dialog(mActivity);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_send_customercopy);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        try {
            TextView alertTittle = alertDialog.findViewById(R.id.lblHeader);
            final EditText etContactName = alertDialog.findViewById(R.id.etContactName);
            final EditText email = alertDialog.findViewById(R.id.etEmailAddress);
            // The header and button text are overwritten in code because the layout is shared with
            // sendCustomerCopyPopup.
            alertTittle.setText("Send a copy of this invoice");
            final Button btnOk = alertDialog.findViewById(R.id.btnAdd);
            btnOk.setText("Send");
            btnOk.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "Roboto-Light_0.ttf"));

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden and the dialog dismissed before the request is sent,
                    // so the user gets no feedback on success; a failure shows a toast. The dismiss in the
                    // success callback acts on an already dismissed dialog.
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the button's window token before dismiss
                    // removes that window.
                    imm.hideSoftInputFromWindow(btnOk.getWindowToken(), 0);
                    alertDialog.dismiss();

                    SendCustomerCopyParam sendCustomerCopyParam = new SendCustomerCopyParam();
                    sendCustomerCopyParam.setContactName(etContactName.getText().toString());
                    sendCustomerCopyParam.setEmail(email.getText().toString());
                    // Only the invoice number and customer id are set here; the pantry list id
                    // used by sendCustomerCopyPopup is left unset.
                    sendCustomerCopyParam.setInvoiceNum(invoiceNumber);
                    // CUSTOMER_ID is read from preferences at click time and is 0 when nothing is
                    // stored.
                    sendCustomerCopyParam.setCustomerID(PreferenceHandler.readInteger(mActivity, PreferenceHandler.CUSTOMER_ID, 0));
                    ApiEndpointInterface apiService = RetroUtils.getHostAdapter(mActivity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class);

                    apiService.sendInvoiceCopy(sendCustomerCopyParam, new Callback<SendCustomerCopyResponse>() {
                        @Override
                        public void success(SendCustomerCopyResponse sendCustomerCopyResponse, Response response) {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.server_error), Toast.LENGTH_LONG).show();
                        }
                    });

                }
            });

            Button btnBack = alertDialog.findViewById(R.id.btnBack);
            btnBack.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "Roboto-Light_0.ttf"));
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        alertDialog.show();

    }


    /**
     * Sends the typed note for the stored customer and user, stamped with the current time.
     * callback.update("") is called only when the server message is exactly "Success"; any other
     * message is shown as a toast. The dialog closes after either callback.
     */
    public static void addNotePopup(final Activity mActivity, final com.welrilia.suncoast_wholesale.view.Callback callback) {
        final Dialog alertDialog = new Dialog(mActivity);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.layout_add_a_note);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        try {
            TextView alertTittle = alertDialog.findViewById(R.id.lblHeader);
            final EditText etNote = alertDialog.findViewById(R.id.etAddNote);
            Button btnOk = alertDialog.findViewById(R.id.btnAdd);
            btnOk.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "Roboto-Light_0.ttf"));

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pattern uses the default locale and time zone. Z writes the offset
                    // without a colon, for example +1000 for ten hours east of UTC, so the time
                    // part looks like 14:05:09.123+1000.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

                    AddNoteParam addNoteParam = new AddNoteParam();
                    addNoteParam.setCustomerID(PreferenceHandler.readInteger(mActivity, PreferenceHandler.CUSTOMER_ID, 0));
                    addNoteParam.setNote(etNote.getText().toString());
                    // USER_ID, like CUSTOMER_ID above, falls back to 0 when nothing is stored.
                    addNoteParam.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
                    addNoteParam.setDatetime(dateFormat.format(new Date()));

                    ApiEndpointInterface apiService = RetroUtils.getHostAdapter(mActivity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class);

                    apiService.addNote(addNoteParam, new Callback<AddNoteReponse>() {
                        @Override
                        public void success(AddNoteReponse addNoteReponse, Response response) {
                            // Exact, case-sensitive match on the message text: "success" would be
                            // shown as a toast and would not trigger the update.
                            if (addNoteReponse.getMessage().equals("Success")) {
                                callback.update("");
                            }else {
                                Toast.makeText(mActivity,addNoteReponse.getMessage(),Toast.LENGTH_LONG).show();

                            }

                            // Runs after either branch, so a non-Success reply also closes the
                            // dialog once its toast is queued.
                            alertDialog.dismiss();

                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.server_error), Toast.LENGTH_LONG).show();
                            // Here failure also closes the dialog and discards the typed note,
                            // unlike the two copy popups, which stay open for a retry.
                            alertDialog.dismiss();
                        }
                    });

                }
            });

            // Back only dismisses; the note is not sent.
            Button btnBack = alertDialog.findViewById(R.id.btnBack);
            btnBack.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "Roboto-Light_0.ttf"));
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        alertDialog.show();

    }


}
