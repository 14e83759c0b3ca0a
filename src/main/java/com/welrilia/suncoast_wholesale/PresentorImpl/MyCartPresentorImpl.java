/*
 * Drives the cart screen by turning view requests into MyCartInteractor calls and interactor
 * callbacks into MyCartView updates. Each request method first checks connectivity. It then builds
 * a parameter object from its arguments plus customer, user, pickup and order-mode values read
 * from preferences, and passes that object to the interactor with this presenter as the listener.
 * Cart pages build up in one shared adapter field across calls, and onUpdateItem and the
 * suggestion dialog reset that field so the next load rebuilds the list. Recurring-cart add and
 * delete callbacks reload the recurring cart, and offline requests report noInternet instead of
 * sending anything.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.GetAddressListAdapter;
import com.welrilia.suncoast_wholesale.adapters.GetAllCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.adapters.GetRecurrtingCartItemsListAdapter;
import com.welrilia.suncoast_wholesale.interactor.MyCartInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.MyCartInteractorImpl;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateItemRecurringOrderParam;
import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;
import com.welrilia.suncoast_wholesale.model.DeleteCartItemParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailsResponse;
import com.welrilia.suncoast_wholesale.model.GetSuggestionsParam;
import com.welrilia.suncoast_wholesale.model.GetSuggestionsReponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.PlaceOrderParam;
import com.welrilia.suncoast_wholesale.model.UpdateCartItemParam;
import com.welrilia.suncoast_wholesale.payment.PaymentDataMessage;
import com.welrilia.suncoast_wholesale.presentor.MyCartPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.CallBackAddressID;
import com.welrilia.suncoast_wholesale.view.MyCartView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the presenter and every callback interface it uses, so the same instance is handed to
 * the interactor as the listener for each kind of request.
 */
public class MyCartPresentorImpl implements MyCartPresentor, MyCartPresentor.OnGetCartListItems, MyCartPresentor.OnGetRecurringCartListItems, MyCartPresentor.OnOrderPlaceSuccessfully, MyCartPresentor.OnCartItemDeleteCompleted, MyCartPresentor.OnSaveOrderCompleted, MyCartPresentor.OnUpdateCartItem, MyCartPresentor.OnAddressCompleted, MyCartPresentor.OnAddUpdateRecurringCartListItems, MyCartPresentor.OnGetSavedOrderCompleted, MyCartPresentor.OnDeleteRecurringCartListItems, MyCartPresentor.OnCartCountCompleted, MyCartPresentor.OnCreateRecOrderSuccessfully, MyCartPresentor.OnSuggestionsCompleted {
    /**
     * Serves as the context for connectivity checks, preference reads, string resources, package
     * info and system services.
     */
    private Activity activity;
    /**
     * Receives every result, error and progress change produced by the callbacks below.
     */
    private MyCartView myCartView;

    /**
     * Created in the constructor and owned by this presenter; every network request goes through
     * it.
     */
    private MyCartInteractor myCartInteractor;

    /**
     * Holds the list for the paged cart. When it is null or empty, the next successful page
     * replaces it; otherwise pages are appended to it.
     */
    private GetAllCartItemsListAdapter getAllCartItemsListAdapter;

    /**
     * Re-read from shared preferences before each order is built, so the date-picker flag always
     * reflects the last stored feature set.
     */
    private AllFeaturesResponse allFeaturesResponse;

    public MyCartPresentorImpl(Activity activity, MyCartView myCartView) {
        this.activity = activity;
        this.myCartView = myCartView;
        myCartInteractor = new MyCartInteractorImpl();
    }

