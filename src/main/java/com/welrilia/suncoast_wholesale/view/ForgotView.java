/*
 * Forgot-password view: progress, a no-connection notice, field errors and messages.
 */
package com.welrilia.suncoast_wholesale.view;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public interface ForgotView {

    void showProgress();

    void hideProgress();

    /**
     * Gets the edit text together with its TextInputLayout.
     */
    void showError(EditText field, String message, TextInputLayout textInputLayout);

    void noInternet();

    /**
     * Called on success with the server's message.
     */
    void goNext(String message);

    void showMessage(String message);
}
