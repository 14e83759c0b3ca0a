/*
 * Declares one operation that registers a user from a RegistrationParam and reports to a
 * RegisterPresentor callback.
 */
package com.welrilia.suncoast_wholesale.interactor;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.model.RegistrationParam;
import com.welrilia.suncoast_wholesale.presentor.RegisterPresentor;

public interface RegisterInteractor {

    public void registerUser(Activity activity, RegistrationParam param, RegisterPresentor.OnComplete onComplete);
}
