/*
 * Implements ChangePasswordInteractor with an empty changePassword body, so a call sends no
 * request and never invokes result.
 */
package com.welrilia.suncoast_wholesale.interactorimpl;

import android.app.Activity;

import com.welrilia.suncoast_wholesale.interactor.ChangePasswordInteractor;
import com.welrilia.suncoast_wholesale.model.ChangePasswordParam;
import com.welrilia.suncoast_wholesale.presentor.ChangePasswordPresentor;

public class ChangePasswordInteractorImpl implements ChangePasswordInteractor {
    @Override
    public void changePassword(Activity activity, ChangePasswordParam changePasswordParam, ChangePasswordPresentor.OnResult result) {

    }
}
