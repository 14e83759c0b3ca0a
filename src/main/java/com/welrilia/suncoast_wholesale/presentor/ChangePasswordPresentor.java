package com.welrilia.suncoast_wholesale.presentor;

import android.widget.EditText;

/**
 * Declares a password change that takes the three EditText fields, not strings, and reports the
 * result through OnResult.
 */
public interface ChangePasswordPresentor {
    void validate(EditText oldPassword, EditText newPassword, EditText confirmPassword);

    interface OnResult {
        void onSuccess();

        void onFail(String message);
    }
}
