/*
 * Loads a customer's order history from the order API and passes it to the presenter listener. On
 * success the history list alone is passed on, and a null or empty list is reported as a failure
 * with the server's message. A 401 whose body parses as SessionTimeOutError shows the logout
 * popup, and every other failure reports the server_error string.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.OrderHistoryInteractor;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.OrderHistoryPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderHistoryInteractorImpl implements OrderHistoryInteractor
{
    @Override
    public void getOrderHistory(final Activity mActivity, GetOrderHistoryParam mGetOrderHistoryParam, final OrderHistoryPresentor.OnGetOrderHistoryCompleted mOnGetOrderHistoryCompleted) {

        // A new proxy is built for every request, and the activity is captured for the error
        // string and the popup in the callback.
        ApiEndpointInterface apiEndpointInterface = RetroUtils.getHostAdapter(mActivity,"https://orders.example/api").create(ApiEndpointInterface.class);

        apiEndpointInterface.getOrderHistory(mGetOrderHistoryParam, new Callback<GetOrderHistoryResponse>() {
            @Override
            public void success(GetOrderHistoryResponse mGetOrderHistoryResponse, Response response) {
                // An empty history list takes the onGetOrderHistoryFail path with the server's
                // message instead of a success with no rows.
                if(mGetOrderHistoryResponse.getResult() != null && mGetOrderHistoryResponse.getResult().size() > 0){
                    mOnGetOrderHistoryCompleted.onGetOrderHistorySucessfully(mGetOrderHistoryResponse.getResult());
                }else{
                    mOnGetOrderHistoryCompleted.onGetOrderHistoryFail(mGetOrderHistoryResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // 401 failures with a readable error body trigger the logout popup; others report
                // through onGetOrderHistoryFail.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResp = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        // The parsed error body is not used. When this line is reached, no
                        // listener method is called.
                        DialogUtils.showLogoutPopup(mActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mOnGetOrderHistoryCompleted.onGetOrderHistoryFail(mActivity.getString(R.string.server_error));
                    }
                } else {
                    mOnGetOrderHistoryCompleted.onGetOrderHistoryFail(mActivity.getString(R.string.server_error));
                }
            }
        });

    }
}
