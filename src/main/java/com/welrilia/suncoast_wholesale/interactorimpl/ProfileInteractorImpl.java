package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.ProfileScreenInteractor;
import com.welrilia.suncoast_wholesale.model.ProfileParam;
import com.welrilia.suncoast_wholesale.model.ProfileResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.ProfilePresentor;
import com.welrilia.suncoast_wholesale.utils.DialogUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads the profile and reports to ProfilePresentor.OnComplete; failures that carry a 401
 * response with a session-timeout body go to the logout popup rather than the callback.
 */
public class ProfileInteractorImpl implements ProfileScreenInteractor {

    @Override
    public void getProfile(final Activity mActivity, ProfileParam profileParam, final ProfilePresentor.OnComplete onComplete) {
        RetroUtils.getHostAdapter(mActivity, "https://api.example/app").create(ApiEndpointInterface.class).getProfile(profileParam, new Callback<ProfileResponse>() {
            @Override
            public void success(ProfileResponse profileResponse, Response response) {
               // A result that is null or empty counts as a failure, so onSuccess always receives
               // at least one entry.
               if(profileResponse.getResult()!=null && profileResponse.getResult().size()>0){
                    onComplete.onSuccess(profileResponse.getResult());
               }else {
                    onComplete.onFail(profileResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 401) {
                    try {
                        // The parsed error is not used; for a 401, parsing succeeding is all it
                        // takes to show the logout popup, and onFail is not called.
                        SessionTimeOutError error =  (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        DialogUtils.showLogoutPopup(mActivity);

                    }catch (Exception e){
                        e.printStackTrace();
                        onComplete.onFail(mActivity.getString(R.string.server_error));
                    }
                }else{
                    // Transport failures with no response, and non-401 statuses, get the generic
                    // server_error text.
                    onComplete.onFail(mActivity.getString(R.string.server_error));
                }
            }
        });
    }
}
