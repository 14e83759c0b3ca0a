/*
 * Fetches an order's detail lines, places a reorder and reads the cart count through the order
 * API, and passes each outcome to the matching presenter listener. Each method builds its own
 * endpoint proxy from the activity and reports asynchronously, and the class keeps no state
 * between calls. All three show the logout popup when a 401 error body parses as
 * SessionTimeOutError. getCartCount differs by calling nothing on any failure, so its listener
 * only ever hears a successful count.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.OrderDetailInteractor;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailParam;
import com.welrilia.suncoast_wholesale.model.GetOrderDetailResponse;
import com.welrilia.suncoast_wholesale.model.ReorderParam;
import com.welrilia.suncoast_wholesale.model.ReorderResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.OrderDetailPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderDetailInteractorImpl implements OrderDetailInteractor {


    @Override
    public void getOrderDetail(final Activity mActivity, GetOrderDetailParam mGetOrderDetailParam, final OrderDetailPresentor.OnGetCartListItems onGetCartListItems) {

        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(mActivity,"https://orders.example/api").create(ApiEndpointInterface.class);

        apiEndpointInterface.getOrderDeatil(mGetOrderDetailParam, new Callback<GetOrderDetailResponse>() {
            @Override
            public void success(GetOrderDetailResponse mGetOrderDetailResponse, Response response) {
                // Only the result list, not the whole response, goes to onSuccesfully. A null or
                // empty list goes to onFail with the server's message, so an order with no lines
                // is reported as a failure.
                if(mGetOrderDetailResponse.getResult() != null && mGetOrderDetailResponse.getResult().size() > 0){
                    onGetCartListItems.onSuccesfully(mGetOrderDetailResponse.getResult());
                }else{
                    onGetCartListItems.onFail(mGetOrderDetailResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Unlike the other interactors, a failure without an HTTP response or with a
                // non-401 status here reports the server_error string, so the caller always hears
                // back on network errors.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResp = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        // When the body parses, only the popup appears and onFail is not called.
                        DialogUtils.showLogoutPopup(mActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onGetCartListItems.onFail(mActivity.getString(R.string.server_error));
                    }
                }else
                    onGetCartListItems.onFail(mActivity.getString(R.string.server_error));
            }
        });

    }

    @Override
    public void reOrder(final Activity mActivity, ReorderParam mReorderParam, final OrderDetailPresentor.OnOrderPlaceSuccessfully onOrderPlaceSuccessfully) {

        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(mActivity,"https://orders.example/api").create(ApiEndpointInterface.class);

        apiEndpointInterface.reOrder(mReorderParam, new Callback<ReorderResponse>() {
            @Override
            public void success(ReorderResponse mReorderResponse, Response response) {
                // The outcome rests on an exact, case-sensitive match of the message against
                // "Success". A message such as "success" or "Order placed" goes to
                // onPlaceOrderFail, and on success the listener receives no response data.
                if(mReorderResponse.getMessage().equals("Success")){
                    onOrderPlaceSuccessfully.onPlaceOrderSuccessfully();
                }else{
                    onOrderPlaceSuccessfully.onPlaceOrderFail(mReorderResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 error is treated as a session timeout and shows the logout popup;
                // onPlaceOrderFail is used when no response came back, the status is not 401, or
                // the body is unreadable.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResp = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onOrderPlaceSuccessfully.onPlaceOrderFail(mActivity.getString(R.string.server_error));
                    }
                }else
                    onOrderPlaceSuccessfully.onPlaceOrderFail(mActivity.getString(R.string.server_error));
            }
        });

    }

    @Override
    public void getCartCount(final Activity mactivity, GetCartCountParam mGetCartCountParam, final OrderDetailPresentor.OnCartCountCompleted mOnCompleted) {

        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(mactivity,"https://orders.example/api").create(ApiEndpointInterface.class);

        apiEndpointInterface.getCartCount(mGetCartCountParam, new Callback<GetCartCountResponse>() {
            @Override
            public void success(GetCartCountResponse mGetCartCountResponse, Response response) {
                // The count is reported only when the response, its result and the result's cart
                // total are all non-null, and then getCount is the value passed. In every other
                // case no listener method is called.
                if(mGetCartCountResponse != null && mGetCartCountResponse.getResult() != null && mGetCartCountResponse.getResult() != null && mGetCartCountResponse.getResult().getCartTotal() != null ){
                    mOnCompleted.onCartCountSuccessfully(mGetCartCountResponse.getResult().getCount());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures without an HTTP response or with a non-401 status are ignored, so the
                // cart count simply stays as it was.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    // A 401 shows the logout popup when the body parses. If it does not, the
                    // exception is only printed and the listener gets no call.
                    try {
                        SessionTimeOutError errorResp = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mactivity);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        });

    }




}
