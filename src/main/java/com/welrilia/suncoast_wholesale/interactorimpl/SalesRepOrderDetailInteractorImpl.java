/*
 * Sends the sales rep order screen's requests: fetching an order's detail lines, reordering,
 * reading the rep cart count and adding a special price. Each method builds a Retrofit proxy for
 * the same orders API base URL and starts an asynchronous request. The method returns at once, and
 * the outcome arrives later in the anonymous Callback's success or failure, which reports to the
 * presenter callback passed in. Every failure path checks for HTTP 401 first and, when the body
 * reads as SessionTimeOutError, shows the logout popup. The methods share no state, so they can be
 * called in any order.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.SalesRepOrderDetailInteractor;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceParam;
import com.welrilia.suncoast_wholesale.model.AddSpecialPriceResponse;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.ReorderResponse;
import com.welrilia.suncoast_wholesale.model.SalesRepGetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.SalesRepOrderDetailPresentor;
import com.welrilia.suncoast_wholesale.presentor.SideViewListPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds no fields, so one instance can serve any number of overlapping requests; each call gets
 * its own anonymous Callback that captures the activity and the presenter callback.
 */
public class SalesRepOrderDetailInteractorImpl implements SalesRepOrderDetailInteractor {
    @Override
    public void getOrderDetail(final Activity activity, GetOrderDetailParam param, final SalesRepOrderDetailPresentor.OnGetCartListItems onGetCartListItems) {
        ApiEndpointInterface restInterface;
        // The service proxy is rebuilt on every call rather than cached, so nothing carries over
        // between requests apart from what RetroUtils itself may keep.
        restInterface = RetroUtils.getHostAdapter(activity, "https://orders-api.example/api").create(ApiEndpointInterface.class);
        restInterface.getOrderDeatil(param, new Callback<GetOrderDetailResponse>() {
            @Override
            public void success(GetOrderDetailResponse getOrderDetailResponse, Response response) {

                // An empty list fails just as a null one does. With result [] the server's message
                // goes to onFail, while a list of one or more lines is handed to onSuccesfully as
                // it is.
                if (getOrderDetailResponse.getResult() != null && getOrderDetailResponse.getResult().size() > 0) {
                    onGetCartListItems.onSuccesfully(getOrderDetailResponse.getResult());
                } else {
                    onGetCartListItems.onFail(getOrderDetailResponse.getMessage());

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 response is treated as a session timeout: the body is read as
                // SessionTimeOutError and the logout popup is shown, and the callback is told
                // only if that read fails.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // If the body cannot be read as SessionTimeOutError, the exception is
                        // printed and the callback gets the server error text instead of the popup.
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        // The parsed value is not read; reaching this line only shows that the
                        // body parsed. The presenter gets no callback on this path.
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onGetCartListItems.onFail(activity.getString(R.string.server_error));
                    }

                } else {
                    // With no response at all, such as a network error, or any status other than
                    // 401, the caller gets the localized server error text.
                    onGetCartListItems.onFail(activity.getString(R.string.server_error));

                }
            }
        });

    }

    @Override
    public void reOrder(final Activity activity, ReorderParam param, final SalesRepOrderDetailPresentor.OnOrderPlaceSuccessfully onOrderPlaceSuccessfully) {
        ApiEndpointInterface restInterface;
        restInterface = RetroUtils.getHostAdapter(activity, "https://orders-api.example/api").create(ApiEndpointInterface.class);
        restInterface.reOrder(param, new Callback<ReorderResponse>() {
            @Override
            public void success(ReorderResponse reorderResponse, Response response) {
                // Only the exact, case-sensitive message "Success" counts as placed. "success" or
                // "Success." goes to onPlaceOrderFail, which carries the server's own text.
                if (reorderResponse.getMessage().equals("Success")) {
                    onOrderPlaceSuccessfully.onPlaceOrderSuccessfully();
                } else {
                    onOrderPlaceSuccessfully.onPlaceOrderFail(reorderResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Same handling as getOrderDetail: a 401 error response goes to the logout
                // popup, and any other failure becomes the server error text.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        // As in getOrderDetail, neither presenter callback runs when the popup is
                        // shown.
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onOrderPlaceSuccessfully.onPlaceOrderFail(activity.getString(R.string.server_error));
                    }
                } else {
                    onOrderPlaceSuccessfully.onPlaceOrderFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    @Override
    public void getCartCount(final Activity activity, GetCartCountParam param, final SalesRepOrderDetailPresentor.OnCartCountCompleted onCartCountCompleted) {
        ApiEndpointInterface restInterface;
        restInterface = RetroUtils.getHostAdapter(activity, "https://orders-api.example/api").create(ApiEndpointInterface.class);
        restInterface.getCartCountRep(param, new Callback<SalesRepGetCartCountResponse>() {
            @Override
            public void success(SalesRepGetCartCountResponse getCartListCountResponse, Response response) {

                // This uses contains rather than equals, so "200" passes, and so would any code
                // string holding those digits, such as "2000". Any other code produces no callback
                // at all.
                if (getCartListCountResponse.getResponseCode().contains("200")) {


                    // The item count and the total price both come from the same result object and
                    // are passed in that order.
                    onCartCountCompleted.onCartCountSuccessfully(getCartListCountResponse.getResult().getCount(),
                            getCartListCountResponse.getResult().getTotalPrice());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Non-401 errors and failures with no response are dropped without a callback.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    public void addSpecialPrice(final Activity activity, AddSpecialPriceParam param, final SideViewListPresentor.OnAddSpecialPriceCompleted onAddSpecialPriceCompleted) {
        ApiEndpointInterface restInterface;
        restInterface = RetroUtils.getHostAdapter(activity, "https://orders-api.example/api").create(ApiEndpointInterface.class);
        restInterface.addSpecialPrice(param, new Callback<AddSpecialPriceResponse>() {
            @Override
            public void success(AddSpecialPriceResponse response, Response response2) {
                // the result is not passed on to the caller
            }

            @Override
            public void failure(RetrofitError error) {
                // A non-401 error or a failure with no response is ignored without a callback. A
                // 401 body that cannot be parsed is only printed.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        });
    }
}
