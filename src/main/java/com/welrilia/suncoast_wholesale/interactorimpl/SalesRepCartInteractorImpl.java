/*
 * Carries out a sales rep's cart requests: listing the temporary cart, deleting and updating
 * items, counting the cart, placing an order and loading addresses. Each method builds a Retrofit
 * adapter through RetroUtils and sends one asynchronous call, whose Callback turns the reply into
 * a call on the matching presenter listener. Success handlers check the body for a non-empty
 * result or a response code containing "200". A 401 whose body parses as SessionTimeOutError shows
 * the logout popup instead of notifying the listener. Preferences are the only shared state:
 * getTempCartItems writes the current cart ID and getAddress reads the order mode.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;
import android.util.Log;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.SalesRepCartInteractor;
import com.welrilia.suncoast_wholesale.model.DeleteCartItemParam;
import com.welrilia.suncoast_wholesale.model.DeleteCartItemResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressRepParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressRepResponse;
import com.welrilia.suncoast_wholesale.model.GetPickupAddressResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.PlaceOrderParam;
import com.welrilia.suncoast_wholesale.model.PlaceOrderResponse;
import com.welrilia.suncoast_wholesale.model.SalesRepGetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.model.UpdateCartItemParam;
import com.welrilia.suncoast_wholesale.model.UpdateCartResponse;
import com.welrilia.suncoast_wholesale.presentor.SalesRepCartPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Has no fields, so its methods are independent and can be called in any order. Each call builds
 * its own adapter and endpoint proxy rather than reusing one.
 */
public class SalesRepCartInteractorImpl implements SalesRepCartInteractor {
    @Override
    public void getTempCartItems(final Activity activity, GetTempCartItemsParam cartParam, final SalesRepCartPresentor.OnGetCartListItems getListItems) {
        // The request is queued asynchronously and this method returns before either callback
        // runs, so the presenter learns the outcome only through getListItems.
        RetroUtils.getHostAdapter(activity, "https://shop.example/api").create(ApiEndpointInterface.class).getTempCartItems(
                cartParam
                , new Callback<GetTempCartItemsResponse>() {
                    @Override
                    public void success(GetTempCartItemsResponse cartItems, Response response) {
                        // The checks run left to right, so each getter is called only on a
                        // non-null value. An empty item list counts as failure, so an empty cart
                        // reaches onFail with the server's message rather than onSuccesfully with
                        // zero items.
                        if (cartItems.getResult() != null && cartItems.getResult().getCartItems() != null && cartItems.getResult().getCartItems().size() > 0) {
                            getListItems.onSuccesfully(cartItems.getResult().getCartItems(), cartItems.getResult().getCartTotal(), cartItems.getResult().getAuthPayment());
                            // The cart ID comes from the first item only. It is written after the
                            // listener has been called, so code inside onSuccesfully that reads
                            // Existing_Cart still sees the earlier value. When the cart comes back
                            // empty the stored ID is not touched.
                            PreferenceHandler.writeInteger(activity, PreferenceHandler.Existing_Cart,cartItems.getResult().getCartItems().get(0).getCartID());
                        } else {
                            getListItems.onFail(cartItems.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Only an HTTP failure with a 401 response leads to the logout popup. The
                        // parsed body is not inspected; other statuses are handled like no response.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                            try {
                                // getBodyAs can throw when the body does not match
                                // SessionTimeOutError. The popup is then skipped and getListItems
                                // is told of the failure.
                                SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                                DialogUtils.showLogoutPopup(activity);


                            } catch (Exception e) {
                                e.printStackTrace();
                                getListItems.onFail(activity.getString(R.string.server_error));
                            }
                        } else {
                            // A failure with no response, such as a network error, or with a
                            // non-401 status is logged and reported to getListItems.
                            Log.e("error", error.toString());
                            getListItems.onFail(activity.getString(R.string.server_error));
                        }

                    }
                });
    }

