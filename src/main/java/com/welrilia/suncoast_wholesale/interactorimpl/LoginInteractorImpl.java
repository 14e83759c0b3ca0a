/*
 * Signs a user in and loads the customer's feature settings, both through asynchronous Retrofit 1
 * calls that report to a LoginPresentor.OnLoginResponse listener. login sends the credentials and
 * device fields as separate arguments. When the reply holds an access token, it saves the token
 * and user details through PreferenceHandler and then tells the listener whether the user is a
 * sales rep or a customer. getCustomerFeature saves the feature response as an object in shared
 * preferences before reporting success. Neither method shows the logout popup; instead, failure
 * bodies are read to get a message to show.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.api.ApiEndpointInterface;
import com.welrilia.suncoast_wholesale.api.RetroUtils;
import com.welrilia.suncoast_wholesale.interactor.LoginInteractor;
import com.welrilia.suncoast_wholesale.model.ErrorResponse;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeature;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;
import com.welrilia.suncoast_wholesale.model.LoginParam;
import com.welrilia.suncoast_wholesale.model.LoginResponse;
import com.welrilia.suncoast_wholesale.model.SessionTimeOutError;
import com.welrilia.suncoast_wholesale.presentor.LoginPresentor;
import com.welrilia.suncoast_wholesale.utils.Constants;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.utils.Utilities;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginInteractorImpl implements LoginInteractor {


    @Override
    public void login(final Activity activity, final LoginParam param, final LoginPresentor.OnLoginResponse onLoginResponse) {
        RestAdapter restAdapter = RetroUtils.getHostAdapter(activity, "https://api.shop.example/service");
        ApiEndpointInterface apiEndpointInterface = restAdapter.create(ApiEndpointInterface.class);
        apiEndpointInterface.login(param.getUserName(), param.getPassword(),param.getGrentType(), param.getDeviceToken(), param.getDeviceType(), param.getLoginType(), new Callback<LoginResponse>() {
            @Override
            public void success(LoginResponse loginResponse, Response response) {
                // A reply without an access token is treated as a refused login, and its
                // error_description becomes the failure text.
                if (loginResponse.getAccess_token()!=null) {
                    // All preference writes come before the listener call, so code run from
                    // onSuccessfullyLogin can already read the token and user details.
                    PreferenceHandler.writeString(activity, "TOKEN", loginResponse.getAccess_token());
                    // The user id is stored twice, as an int under USER_ID and as a string under
                    // UID. parseInt throws if the id is null or not a decimal integer, which skips
                    // the writes that follow and the listener call, while the token is already
                    // saved.
                    PreferenceHandler.writeInteger(activity, "USER_ID", Integer.parseInt(loginResponse.getUserID()));
                    PreferenceHandler.writeString(activity, PreferenceHandler.UID, loginResponse.getUserID());
                    PreferenceHandler.writeString(activity, "USER_EMAIL", param.getUserName());
                    PreferenceHandler.writeString(activity, "USER_NAME", loginResponse.getName());
                    PreferenceHandler.writeString(activity, PreferenceHandler.USER_TYPE, loginResponse.getRole());
                    PreferenceHandler.writeString(activity, PreferenceHandler.APP_VERSION, loginResponse.getAndroidVersion());
                    // Only an exact match with KES_SALES_REP gives the sales-rep user type; every
                    // other role, including an unknown one, maps to the customer type. The raw
                    // role string is passed along as well.
                    if(loginResponse.getRole().equals(Constants.KES_SALES_REP)){
                        onLoginResponse.onSuccessfullyLogin(loginResponse.getUserID(),loginResponse.getCustomerID(), Constants.KEY_USER_TYPE_SALES_REP,loginResponse.getRole(),loginResponse.isParent());
                    }else{
                        onLoginResponse.onSuccessfullyLogin(loginResponse.getUserID(),loginResponse.getCustomerID(), Constants.KEY_USER_TYPE_CUSTOMER,loginResponse.getRole(),loginResponse.isParent());
                    }

                }
                 else {
                     onLoginResponse.onFail(loginResponse.getError_description());
                 }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Any failure with an HTTP response, whatever its status, is read as an
                // ErrorResponse so that the server's error_description is shown. Network errors
                // without a response, and bodies that can't be converted, fall back to
                // server_error.
                if (retrofitError.getResponse() != null) {
                    try {
                        ErrorResponse errorResponse = (ErrorResponse) retrofitError.getBodyAs(ErrorResponse.class);
                        onLoginResponse.onFail(errorResponse.getError_description());
                    } catch (Exception e) {
                        e.printStackTrace();
                        onLoginResponse.onFail(activity.getString(R.string.server_error));
                    }

                } else {
                    onLoginResponse.onFail(activity.getString(R.string.server_error));
                }
            }
        });
    }

    @Override
    public void getCustomerFeature(final Activity activity, GetCustomerFeature param, final LoginPresentor.OnLoginResponse presentor) {
        RestAdapter restAdapter = RetroUtils.getHostAdapter(activity, "https://api.shop.example/service");
        ApiEndpointInterface apiEndpointInterface = restAdapter.create(ApiEndpointInterface.class);
        apiEndpointInterface.getCustomerFeature(param, new Callback<GetCustomerFeatureResponse>() {
            @Override
            public void success(GetCustomerFeatureResponse loginResponse, Response response) {
                // The body's response code must equal "200" exactly. Any other value reports
                // server_error and skips the write, so whatever was saved before stays in place.
                if(loginResponse.getResponseCode().equals("200")) {
                    // The save is requested before onSuceess, under KEY_CUSTOMER_FAETURE in the
                    // PEOPLE_PREFERENCES store.
                    Utilities.getInstance(activity).writeObjectOnSharedPreference("PEOPLE_PREFERENCES", loginResponse, PreferenceHandler.KEY_CUSTOMER_FAETURE);
                    presentor.onSuceess(loginResponse);
                }
                else {
                    presentor.onFail(activity.getString(R.string.server_error));
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (retrofitError.getResponse() != null) {
                    try {
                        // Failure bodies of any status are read as SessionTimeOutError just to
                        // take their message. A 401 here only reports a failure and opens no
                        // logout popup.
                        SessionTimeOutError errorResponse = (SessionTimeOutError) retrofitError.getBodyAs(SessionTimeOutError.class);
                        presentor.onFail(errorResponse.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        presentor.onFail(activity.getString(R.string.server_error));
                    }

                } else {
                    presentor.onFail(activity.getString(R.string.server_error));
                }
            }
        });
    }
}
