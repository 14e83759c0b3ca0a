/*
 * Declares one request that sends a ChangeForgotPasswordParam for the given activity and reports
 * the outcome through ChangeForgotPasswordPresentor.OnResult.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.ChangeForgotPasswordParam;
import com.welrilia.suncoast_wholesale.presentor.ChangeForgotPasswordPresentor;

public interface ChangeForgotPasswordInteractor {

    void changeForgotPassword(Activity activity, ChangeForgotPasswordParam param, ChangeForgotPasswordPresentor.OnResult result);

}
