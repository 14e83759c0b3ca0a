/*
 * Sends one registration request through the shared Retrofit adapter and reports the outcome to
 * RegisterPresentor.OnComplete. Success needs both an exact "200" response code and a message
 * containing "Success". Unlike the product interactor, an HTTP error response never shows the
 * logout popup. Its body is parsed as SessionTimeOutError only to pull out a message for onFail.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.RegisterInteractor;
import com.welrilia.suncoast_wholesale.model.RegistrationParam;
import com.welrilia.suncoast_wholesale.model.RegistrationResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.RegisterPresentor;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Registers a user through the same adapter; the outcome reaches RegisterPresentor.OnComplete.
 */
public class RegisterInteractorImpl implements RegisterInteractor {
    @Override
    public void registerUser(final Activity mActivity, RegistrationParam registrationParam, final RegisterPresentor.OnComplete onComplete) {
        RetroUtils.getHostAdapter(mActivity, "https://api.example/app").create(ApiEndpointInterface.class).register(registrationParam, new Callback<RegistrationResponse>() {
            @Override
            public void success(RegistrationResponse registrationResponse, Response response) {
                // Both conditions must hold. For example, code "200" with the message
                // "Registration Success" calls onSucess, while code "200" with "Email already
                // exists" calls onFail with that text.
                if(registrationResponse.getResponseCode().equals("200") && registrationResponse.getMessage().contains("Success")){
                    onComplete.onSucess();
                }else {
                    onComplete.onFail(registrationResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Any HTTP status takes this branch, not only 401, so SessionTimeOutError serves
                // here as a general error body.
                if (retrofitError.getResponse() != null) {
                    try {
                        // On this path a failed registration with an HTTP error body reports onFail,
                        // with the body's message when it has one.
                        SessionTimeOutError error =  (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        onComplete.onFail(error.getMessage() != null ? error.getMessage() : mActivity.getString(R.string.server_error));
                    }catch (Exception e){
                        e.printStackTrace();
                        onComplete.onFail(mActivity.getString(R.string.server_error));
                    }
                } else {
                    // No response means the request never got an HTTP reply, so only the generic
                    // server_error text is available.
                    onComplete.onFail(mActivity.getString(R.string.server_error));
                }
            }
        });
    }
}
