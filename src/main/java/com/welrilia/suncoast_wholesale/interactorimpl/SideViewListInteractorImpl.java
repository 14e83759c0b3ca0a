/*
 * Sends requests to the wholesale backend for one side panel and turns each reply into a call on a
 * presenter callback. Each method builds a Retrofit service from RetroUtils.getHostAdapter with
 * the same base URL, passes the request object, and handles the reply asynchronously in an
 * anonymous Callback. The success handlers check either that the result is non-null and non-empty
 * or that the response code string contains "200". The failure handlers share one pattern: a 401
 * whose body parses as SessionTimeOutError shows the logout popup, and otherwise the caller gets
 * the localized server_error string. The one piece of state that outlives a call is the cart ID
 * that getCartCount writes to preferences.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;
import android.util.Log;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.SideViewListInteractor;
import com.welrilia.suncoast_wholesale.model.AddSalesRepCommentResponse;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceResponse;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderParam;
import com.welrilia.suncoast_wholesale.model.DeleteSavedOrderResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressRepParam;
import com.welrilia.suncoast_wholesale.model.GetCustomerAddressRepResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsParam;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;
import com.welrilia.suncoast_wholesale.model.GetWareHouseItemAvailParam;
import com.welrilia.suncoast_wholesale.model.GetWareHouseItemAvailResponse;
import com.welrilia.suncoast_wholesale.model.NotifyParam;
import com.welrilia.suncoast_wholesale.model.NotifyResponse;
import com.welrilia.suncoast_wholesale.model.SalesRepAddCommentsParam;
import com.welrilia.suncoast_wholesale.model.SalesRepGetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.SideViewListPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Has no fields, so calls share no state through the instance. Each call builds a new adapter and
 * service from the Activity it is given, and that Activity is also captured for string lookups and
 * the logout popup.
 */
public class SideViewListInteractorImpl implements SideViewListInteractor {