    /**
     * Loads one page of ten cart items. Customer and user IDs default to 0 when absent from
     * preferences, and the result arrives in onSuccesfully or onFail.
     */
    @Override
    public void getAllCartListItems(Integer CartID, boolean placedByRep, Integer pageIndex) {
        if (CommonUtils.isOnline(activity)) {
            GetTempCartItemsParam getTempCartItemsParam = new GetTempCartItemsParam();
            getTempCartItemsParam.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
            getTempCartItemsParam.setUserID(PreferenceHandler.readInteger(activity, "USER_ID", 0));
            getTempCartItemsParam.setPlacedByRep(placedByRep);
            // Marks this as a live-cart request; getSavedOrderItem makes the same interactor call
            // with this flag set to true.
            getTempCartItemsParam.setSavedOrder(false);
            getTempCartItemsParam.setCardID(CartID);
            getTempCartItemsParam.setPageIndex(pageIndex);
            getTempCartItemsParam.setPageSize(10);
            // No showProgress here, so on success or failure only the callbacks touch the progress
            // indicator.
            myCartInteractor.getTempCartItems(activity, getTempCartItemsParam, this);
        } else {
            myCartView.hideProgress();
            myCartView.noInternet();
        }
    }


    /**
     * Sends only the customer ID. The recurring cart arrives unpaged in onRecSuccesfully or
     * onRecFail.
     */
    @Override
    public void getAllRecurringCartListItems() {
        if (CommonUtils.isOnline(activity)) {
            GetTempCartItemsParam getTempCartItemsParam = new GetTempCartItemsParam();
            getTempCartItemsParam.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
            myCartInteractor.getRecurringTempCartItems(activity, getTempCartItemsParam, this);
        } else {
            myCartView.hideProgress();
            myCartView.noInternet();
        }
    }

    @Override
    public void addUpdateItemRecurringOrder(int recuringId, int recProdId, int productId, int quantity) {
        if (CommonUtils.isOnline(activity)) {
            AddUpdateItemRecurringOrderParam param = new AddUpdateItemRecurringOrderParam();
            param.recurrProdID = recProdId;
            param.recurrID = recuringId;
            param.productID = productId;
            param.quantity = quantity;
            myCartInteractor.addupdateItemRecurringOrder(activity, param, this);
        } else {
            myCartView.hideProgress();
            myCartView.noInternet();
        }
    }

