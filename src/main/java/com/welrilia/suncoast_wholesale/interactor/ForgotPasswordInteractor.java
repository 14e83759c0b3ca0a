/*
 * Declares one forgot-password request that sends a ForgotPasswordParam for the activity and
 * reports to ForgotPresentor.OnForgotPasswordComplete.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.ForgotPasswordParam;
import com.welrilia.suncoast_wholesale.presentor.ForgotPresentor;

public interface ForgotPasswordInteractor {

    public void forgotPassword(Activity activity, ForgotPasswordParam param, ForgotPresentor.OnForgotPasswordComplete onForgotPasswordComplete);
}
