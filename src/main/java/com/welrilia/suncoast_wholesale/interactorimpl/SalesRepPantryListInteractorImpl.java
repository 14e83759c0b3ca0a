/*
 * Reads the cart item count for the sales rep pantry list screen and passes only the count to the
 * presenter. It calls the getCartCount endpoint with GetCartCountResponse, not the getCartCountRep
 * call used by the order and product detail interactors. It checks for a null response and result
 * instead of a response code. A 401 whose body parses opens the logout popup, and every other
 * failure is dropped.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.SalesRepPantryListInteractor;
import com.welrilia.suncoast_wholesale.model.GetCartCountParam;
import com.welrilia.suncoast_wholesale.model.GetCartCountResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.SalesRepPantryListPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds no fields; each request is independent.
 */
public class SalesRepPantryListInteractorImpl implements SalesRepPantryListInteractor {
    @Override
    public void getCartCount(final Activity activity, GetCartCountParam param, final SalesRepPantryListPresentor.OnCartCountCompleted onCartCountCompleted) {
        ApiEndpointInterface restInterface;
        restInterface = RetroUtils.getHostAdapter(activity, "https://orders-api.example/api").create(ApiEndpointInterface.class);
        restInterface.getCartCount(param, new Callback<GetCartCountResponse>() {
            @Override
            public void success(GetCartCountResponse getCartListCountResponse, Response response) {

                // Only getCount is passed on, so only the response and its result are required.
                // The count is delivered whether or not a cart total is present.
                if (getCartListCountResponse != null &&getCartListCountResponse.getResult()!=null&&getCartListCountResponse.getResult() != null) {


                    // No code or message field is consulted, so a non-null result alone is enough
                    // for the count to be reported.
                    onCartCountCompleted.onCartCountSuccessfully(getCartListCountResponse.getResult().getCount());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A 401 error leads to logout. Any other failure, including no response, is ignored.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        SessionTimeOutError errorResponse = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        // Neither this branch nor the exception path calls the presenter, so a 401
                        // never reaches onCartCountSuccessfully.
                        DialogUtils.showLogoutPopup(activity);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        });
    }
}
