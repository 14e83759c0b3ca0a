/*
 * Login view for progress, field errors, messages and hold notices. After login it moves on either
 * by role and parent flag, or for a sales rep by customer id.
 */
package com.welrilia.suncoast_wholesale.view;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public interface LoginView {

    void showProgress();

    void hideProgress();

    void showLoginMessage(String message);

    void goNext(String role, boolean isParent, Activity activity);

    void goNextSalesRep(String customerId);

    void setError(EditText field, String message, TextInputLayout textInputLayout);

    void noInternet();

    void showHoldMessage(String message);

    void showMessage(String message);
}