    /**
     * Builds a recurring-order request from the order mode, the feature flags and the given
     * frequency and suspension flag. The outcome is reported through onCreateRecOrderSuccessfully
     * or onCreateRecOrderFail.
     */
    @Override
    public void createRecurringOrderCart(int recCartID, int adddressID, String frequency, boolean isSuspended, String orderDate, List<GetTempCartItemsResponse.CartItem> cartItems) {
        if (CommonUtils.isOnline(activity)) {
            myCartView.showProgress();
            PlaceOrderParam orderParam = new PlaceOrderParam();
            orderParam.recurrCartID = recCartID;
            orderParam.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
            // When no mode is stored, delivery is assumed. Delivery sends the given address with
            // pickup 0, and pick-up sends the stored PICKUP_ID with address 0.
            int orderMode = PreferenceHandler.readInteger(activity, "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY);
            String orderDates = "";
            if (orderMode == Constants.KEY_ORDER_MODE_DELIVERY) {
                orderParam.setOrderType("Delivery");
                orderParam.setAddressID(adddressID);
                orderParam.setPickupID(0);
            } else {
                orderParam.setOrderType("Pick-Up");
                orderParam.setAddressID(0);
                orderParam.setPickupID(PreferenceHandler.readInteger(activity, "PICKUP_ID", 0));
            }

            // When stored features enable the date picker, the date saved under KEY_DELIVERY_DATE
            // is sent unchanged, or an empty string if none was saved. Otherwise, or when nothing
            // is stored, today's date is built below.
            allFeaturesResponse = ((AllFeaturesResponse) (Utilities.getInstance(activity).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE)));
            if (allFeaturesResponse != null) {
                if (allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isDatePickerEnabled()) {
                    orderParam.setOrderDate(PreferenceHandler.readString(activity, PreferenceHandler.KEY_DELIVERY_DATE, ""));

                } else {
                    SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    // Formats the current day in the device's default locale as day, month and
                    // year separated by slashes; this string is the starting point for the
                    // reformatting that follows.
                    String newDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                    try {
                        Date date = spf.parse(newDate);
                        spf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        newDate = spf.format(date);
                        // The value is formatted, parsed and formatted again with the same
                        // pattern, so orderDates ends up as today's date in yyyy-MM-dd'T'HH:mm:ss
                        // form with midnight's time fields. If parsing throws, orderDates stays
                        // empty and an empty date is sent.
                        orderDates = formatter.format(spf.parse(newDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    orderParam.setOrderDate(orderDates);
                }
            } else {
                // Uses the same derivation as the branch above when no feature response has been
                // stored.
                SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                String newDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                try {
                    Date date = spf.parse(newDate);
                    spf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    newDate = spf.format(date);
                    orderDates = formatter.format(spf.parse(newDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                orderParam.setOrderDate(orderDates);
            }


            // These are written straight to public fields; the interactor sends them with the rest
            // of the order.
            orderParam.frequency = frequency;
            orderParam.isSuspended = isSuspended;
            orderParam.setDeviceType(Constants.DEVICE_TYPE);
            myCartInteractor.createRecCartOrder(activity, orderParam, this);
        } else {
            myCartView.hideProgress();
            myCartView.noInternet();
        }
    }

    @Override
    public void deleteItemRecurringOrder(int recProdId) {
        // Only the recurring product ID is needed to remove a line. On success,
        // onDeleteSuccesfully reloads the recurring cart.
        if (CommonUtils.isOnline(activity)) {
            AddUpdateItemRecurringOrderParam param = new AddUpdateItemRecurringOrderParam();
            param.recurrProdID = recProdId;
            myCartInteractor.deleteItemRecurringOrder(activity, param, this);
        } else {
            myCartView.hideProgress();
            myCartView.noInternet();
        }
    }


    @Override
    public void placeOrder(Integer TempCartID, String frequency, Integer commentID, String comment, long addressId, String poNumber, boolean placedByRep, boolean ifFrieghtCharges, Location location, String paymentData) {
        if (CommonUtils.isOnline(activity)) {
            myCartView.showProgress();
            PlaceOrderParam orderParam = new PlaceOrderParam();
            orderParam.setTempCartID(TempCartID);
            orderParam.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
            orderParam.setUserID(PreferenceHandler.readInteger(activity, "USER_ID", 0));
            orderParam.setCommentID(commentID);
            orderParam.setpONumber(poNumber);
            // Status 1 together with saveOrder false marks a placed order; saveOrder sends status
            // 0 with saveOrder true.
            orderParam.setOrderStatus(1);
            orderParam.setComment(comment);
            // The delivery-type text follows the stored order mode, and delivery is assumed when
            // no mode is stored.
            int orderMode = PreferenceHandler.readInteger(activity, "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY);
            if (orderMode == Constants.KEY_ORDER_MODE_DELIVERY) {
                orderParam.setDeliveryType("Delivery");
            } else {
                orderParam.setDeliveryType("Pick-Up");
            }

            // Location is optional, and a null location leaves latitude and longitude unset.
            // Coordinates are turned into strings by concatenation, so -27.5 is sent as "-27.5".
            if (location != null) {
                orderParam.setLatitude("" + location.getLatitude());
                orderParam.setLongitude("" + location.getLongitude());
            }
            // Run number and external document come from preferences and default to empty strings.
            orderParam.setRunNo(PreferenceHandler.readString(activity, "RunNo", ""));
            orderParam.setExtDoc(PreferenceHandler.readString(activity, "ExtDoc", ""));


            String orderDate = "";
            // Applies the same date choice as createRecurringOrderCart: the picked delivery date
            // when the picker is enabled, otherwise today's date rebuilt in the server format.
            allFeaturesResponse = ((AllFeaturesResponse) (Utilities.getInstance(activity).readObjectFromSharedPreference("PEOPLE_PREFERENCES", PreferenceHandler.KEY_FEATURE)));
            if (allFeaturesResponse != null) {
                if (allFeaturesResponse.getResult() != null && allFeaturesResponse.getResult().isDatePickerEnabled()) {
                    orderParam.setOrderDate(PreferenceHandler.readString(activity, PreferenceHandler.KEY_DELIVERY_DATE, ""));

                } else {
                    SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    String newDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());

                    try {
                        Date date = spf.parse(newDate);
                        spf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        newDate = spf.format(date);
                        orderDate = formatter.format(spf.parse(newDate));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    orderParam.setOrderDate(orderDate);
                }
            } else {
                SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                String newDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());

                try {
                    Date date = spf.parse(newDate);
                    spf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    newDate = spf.format(date);
                    orderDate = formatter.format(spf.parse(newDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                orderParam.setOrderDate(orderDate);
            }


            // Device version, model and app version are blanked here. Model and app version are
            // overwritten further down, while device version stays empty.
            orderParam.setCutOffTime("");
            orderParam.setPackagingSequence(PreferenceHandler.readString(activity, PreferenceHandler.KEY_PACKING_SEQ, ""));
            orderParam.setAutoOrdered(false);
            orderParam.setDeviceToken(PreferenceHandler.readString(activity, PreferenceHandler.DEVICE_TOKEN, ""));
            orderParam.setDeviceType(Constants.DEVICE_TYPE);
            orderParam.setDeviceVersion("");
            orderParam.setDeviceModel("");
            orderParam.setAppVersion("");
            orderParam.setSaveOrder(false);
            orderParam.setOrderPlpacedByRep(placedByRep);
            orderParam.setHasFreightCharges(ifFrieghtCharges);
            orderParam.setCartID(TempCartID);

            // Read from preferences with a default of false when the flag was never stored.
            orderParam.setHasNonDeliveryDayCharges(PreferenceHandler.readBoolean(activity, PreferenceHandler.KEY_NO_DELIVERY_CHARGES, false));


            // In pick-up mode, the stored pickup ID is sent with address 0, and the delivery and
            // leave flags are false. In any other mode, both flags are true, pickup is 0, and the
            // address ID is taken from the PICKUP_ID preference.
            if (PreferenceHandler.readInteger(activity, "ORDER_MODE", 0) == Constants.KEY_ORDER_MODE_PICKUP) {
                orderParam.setPickupID(PreferenceHandler.readInteger(activity, "PICKUP_ID", 0));
                orderParam.setAddressID(0);
                orderParam.setDelivery(false);
                orderParam.setLeave(false);
            } else {
                orderParam.setAddressID(PreferenceHandler.readInteger(activity, "PICKUP_ID", 0));
                orderParam.setDelivery(true);
                orderParam.setPickupID(0);
                orderParam.setLeave(true);
            }

            // A null or empty payment string sends the order without payment details. Otherwise
            // Gson parses it, and if parsing yields null, no details are attached. A malformed
            // string makes fromJson throw, and that exception is not caught here.
            if (paymentData != null && paymentData.length() > 0) {
                PlaceOrderParam.PaymentDetails paymentDetails = orderParam.new PaymentDetails();
                PaymentDataMessage paymentDataMessage = new Gson().fromJson(paymentData, PaymentDataMessage.class);
                if (paymentDataMessage != null) {
                    paymentDetails.setAmount(paymentDataMessage.getAmount());
                    paymentDetails.setId(paymentDataMessage.getId());
                    // Currency is fixed to AUD and live mode to false. The customer ID is sent as
                    // text, so 42 becomes "42".
                    paymentDetails.setCurrency("AUD");
                    paymentDetails.setLivemode(false);
                    paymentDetails.setCustomerId(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0) + "");
                    paymentDetails.setStatus(paymentDataMessage.getStatus());
                    paymentDetails.setClientSecret(paymentDataMessage.getClientSecret());
                    paymentDetails.setReceiptEmail("");
                    orderParam.setPaymentDetails(paymentDetails);
                }


            }

            // Replaces the blank app version and device model set above with real values, and adds
            // the OS release and tablet or mobile classification.
            orderParam.setAppVersion(getAppVersion());
            orderParam.setMobileType(Constants.DEVICE_TYPE);
            orderParam.setDeviceModel(Build.MODEL);
            orderParam.setOperatingSystem(Build.VERSION.RELEASE);
            orderParam.setPlatfrom(ifTablet());
            // The interactor reports back through onPlaceOrderSuccessfully or onPlaceOrderFail.
            myCartInteractor.placeOrder(activity, orderParam, this);
        } else {
            myCartView.hideProgress();
            myCartView.noInternet();
        }
    }

    /**
     * Classifies the device by its telephony radio. PHONE_TYPE_NONE, meaning no voice radio, gives
     * "Tablet", and any other phone type gives "Mobile".
     */
    private String ifTablet() {
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            return "Tablet";
        } else {
            return "Mobile";
        }
    }

    /**
     * Reads versionName of this app's own package. If the package manager cannot find it, the
     * exception is printed and an empty string is returned.
     */
    private String getAppVersion() {

        String version = "";
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void deleteCartProduct(Integer cartItemID) {
        if (CommonUtils.isOnline(activity)) {

            DeleteCartItemParam param = new DeleteCartItemParam();
            param.setCartItemID(cartItemID);
            myCartInteractor.deleteCartItem(activity, param, this);
        } else {
            myCartView.noInternet();
        }
    }

    @Override
    public void saveOrder(Integer TempCartID, String deliveryTime, Integer commentID, String comment, boolean placedByRep) {
        if (CommonUtils.isOnline(activity)) {
            myCartView.showProgress();
            PlaceOrderParam orderParam = new PlaceOrderParam();
            orderParam.setTempCartID(TempCartID);
            orderParam.setUserID(PreferenceHandler.readInteger(activity, "USER_ID", 0));
            orderParam.setCommentID(commentID);
            orderParam.setAddressID(0);
            // Status 0 together with saveOrder true and autoOrdered true distinguishes a saved
            // order from a placed one.
            orderParam.setOrderStatus(0);
            orderParam.setpONumber("");
            orderParam.setComment(comment);
            orderParam.setOrderDate(deliveryTime);

            orderParam.setCutOffTime("");
            orderParam.setExtDoc("");
            orderParam.setPackagingSequence("");
            orderParam.setAutoOrdered(true);
            orderParam.setDeviceToken(PreferenceHandler.readString(activity, PreferenceHandler.DEVICE_TOKEN, ""));
            // Device type is sent empty while mobile type below carries the device constant.
            orderParam.setDeviceType("");
            orderParam.setDeviceVersion("");
            orderParam.setDeviceModel("");
            orderParam.setAppVersion("");
            orderParam.setSaveOrder(true);
            orderParam.setOrderPlpacedByRep(placedByRep);
            // The pickup ID comes from preferences whatever the order mode, and the address is
            // always 0 for saved orders.
            orderParam.setPickupID(PreferenceHandler.readInteger(activity, "PICKUP_ID", 0));
            orderParam.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));


            orderParam.setAppVersion(getAppVersion());
            orderParam.setMobileType(Constants.DEVICE_TYPE);
            orderParam.setDeviceModel(Build.MODEL);
            orderParam.setOperatingSystem(Build.VERSION.RELEASE);
            orderParam.setPlatfrom(ifTablet());
            myCartInteractor.saveOrder(activity, orderParam, this);
        } else {
            myCartView.hideProgress();
            myCartView.noInternet();
        }
    }

    @Override
    public void updateCartValue(Integer productId, Integer cartItemId, Integer cartId, float qty, Integer unitId, Double Price, Boolean SpecialPrice, Integer commentID) {
        if (CommonUtils.isOnline(activity)) {
            if (qty > 0) {
                myCartView.showProgress();
                UpdateCartItemParam param = new UpdateCartItemParam();
                param.setCartItemID(cartItemId);
                param.setProductID(productId);
                param.setCartID(cartId);
                param.setQuantity(qty);
                param.setUnitId(unitId);
                param.setPrice(Price);
                param.setSpecialPrice(SpecialPrice);
                param.setCommentID(commentID);
                myCartInteractor.updateProductToCart(activity, param, this);
            } else {
                myCartView.setErrorMessage(activity.getResources().getString(R.string.quantity_validation_non_zero));
            }
        } else {
            myCartView.hideProgress();
            myCartView.noInternet();
        }
    }

    @Override
    public void getAddress() {
        if (CommonUtils.isOnline(activity)) {
            myCartView.showProgress();
            myCartInteractor.getAddress(activity, this);
        } else {
            myCartView.noInternet();
        }
    }

    @Override
    public void getSavedOrderItem(Integer OrderID) {
        if (CommonUtils.isOnline(activity)) {
            myCartView.showProgress();
            GetTempCartItemsParam getTempCartItemsParam = new GetTempCartItemsParam();
            getTempCartItemsParam.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
            getTempCartItemsParam.setUserID(PreferenceHandler.readInteger(activity, "USER_ID", 0));
            getTempCartItemsParam.setPlacedByRep(false);
            getTempCartItemsParam.setSavedOrder(true);
            getTempCartItemsParam.setCardID(OrderID);
            myCartInteractor.getTempCartItems(activity, getTempCartItemsParam, this);
        } else {
            myCartView.hideProgress();
            myCartView.noInternet();
        }
    }

    @Override
    public void calculateCartValueText(ArrayList<Double> totalValue) {
        float finalValue = 0.0f;
        for (Double value : totalValue
        ) {
            finalValue += value;
        }
    }


    @Override
    public void getCartCount(boolean userRep) {
        if (CommonUtils.isOnline(activity)) {
            GetCartCountParam getCartCountParam = new GetCartCountParam();
            getCartCountParam.setUserID(PreferenceHandler.readInteger(activity, "USER_ID", 0));
            getCartCountParam.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
            getCartCountParam.setCartID(0);
            getCartCountParam.setRepUser(userRep);
            myCartInteractor.getCartCount(activity, getCartCountParam, this);
        } else {
            myCartView.noInternet();
        }
    }

    @Override
    public void loadSuggestions(Integer TempCartID) {
        if (CommonUtils.isOnline(activity)) {
            GetSuggestionsParam getSuggestionsParam = new GetSuggestionsParam();
            getSuggestionsParam.setCartID(TempCartID);
            getSuggestionsParam.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
            getSuggestionsParam.setUserID(PreferenceHandler.readInteger(activity, "USER_ID", 0));
            myCartInteractor.getSuggestions(activity, getSuggestionsParam, this);
        } else {
            myCartView.noInternet();
        }
    }

    @Override
    public void addSuggestiveItesmToCart(List<GetSuggestionsReponse.Special> result, List<GetSuggestionsReponse.Special> moresuggestions, OnUpdateCartItem onUpdateCartItem) {
        if (CommonUtils.isOnline(activity)) {
            AddProductToCartParam param = new AddProductToCartParam();
            // Cart ID 0 with inCart true sends these items as additions to the current cart
            // instead of naming a specific cart.
            param.setCartID(0);
            param.setInCart(true);
            param.setRunNo("");
            param.setPackagingSequence("");
            param.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
            ArrayList<AddProductToCartParam.CartItem> items = new ArrayList<>();
            AddProductToCartParam.CartItem cartItem;
            for (int i = 0; i < result.size(); i++) {
                // An entry is included only when its selected flag is non-null and true; a null
                // flag counts as unselected.
                if (result.get(i).getSelected() != null && result.get(i).getSelected()) {
                    cartItem = param.new CartItem();
                    cartItem.setProductID(result.get(i).getProductID());
                    cartItem.setGstApplicable(result.get(i).getGST());
                    cartItem.setSpecialPrice(result.get(i).getSpecial());
                    cartItem.setPrice(result.get(i).getPrice());
                    // Non-positive quantities are raised to 1, so 0 becomes 1 and 3 stays 3.
                    cartItem.setQuantity(result.get(i).getQuantity() > 0 ? result.get(i).getQuantity() : 1);
                    cartItem.setSpecialPrice(result.get(i).getSpecial());
                    cartItem.setUnitId(result.get(i).getUOMID());
                    items.add(cartItem);
                }
            }
            for (int i = 0; i < moresuggestions.size(); i++) {
                if (moresuggestions.get(i).getSelected() != null && moresuggestions.get(i).getSelected()) {
                    cartItem = param.new CartItem();
                    cartItem.setProductID(moresuggestions.get(i).getProductID());
                    cartItem.setGstApplicable(moresuggestions.get(i).getGST());
                    cartItem.setSpecialPrice(moresuggestions.get(i).getSpecial());
                    cartItem.setPrice(moresuggestions.get(i).getPrice());
                    cartItem.setQuantity(moresuggestions.get(i).getQuantity() > 0 ? moresuggestions.get(i).getQuantity() : 1);
                    cartItem.setSpecialPrice(moresuggestions.get(i).getSpecial());
                    cartItem.setUnitId(moresuggestions.get(i).getUOMID());
                    items.add(cartItem);
                }
            }

            // The request is sent only when at least one entry was selected across both lists.
            if (items.size() > 0) {
                param.setSuggestiveCartItems(items);
                myCartInteractor.addProductToCart(activity, param, onUpdateCartItem);
            } else {
                onUpdateCartItem.onUpdateItem();
            }
        } else {
            myCartView.noInternet();
            onUpdateCartItem.onUpdateItem();
        }

    }

    @Override
    public void onSuccesfully(List<GetTempCartItemsResponse.CartItem> cartItems, Double cartSubTotal, Boolean authPayment, Double minCartValue, Boolean couponApplied, Double couponAmount, int recurringCartId) {
        myCartView.getCartTotal(cartSubTotal);
        myCartView.hideProgress();
        ArrayList<String> buyIns = new ArrayList<>();
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).isBuyIn()) {
                buyIns.add(cartItems.get(i).getProductName());
            }
        }
        // Any non-empty page tells the view to advance its page counter; an empty page does not,
        // so paging stops moving forward.
        if (cartItems.size() > 0) {
            myCartView.incrementPage(true);
        }
        // The first page, or any page after the list has been emptied, gets a fresh adapter and a
        // full setAdapter with totals, coupon data and the recurring cart ID.
        if (getAllCartItemsListAdapter == null) {
            getAllCartItemsListAdapter = new GetAllCartItemsListAdapter(myCartView, activity, cartItems);
            myCartView.setAdapter(getAllCartItemsListAdapter, cartItems, cartSubTotal, buyIns, authPayment, minCartValue, couponApplied, couponAmount, recurringCartId);
        } else if (getAllCartItemsListAdapter.getItemCount() == 0) {
            getAllCartItemsListAdapter = new GetAllCartItemsListAdapter(myCartView, activity, cartItems);
            myCartView.setAdapter(getAllCartItemsListAdapter, cartItems, cartSubTotal, buyIns, authPayment, minCartValue, couponApplied, couponAmount, recurringCartId);
        } else {
            // Later pages are appended to the existing adapter, so ten rows plus a second page of
            // ten gives twenty. The totals and flags from this response are not passed to
            // setAdapter again.
            if (cartItems.size() > 0) {
                getAllCartItemsListAdapter.addItem(cartItems);
                // A background thread waits 500 ms and then calls hideProgress a second time,
                // after the appended rows are added.
                final Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        myCartView.hideProgress();
                    }
                });
                thread.start();
            }
        }
    }

