/*
 * Sends a password reset request through resetPassword and reports the outcome to
 * ChangeForgotPasswordPresentor.OnResult. changeForgotPassword returns as soon as the call is
 * started, and Retrofit later invokes success or failure. A body whose response code equals "200"
 * calls onSuccess. Any other body, any non-401 error, and a 401 whose body cannot be converted all
 * call onFail. A 401 with a readable body shows the logout popup instead of calling result.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.ChangeForgotPasswordInteractor;
import com.welrilia.suncoast_wholesale.model.ChangeForgotPasswordParam;
import com.welrilia.suncoast_wholesale.model.ChangeForgotPasswordResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.ChangeForgotPasswordPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangeForgotPasswordIntractorImpl implements ChangeForgotPasswordInteractor {
    @Override
    public void changeForgotPassword(final Activity activity, ChangeForgotPasswordParam changeForgotPasswordParam, final ChangeForgotPasswordPresentor.OnResult result) {

        ApiEndpointInterface apiInterface = RetroUtils.getHostAdapter(activity,"https://shop.wholesale.example/api").create(ApiEndpointInterface.class);
        apiInterface.resetPassword(changeForgotPasswordParam, new Callback<ChangeForgotPasswordResponse>() {
            @Override
            public void success(ChangeForgotPasswordResponse changeForgotPasswordResponse, Response response) {

                // The null test runs first, so a missing code goes to onFail rather than reaching
                // equals. The match is exact: "200" succeeds, but "2000" or " 200" calls onFail
                // with the server message.
                if (changeForgotPasswordResponse.getResponseCode()!=null&&changeForgotPasswordResponse.getResponseCode().equals("200"))
                    result.onSuccess();
                else
                    result.onFail(changeForgotPasswordResponse.getMessage());

            }

            @Override
            public void failure(RetrofitError error) {

                // Testing getResponse() for null first keeps getStatus() from being read when no
                // HTTP response arrived.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // The body is converted only to test it. A conversion exception skips the
                        // popup and reports the generic server error instead.
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);

                        DialogUtils.showLogoutPopup(activity);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        result.onFail(activity.getString(R.string.server_error));
                    }
                } else {

                    // Non-401 errors and transport failures without a response reach
                    // result.onFail, with the generic server error text.
                    result.onFail(activity.getString(R.string.server_error));


                }
            }
        });
    }
}
