/*
 * Collects card details through a Stripe card widget and turns them into a Stripe payment method,
 * then hands that method's id to the shop backend, which places either a one-off order or a
 * recurring subscription. The launching Intent decides the flow: isFromRecurring picks
 * startRecurringCart and createSubscription; otherwise startCheckout and getPaymentTokenApi run.
 * Each start method draws the amount, builds the Stripe client and binds the pay button. Every
 * failure path goes through displayAlert, whose OK button rebinds the same flow. The outcome goes
 * back to the caller through setResult, with a status flag, a message and, on success, an order
 * id.
 */
package com.welrilia.suncoast_wholesale.payment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.CreateSubscriptionParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.PlaceOrderParam;
import com.welrilia.suncoast_wholesale.model.PlaceOrderResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardInputWidget;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The Stripe client, the progress dialog and the flow flags are shared between the button
 * handlers, the network callbacks and onActivityResult, all of which run after onCreate has set
 * them up.
 */
public class CheckoutActivity extends AppCompatActivity {
    /**
     * Set by startCheckout or startRecurringCart and replaced each time either runs;
     * onActivityResult depends on it being non-null.
     */
    private Stripe stripe;
    /**
     * Created lazily and only once by showProgressbar; displayAlert dismisses it, so it must exist
     * before any alert is shown.
     */
    private Dialog dialog;
    private AppCompatImageView imgBack;
    /**
     * Read from the "price" extra and used only by the recurring flow; the one-off flow reads its
     * own amount from the "AMOUNT" extra instead.
     */
    private Double amount;
    private TextView txtCartValue, title_payment;
    /**
     * Both come from Intent extras and default to 0 when the extra is missing; planId is also sent
     * as the recurring cart id.
     */
    private Integer addressID, planId;
    private String paymentIntentClientSecret, frequency;
    private AllFeaturesResponse allFeaturesResponse;
    /**
     * isFromRecurring selects the flow for the whole life of the screen; isSuspended sets the
     * status label and is passed to the backend unchanged.
     */
    private boolean isFromRecurring, isSuspended;
    private LinearLayout layout_recurr_stripe;
    /**
     * Deserialized from the "recurrProd" extra; createSubscription reads its recurring cart items,
     * so the recurring flow needs it to be non-null.
     */
    private GetTempCartItemsResponse.Result recurrProd;
    private TextView status_value, order_type_value, frequency_value, start_date_value, address_value;
    private String orderDate;

