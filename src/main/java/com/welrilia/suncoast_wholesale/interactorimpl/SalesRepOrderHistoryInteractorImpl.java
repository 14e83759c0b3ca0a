/*
 * Fetches a sales rep's order history from the orders API and reports either the list or a failure
 * message to the presenter's callback asynchronously. A non-empty result list counts as success.
 * An empty or null list, or a failed request, is reported as a failure, except that a 401 whose
 * body parses as SessionTimeOutError opens the logout popup instead.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.SalesRepOrderHistoryInteractor;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryParam;
import com.welrilia.suncoast_wholesale.model.GetOrderHistoryResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.SalesRepOrderHistoryPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds no fields; every call builds its own endpoint proxy and Callback.
 */
public class SalesRepOrderHistoryInteractorImpl implements SalesRepOrderHistoryInteractor {
    @Override
    public void getOrderHistory(final Activity activity, GetOrderHistoryParam param, final SalesRepOrderHistoryPresentor.OnGetOrderHistoryCompleted onGetOrderHistoryCompleted) {
        ApiEndpointInterface restInterface;
        restInterface = RetroUtils.getHostAdapter(activity, "https://orders-api.example/api").create(ApiEndpointInterface.class);
        restInterface.getOrderHistoryRep(param, new Callback<GetOrderHistoryResponse>() {
            @Override
            public void success(GetOrderHistoryResponse getOrderHistoryResponse, Response response) {


                // Result [] and a null result both take the fail branch with the server's message.
                // Only a list of size one or more is delivered.
                if (getOrderHistoryResponse.getResult() != null && getOrderHistoryResponse.getResult().size() > 0) {
                    onGetOrderHistoryCompleted.onGetOrderHistorySucessfully(getOrderHistoryResponse.getResult());
                } else {
                    onGetOrderHistoryCompleted.onGetOrderHistoryFail(getOrderHistoryResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 response forces logout; other failures, including other HTTP errors and a
                // network failure with no response, are reported to the caller as a failure.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // A 401 whose body will not parse falls back to the same fail path as
                        // other errors and carries Retrofit's message.
                        onGetOrderHistoryCompleted.onGetOrderHistoryFail(error.getMessage());
                    }

                } else {
                    // Unlike the order detail interactor, this passes RetrofitError's own message,
                    // not the localized server_error string. For an HTTP error that message holds
                    // the status and reason, such as "500 Internal Server Error".
                    onGetOrderHistoryCompleted.onGetOrderHistoryFail(error.getMessage());
                }
            }
        });

    }
}
