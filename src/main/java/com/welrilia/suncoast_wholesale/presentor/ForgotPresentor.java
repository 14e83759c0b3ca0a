/*
 * Declares a forgot-password check that takes the email field and the layout used to show its
 * error.
 */
package com.welrilia.suncoast_wholesale.presentor;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public interface ForgotPresentor {
    void validate(EditText email, TextInputLayout emailErrorLayout);

    interface OnForgotPasswordComplete {
        void onSuccess(String response);

        void onFail(String response);
    }
}
