/*
 * Presenter for the sales rep cart screen. Each request method checks connectivity, builds a
 * request object from its arguments and from values stored in PreferenceHandler, and hands it to a
 * SalesRepCartInteractorImpl with this object as the listener. The callback methods then forward
 * results to the SalesRepCartView. Cart items arrive in pages. The adapter and the running price
 * and cost totals (mSalesRepCartAdapter, mCartTotalPrice, mCartTotalCost) persist between pages,
 * so a later page extends the list and the margin instead of replacing them. Both are rebuilt from
 * scratch when the adapter is null or holds no items.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.gson.Gson;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.GetAddressListAdapter;
import com.welrilia.suncoast_wholesale.adapters.SalesRepCartAdapter;
import com.welrilia.suncoast_wholesale.interactor.SalesRepCartInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.SalesRepCartInteractorImpl;
import com.welrilia.suncoast_wholesale.model.DeleteCartItemParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressRepParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.PlaceOrderParam;
import com.welrilia.suncoast_wholesale.model.UpdateCartItemParam;
import com.welrilia.suncoast_wholesale.payment.PaymentDataMessage;
import com.welrilia.suncoast_wholesale.presentor.SalesRepCartPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.CallBackAddressID;
import com.welrilia.suncoast_wholesale.view.SalesRepCartView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SalesRepCartPresentorImpl implements SalesRepCartPresentor,
        SalesRepCartPresentor.OnGetCartListItems, SalesRepCartPresentor.OnCartItemDeleteCompleted,
        SalesRepCartPresentor.OnCartCountCompleted, SalesRepCartPresentor.OnUpdateCartItem ,
        SalesRepCartPresentor.OnOrderPlaceSuccessfully, SalesRepCartPresentor.OnAddressCompleted{
    Activity mActivity;
    SalesRepCartView myCartView;
    SalesRepCartInteractor mCartInteractor;
    /**
     * Holds every cart line loaded so far. When it is null or has zero items, the next successful
     * page rebuilds the list and resets the running totals instead of appending.
     */
    private SalesRepCartAdapter mSalesRepCartAdapter;
    /**
     * Running sums of price and cost over all pages loaded into the current list. onSuccesfully
     * uses them to compute the order margin.
     */
    private double mCartTotalPrice, mCartTotalCost;

    public SalesRepCartPresentorImpl(Activity activity, SalesRepCartView cartView) {
        this.mActivity = activity;
        this.myCartView = cartView;
        // The interactor is created here rather than passed in, so every presenter instance uses
        // its own SalesRepCartInteractorImpl.
        mCartInteractor = new SalesRepCartInteractorImpl();
    }

    /**
     * Requests one page of rep-placed, unsaved cart lines for the customer, using a fixed page
     * size of 10 and the stored USER_ID (0 when absent). When offline, the progress indicator is
     * hidden and the view is told there is no connection.
     */
    @Override
    public void getAllCartListItems(int customerId, Integer pageNo) {
        if (CommonUtils.isOnline(mActivity)) {
            myCartView.showProgress();
            GetTempCartItemsParam getTempCartItemsParam = new GetTempCartItemsParam();
            getTempCartItemsParam.setCustomerID(customerId);
            getTempCartItemsParam.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
            getTempCartItemsParam.setPlacedByRep(true);
            getTempCartItemsParam.setSavedOrder(false);
            getTempCartItemsParam.setCardID(0);
            getTempCartItemsParam.setPageIndex(pageNo);
            getTempCartItemsParam.setPageSize(10);
            mCartInteractor.getTempCartItems(mActivity, getTempCartItemsParam, this);

        } else {
            myCartView.hideProgress();
            myCartView.noInternet();
        }

    }

    /**
     * Sends a delete request for a single cart line. When offline, only noInternet is called and
     * the progress indicator is left as it is.
     */
    @Override
    public void deleteCartProduct(Integer cartItemID) {
        if (CommonUtils.isOnline(mActivity)) {
            myCartView.showProgress();
            DeleteCartItemParam deleteCartItemParam = new DeleteCartItemParam();
            deleteCartItemParam.setCartItemID(cartItemID);
            mCartInteractor.deleteCartItem(mActivity, deleteCartItemParam, this);
        } else {
            myCartView.noInternet();
        }
    }

    /**
     * Asks for the cart count as a rep user with cart ID 0. No progress indicator is shown here,
     * so onCartCountSuccessfully has nothing to hide.
     */
    @Override
    public void getCartCount(int customerId) {
        if (CommonUtils.isOnline(mActivity)) {
            GetCartCountParam getCartCountParam = new GetCartCountParam();
            getCartCountParam.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
            getCartCountParam.setCustomerID(customerId);
            getCartCountParam.setCartID(0);
            getCartCountParam.setRepUser(true);
            mCartInteractor.getCartCount(mActivity, getCartCountParam, this);
        } else {
            myCartView.noInternet();
        }
    }

    /**
     * Sends an update for one cart line only when the quantity is above zero. Because quantity is
     * a float, 0.5 passes, while 0 or any negative value sends nothing and shows the non-zero
     * validation message instead.
     */
    @Override
    public void updateCartValue(Integer productId, Integer cartItemId, Integer cartId,
                                float quantity, Integer uOMID, Double prices,
                                boolean noPantryVal, Boolean specialPriceVal, int commentId) {
        if (CommonUtils.isOnline(mActivity)) {
            if (quantity > 0){

                myCartView.showProgress();
                UpdateCartItemParam updateCartItemParam = new UpdateCartItemParam();
                updateCartItemParam.setCartItemID(cartItemId);
                updateCartItemParam.setProductID(productId);
                updateCartItemParam.setCartID(cartId);
                updateCartItemParam.setQuantity(quantity);
                updateCartItemParam.setUnitId(uOMID);
                updateCartItemParam.setPrice(prices);
                updateCartItemParam.setNoPantry(noPantryVal);
                updateCartItemParam.setSpecialPrice(specialPriceVal);
                updateCartItemParam.setCommentID(commentId);
                mCartInteractor.updateProductToCart(mActivity, updateCartItemParam, this);
            } else
                myCartView.setErrorMessage(mActivity.getString(R.string.quantity_validation_non_zero));

        } else {
            myCartView.hideProgress();
            myCartView.noInternet();
        }
    }

    /**
     * Builds the full order request from the arguments, stored preferences, payment data and
     * device details, then hands it to the interactor. When offline, the progress indicator is
     * hidden and the view is told there is no connection.
     */
    @Override
    public void placeOrder(Integer cartID, String deliveryDate, Integer commentId,
                           String comment, String pONumber, int customerId,
                           long selectedAddressId, Location location, String customerPaymentMethodNonce) {
        if (CommonUtils.isOnline(mActivity)) {
            myCartView.showProgress();
            PlaceOrderParam placeOrderParam = new PlaceOrderParam();
            placeOrderParam.setTempCartID(cartID);
            placeOrderParam.setCustomerID(customerId);
            placeOrderParam.setUserID(PreferenceHandler.readInteger(mActivity, "USER_ID", 0));
            placeOrderParam.setCommentID(commentId);
            // The address ID arrives as a long but is narrowed to int, so only values within the
            // int range pass through unchanged.
            placeOrderParam.setAddressID((int) selectedAddressId);
            placeOrderParam.setpONumber(pONumber);
            placeOrderParam.setOrderStatus(1);
            placeOrderParam.setComment(comment);
            // ORDER_MODE defaults to the delivery constant, so a customer with no stored mode is
            // sent as "Delivery". Any other stored value is sent as "Pick-Up".
            if (PreferenceHandler.readInteger(mActivity, "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_DELIVERY) {
                placeOrderParam.setDeliveryType("Delivery");
            } else {
                placeOrderParam.setDeliveryType("Pick-Up");
            }
            // Coordinates are sent as decimal text only when a location is supplied. Otherwise
            // latitude and longitude are left unset.
            if (location != null) {
                placeOrderParam.setLatitude("" + location.getLatitude());
                placeOrderParam.setLongitude("" + location.getLongitude());
            }

            // The stored rep delivery date must be in dd/MM/yyyy form. If it is missing or
            // unparsable, the order date is sent as an empty string. A parsed date at midnight
            // formats as 00, e.g. 05/03/2024 becomes 2024-03-05T00:00:00.
            SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            String dateResult = "";
            try {
                Date newDate = spf.parse(PreferenceHandler.readString(mActivity, PreferenceHandler.KEY_REP_DELIVERY_DATE, ""));
                dateResult = sdf.format(newDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            placeOrderParam.setOrderDate(dateResult);
            placeOrderParam.setCutOffTime("");
            placeOrderParam.setExtDoc(PreferenceHandler.readString(mActivity, PreferenceHandler.KEY_EXTERNAL_DOC, ""));
            placeOrderParam.setPackagingSequence(PreferenceHandler.readString(mActivity, PreferenceHandler.KEY_PACKING_SEQ, ""));
            placeOrderParam.setAutoOrdered(false);
            placeOrderParam.setDeviceToken(PreferenceHandler.readString(mActivity, PreferenceHandler.DEVICE_TOKEN, ""));
            placeOrderParam.setDeviceType(Constants.DEVICE_TYPE);
            // The device model and app version are blanked here and filled in again further down,
            // so their final values come from Build.MODEL and getVersionName. The device version
            // stays empty.
            placeOrderParam.setDeviceVersion("");
            placeOrderParam.setDeviceModel("");
            placeOrderParam.setAppVersion("");
            placeOrderParam.setSaveOrder(false);
            placeOrderParam.setOrderPlpacedByRep(true);
            placeOrderParam.setCartID(cartID);
            placeOrderParam.setUnloadCommentID(PreferenceHandler.readInteger(mActivity, PreferenceHandler.KEY_UNLOAD_COMM_ID, 0));
            placeOrderParam.setRunNo(PreferenceHandler.readString(mActivity, PreferenceHandler.KEY_RUN_NUMBER, ""));
            // The nonce argument is read as a JSON PaymentDataMessage. Payment details are
            // attached only when the string is non-empty and Gson returns an object. Gson returns
            // null for whitespace-only input, which skips the block.
            if (customerPaymentMethodNonce != null && customerPaymentMethodNonce.length() > 0) {
                PlaceOrderParam.PaymentDetails paymentDetails = placeOrderParam.new PaymentDetails();
                PaymentDataMessage paymentDataMessage = new Gson().fromJson(customerPaymentMethodNonce, PaymentDataMessage.class);
                if (paymentDataMessage != null) {
                    paymentDetails.setAmount(paymentDataMessage.getAmount());
                    paymentDetails.setId(paymentDataMessage.getId());
                    paymentDetails.setCurrency("AUD");
                    paymentDetails.setLivemode(false);
                    // The payment customer ID comes from the stored CUSTOMER_ID preference, not
                    // from the customerId argument of this method.
                    paymentDetails.setCustomerId("" + PreferenceHandler.readInteger(mActivity, PreferenceHandler.CUSTOMER_ID, 0));
                    paymentDetails.setStatus(paymentDataMessage.getStatus());
                    paymentDetails.setClientSecret(paymentDataMessage.getClientSecret());
                    paymentDetails.setReceiptEmail("");
                    placeOrderParam.setPaymentDetails(paymentDetails);
                }
            }
            placeOrderParam.setAppVersion(getVersionName());
            placeOrderParam.setMobileType(Constants.DEVICE_TYPE);
            placeOrderParam.setDeviceModel(android.os.Build.MODEL);
            placeOrderParam.setOperatingSystem(android.os.Build.VERSION.RELEASE);
            // The platform is "Tablet" or "Mobile", as decided by ifTablet.
            placeOrderParam.setPlatfrom(ifTablet());
            mCartInteractor.placeOrder(mActivity, placeOrderParam, this);
        } else {
            myCartView.hideProgress();
            myCartView.noInternet();
        }

    }

    /**
     * Treats any device whose telephony service reports no phone type as a tablet. Every other
     * phone type counts as mobile.
     */
    private String ifTablet() {
        TelephonyManager manager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            return "Tablet";
        } else{
            return "Mobile";
        }
    }

    /**
     * Returns this package's versionName, or an empty string when the package manager cannot find
     * the package.
     */
    private String getVersionName() {
        String versionName = "";
        try {
            PackageInfo pInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            versionName = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Adds up the supplied line values and passes the rounded sum to the view as text. For
     * example, 1.5 and 2.25 give 3.75, and an empty list gives a rounded 0.
     */
    @Override
    public void calculateCartValueText(ArrayList<Double> cartValueList) {
        Double cartValue = 0.0;
        for (double p : cartValueList) {
            cartValue += p;
        }
        myCartView.updateCartValueText(Utilities.round(cartValue).toString());
    }

    /**
     * Loads the delivery addresses for the customer. When offline, the no_internet string is shown
     * through showMessage rather than through noInternet.
     */
    @Override
    public void getAddress(int customerId) {

        if (CommonUtils.isOnline(mActivity)) {
            myCartView.showProgress();
            GetCustomerAddressRepParam getCustomerAddressRepParam = new GetCustomerAddressRepParam();
            getCustomerAddressRepParam.setCustomerID(customerId);
            mCartInteractor.getAddress(mActivity,
                    getCustomerAddressRepParam, this);

        } else {
            myCartView.showMessage(mActivity.getString(R.string.no_internet));
        }
    }


    /**
     * Handles one page of cart lines in order. It collects the names of buy-in products, sums this
     * page's price and cost, folds them into the running totals, shows the margin, and then either
     * builds a new adapter or appends to the existing one. incrementPage is called only for a
     * non-empty page.
     */
    @Override
    public void onSuccesfully(List<GetTempCartItemsResponse.CartItem> cartItems, Double cartTotal, Boolean authPayment) {
        myCartView.hideProgress();

        if (cartItems.size() > 0) {
            myCartView.incrementPage(true);
        }
        ArrayList<String> buyInItems = new ArrayList<>();
        for (GetTempCartItemsResponse.CartItem cartItem : cartItems) {
            if (cartItem.isBuyIn()) {
                buyInItems.add(cartItem.getProductName());
            }
        }

        double cartTotalPrice = 0, cartTotalCost = 0;
        // Each line adds its price once. The fixed Prices object comes first. After that, the
        // dynamic unit entry whose UOMID matches the line's unit is used, but only when there are
        // two or more entries. Otherwise the first dynamic entry is used, when one exists.
        for (int i = 0; i < cartItems.size(); i++) {
            if (cartItems.get(i).getPrices() != null) {
                cartTotalPrice += cartItems.get(i).getPrices().getPrice();
                cartTotalCost += cartItems.get(i).getPrices().getCostPrice();
            } else if (cartItems.get(i).getDynamicUOM() != null && cartItems.get(i).getDynamicUOM().size() > 1) {
                for (int j = 0; j < cartItems.get(i).getDynamicUOM().size(); j++) {
                    if (cartItems.get(i).getDynamicUOM().get(j).getUOMID() == cartItems.get(i).getUOMID()) {
                        cartTotalPrice += cartItems.get(i).getDynamicUOM().get(j).getPrice();
                        cartTotalCost += cartItems.get(i).getDynamicUOM().get(j).getCostPrice();
                    }
                }
            } else if (cartItems.get(i).getDynamicUOM() != null && !cartItems.get(i).getDynamicUOM().isEmpty()) {
                cartTotalPrice += cartItems.get(i).getDynamicUOM().get(0).getPrice();
                cartTotalCost += cartItems.get(i).getDynamicUOM().get(0).getCostPrice();
            }
        }

        // This reset must run before the page sums are added. Otherwise a list rebuilt after being
        // emptied would carry the totals of lines it no longer shows.
        if (mSalesRepCartAdapter == null || mSalesRepCartAdapter.getItemCount() == 0) {
            mCartTotalPrice = 0;
            mCartTotalCost = 0;
        }
        // Totals grow page by page. For example, a first page priced 100 and a second priced 50
        // leave mCartTotalPrice at 150, and the margin is computed over both pages.
        mCartTotalPrice += cartTotalPrice;
        mCartTotalCost += cartTotalCost;

        // When every loaded line has a zero price, mCartTotalPrice is 0 and this gives NaN or
        // infinity instead of throwing. For example, price 100 and cost 75 give (100 - 75) / 100 *
        // 100 = 25.
        double margin = ((mCartTotalPrice - mCartTotalCost) / mCartTotalPrice) * 100;

        try {
            Log.d("", "margin " + mCartTotalPrice + "  " + mCartTotalCost + " " + margin);
            // The margin is shown only when this page returned lines. An empty page leaves the
            // last shown margin in place.
            if (cartItems.size() > 0) {
                myCartView.showOrderMargin(margin);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // A null or empty adapter is replaced by a new one holding only this page, and the view
        // receives it along with the cart total, the buy-in names and the payment flag.
        if (mSalesRepCartAdapter == null) {
            mSalesRepCartAdapter = new SalesRepCartAdapter(mActivity, cartItems, myCartView);
            myCartView.setAdapter(mSalesRepCartAdapter, cartTotal,
                    buyInItems, authPayment, cartItems);
        } else if (mSalesRepCartAdapter.getItemCount() == 0) {
            mSalesRepCartAdapter = new SalesRepCartAdapter(mActivity, cartItems, myCartView);
            myCartView.setAdapter(mSalesRepCartAdapter, cartTotal,
                    buyInItems, authPayment, cartItems);
        } else {
            // An empty later page changes nothing in the list. A non-empty one is appended, and a
            // new thread calls hideProgress again after a 500 ms sleep.
            if (cartItems.size() > 0) {
                mSalesRepCartAdapter.addItem(cartItems);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        myCartView.hideProgress();
                    }
                }).start();
            }
        }
    }

    /**
     * "No data" is shown only when nothing has been loaded yet. A failure on a later page keeps
     * the lines already shown.
     */
    @Override
    public void onFail(String failMessage) {
        myCartView.hideProgress();
        if (mSalesRepCartAdapter == null || mSalesRepCartAdapter.getItemCount() == 0) {
            myCartView.setNoData(failMessage);
        }

    }

    /**
     * After a successful delete, the message is shown and the view moves on through goNext.
     */
    @Override
    public void onDeleteItemSuccessfully(String success) {
        myCartView.hideProgress();
        myCartView.showMessage(success);
        myCartView.goNext();

    }

    @Override
    public void onDeleteFailItem(String fail) {
        myCartView.hideProgress();
        myCartView.setErrorMessage(fail);
    }

    /**
     * Passes the count and the cart value straight to the view.
     */
    @Override
    public void onCartCountSuccessfully(Integer cartCount, Double cartValue) {
        myCartView.getCount(cartCount, cartValue);


    }

    /**
     * Hides the progress indicator and passes the updated cart total returned by the update
     * request to the view.
     */
    @Override
    public void onUpdateItem(Double total) {
        myCartView.hideProgress();
        myCartView.onUpdateCartValue(total);
    }

    @Override
    public void onUpdateFailCartItem(String fail) {
        myCartView.hideProgress();
        myCartView.setErrorMessage(fail);
    }

    /**
     * The confirmation dialog is shown before the progress indicator is hidden.
     */
    @Override
    public void onPlaceOrderSuccessfully(String success) {
        myCartView.showDialogPlaceOrder(success);
        myCartView.hideProgress();

    }

    @Override
    public void onPlaceOrderFail(String fail) {
        myCartView.hideProgress();
        myCartView.setErrorMessage(fail);

    }

    /**
     * The address adapter is built before the list is checked, so it is created even when no
     * addresses came back.
     */
    @Override
    public void onGetAddressSuccessfully(List<GetCustomerAddressesResponse.Result> addresses) {

        myCartView.hideProgress();
        final GetAddressListAdapter addressListAdapter = new GetAddressListAdapter(mActivity, addresses);

        // The address dialog is only offered when at least one address came back. Otherwise the
        // view is told that no address was found.
        if (addresses != null && addresses.size() > 0) {
            CommonUtils.addressListDialog(mActivity,
                    addressListAdapter, new CallBackAddressID() {
                        @Override
                        public void update(long addressID, String addressString) {
                            // Before the chosen address is forwarded, the ADDED_ADDRESS preference
                            // is reset to 0.
                            PreferenceHandler.writeInteger(mActivity, "ADDED_ADDRESS", 0);
                            myCartView.showChargesMsgDiloag(addressID, addressString);
                        }

                        // Cancelling the address dialog does nothing, so the cart view gets no
                        // callback.
                        @Override
                        public void onCancelListener() {

                        }
                    });
        }else {
            myCartView.noAddressFound();
        }

    }

    /**
     * The failure message is ignored. The view only hears that no address was found.
     */
    @Override
    public void onGetNoAddress(String failMessage) {
            myCartView.hideProgress();
           myCartView.noAddressFound();

    }
}