    /**
     * Reads every extra before any view work, because the branch below and the later submit
     * methods depend on these fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_checkout);
        setTitle("Payment Detail");
        // Each getter falls back to its default when the caller did not supply the extra (0, false
        // or 0.0); the String and Serializable reads return null instead.
        planId = getIntent().getIntExtra("planId", 0);
        frequency = getIntent().getStringExtra("frequency");
        addressID = getIntent().getIntExtra("addressID", 0);
        isSuspended = getIntent().getBooleanExtra("isSuspended", false);
        orderDate = getIntent().getStringExtra("orderDate");
        recurrProd = (GetTempCartItemsResponse.Result) getIntent().getSerializableExtra("recurrProd");
        isFromRecurring = getIntent().getBooleanExtra("isFromRecurring", false);
        amount = getIntent().getDoubleExtra("price", 0.0);
        Toolbar mToolbar = findViewById(R.id.mToolbar);
        setSupportActionBar(mToolbar);

        // The toolbar's own title is hidden, so the text shown on screen comes from title_payment,
        // which is set by the branch below.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtCartValue = findViewById(R.id.txtPrice);
        title_payment = findViewById(R.id.title_payment);

        status_value = findViewById(R.id.status_value);
        order_type_value = findViewById(R.id.order_type_value);
        frequency_value = findViewById(R.id.frequency_value);
        start_date_value = findViewById(R.id.start_date_value);
        address_value = findViewById(R.id.address_value);

        layout_recurr_stripe = findViewById(R.id.layout_recurr_stripe);
        imgBack = findViewById(R.id.imageView);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing, so the soft input does not stay open
                // over the screen underneath once this one closes.
                View view = CheckoutActivity.this.getWindow().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                CheckoutActivity.this.finish();
            }
        });

        // The recurring branch also fills the summary panel (status, order type, frequency, start
        // date, address) and makes it visible; the one-off branch hides that panel.
        if (isFromRecurring) {
            title_payment.setText("Recurring Payment Processed by Stripe Payments");
            startRecurringCart();

            if (isSuspended)
                status_value.setText("INACTIVE");
            else
                status_value.setText("ACTIVE");

            // The stored order mode defaults to delivery, so any value other than the delivery
            // constant is shown as "Pick-Up".
            if (PreferenceHandler.readInteger(this, "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_DELIVERY)
                order_type_value.setText("Delivery");
            else
                order_type_value.setText("Pick-Up");

            // The delivery address is shown exactly as stored; if nothing is stored, the label is
            // empty.
            address_value.setText(PreferenceHandler.readString(this, "DELIVERY_ADDRESS", ""));

            // The stored delivery date is parsed with the server pattern and shown as
            // day/month/year; only the date part of what is parsed is displayed.
            SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
            SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            String savedDate = PreferenceHandler.readString(this, PreferenceHandler.KEY_DELIVERY_DATE, "");
            try {
                // An empty or non-matching stored date throws ParseException, which is caught, so
                // the start date label keeps its layout text.
                start_date_value.setText(displayDateFormat.format(serverDateFormat.parse(savedDate)));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Shows the frequency extra unchanged; if the extra is absent it is null, and setText
            // displays it as empty.
            frequency_value.setText(frequency);
            layout_recurr_stripe.setVisibility(View.VISIBLE);
        } else {
            title_payment.setText("Payment Processed by Stripe Payments");
            startCheckout();
            layout_recurr_stripe.setVisibility(View.GONE);
        }

        // Postal code entry is turned off for both flows, so the card params built later carry
        // only number, expiry and CVC.
        CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
        cardInputWidget.setPostalCodeEnabled(false);
    }


    /**
     * Draws the recurring amount, creates the Stripe client and binds the pay button. Every retry
     * path calls it again: the label is redrawn, a new client is built, and the button's listener
     * is replaced rather than added to.
     */
    private void startRecurringCart() {

        // The label is the currency string followed by the amount as formatted by Utilities, all
        // in bold black; the two-line GST suffix is appended with the same styling.
        Spannable amountText = new SpannableString(getString(R.string.title_currency) + Utilities.getFormatedNumber("" + amount));
        amountText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, amountText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountText.setSpan(new StyleSpan(Typeface.BOLD), 0, amountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtCartValue.setText(amountText);
        Spannable gstSuffix = new SpannableString(" \n (Inc GST)");
        gstSuffix.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, gstSuffix.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        gstSuffix.setSpan(new StyleSpan(Typeface.BOLD), 0, gstSuffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtCartValue.append(gstSuffix);

        // A zero amount asks the screen to close, but finish only schedules that, so the client
        // and button setup below still run in the meantime.
        if (amount == 0.0)
            finish();

        Context context = this.getApplicationContext();
        // The client uses the publishable key held by PaymentConfiguration and a connected account
        // id read from preferences; the last argument turns on the SDK's logging.
        stripe = new Stripe(
                context,
                PaymentConfiguration.getInstance(context).getPublishableKey(),
                PreferenceHandler.readString(context, "stripe_connected_id", "YOUR_STRIPE_ACCOUNT_ID"),
                true
        );
        Button payButton = findViewById(R.id.payButton);
        // setOnClickListener replaces any earlier listener, so calling this method again never
        // stacks more than one handler on the button.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View view) {
                CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                // The fields are checked in order (card number, expiry, CVC), and only the first
                // empty one is reported before the click returns; nothing is sent to Stripe.
                if (cardInputWidget.getCardNumberEditText$payments_core_release().getText().length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Please enter card number");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                            // OK clears every card field, not just the empty one, and then reruns
                            // the whole setup of this flow.
                            cardInputWidget.clear();
                            startRecurringCart();
                        }
                    });
                    AlertDialog ad = builder.create();
                    ad.show();
                    return;
                }