    @Override
    public void deleteCartItem(final Activity activity, DeleteCartItemParam deleteCartItemParam, final SalesRepCartPresentor.OnCartItemDeleteCompleted onCartItemDeleteCompleted) {
        // Uses the same request pattern as getTempCartItems, but the reply is judged by its
        // response code rather than by the presence of a result.
        RetroUtils.getHostAdapter(activity, "https://shop.example/api").create(ApiEndpointInterface.class).deleteCartItems(
                deleteCartItemParam
                , new Callback<DeleteCartItemResponse>() {
                    @Override
                    public void success(DeleteCartItemResponse deleteCartItemResponse, Response response) {
                        // The code is matched as a substring, so "200" goes to
                        // onDeleteItemSuccessfully and "500" goes to onDeleteFailItem. Both carry
                        // the server's message.
                        if (deleteCartItemResponse.getResponseCode().contains("200")) {
                            onCartItemDeleteCompleted.onDeleteItemSuccessfully(deleteCartItemResponse.getMessage());
                        } else {
                            onCartItemDeleteCompleted.onDeleteFailItem(deleteCartItemResponse.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // A failure with no response, a non-401 status, or a body that cannot be
                        // parsed is reported to the presenter as a failed delete.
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

    @Override
    public void getCartCount(final Activity activity, GetCartCountParam getCartCountParam, final SalesRepCartPresentor.OnCartCountCompleted onCartCountCompleted) {
        // Unlike the other cart calls, this one has no failure path to the presenter:
        // onCartCountCompleted hears only about replies whose code contains "200".
        RetroUtils.getHostAdapter(activity, "https://shop.example/api").create(ApiEndpointInterface.class).getCartCountRep(
                getCartCountParam,
                new Callback<SalesRepGetCartCountResponse>() {
                    @Override
                    public void success(SalesRepGetCartCountResponse cartCountResponse, Response response) {
                        // A reply whose code lacks "200" is dropped without any callback, so the
                        // shown count simply stays as it was.
                        if (cartCountResponse.getResponseCode().contains("200")) {
                            // Count and total price are read from the same result object and
                            // passed together.
                            onCartCountCompleted.onCartCountSuccessfully(cartCountResponse.getResult().getCount(),cartCountResponse.getResult().getTotalPrice());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Only a 401 is acted on. Any other failure, and a 401 whose body cannot
                        // be read, leaves the listener without a call; the latter is printed to
                        // the stack trace.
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

    @Override
    public void updateProductToCart(final Activity activity, UpdateCartItemParam updateCartItemParam, final SalesRepCartPresentor.OnUpdateCartItem onUpdateCartItem) {
        // On success the presenter receives the new price total from the result rather than
        // recomputing it from the edited item.
        RetroUtils.getHostAdapter(activity, "https://shop.example/api").create(ApiEndpointInterface.class).updateCartItem(
                updateCartItemParam,
                new retrofit.Callback<UpdateCartResponse>() {

                    @Override
                    public void success(UpdateCartResponse updateCartResponse, Response response) {
                        // No response-code check is made here. The result is read on any
                        // successful HTTP reply that carries one; otherwise the update fails.
                        if (updateCartResponse.getResult() != null) {
                            onUpdateCartItem.onUpdateItem(updateCartResponse.getResult().getPriceTotal());
                        } else {
                            onUpdateCartItem.onUpdateFailCartItem(updateCartResponse.getMessage());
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
                                onUpdateCartItem.onUpdateFailCartItem(activity.getString(R.string.server_error));
                            }
                        } else {
                            onUpdateCartItem.onUpdateFailCartItem(activity.getString(R.string.server_error));
                        }
                    }
                });

    }

    @Override
    public void placeOrder(final Activity activity, PlaceOrderParam placeOrderParam, final SalesRepCartPresentor.OnOrderPlaceSuccessfully onOrderPlaceSuccessfully) {
        // The order is judged the same way as a delete, by a response code containing "200".
        RetroUtils.getHostAdapter(activity, "https://shop.example/api").create(ApiEndpointInterface.class).placeOrder(
                placeOrderParam, new Callback<PlaceOrderResponse>() {
                    @Override
                    public void success(PlaceOrderResponse placeOrderItems, Response response) {
                        if (placeOrderItems.getResponseCode().contains("200")) {
                            // The success text is the msg_order_place string, a space and the
                            // order ID. For example, a string S and an ID of 1042 give "S 1042".
                            onOrderPlaceSuccessfully.onPlaceOrderSuccessfully(activity.getString(R.string.msg_order_place)+" " + placeOrderItems.getResult().getOrderID());
                        } else {
                            onOrderPlaceSuccessfully.onPlaceOrderFail(placeOrderItems.getMessage());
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
                                onOrderPlaceSuccessfully.onPlaceOrderFail(activity.getString(R.string.server_error));
                            }
                        } else {
                            onOrderPlaceSuccessfully.onPlaceOrderFail(activity.getString(R.string.server_error));
                        }
                    }
                });
    }

    @Override
    public void getAddress(final Activity activity, GetCustomerAddressRepParam customerAddressParam, final SalesRepCartPresentor.OnAddressCompleted onAddressCompleted) {
        // ORDER_MODE defaults to delivery, so a user who never stored a mode gets the
        // customer-address branch. Any other stored value selects the pickup branch.
        if (PreferenceHandler.readInteger(activity, "ORDER_MODE", Constants.KEY_ORDER_MODE_DELIVERY) == Constants.KEY_ORDER_MODE_DELIVERY) {

            // Only this delivery branch sends customerAddressParam; the pickup branch below makes
            // its request without it.
            RetroUtils.getHostAdapter(activity, "https://shop.example/api").create(ApiEndpointInterface.class).getRepCustomerAddresses(
                    customerAddressParam,
                    new Callback<GetCustomerAddressRepResponse>() {
                        @Override
                        public void success(GetCustomerAddressRepResponse customerAddresses, Response response) {
                            // A missing or empty list is reported through onGetNoAddress with the
                            // server's message, not as an error.
                            if (customerAddresses.getResult() != null && customerAddresses.getResult().size() > 0) {
                                onAddressCompleted.onGetAddressSuccessfully(customerAddresses.getResult());
                            } else {
                                onAddressCompleted.onGetNoAddress(customerAddresses.getMessage());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                            // As in getCartCount, only a 401 is handled, and other failures leave
                            // onAddressCompleted without any callback.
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
        } else {

            // Pickup addresses are requested with no body, so the result does not depend on the
            // customer.
            RetroUtils.getHostAdapter(activity, "https://shop.example/api").create(ApiEndpointInterface.class).getPickupAddresses(new Callback<GetPickupAddressResponse>() {
                @Override
                public void success(GetPickupAddressResponse addressResponse, Response response) {
                    // Both the result and the pickup list it holds are null-checked.
                    if (addressResponse.getResult() != null && addressResponse.getResult().getPickups() != null && addressResponse.getResult().getPickups().size()>0) {
                        // Pickups are converted with CommonUtils.convertToDeliveryAddressModel so
                        // they can go to the same onGetAddressSuccessfully callback that the
                        // delivery branch uses.
                        onAddressCompleted.onGetAddressSuccessfully(CommonUtils.convertToDeliveryAddressModel(addressResponse.getResult().getPickups()));
                    }else{
                        onAddressCompleted.onGetNoAddress(addressResponse.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                    // Failure handling matches the delivery branch: the popup for a readable 401,
                    // and otherwise no callback.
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
}