    @Override
    public void onFail(String message) {
        myCartView.hideProgress();
        if (getAllCartItemsListAdapter == null || getAllCartItemsListAdapter.getItemCount() == 0) {
            myCartView.setNoData(message);
        }
    }


    @Override
    public void onRecSuccesfully(List<GetTempCartItemsResponse.CartItem> cartItems, Double cartSubTotal, int CartID, GetTempCartItemsResponse.Result result) {
        GetRecurrtingCartItemsListAdapter adapter = new GetRecurrtingCartItemsListAdapter(myCartView, activity, cartItems, CartID);
        myCartView.getCartTotal(cartSubTotal);
        myCartView.hideProgress();
        ArrayList<String> productName = new ArrayList<>();
        double cartSubTotals = 0.0;
        for (GetTempCartItemsResponse.CartItem item : cartItems
        ) {
            productName.add(item.getProductName());
            // Sums price times quantity over the items, so lines of 3.50 x 2 and 1.25 x 4 give 7.0
            // + 5.0 = 12.0.
            cartSubTotals = cartSubTotals + (item.getPrice() * item.getQuantity());
        }
        cartSubTotal = cartSubTotals;
        myCartView.setRecurringAdapter(adapter, cartItems, cartSubTotal, CartID, result);
    }

    @Override
    public void onRecFail(String message) {
        myCartView.hideProgress();
        myCartView.setNoData(message);
    }