                if (cardInputWidget.getExpiryDateEditText$payments_core_release().getText().length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Please enter expiry date");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                            cardInputWidget.clear();
                            startRecurringCart();
                        }
                    });
                    AlertDialog ad = builder.create();
                    ad.show();
                    return;
                }

                if (cardInputWidget.getCvcEditText$payments_core_release().getText().length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Please enter cvc");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                            cardInputWidget.clear();
                            startRecurringCart();
                        }
                    });
                    AlertDialog ad = builder.create();
                    ad.show();
                    return;
                }

                // The progress dialog is shown only once the card parameters are built. If the
                // widget returns null params, no request is made.
                PaymentMethodCreateParams params = cardInputWidget.getPaymentMethodCreateParams();

                if (params != null) {
                    showProgressbar();

                    // The call is asynchronous; on success the new payment method id goes to
                    // createSubscription, which keeps the progress dialog up until the backend
                    // answers.
                    stripe.createPaymentMethod(params, new ApiResultCallback<PaymentMethod>() {
                        @Override
                        public void onSuccess(@NonNull PaymentMethod pm) {
                            Log.e("Check", pm.id);
                            // Handle the result of stripe.createPaymentMethod
                            createSubscription(pm.id);
                        }

                        @Override
                        public void onError(@NonNull Exception e) {
                            // displayAlert dismisses the progress dialog first, and its OK button
                            // clears the card and rebinds this flow so the user can try again.
                            Log.e("Check", e.getLocalizedMessage());
                            displayAlert("Error", e.getLocalizedMessage(), false);
                        }
                    });
                }
            }
        });
    }


    /**
     * Mirrors startRecurringCart for a one-off order, but draws the amount from the "AMOUNT" extra
     * and sends the payment method to getPaymentTokenApi instead of creating a subscription.
     */
    private void startCheckout() {

        // getExtras is read directly here, and the local amount shadows the field, so the label
        // shows the "AMOUNT" extra and not "price".
        Bundle bundle = getIntent().getExtras();
        int mCardID = bundle.getInt(Constants.KEY_CART_ID);
        double amount = bundle.getDouble("AMOUNT");
        Boolean authonly = bundle.getBoolean("authonly");

        Spannable amountText = new SpannableString(getString(R.string.title_currency) + Utilities.getFormatedNumber("" + amount));
        amountText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, amountText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountText.setSpan(new StyleSpan(Typeface.BOLD), 0, amountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtCartValue.setText(amountText);
        Spannable gstSuffix = new SpannableString(" \n (Inc GST)");
        gstSuffix.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, gstSuffix.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        gstSuffix.setSpan(new StyleSpan(Typeface.BOLD), 0, gstSuffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtCartValue.append(gstSuffix);

        // As in the recurring flow, finish on a zero amount does not return early; the client and
        // button are still set up below.
        if (amount == 0.0)
            finish();

        Context context = this.getApplicationContext();
        stripe = new Stripe(
                context,
                PaymentConfiguration.getInstance(context).getPublishableKey(),
                PreferenceHandler.readString(context, "stripe_connected_id", "YOUR_STRIPE_ACCOUNT_ID"),
                true
        );
        Button payButton = findViewById(R.id.payButton);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View view) {
                CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                // Uses the same three-step field check as the recurring flow, and each OK button
                // reruns startCheckout.
                if (cardInputWidget.getCardNumberEditText$payments_core_release().getText().length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Please enter card number");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                            cardInputWidget.clear();
                            startCheckout();
                        }
                    });
                    AlertDialog ad = builder.create();
                    ad.show();
                    return;
                }

                if (cardInputWidget.getExpiryDateEditText$payments_core_release().getText().length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Please enter expiry date");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                            cardInputWidget.clear();
                            startCheckout();
                        }
                    });
                    AlertDialog ad = builder.create();
                    ad.show();
                    return;
                }

                if (cardInputWidget.getCvcEditText$payments_core_release().getText().length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage("Please enter cvc");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                            cardInputWidget.clear();
                            startCheckout();
                        }
                    });
                    AlertDialog ad = builder.create();
                    ad.show();
                    return;
                }

                PaymentMethodCreateParams params = cardInputWidget.getPaymentMethodCreateParams();

                if (params != null) {
                    showProgressbar();

                    // On success the payment method id is passed to getPaymentTokenApi, which
                    // sends it to the backend as the payment token.
                    stripe.createPaymentMethod(params, new ApiResultCallback<PaymentMethod>() {
                        @Override
                        public void onSuccess(@NonNull PaymentMethod pm) {
                            Log.e("Check", pm.id);
                            // Handle the result of stripe.createPaymentMethod
                            getPaymentTokenApi(pm.id);
                        }

                        @Override
                        public void onError(@NonNull Exception e) {
                            Log.e("Check", e.getLocalizedMessage());
                            displayAlert("Error", e.getLocalizedMessage(), false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a subscription request that wraps a recurring order and posts it to the backend. It
     * ends the screen with a result whether or not the backend accepts it, and shows an alert only
     * when the call itself fails.
     */
    private void createSubscription(String payment_method_id) {
        CreateSubscriptionParam param = new CreateSubscriptionParam();
        // The price sent is the amount field from the "price" extra; user id is fixed at 0, and
        // the request is flagged as an update with no immediate payment.
        param.planId = planId;
        param.frequency = frequency;
        param.paymentMethod = payment_method_id;
        param.customerId = PreferenceHandler.readInteger(this, PreferenceHandler.CUSTOMER_ID, 0);
        param.userId = 0;
        param.deviceType = Constants.DEVICE_TYPE;
        param.price = amount;
        param.isUpdate = true;
        param.immediatepayment = false;

        // Delivery orders carry the addressID extra and pickup id 0; pick-up orders carry address
        // 0 and the stored pickup id, so only one of the two is ever non-zero.
        PlaceOrderParam orderParam = new PlaceOrderParam();
        orderParam.recurrCartID = planId;
        orderParam.setCustomerID(PreferenceHandler.readInteger(this, PreferenceHandler.CUSTOMER_ID, 0));
        if (PreferenceHandler.readInteger(this, "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_DELIVERY) {
            orderParam.setOrderType("Delivery");
            orderParam.setAddressID(addressID);
            orderParam.setPickupID(0);
        } else {
            orderParam.setOrderType("Pick-Up");
            orderParam.setAddressID(0);
            orderParam.setPickupID(PreferenceHandler.readInteger(this, "PICKUP_ID", 0));
        }

        // The feature settings are read again from preferences on each submit; if they or their
        // result are missing, the code treats the date picker as disabled.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isDatePickerEnabled()) {
            // With the date picker on, the stored delivery date string is sent exactly as stored,
            // without reformatting.
            orderParam.setOrderDate(PreferenceHandler.readString(this, PreferenceHandler.KEY_DELIVERY_DATE, ""));
        } else {
            // Without the picker, today's date is written as day/month/year and parsed back, which
            // drops the time, then written in the server pattern; for example dd/MM/yyyy becomes
            // yyyy-MM-ddT00:00:00, always at midnight.
            SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat todayFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            String currdate = todayFormat.format(new Date());
            try {
                currdate = serverDateFormat.format(displayDateFormat.parse(currdate));
                orderParam.setOrderDate(currdate);
            } catch (ParseException e) {
                e.printStackTrace();
                // If the round trip fails to parse, an empty order date is sent instead of leaving
                // the field unset.
                orderParam.setOrderDate("");
            }
        }
        // The same frequency and suspension flag are set both on the order and, for frequency, on
        // the outer subscription request.
        orderParam.frequency = frequency;
        orderParam.isSuspended = isSuspended;

        ArrayList<GetTempCartItemsParam> cartItems = new ArrayList<>();

        // Each recurring cart item is copied field by field into a request item; an empty item
        // list sends an empty array.
        for (GetTempCartItemsResponse.CartItem item : recurrProd.getRecurringDict().getCartItems()) {
            GetTempCartItemsParam tempCartParam = new GetTempCartItemsParam();
            tempCartParam.recurrProdID = item.getRecurrProdID();
            tempCartParam.productID = item.getProductID();
            // The cast to int drops any fractional part of the stored quantity, so 2.7 would be
            // sent as 2.
            tempCartParam.quantity = (int) item.getQuantity();
            tempCartParam.price = item.getPrice();
            tempCartParam.productCode = item.getProductCode();
            tempCartParam.productName = item.getProductName();
            tempCartParam.stockOnHand = item.getStockOnHand();
            cartItems.add(tempCartParam);
        }

        orderParam.recurrProds = cartItems;
        param.model = orderParam;

        // A new service proxy is built on each submit from the host adapter for the fixed backend
        // base URL.
        ApiEndpointInterface apiService =
                RetroUtils.getHostAdapter(CheckoutActivity.this,"https://shop-backend.example/api").create(ApiEndpointInterface.class);
        apiService.createSubscription(param, new Callback<PlaceOrderResponse>() {
            @Override
            public void success(PlaceOrderResponse placeOrderResponse, Response response) {
                // The result is judged by the response code string in the body, not by the HTTP
                // status; "200" is the only value treated as success.
                if (placeOrderResponse.getResponseCode().equals("200")) {
                    Intent intent = new Intent();
                    intent.putExtra("status", true);
                    intent.putExtra("message", placeOrderResponse.getMessage());
                    // Only the success branch reads the result object, so a successful response
                    // must contain one with an order id.
                    intent.putExtra("orderId", placeOrderResponse.getResult().getOrderID());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("status", false);
                    intent.putExtra("message", placeOrderResponse.getMessage());
                    // A rejected order also returns RESULT_OK, so the caller has to read the
                    // "status" extra to tell success from failure.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A 401 failure whose error body can be read shows the logout popup. Any other
                // failure, such as a network error, shows an error alert.
                if(retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(CheckoutActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        displayAlert("Error", getString(R.string.server_error), false);
                    }
                } else {
                    displayAlert("Error", getString(R.string.server_error), false);
                }
            }
        });
    }


    /**
     * Builds the one-off order from Intent extras and stored preferences, wraps it together with
     * the Stripe payment method id in a payment-token request, and posts it. It ends the screen
     * with the same status, message and order id result shape as createSubscription.
     */
    private void getPaymentTokenApi(String payment_method_id) {

        Bundle bundle = getIntent().getExtras();
        // Two separate cart ids are read: KEY_CART_ID becomes the request's temp cart id, while
        // "mCardID" fills both cart id fields of the order itself.
        int tempCartID = bundle.getInt(Constants.KEY_CART_ID);
        double amount = bundle.getDouble("AMOUNT");
        Boolean onlyAuthorize = bundle.getBoolean("authonly");
        int mCardID = bundle.getInt("mCardID");
        String mOrderDate = bundle.getString("mOrderDate");
        int commentID = bundle.getInt("commentID");
        // The address id is stored as a long extra and narrowed to int; a value outside int range
        // would wrap.
        int addressID = (int) bundle.getLong("addressID");
        String mCommentText = bundle.getString("mCommentText");
        String mPoNumber = bundle.getString("mPoNumber");
        boolean isRepUser = bundle.getBoolean("isRepUser");
        boolean isFreightCharges = bundle.getBoolean("isFreightCharges");
        // Location is optional; without it, latitude and longitude are never set on the order.
        Location location = getIntent().getParcelableExtra("location");

        PlaceOrderParam orderParam = new PlaceOrderParam();
        orderParam.setTempCartID(mCardID);
        orderParam.setCustomerID(PreferenceHandler.readInteger(this, PreferenceHandler.CUSTOMER_ID, 0));
        orderParam.setUserID(PreferenceHandler.readInteger(this, "USER_ID", 0));
        orderParam.setCommentID(commentID);
        orderParam.setAddressID(addressID);
        orderParam.setpONumber(mPoNumber);
        // The order is sent with status 1 and the comment id, comment text and PO number exactly
        // as the caller supplied them, null if the extras are absent.
        orderParam.setOrderStatus(1);
        orderParam.setComment(mCommentText);
        // Unlike createSubscription, the pickup id below is sent whatever the order mode is, and
        // the address id is also always sent.
        if (PreferenceHandler.readInteger(this, "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_DELIVERY) {
            orderParam.setDeliveryType("Delivery");
        } else {
            orderParam.setDeliveryType("Pick-Up");
        }
        if (location != null) {
            orderParam.setLatitude("" + location.getLatitude());
            orderParam.setLongitude("" + location.getLongitude());
        }
        // Order date follows the same rule as in createSubscription: the stored date when the
        // picker is enabled, otherwise today at midnight in the server pattern.
        allFeaturesResponse = (AllFeaturesResponse) Utilities.getInstance(this).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE);
        if (allFeaturesResponse != null && allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isDatePickerEnabled()) {
            orderParam.setOrderDate(PreferenceHandler.readString(this, PreferenceHandler.KEY_DELIVERY_DATE, ""));
        } else {
            SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat todayFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            String currdate = todayFormat.format(new Date());
            try {
                currdate = serverDateFormat.format(displayDateFormat.parse(currdate));
                orderParam.setOrderDate(currdate);
            } catch (ParseException e) {
                e.printStackTrace();
                orderParam.setOrderDate("");
            }
        }
        // These fields are sent as empty strings or false rather than left unset.
        orderParam.setCutOffTime("");
        orderParam.setExtDoc("");
        orderParam.setPackagingSequence("");
        orderParam.setAutoOrdered(false);
        orderParam.setDeviceToken(PreferenceHandler.readString(this, PreferenceHandler.DEVICE_TOKEN, ""));
        orderParam.setDeviceType(Constants.DEVICE_TYPE);
        orderParam.setDeviceVersion("");
        orderParam.setDeviceModel("");
        orderParam.setAppVersion("");
        orderParam.setSaveOrder(false);
        orderParam.setOrderPlpacedByRep(isRepUser);
        orderParam.setHasFreightCharges(isFreightCharges);
        orderParam.setCartID(mCardID);
        // Non-delivery-day charges come from a stored flag that defaults to false.
        orderParam.setHasNonDeliveryDayCharges(PreferenceHandler.readBoolean(this, PreferenceHandler.KEY_NO_DELIVERY_CHARGES, false));
        orderParam.setPickupID(PreferenceHandler.readInteger(this, "PICKUP_ID", 0));
        // PaymentDetails is an inner class, so it is created through the order instance it belongs
        // to.
        PlaceOrderParam.PaymentDetails paymentDetails = orderParam.new PaymentDetails();
        paymentDetails.setAmount(amount);
        paymentDetails.setId("");
        paymentDetails.setCurrency("");
        paymentDetails.setLivemode(false);
        paymentDetails.setCustomerId("" + PreferenceHandler.readInteger(this, PreferenceHandler.CUSTOMER_ID, 0));
        // The details are marked as succeeded, with the amount and the customer id as text, before
        // the backend has processed anything; the other fields are sent empty.
        paymentDetails.setStatus("succeeded");
        paymentDetails.setClientSecret("");
        paymentDetails.setReceiptEmail("");
        orderParam.setPaymentDetails(paymentDetails);

        PaymentTokenParams param = new PaymentTokenParams();
        // The currency is fixed, and onlyAuthorize comes from the "authonly" extra, which defaults
        // to false when absent.
        param.setCurrencyCode("AUD");
        param.setOnlyAuthorize(onlyAuthorize);
        param.setPaymentTotal(amount);
        param.setTempCartID(tempCartID);
        param.setDeviceType("Android");
        // The Stripe payment method id is sent as the token, and the full order travels inside the
        // same request.
        param.setToken(payment_method_id);
        param.setOrderDetails(orderParam);

        ApiEndpointInterface apiService =
                RetroUtils.getHostAdapter(CheckoutActivity.this,"https://shop-backend.example/api").create(ApiEndpointInterface.class);
        apiService.getPaymentToken(param, new Callback<PlaceOrderResponse>() {
            @Override
            public void success(PlaceOrderResponse placeOrderResponse, Response response) {
                // The success check and result extras match the subscription call: "200" in the
                // body gives status true and the order id, anything else gives status false with
                // the server message.
                if (placeOrderResponse.getResponseCode().equals("200")) {
                    Intent intent = new Intent();
                    intent.putExtra("status", true);
                    intent.putExtra("message", placeOrderResponse.getMessage());
                    intent.putExtra("orderId", placeOrderResponse.getResult().getOrderID());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("status", false);
                    intent.putExtra("message", placeOrderResponse.getMessage());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Same handling as the subscription call: a readable 401 error body leads to the
                // logout popup, and any other failure shows an error alert.
                if(retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(CheckoutActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        displayAlert("Error", getString(R.string.server_error), false);
                    }
                } else {
                    displayAlert("Error", getString(R.string.server_error), false);
                }
            }
        });
    }

    /**
     * Dismisses the progress dialog before showing the result, so dialog must already have been
     * created by the pay flow. With restartDemo false, OK clears the card fields and runs
     * startCheckout (or startRecurringCart) again, which rebuilds the Stripe client and re-binds the
     * pay button.
     */
    private void displayAlert(String title, final String message, final boolean restartDemo) {
        dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message);
        if (!restartDemo) {
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    CardInputWidget cardInputWidget = findViewById(R.id.cardInputWidget);
                    cardInputWidget.clear();
                    if (isFromRecurring) startRecurringCart();
                    else startCheckout();
                }
            });
        } else {
            // With restartDemo true, OK returns the message under Constants.Key_Data with
            // RESULT_OK and closes the screen instead of retrying.
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.Key_Data, message);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
        AlertDialog ad = builder.create();
        ad.show();
    }

    /**
     * Passes the result of a payment confirmation that opened another activity to the Stripe
     * client, which reports the outcome through PaymentResultCallback; stripe was set during
     * onCreate.
     */
    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handle the result of stripe.confirmPayment
        stripe.onPaymentResult(requestCode, data, new PaymentResultCallback(this));
    }

    /**
     * Static, and holds the activity only weakly, so a pending Stripe callback does not keep a
     * closed screen in memory.
     */
    private static final class PaymentResultCallback
            implements ApiResultCallback<PaymentIntentResult> {
        @NonNull
        private final WeakReference<CheckoutActivity> activityRef;

        PaymentResultCallback(@NonNull CheckoutActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(@NonNull PaymentIntentResult result) {
            final CheckoutActivity activity = activityRef.get();
            // If the activity has already been collected, the result is dropped without any UI.
            if (activity == null) {
                return;
            }

            PaymentIntent paymentIntent = result.getIntent();
            StripeIntent.Status status = paymentIntent.getStatus();
            // Succeeded ends the screen with the pretty-printed intent as its message;
            // RequiresPaymentMethod offers a retry; any other status shows no alert.
            if (status == StripeIntent.Status.Succeeded) {
                // Payment completed successfully
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                // Gson serializes the whole PaymentIntent, so the message returned to the caller
                // is that JSON text.
                activity.displayAlert(
                        "Payment completed",
                        gson.toJson(paymentIntent),
                        true
                );
            } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                // Payment failed – allow retrying using a different payment method
                activity.displayAlert(
                        "Payment failed",
                        Objects.requireNonNull(paymentIntent.getLastPaymentError()).getMessage(),
                        false
                );
            }
        }

        @Override
        public void onError(@NonNull Exception e) {
            final CheckoutActivity activity = activityRef.get();
            // The same weak-reference check guards the error path before any dialog is shown.
            if (activity == null) {
                return;
            }

            // Payment request failed – allow retrying
            activity.displayAlert("Error", e.toString(), false);
        }
    }


    /**
     * Shows a full-screen, non-cancelable progress overlay, building it only on the first call and
     * reusing it afterwards, and shows it only if it is not already on screen.
     */
    public void showProgressbar() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.AppTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The window is themed with the app style, a transparent background and a
            // primary-colored navigation bar, so only the progress layout is visible.
            dialog.getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.progress_dialog);
            View progressBar = dialog.findViewById(R.id.progressBar1);
            progressBar.setVisibility(View.VISIBLE);
            // The background resource is cast to AnimationDrawable, so it has to be a frame
            // animation; starting it plays the frames while the dialog is up.
            progressBar.setBackgroundResource(R.drawable.ic_progress_bar_gif);
            AnimationDrawable frameAnimation = (AnimationDrawable) progressBar.getBackground();
            progressBar.setVisibility(View.VISIBLE);
            frameAnimation.start();
            // Back presses and outside taps cannot close the overlay; only displayAlert's dismiss
            // or the screen finishing removes it.
            dialog.setCancelable(false);
        }
        // The isShowing check keeps repeated calls from showing it twice, and any exception from
        // show is caught and ignored.
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
    }

}
