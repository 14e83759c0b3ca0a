/*
 * Checks the old, new and confirmation password fields. When all pass, it sends the old and new
 * passwords with the stored user ID through the interactor, which reports back through onSuccess
 * or onFail on this object. Results and errors reach the view as messages or field errors.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.interactor.ChangePasswordInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.ChangePasswordInteractorImpl;
import com.welrilia.suncoast_wholesale.model.ChangePasswordParam;
import com.welrilia.suncoast_wholesale.presentor.ChangePasswordPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;
import com.welrilia.suncoast_wholesale.view.ChangePasswordView;

public class ChangePasswordPresentorImpl implements ChangePasswordPresentor,ChangePasswordPresentor.OnResult {
    Activity activity;
    ChangePasswordView changePasswordView;
    ChangePasswordInteractor changePasswordInteractor;
    public ChangePasswordPresentorImpl(Activity activity, ChangePasswordView changePasswordView) {
        this.activity=activity;
        this.changePasswordView=changePasswordView;
        changePasswordInteractor=new ChangePasswordInteractorImpl();
    }

    @Override
    public void validate(EditText etOldPwd, EditText etNewPwd, EditText etConfirmPassword) {
        if (CommonUtils.isOnline(activity)) {
            if (!TextUtils.isEmpty(etOldPwd.getText().toString())) {
                if (!TextUtils.isEmpty(etNewPwd.getText().toString())) {
                    if (!TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
                        if (etNewPwd.getText().toString().equals(etConfirmPassword.getText().toString())) {
                            ChangePasswordParam changePasswordParam = new ChangePasswordParam();
                            // Only the old and new passwords are sent; the confirmation serves
                            // only the equality check above.
                            changePasswordParam.setOldpwd(etOldPwd.getText().toString());
                            changePasswordParam.setNewpwd(etNewPwd.getText().toString());
                            // The user ID is sent as text, so a missing stored ID becomes "0".
                            changePasswordParam.setEid(String.valueOf(PreferenceHandler.readInteger(activity, "USER_ID", 0)));
                            changePasswordInteractor.changePassword(activity, changePasswordParam, this);
                        } else {
                            changePasswordView.setError(etConfirmPassword, activity.getString(R.string.confirm_password_error));
                        }
                    } else {
                        changePasswordView.setError(etConfirmPassword, activity.getString(R.string.enter_password));
                    }
                } else {
                    changePasswordView.setError(etNewPwd, activity.getString(R.string.enter_password));
                }
            } else {
                changePasswordView.setError(etOldPwd, activity.getString(R.string.enter_password));
            }
        } else {
            changePasswordView.showMessage(activity.getString(R.string.no_internet));
        }
    }

    @Override
    public void onSuccess() {
        changePasswordView.showMessage("Password changed successfully");
    }

    @Override
    public void onFail(String message) {
        changePasswordView.showMessage(message);
    }
}
