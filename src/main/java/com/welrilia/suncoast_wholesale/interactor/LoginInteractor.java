/*
 * Declares the login request and the customer-feature fetch, and both report through
 * LoginPresentor.OnLoginResponse, so one callback receives the login result and the feature
 * result.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.GetCustomerFeature;
import com.welrilia.suncoast_wholesale.model.LoginParam;
import com.welrilia.suncoast_wholesale.presentor.LoginPresentor;

public interface LoginInteractor {
    public void login(Activity activity, LoginParam param, LoginPresentor.OnLoginResponse onLoginResponse);

    void getCustomerFeature(Activity activity, GetCustomerFeature param, LoginPresentor.OnLoginResponse callback);
}