    @Override
    public void getWareHouseProductList(final Activity activity, GetWareHouseItemAvailParam getWareHouseItemAvailParam, final SideViewListPresentor.onCompleted onCompleted) {
        // Returns at once; the presenter hears the outcome only later, through onSuccessfully or
        // onFailMaessage.
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class).getwareHouseItemAvail(getWareHouseItemAvailParam, new Callback<GetWareHouseItemAvailResponse>() {
            @Override
            public void success(GetWareHouseItemAvailResponse getWareHouseItemAvailResponse, Response response) {
                // A null result and an empty warehouse list are treated alike: both send the
                // server's message to onFailMaessage. For example, a result whose warehouses list
                // has size 0 is a failure, not an empty success.
                if (getWareHouseItemAvailResponse.getResult() != null) {
                    if (getWareHouseItemAvailResponse.getResult().getWarehouses() != null && getWareHouseItemAvailResponse.getResult().getWarehouses().size() > 0) {
                        onCompleted.onSuccessfully(getWareHouseItemAvailResponse.getResult().getWarehouses());
                    } else {
                        onCompleted.onFailMaessage(getWareHouseItemAvailResponse.getMessage());
                    }
                } else {
                    onCompleted.onFailMaessage(getWareHouseItemAvailResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only a 401 error response that parses as SessionTimeOutError shows the logout
                // popup. The parsed object is not inspected. If parsing throws, the popup is
                // skipped and the error goes to onFailMaessage, as it does for any other status
                // or when there is no response at all (for example a network error).
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onCompleted.onFailMaessage(activity.getString(R.string.server_error));
                    }

                } else onCompleted.onFailMaessage(activity.getString(R.string.server_error));
            }
        });
    }

    @Override
    public void getTempCartItems(final Activity activity, GetTempCartItemsParam getTempCartItemsParam, final SideViewListPresentor.OnGetCartListItems onGetCartListItems) {
        // The reply follows the same success and failure split as the warehouse call, but this
        // method also logs non-401 errors.
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class).getTempCartItems(getTempCartItemsParam, new Callback<GetTempCartItemsResponse>() {
            @Override
            public void success(GetTempCartItemsResponse getTempCartItemsResponse, Response response) {
                // Success needs at least one cart item. The cart total comes from the same result
                // object and is passed alongside the items, so an empty cart never reports its
                // total.
                if (getTempCartItemsResponse.getResult() != null) {
                    if (getTempCartItemsResponse.getResult().getCartItems() != null && getTempCartItemsResponse.getResult().getCartItems().size() > 0)
                        onGetCartListItems.onSuccesfully(getTempCartItemsResponse.getResult().getCartItems(), getTempCartItemsResponse.getResult().getCartTotal());
                    else
                        onGetCartListItems.onFail(getTempCartItemsResponse.getMessage());
                } else onGetCartListItems.onFail(getTempCartItemsResponse.getMessage());

            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 whose body parses goes only to the logout popup and not to onFail. The
                // presenter then gets no callback at all for that request.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onGetCartListItems.onFail(activity.getString(R.string.server_error));
                    }
                }
                else {
                    // Only this branch writes the error to the log, under the tag "error". On the
                    // 401 path, a body that fails to parse prints a stack trace instead.
                    Log.e("error", error.toString());
                    onGetCartListItems.onFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    @Override
    public void getAddress(final Activity activity, GetCustomerAddressRepParam getCustomerAddressRepParam, final SideViewListPresentor.OnAddressCompleted onAddressCompleted) {
        // The reply is handled the same way as the other lookups, but the empty case has its own
        // callback, onGetNoAddress.
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class).getRepCustomerAddresses(getCustomerAddressRepParam, new Callback<GetCustomerAddressRepResponse>() {
            @Override
            public void success(GetCustomerAddressRepResponse getCustomerAddressRepResponse, Response response) {
                if (getCustomerAddressRepResponse.getResult() != null) {
                    // Here the result is the address list itself. A null or empty list, and also
                    // every failure below, ends in onGetNoAddress, so that callback covers both
                    // "no addresses" and "request failed".
                    if (getCustomerAddressRepResponse.getResult().size() > 0) {
                        onAddressCompleted.onGetAddressSuccessfully(getCustomerAddressRepResponse.getResult());
                    } else {
                        onAddressCompleted.onGetNoAddress(getCustomerAddressRepResponse.getMessage());
                    }
                } else {
                    onAddressCompleted.onGetNoAddress(getCustomerAddressRepResponse.getMessage());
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
                        onAddressCompleted.onGetNoAddress(activity.getString(R.string.server_error));
                    }

                } else onAddressCompleted.onGetNoAddress(activity.getString(R.string.server_error));
            }
        });
    }

    @Override
    public void addCustomerComment(final Activity activity, SalesRepAddCommentsParam[] salesRepAddCommentsParam, final SideViewListPresentor.OnAddCommentCompleted onAddCommentCompleted) {
        // All comment entries in the array go out as the body of a single request, and they get
        // one shared reply.
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class).addCommentsRep(salesRepAddCommentsParam, new Callback<AddSalesRepCommentResponse>() {
            @Override
            public void success(AddSalesRepCommentResponse addSalesRepCommentResponse, Response response) {
                // Success is a substring test on the response code, so a code such as "200" passes
                // and so does any longer string that contains it. On success the presenter gets a
                // local confirmation string, not the server message, together with the two IDs
                // from the result.
                if (addSalesRepCommentResponse.getResponseCode().contains("200"))
                    onAddCommentCompleted.onAddCommentSuccessfully(activity.getString(R.string.comment_added_sucessfully), addSalesRepCommentResponse.getResult().getCommentID(), addSalesRepCommentResponse.getResult().getUnloadCommentID());
                else
                    onAddCommentCompleted.onAddCommentFail(addSalesRepCommentResponse.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onAddCommentCompleted.onAddCommentFail(activity.getString(R.string.server_error));
                    }

                } else onAddCommentCompleted.onAddCommentFail(activity.getString(R.string.server_error));
            }
        });
    }

    @Override
    public void deleteSavedOrder(final Activity activity, DeleteSavedOrderParam deleteSavedOrderParam, final SideViewListPresentor.OnDeleteSavedOrderCompleted onDeleteSavedOrderCompleted) {
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class).deleteSavedOrder(deleteSavedOrderParam, new Callback<DeleteSavedOrderResponse>() {
            @Override
            public void success(DeleteSavedOrderResponse deleteSavedOrderResponse, Response response) {
                // Both branches pass the server's own message, so the text the user sees comes
                // from the backend in either case.
                if (deleteSavedOrderResponse.getResponseCode().contains("200"))
                    onDeleteSavedOrderCompleted.onDeleteSavedOrderSuccess(deleteSavedOrderResponse.getMessage());
                else
                    onDeleteSavedOrderCompleted.onDeleteSavedOrderFail(deleteSavedOrderResponse.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onDeleteSavedOrderCompleted.onDeleteSavedOrderFail(activity.getString(R.string.server_error));
                    }

                } else onDeleteSavedOrderCompleted.onDeleteSavedOrderFail(activity.getString(R.string.server_error));
            }
        });
    }

    @Override
    public void getCartCount(final Activity activity, GetCartCountParam getCartCountParam, final SideViewListPresentor.OnCartCountCompleted onCartCountCompleted) {
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class).getCartCountRep(getCartCountParam, new Callback<SalesRepGetCartCountResponse>() {
            @Override
            public void success(SalesRepGetCartCountResponse salesRepGetCartCountResponse, Response response) {
                // Only a response code containing "200" produces a callback. The presenter is
                // called before the cart ID is stored, so code inside that callback that reads
                // Existing_Cart still sees the value from before this reply.
                if (salesRepGetCartCountResponse.getResponseCode().contains("200")) {
                    onCartCountCompleted.onCartCountSuccessfully(salesRepGetCartCountResponse.getResult().getCount(), salesRepGetCartCountResponse.getResult().getTotalPrice());
                    // Stores the cart ID under PreferenceHandler.Existing_Cart through the
                    // Activity, so it lasts beyond this request.
                    PreferenceHandler.writeInteger(activity, PreferenceHandler.Existing_Cart, salesRepGetCartCountResponse.getResult().getCartID());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Unlike the other methods, this failure handler never calls onCartCountCompleted.
                // A 401 only shows the logout popup, and any other error, or a body that fails to
                // parse, produces no callback.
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
    public void addSpecialPrice(final Activity activity, AddSpecialPriceParam addSpecialPriceParam, final SideViewListPresentor.OnAddSpecialPriceCompleted onAddSpecialPriceCompleted) {
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class).addSpecialPrice(addSpecialPriceParam, new Callback<AddSpecialPriceResponse>() {
            @Override
            public void success(AddSpecialPriceResponse addSpecialPriceResponse, Response response) {
                // Uses the same substring test on the response code as the comment and delete
                // calls. The success callback takes no arguments, and only a failure passes the
                // server message along.
                if (addSpecialPriceResponse.getResponseCode().contains("200"))
                    onAddSpecialPriceCompleted.onAddSpecialPriceSuccess();
                else
                    onAddSpecialPriceCompleted.onAddSpecialPriceFail(addSpecialPriceResponse.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onAddSpecialPriceCompleted.onAddSpecialPriceFail(activity.getString(R.string.server_error));
                    }

                } else onAddSpecialPriceCompleted.onAddSpecialPriceFail(activity.getString(R.string.server_error));
            }
        });
    }

    @Override
    public void getAllNotificationLists(final Activity activity, NotifyParam notifyParam, final SideViewListPresentor.OnNotificationComplete onComplete) {
        // Only the customer ID is read from notifyParam. The other two arguments are always 0 and
        // 20, whatever the caller sets.
        RetroUtils.getHostAdapter(activity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class).getNotificationList(notifyParam.getCustomerID(), 0, 20, new Callback<NotifyResponse>() {
            @Override
            public void success(NotifyResponse notifyResponse, Response response) {
                // Success needs a non-null result holding at least one notification. The presenter
                // then receives the whole NotifyResponse, not just the list, and an empty list is
                // reported through onNotificationFail with the server message.
                if (notifyResponse.getResult() != null) {
                    if (notifyResponse.getResult().getNotifications() != null && notifyResponse.getResult().getNotifications().size() > 0)
                        onComplete.onSuccessfullyGetListNotify(notifyResponse);
                    else onComplete.onNotificationFail(notifyResponse.getMessage());
                } else onComplete.onNotificationFail(notifyResponse.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onNotificationFail(activity.getString(R.string.server_error));
                    }

                } else onComplete.onNotificationFail(activity.getString(R.string.server_error));
            }
        });
    }
}
