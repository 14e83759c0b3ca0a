/*
 * Wraps the cart and order requests of MyCartInteractor in Retrofit 1 asynchronous calls and turns
 * each reply into a call on the presenter listener passed in. Every method builds a host adapter
 * through RetroUtils, creates an ApiEndpointInterface proxy, sends one request and returns at
 * once; the result reaches the caller only through the listener. Success is judged from the
 * decoded body: a response code string containing or equal to "200", a non-empty result list, or a
 * positive cart id. The HTTP status is used only to spot 401 failures, which open the logout popup
 * through DialogUtils. Shared state lives in preferences: getTempCartItems writes ISPICKUP, and
 * getAddress reads ORDER_MODE, IS_PARENT and CUSTOMER_ID.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;
import android.util.Log;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.MyCartInteractor;
import com.welrilia.suncoast_wholesale.model.AddProductToCartParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateItemRecurringOrderParam;
import com.welrilia.suncoast_wholesale.model.AddUpdateRecCartResponse;
import com.welrilia.suncoast_wholesale.model.DeleteCartItemParam;
import com.welrilia.suncoast_wholesale.model.DeleteCartItemResponse;
import com.welrilia.suncoast_wholesale.model.GetAllNotesParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressesResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailsParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailsResponse;
import com.welrilia.suncoast_wholesale.model.GetPickupAddressResponse;
import com.welrilia.suncoast_wholesale.model.GetSuggestionsParam;
import com.welrilia.suncoast_wholesale.model.GetSuggestionsReponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.PlaceOrderParam;
import com.welrilia.suncoast_wholesale.model.PlaceOrderResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.model.UpdateCartItemParam;
import com.welrilia.suncoast_wholesale.model.UpdateCartResponse;
import com.welrilia.suncoast_wholesale.presentor.MyCartPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.AddProducttoCartResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The class has no fields, so no state carries over between calls and each request is independent;
 * any order between requests comes only from how the presenter chains them in its listener
 * callbacks.
 */
public class MyCartInteractorImpl implements MyCartInteractor {

    /**
     * Loads the regular temporary cart. onSuccesfully is reached only when the result holds at
     * least one cart item. A missing result or an empty item list goes to onFail with the server
     * message, so the presenter sees an empty cart the same way as a failed one.
     */
    @Override
    public void getTempCartItems(final Activity activity, GetTempCartItemsParam getTempCartItemsParam, final MyCartPresentor.OnGetCartListItems onGetCartListItems) {
        // Each call builds a new adapter and proxy. Because the endpoint method is given a
        // Callback, Retrofit 1 runs it asynchronously and this method returns before any reply
        // arrives.
        RestAdapter restAdapter =  RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
        ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
        apiService.getTempCartItems(getTempCartItemsParam, new Callback<GetTempCartItemsResponse>() {
            @Override
            public void success(GetTempCartItemsResponse getCartListResponse, Response response) {
                // The checks run left to right and stop at the first false one, so getCartItems is
                // read only after getResult is known to be non-null. Example: a result whose item
                // list has size 0 fails the last test and goes to onFail.
                if (getCartListResponse.getResult()!=null &&getCartListResponse.getResult().getCartItems() !=null && getCartListResponse.getResult().getCartItems().size()>0) {
                    // getPickUp is a boxed Boolean. Testing for null first means a missing flag
                    // stores false instead of failing on unboxing; ISPICKUP is written on every
                    // non-empty cart load, so it always reflects the latest such reply.
                    if (getCartListResponse.getResult().getPickUp() != null && getCartListResponse.getResult().getPickUp()) {
                        PreferenceHandler.writeBoolean(activity, "ISPICKUP", true);
                    } else {
                        PreferenceHandler.writeBoolean(activity, "ISPICKUP", false);
                    }
                    // Seven values go to the listener in this order: items, total, auth payment,
                    // minimum cart value, coupon applied flag, coupon amount and recurring cart
                    // id. A null recurring cart id is passed as 0, so that argument is never null.
                    onGetCartListItems.onSuccesfully(getCartListResponse.getResult().getCartItems(),
                            getCartListResponse.getResult().getCartTotal(),
                            getCartListResponse.getResult().getAuthPayment(),
                            getCartListResponse.getResult().getMinCartValue(),
                            getCartListResponse.getResult().getCouponApplied(),
                            getCartListResponse.getResult().getCouponAmount(),getCartListResponse.getResult().getRecurrCartID()!=null?getCartListResponse.getResult().getRecurrCartID():0);
                }else {
                    // This branch also covers a body with a null result, since the first test at
                    // the top of success fails in that case.
                    onGetCartListItems.onFail(getCartListResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // A failure that came with a 401 response shows the logout popup; other
                        // statuses take the else branch. The parsed body is never read. The popup
                        // is skipped only when converting the body to SessionTimeOutError throws,
                        // which is caught, printed and passed to onFail here.
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        // No listener method is called on this path, so when the popup shows, the
                        // presenter gets no onFail for this request.
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onGetCartListItems.onFail(activity.getString(R.string.server_error));
                    }
                } else {
                    // No response means the request never got an HTTP reply, for example a network
                    // error. That case, like a non-401 status, is logged and passed to onFail.
                    Log.e("error", error.toString());
                    onGetCartListItems.onFail(activity.getString(R.string.server_error));
                }
            }
        });


    }