    @Override
    public void onPlaceOrderSuccessfully(String message) {
        myCartView.showDialogPlaceOrder(message);
        myCartView.hideProgress();
    }

    @Override
    public void onPlaceOrderFail(String message) {
        myCartView.hideProgress();
        myCartView.setErrorMessage(message);
    }

    @Override
    public void onDeleteItemSuccessfully(String message) {
        myCartView.hideProgress();
        myCartView.goNext();
    }

    @Override
    public void onDeleteFailItem(String message) {
        myCartView.hideProgress();
        myCartView.setErrorMessage(message);
    }

    @Override
    public void onSaveOrderSucessfully(String message) {
        myCartView.hideProgress();
        myCartView.showSaveOrderMessage(message);
        myCartView.goNext();
    }

    @Override
    public void onSaveOrderFail(String message) {
        myCartView.hideProgress();
        myCartView.setErrorMessage(message);
    }


    @Override
    public void onUpdateItem() {
        myCartView.hideProgress();
        getAllCartItemsListAdapter = null;
        myCartView.onUpdateCartValue();
    }

    @Override
    public void onUpdateFailCartItem(String message) {
        myCartView.hideProgress();
        myCartView.setErrorMessage(message);
    }

    @Override
    public void onGetAddressSuccessfully(List<GetCustomerAddressesResponse.Result> result) {
        myCartView.hideProgress();
        GetAddressListAdapter addressListAdapter = new GetAddressListAdapter(activity, result);
        if (result != null && result.size() > 0) {
            CommonUtils.addressListDialog(activity, addressListAdapter, new CallBackAddressID() {
                @Override
                public void update(long addressID, String data) {
                    PreferenceHandler.writeInteger(activity, "ADDED_ADDRESS", 0);
                    myCartView.showChargesMsgDiloag(addressID, data);
                }

                @Override
                public void onCancelListener() {

                }
            });
        } else {
            myCartView.noUserAddress();
        }
    }

