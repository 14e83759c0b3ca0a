package com.welrilia.suncoast_wholesale.presentor;

import android.widget.EditText;

public interface ChangeForgotPasswordPresentor {
    /**
     * The reset token is a plain string while new and confirm are read from the views directly.
     */
    void validate(String resetToken, EditText newPassword, EditText confirmPassword);

    interface OnResult {
        void onSuccess();

        void onFail(String message);
    }
}
