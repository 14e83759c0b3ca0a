/*
 * Sends a forgot-password request and reports the result to
 * ForgotPresentor.OnForgotPasswordComplete. forgotPassword starts the asynchronous call and
 * returns; Retrofit then calls success with the parsed ForgotPasswordResponse, or failure with a
 * RetrofitError. On success, both branches pass the server's own message, so the caller receives
 * the server text whether the code is "200" or not. On failure, a 401 with a readable body shows
 * the logout popup and calls neither callback.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.ForgotPasswordInteractor;
import com.welrilia.suncoast_wholesale.model.ForgotPasswordParam;
import com.welrilia.suncoast_wholesale.model.ForgotPasswordResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.ForgotPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgotPasswordInteractorImpl implements ForgotPasswordInteractor {
    @Override
    public void forgotPassword(final Activity activity, ForgotPasswordParam forgotPasswordParam, final ForgotPresentor.OnForgotPasswordComplete onForgotPasswordComplete) {

        ApiEndpointInterface apiInterface = RetroUtils.getHostAdapter(activity,"https://shop.wholesale.example/api").create(ApiEndpointInterface.class);
        apiInterface.forgotPassword(forgotPasswordParam, new Callback<ForgotPasswordResponse>() {
            @Override
            public void success(ForgotPasswordResponse forgotPasswordResponse, Response response) {

                // equals needs the exact string "200". Any other code, such as "400", calls onFail
                // with the server message.
                if (forgotPasswordResponse.getResponseCode().equals("200"))
                    onForgotPasswordComplete.onSuccess(forgotPasswordResponse.getMessage());
                else
                    onForgotPasswordComplete.onFail(forgotPasswordResponse.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {

                // getResponse() is checked first, because a network failure has no response to
                // read a status from.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // The converted body is ignored. A conversion exception falls back to the
                        // generic server error through onFail.
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onForgotPasswordComplete.onFail(activity.getString(R.string.server_error));
                    }
                } else {

                    // A failure without any response, or with a non-401 status, gets the generic
                    // server error through onFail.
                    onForgotPasswordComplete.onFail(activity.getString(R.string.server_error));


                }

            }
        });

    }
}