    /**
     * Loads the recurring-order cart. Unlike getTempCartItems, success depends on the body's
     * response code and not on the item count, and no ISPICKUP preference is written.
     */
    @Override
    public void getRecurringTempCartItems(final Activity activity, final GetTempCartItemsParam getTempCartItemsParam, final MyCartPresentor.OnGetRecurringCartListItems onGetCartListItems) {
        RestAdapter restAdapter =  RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
        ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
        apiService.getRecurringTempCartItems(getTempCartItemsParam, new Callback<GetTempCartItemsResponse>() {
            @Override
            public void success(GetTempCartItemsResponse getCartListResponse, Response response) {
                // getResponseCode must be non-null because contains is called on it directly. Any
                // code string with "200" inside passes, for example "200" or "2001".
                if(getCartListResponse.getResponseCode().contains("200")) {
                    // getResult and getRecurringDict are read without null checks, so a passing
                    // reply must carry both. Items and the recurring id come from the nested
                    // recurring dictionary, and the cart total and the whole result object are
                    // passed alongside them.
                    onGetCartListItems.onRecSuccesfully(getCartListResponse.getResult().getRecurringDict().getCartItems(),getCartListResponse.getResult().getCartTotal(), getCartListResponse.getResult().getRecurringDict().getRecurrID(),getCartListResponse.getResult());
                }else{
                    onGetCartListItems.onRecFail(getCartListResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The 401 handling matches getTempCartItems: the popup shows and onRecFail is
                // called only when converting the error body throws.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onGetCartListItems.onRecFail(activity.getString(R.string.server_error));
                    }
                } else {
                    Log.e("error", error.toString());
                    onGetCartListItems.onRecFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Adds or updates an item on a recurring order through addUpdateRecCartItems. On success the
     * listener gets the fixed text "Cart Updated", not the server message; on a failed code it
     * gets the server message.
     */
    @Override
    public void addupdateItemRecurringOrder(final Activity activity, AddUpdateItemRecurringOrderParam addupdateItemRecurringOrderParam, final MyCartPresentor.OnAddUpdateRecurringCartListItems onAddUpdateRecurringCartListItems) {
        RestAdapter restAdapter =  RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
        ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
        apiService.addUpdateRecCartItems(addupdateItemRecurringOrderParam, new Callback<AddUpdateRecCartResponse>() {
            @Override
            public void success(AddUpdateRecCartResponse addUpdateRecCartResponse, Response response) {
                // getResponseCode must be non-null here because contains is called on it directly.
                if(addUpdateRecCartResponse.getResponseCode().contains("200")) {
                    onAddUpdateRecurringCartListItems.onAddUpdateSuccesfully("Cart Updated");
                }else{
                    onAddUpdateRecurringCartListItems.onAddUpdateFail(addUpdateRecCartResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failure with no HTTP response or a non-401 status is logged and passed to
                // onAddUpdateFail.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onAddUpdateRecurringCartListItems.onAddUpdateFail(activity.getString(R.string.server_error));
                    }
                } else {
                    Log.e("error", error.toString());
                    onAddUpdateRecurringCartListItems.onAddUpdateFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Removes an item from a recurring order. It sends the same AddUpdateItemRecurringOrderParam
     * type as addupdateItemRecurringOrder, but to deleteRecCartItems, and reports the same fixed
     * "Cart Updated" text on success.
     */
    @Override
    public void deleteItemRecurringOrder(final Activity activity, AddUpdateItemRecurringOrderParam addupdateItemRecurringOrderParam, final MyCartPresentor.OnDeleteRecurringCartListItems onDeleteRecurringCartListItems) {
        RestAdapter restAdapter =  RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
        ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
        apiService.deleteRecCartItems(addupdateItemRecurringOrderParam, new Callback<AddUpdateRecCartResponse>() {
            @Override
            public void success(AddUpdateRecCartResponse addUpdateRecCartResponse, Response response) {
                if(addUpdateRecCartResponse.getResponseCode().contains("200")) {
                    onDeleteRecurringCartListItems.onDeleteSuccesfully("Cart Updated");
                }else{
                    onDeleteRecurringCartListItems.onDeleteFail(addUpdateRecCartResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onDeleteRecurringCartListItems.onDeleteFail(activity.getString(R.string.server_error));
                    }
                } else {
                    // Unlike the add/update method, this non-401 branch calls onDeleteFail without
                    // logging the error first.
                    onDeleteRecurringCartListItems.onDeleteFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Submits the cart as an order. The success text is the msg_order_place string, a space, and
     * the order id from the result. For an order id of 1234 the listener gets that string followed
     * by " 1234".
     */
    @Override
    public void placeOrder(final Activity activity, PlaceOrderParam placeOrderParam, final MyCartPresentor.OnOrderPlaceSuccessfully onOrderPlaceSuccessfully) {
        RestAdapter restAdapter =  RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
        ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
        apiService.placeOrder(placeOrderParam, new Callback<PlaceOrderResponse>() {
            @Override
            public void success(PlaceOrderResponse placeOrderResponse, Response response) {
                // getResult is read without a null check once the code contains "200", so a
                // passing reply must include a result with an order id.
                if(placeOrderResponse.getResponseCode().contains("200")){
                    onOrderPlaceSuccessfully.onPlaceOrderSuccessfully(activity.getString(R.string.msg_order_place)+" "+placeOrderResponse.getResult().getOrderID());
                }else{
                    onOrderPlaceSuccessfully.onPlaceOrderFail(placeOrderResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 with a readable body shows the popup and calls no listener method. A 401
                // whose body conversion throws, and any other failure, go to onPlaceOrderFail with
                // the server_error string.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onOrderPlaceSuccessfully.onPlaceOrderFail(activity.getString(R.string.server_error));
                    }
                } else {
                    onOrderPlaceSuccessfully.onPlaceOrderFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Deletes a regular cart item. Both outcomes forward the server's own message, so the text the
     * presenter shows on success comes from the backend.
     */
    @Override
    public void deleteCartItem(final Activity activity, DeleteCartItemParam deleteCartItemParam, final MyCartPresentor.OnCartItemDeleteCompleted onCartItemDeleteCompleted) {
        RestAdapter restAdapter =  RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
        ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
        apiService.deleteCartItems(deleteCartItemParam, new Callback<DeleteCartItemResponse>() {
            @Override
            public void success(DeleteCartItemResponse baseSuccessResponse, Response response) {
                // getResponseCode must be non-null here because contains is called on it directly;
                // any code containing "200" counts as deleted.
                if(baseSuccessResponse.getResponseCode().contains("200")){
                    onCartItemDeleteCompleted.onDeleteItemSuccessfully(baseSuccessResponse.getMessage());
                }else{
                    onCartItemDeleteCompleted.onDeleteFailItem(baseSuccessResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The 401 path calls onDeleteFailItem only when converting the error body throws;
                // non-401 failures go straight to onDeleteFailItem without logging.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onCartItemDeleteCompleted.onDeleteFailItem(activity.getString(R.string.server_error));
                    }
                } else {
                    onCartItemDeleteCompleted.onDeleteFailItem(activity.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Sends through the same placeOrder endpoint and PlaceOrderParam type as placeOrder. This
     * method differs only in how it reports the reply: it passes the server message instead of
     * building an order-id message, and it uses its own listener type.
     */
    @Override
    public void saveOrder(final Activity activity, PlaceOrderParam placeOrderParam, final MyCartPresentor.OnSaveOrderCompleted onSaveOrderCompleted) {
        RestAdapter restAdapter =  RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
        ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
        apiService.placeOrder(placeOrderParam, new Callback<PlaceOrderResponse>() {
            @Override
            public void success(PlaceOrderResponse placeOrderResponse, Response response) {
                // equals is stricter than the contains test used elsewhere: only the exact string
                // "200" counts. A code such as "200 OK" would go to onSaveOrderFail.
                if(placeOrderResponse.getResponseCode().equals("200")){
                    onSaveOrderCompleted.onSaveOrderSucessfully(placeOrderResponse.getMessage());
                }else{
                    onSaveOrderCompleted.onSaveOrderFail(placeOrderResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 with a readable body shows the popup and calls no listener method. Other
                // failures and a failed body conversion end in onSaveOrderFail with the
                // server_error string.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onSaveOrderCompleted.onSaveOrderFail(activity.getString(R.string.server_error));
                    }
                } else {
                    onSaveOrderCompleted.onSaveOrderFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Sends a change to one regular cart item. Success carries no data, so onUpdateItem only tells
     * the presenter that the change was accepted; any new totals have to come from a later
     * request.
     */
    @Override
    public void updateProductToCart(final Activity activity, UpdateCartItemParam updateCartItemParam, final MyCartPresentor.OnUpdateCartItem onUpdateCartItem) {
        RestAdapter restAdapter =  RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
        ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
        // A reply counts as updated when the response code in the body contains "200"; otherwise
        // the server message goes to onUpdateFailCartItem.
        apiService.updateCartItem(updateCartItemParam, new Callback<UpdateCartResponse>() {
            @Override
            public void success(UpdateCartResponse baseSuccessResponse, Response response) {
                if(baseSuccessResponse.getResponseCode().contains("200")){
                    onUpdateCartItem.onUpdateItem();
                }else{
                    onUpdateCartItem.onUpdateFailCartItem(baseSuccessResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 with a readable body shows the popup and calls no listener method. Every
                // other failure reaches onUpdateFailCartItem with the server_error string.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onUpdateCartItem.onUpdateFailCartItem(activity.getString(R.string.server_error));
                    }
                } else {
                    onUpdateCartItem.onUpdateFailCartItem(activity.getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * Chooses which addresses to load from preferences. ORDER_MODE defaults to the delivery
     * constant when it has never been stored, so an unset mode takes the delivery path. Inside
     * that path IS_PARENT chooses between a request keyed by customer id and one with no
     * parameters. Each success ends in either onGetAddressSuccessfully or onGetNoAddress.
     */
    @Override
    public void getAddress(final Activity activity, final MyCartPresentor.OnAddressCompleted onAddressCompleted) {

        // Order mode 1 loads customer delivery addresses, any other mode loads pickup addresses
        if(PreferenceHandler.readInteger(activity, "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY ) == Constants.KEY_ORDER_MODE_DELIVERY) {

            // IS_PARENT defaults to false, so only accounts with that flag stored as true send the
            // customer-id request.
            boolean isParent = PreferenceHandler.readBoolean(activity, "IS_PARENT", false);
            if(isParent){
                // The customer id travels in a GetAllNotesParam. CUSTOMER_ID defaults to 0 when it
                // was never stored, and that 0 is sent unchanged.
                GetAllNotesParam getAllNotesParam =new GetAllNotesParam();
                getAllNotesParam.setCustomerID(PreferenceHandler.readInteger(activity, PreferenceHandler.CUSTOMER_ID, 0));
                RestAdapter restAdapter = RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
                ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
                apiService.getCustomerAddressesByCustomerID(getAllNotesParam, new Callback<GetCustomerAddressesResponse>() {
                    @Override
                    public void success(GetCustomerAddressesResponse getCustomerAddressesResponse, Response response) {
                        // A null or empty result goes to onGetNoAddress with that same value, so
                        // the listener must accept either null or an empty list there.
                        if (getCustomerAddressesResponse.getResult() != null && getCustomerAddressesResponse.getResult().size() > 0) {
                            onAddressCompleted.onGetAddressSuccessfully(getCustomerAddressesResponse.getResult());
                        } else {
                            onAddressCompleted.onGetNoAddress(getCustomerAddressesResponse.getResult());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // In this and both other address requests, only a 401 is handled. Other
                        // failures, and a 401 whose body conversion throws, call no listener
                        // method, so the presenter hears nothing back in those cases.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                            try {
                                SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }else {
                RestAdapter restAdapter = RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
                ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
                // This request passes no parameter object, only the callback; the rest of the
                // handling matches the customer-id branch above.
                apiService.getCustomerAddresses(new Callback<GetCustomerAddressesResponse>() {
                    @Override
                    public void success(GetCustomerAddressesResponse getCustomerAddressesResponse, Response response) {
                        if (getCustomerAddressesResponse.getResult() != null && getCustomerAddressesResponse.getResult().size() > 0) {
                            onAddressCompleted.onGetAddressSuccessfully(getCustomerAddressesResponse.getResult());
                        } else {
                            onAddressCompleted.onGetNoAddress(getCustomerAddressesResponse.getResult());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                            try {
                                SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup(activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }



        }else{
            // This is the pickup branch, for any order mode other than delivery.
            RestAdapter restAdapter =  RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
            ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
            apiService.getPickupAddresses(new Callback<GetPickupAddressResponse>() {
                @Override
                public void success(GetPickupAddressResponse getAddressResponse, Response response) {
                    // getPickups is read without a null check once getResult is non-null, so a
                    // result must carry a pickup list.
                    if(getAddressResponse.getResult()!=null && getAddressResponse.getResult().getPickups().size()>0){
                        // CommonUtils.convertToDeliveryAddressModel maps the pickup entries into
                        // the model that the delivery branches pass. This lets the same
                        // onGetAddressSuccessfully take either list.
                        onAddressCompleted.onGetAddressSuccessfully(CommonUtils.convertToDeliveryAddressModel(getAddressResponse.getResult().getPickups()));
                    }else{
                        // With a null result, null is passed to onGetNoAddress. With a result
                        // whose pickup list is empty, the converted form of that empty list is
                        // passed instead.
                        onAddressCompleted.onGetNoAddress(getAddressResponse.getResult() != null ? CommonUtils.convertToDeliveryAddressModel(getAddressResponse.getResult().getPickups()) : null);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                        try {
                            SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                            DialogUtils.showLogoutPopup(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads a saved order. The listener is called only when the result list is non-empty. An empty
     * or null result, and any failure other than a 401 with a readable body, end without any
     * callback.
     */
    @Override
    public void getSavedOrder(final Activity activity, GetOrderDetailsParam getOrderDetailsParam, final MyCartPresentor.OnGetSavedOrderCompleted saveOrderCompleted) {
        RestAdapter restAdapter =  RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
        ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
        apiService.getSavedOrder(getOrderDetailsParam, new Callback<GetOrderDetailsResponse>() {
            @Override
            public void success(GetOrderDetailsResponse getOrderDetailsResponse, Response response) {
                if(getOrderDetailsResponse.getResult()!=null && getOrderDetailsResponse.getResult().size()>0){
                    saveOrderCompleted.onGetSavedOrderSuccessfully(getOrderDetailsResponse.getResult());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 shows the logout popup. A failed body conversion is only printed, and no
                // listener method exists here for failures.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Fetches the cart summary used for counts and totals. There is no failure callback: a missing
     * field or a failed request simply leaves the presenter's last values in place.
     */
    @Override
    public void getCartCount(final Activity activity, GetCartCountParam getCartCountParam, final MyCartPresentor.OnCartCountCompleted onCartCountCompleted) {
        RestAdapter restAdapter =  RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
        ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
        apiService.getCartCount(getCartCountParam, new Callback<GetCartCountResponse>() {
            @Override
            public void success(GetCartCountResponse getCartCountResponse, Response response) {
                // Only the cart total is required to be non-null. Count, volume and total with GST
                // are passed as they come. Example: a result with a null cart total produces no
                // callback even if the count is 3.
                if(getCartCountResponse!=null &&getCartCountResponse.getResult()!=null && getCartCountResponse.getResult()!=null  && getCartCountResponse.getResult().getCartTotal()!=null){
                    onCartCountCompleted.onCartCountSuccessfully(getCartCountResponse.getResult().getCount(),getCartCountResponse.getResult().getCartTotal(),getCartCountResponse.getResult().getVolume(),getCartCountResponse.getResult().getTotalWithGST());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches suggestions for the cart. The listener gets the whole response object only when
     * there is at least one special or one suggested item.
     */
    @Override
    public void getSuggestions(final Activity activity, GetSuggestionsParam getSuggestionsParam, final MyCartPresentor.OnSuggestionsCompleted onSuggestionsCompleted) {
        RestAdapter restAdapter =  RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
        ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
        apiService.getSuggestions(getSuggestionsParam, new Callback<GetSuggestionsReponse>() {
            @Override
            public void success(GetSuggestionsReponse getSuggestionsReponse, Response response) {
                // getSpecials must be non-null because size is called on it directly.
                // getSuggestiveItems is read only when specials is empty, because || stops early.
                // Example: 2 specials pass at once, while 0 specials and 0 suggestions give no
                // callback.
                if (getSuggestionsReponse.getResult() != null && (getSuggestionsReponse.getResult().getSpecials().size() > 0 || getSuggestionsReponse.getResult().getSuggestiveItems().size()>0)) {
                    onSuggestionsCompleted.onSuggestionSuccess(getSuggestionsReponse);
                }
            }

            // Every failure is dropped here, including a 401, so this request never opens the
            // logout popup and never reaches the listener.
            @Override
            public void failure(RetrofitError error) {
            }
        });


    }

    /**
     * Adds a product to the regular cart and reports through the same OnUpdateCartItem listener as
     * updateProductToCart. The presenter handles both through onUpdateItem and
     * onUpdateFailCartItem.
     */
    @Override
    public void addProductToCart(final Activity activity, AddProductToCartParam addProductToCartParam, final MyCartPresentor.OnUpdateCartItem onUpdateCartItem) {
        RestAdapter restAdapter =  RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
        ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
        apiService.addToCart(addProductToCartParam, new Callback<AddProducttoCartResponse>() {
            @Override
            public void success(AddProducttoCartResponse addProducttoCartResponse, Response response) {
                // Success needs a result whose cart id is non-null and above zero. A cart id of 0,
                // a null id or a null result all send the server message to onUpdateFailCartItem.
                if (addProducttoCartResponse.getResult() != null && addProducttoCartResponse.getResult().getCartID() != null && addProducttoCartResponse.getResult().getCartID() > 0) {
                    onUpdateCartItem.onUpdateItem();
                } else {
                    onUpdateCartItem.onUpdateFailCartItem(addProducttoCartResponse.getMessage());
                }
            }

            // Network and HTTP failures for an add give no logout popup; they go to onUpdateFailCartItem.
            @Override
            public void failure(RetrofitError error) {
                onUpdateCartItem.onUpdateFailCartItem(activity.getString(R.string.server_error));
            }
        });
    }

    /**
     * Creates or manages a recurring order through manageRecurringOrders. The reply handling
     * matches placeOrder: any code containing "200" builds the msg_order_place text plus the order
     * id, and other codes pass the server message to onCreateRecOrderFail.
     */
    @Override
    public void createRecCartOrder(final Activity activity, PlaceOrderParam placeOrderParam, final MyCartPresentor.OnCreateRecOrderSuccessfully onOrderPlaceSuccessfully) {
        RestAdapter restAdapter =  RetroUtils.getHostAdapter(activity, "https://api.shop.example/app");
        ApiEndpointInterface apiService = restAdapter.create(ApiEndpointInterface.class);
        apiService.manageRecurringOrders(placeOrderParam, new Callback<PlaceOrderResponse>() {
            @Override
            public void success(PlaceOrderResponse placeOrderResponse, Response response) {
                // getResponseCode must be non-null here, and when it contains "200", getResult is
                // read without a check, so such a reply must include an order id.
                if(placeOrderResponse.getResponseCode().contains("200")){
                    onOrderPlaceSuccessfully.onCreateRecOrderSuccessfully(activity.getString(R.string.msg_order_place)+" "+placeOrderResponse.getResult().getOrderID());
                }else{
                    onOrderPlaceSuccessfully.onCreateRecOrderFail(placeOrderResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 with a readable body shows the popup and calls no listener method. A
                // failed body conversion and any non-401 failure reach onCreateRecOrderFail with
                // the server_error string.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onOrderPlaceSuccessfully.onCreateRecOrderFail(activity.getString(R.string.server_error));
                    }
                } else {
                    onOrderPlaceSuccessfully.onCreateRecOrderFail(activity.getString(R.string.server_error));
                }
            }
        });
    }
}
