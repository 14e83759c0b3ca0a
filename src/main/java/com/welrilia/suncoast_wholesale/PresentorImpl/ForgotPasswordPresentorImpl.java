/*
 * Checks the forgot-password email field and, when it passes and the device is online, sends the
 * trimmed address to a ForgotPasswordInteractorImpl with this presenter as the listener. The
 * checks run in a fixed order: empty field, then email format, then connectivity. The first check
 * that fails is reported through ForgotView and stops the request. Replies come back as onSuccess,
 * which calls the view's goNext with the message, or onFail, which shows it.
 */
package com.welrilia.suncoast_wholesale.PresentorImpl;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.interactor.ForgotPasswordInteractor;
import com.welrilia.suncoast_wholesale.interactorimpl.ForgotPasswordInteractorImpl;
import com.welrilia.suncoast_wholesale.model.ForgotPasswordParam;
import com.welrilia.suncoast_wholesale.presentor.ForgotPresentor;
import com.welrilia.suncoast_wholesale.utils.CommonUtils;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.ForgotView;

public class ForgotPasswordPresentorImpl implements ForgotPresentor,ForgotPresentor.OnForgotPasswordComplete {
    Activity activity;
    ForgotView forgotView;
    ForgotPasswordInteractor forgotPasswordInteractor;

    public ForgotPasswordPresentorImpl(Activity activity, ForgotView forgotView) {
        this.activity = activity;
        this.forgotView = forgotView;
        this.forgotPasswordInteractor = new ForgotPasswordInteractorImpl();
    }

    @Override
    public void validate(EditText etInputForgotPassword, TextInputLayout etEmailInputLayoutLogin) {
        // Clears any earlier error first, so an entry that is now valid does not keep showing an
        // old message.
        etEmailInputLayoutLogin.setError(null);
        // Emptiness is judged on the untrimmed text. For example, three spaces give length 3 and
        // pass this check, but the trimmed empty string then goes to isValidEmail.
        if (etInputForgotPassword.getText().toString().length() > 0) {
            if (Utilities.isValidEmail(etInputForgotPassword.getText().toString().trim())) {
                if (CommonUtils.isOnline(activity)){
                    ForgotPasswordParam forgotPasswordParam = new ForgotPasswordParam();
                    forgotPasswordParam.setEmail(etInputForgotPassword.getText().toString().trim());
                    forgotPasswordInteractor.forgotPassword(activity,forgotPasswordParam,ForgotPasswordPresentorImpl.this);
                }else{
                    forgotView.noInternet();
                }
            } else {
                forgotView.showError(etInputForgotPassword, activity.getString(R.string.alert_valid_email),etEmailInputLayoutLogin);
            }
        } else {
            forgotView.showError(etInputForgotPassword, activity.getString(R.string.enter_email_fp),etEmailInputLayoutLogin);
        }
    }

    @Override
    public void onSuccess(String msg) {
        forgotView.goNext(msg);
    }

    @Override
    public void onFail(String msg) {
        forgotView.showMessage(msg);
    }
}