    @Override
    public void onGetNoAddress(List<GetCustomerAddressesResponse.Result> result) {
        myCartView.hideProgress();
        myCartView.showMessage("Please add atleast one Address.");
    }

    @Override
    public void onGetSavedOrderSuccessfully(List<GetOrderDetailsResponse.Result> results) {

    }

    @Override
    public void onGetSavedOrderFail(String message) {

    }

    @Override
    public void onCartCountSuccessfully(Integer totalItemCount, Float totalCartValue, Float volume, Float totalWithGst) {
        myCartView.getCount(totalItemCount, totalCartValue, volume, totalWithGst);
    }

    @Override
    public void onSuggestionSuccess(GetSuggestionsReponse result) {
        CommonUtils.suggestionListDialog(activity, new CallBackAddressID() {
            @Override
            public void update(long addressID, String data) {
                getAllCartItemsListAdapter = null;
                myCartView.onUpdateCartValue();
            }

            @Override
            public void onCancelListener() {

            }
        }, result, this);
    }

    @Override
    public void onAddUpdateSuccesfully(String message) {
        getAllRecurringCartListItems();
    }

    @Override
    public void onAddUpdateFail(String message) {
        myCartView.hideProgress();
        myCartView.setNoData(message);
    }

    @Override
    public void onDeleteSuccesfully(String message) {
        getAllRecurringCartListItems();
    }

    @Override
    public void onDeleteFail(String message) {
        myCartView.hideProgress();
        myCartView.setNoData(message);
    }

    @Override
    public void onCreateRecOrderSuccessfully(String message) {
        myCartView.hideProgress();
        myCartView.createUpdateRecurringCart();
    }

    @Override
    public void onCreateRecOrderFail(String message) {
        myCartView.hideProgress();
        myCartView.setNoData(message);
    }
}
