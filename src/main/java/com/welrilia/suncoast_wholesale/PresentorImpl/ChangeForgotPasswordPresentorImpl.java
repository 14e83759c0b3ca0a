/*
 * Checks a new password and its confirmation for the reset flow, then sends them with the reset
 * token through the interactor. The interactor reports back through onSuccess or onFail on this
 * same object. Each outcome ends as a message or a field error on the view, and nothing is sent
 * unless every check passes.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.interactor.ChangeForgotPasswordInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.ChangeForgotPasswordIntractorImpl;
import com.welrilia.suncoast_wholesale.model.ChangeForgotPasswordParam;
import com.welrilia.suncoast_wholesale.presentor.ChangeForgotPasswordPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.ChangeForgotPasswordView;

public class ChangeForgotPasswordPresentorImpl implements ChangeForgotPasswordPresentor,ChangeForgotPasswordPresentor.OnResult {
    Activity activity;
    ChangeForgotPasswordView changePasswordView;
    ChangeForgotPasswordInteractor changePasswordInteractor;
    public ChangeForgotPasswordPresentorImpl(Activity activity, ChangeForgotPasswordView changePasswordView) {
        this.activity=activity;
        this.changePasswordView=changePasswordView;
        changePasswordInteractor=new ChangeForgotPasswordIntractorImpl();
    }



    @Override
    public void onSuccess() {                                                                         //called by the interactor class
        // The success text is fixed here, not taken from the server reply.
        changePasswordView.showMessage("Password reset successfully");
    }

    @Override
    public void onFail(String message) {
        changePasswordView.showMessage(message);
    }



    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows at a
     * time. The order is: connectivity, password present, confirmation present, each at least 8
     * characters, password passing Utilities.passwordValidation, then both equal. For example,
     * "abc" and "abc" fail the length check on the password field before equality is compared.
     */
    @Override
    public void validate(String resetToken,EditText etPassword, EditText etConfirmPassword) {                                      //validate the inputs
        if (CommonUtils.isOnline(activity)) {
            if (!TextUtils.isEmpty(etPassword.getText().toString())) {
                if (!TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
                    // Length counts the raw text; nothing is trimmed, so spaces count toward the
                    // 8.
                    if (etPassword.getText().toString().length() >= 8) {
                        if (etConfirmPassword.getText().toString().length() >= 8) {
                            // Only the new password gets the pattern check; the confirmation must
                            // then equal it, so it needs no separate check.
                            if (Utilities.passwordValidation(etPassword.getText().toString())) {
                                if (etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                                    ChangeForgotPasswordParam changePasswordParam = new ChangeForgotPasswordParam();
                                    changePasswordParam.setNewPassword(etPassword.getText().toString());
                                    changePasswordParam.setConfirmPassword(etConfirmPassword.getText().toString());
                                    // The token is passed on as given, with no check here.
                                    changePasswordParam.setResetToken(resetToken);
                                    changePasswordInteractor.changeForgotPassword(activity, changePasswordParam, this);
                                } else {
                                    changePasswordView.setError(etConfirmPassword, activity.getString(R.string.confirm_password_error));
                                }
                            } else {
                                changePasswordView.setError(etPassword, activity.getString(R.string.hint_validate_password));
                            }
                        } else {
                            changePasswordView.setError(etConfirmPassword, activity.getString(R.string.validate_password_min_char));
                        }
                    } else {
                        changePasswordView.setError(etPassword, activity.getString(R.string.validate_password_min_char));
                    }
                } else {
                    changePasswordView.setError(etConfirmPassword, activity.getString(R.string.enter_password));
                }
            } else {
                changePasswordView.setError(etPassword, activity.getString(R.string.enter_password));
            }
        } else {
            changePasswordView.showMessage(activity.getString(R.string.no_internet));
        }
    }
}
