/*
 * Runs a product request for the sales-rep search screen through Retrofit and reports to
 * SalesRepSearchProductPresentor.OnComplete. The single method builds its own adapter, sends the
 * given parameters to the getProducts endpoint, and returns at once; the result arrives only on
 * the callback.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.SalesRepSearchProductInteractor;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.SalesRepSearchProductPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SalesRepSearchProductInteractorImpl implements SalesRepSearchProductInteractor {
    @Override
    public void getProducts(final Activity context, GetProductListParam pantryParam, final SalesRepSearchProductPresentor.OnComplete onComplete) {
        // A new adapter and endpoint proxy are made for each call, and the Activity is kept for
        // the string lookup and the logout popup in the failure path.
        RestAdapter adapter = RetroUtils.getHostAdapter(context, "https://orders.example/app");
        final ApiEndpointInterface apiEndpointInterface = adapter.create(ApiEndpointInterface.class);

        apiEndpointInterface.getProducts(pantryParam, new Callback<GetProductListResponse>() {
            @Override
            public void success(GetProductListResponse getPantryListResponse, Response response) {

                // A null result and a zero-length product list are both failures, so a search with
                // no matches reaches onFail with the server message rather than onSuccess with no
                // rows.
                if (getPantryListResponse.getResult() != null) {
                    if (getPantryListResponse.getResult().getProducts() != null && getPantryListResponse.getResult().getProducts().size() > 0) {
                        onComplete.onSuccess(getPantryListResponse);
                    } else {
                        onComplete.onFail(getPantryListResponse.getMessage());
                    }
                } else {
                    onComplete.onFail(getPantryListResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 failure whose body parses as a session timeout shows the logout popup with no callback.
                // Any other failure reaches onFail with server_error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onComplete.onFail(context.getString(R.string.server_error));
                    }

                } else {
                    onComplete.onFail(context.getString(R.string.server_error));
                }
            }
        });
    }
}
