/*
 * Declares one password-change request that takes the activity and a ChangePasswordParam and
 * delivers its result to ChangePasswordPresentor.OnResult.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.ChangePasswordParam;
import com.welrilia.suncoast_wholesale.presentor.ChangePasswordPresentor;

public interface ChangePasswordInteractor {
    public void changePassword(Activity activity, ChangePasswordParam param, ChangePasswordPresentor.OnResult result);
}
