/*
 * Sends a special product request to the backend through a Retrofit service and reports the result
 * to a presenter callback. The server message goes to onSuccess or onFail, and a 401 with a
 * parseable SessionTimeOutError body shows the logout popup instead of calling either one.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.SpecialProdReqInteractor;
import com.welrilia.suncoast_wholesale.model.SendSpecialProductRequestParam;
import com.welrilia.suncoast_wholesale.model.SendSpecialProductRequestResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.SpecialProdReqPresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Has no fields; the Activity is used only within one call, to build the adapter and to look up
 * strings.
 */
public class SpecialProdReqInteractorImpl implements SpecialProdReqInteractor {


    @Override
    public void sendSplProdReq(final Activity mActivity, SendSpecialProductRequestParam sendSpecialProductRequestParam, final SpecialProdReqPresentor.OnSucessFully onSucessFully) {
        RetroUtils.getHostAdapter(mActivity, "https://api.wholesale.example/app").create(ApiEndpointInterface.class).sendSpecialProdRequest(sendSpecialProductRequestParam, new Callback<SendSpecialProductRequestResponse>() {
            @Override
            public void success(SendSpecialProductRequestResponse sendSpecialProductRequestResponse, Response response) {
                // The response code must equal "200" exactly; a value such as "200 " or "HTTP 200"
                // goes to onFail. In either case the server message is passed on unchanged.
                if(sendSpecialProductRequestResponse.getResponseCode().equals("200")){
                    onSucessFully.onSuccess(sendSpecialProductRequestResponse.getMessage());
                }
                else onSucessFully.onFail(sendSpecialProductRequestResponse.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {
                // 401 responses parsed as SessionTimeOutError trigger the logout popup. For other
                // statuses or no response, onFail is called with the server error.
                if (error.getResponse() != null && error.getResponse().getStatus() == 401) {
                    try {
                        // If parsing succeeds, neither onSuccess nor onFail runs, so the presenter
                        // must not wait on a callback after a session timeout.
                        SessionTimeOutError sessionTimeOutError = (SessionTimeOutError) error.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onSucessFully.onFail(mActivity.getString(R.string.server_error));
                    }

                } else {
                    onSucessFully.onFail(mActivity.getString(R.string.server_error));
                }
            }
        });
    }
}
