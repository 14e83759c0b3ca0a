package com.welrilia.suncoast_wholesale.presentor;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;

public interface LoginPresentor {
    /**
     * isGuest logs in as a guest with blank credentials instead of validating the email and
     * password fields.
     */
    void validate(EditText email, EditText password, TextInputLayout emailErrorLayout, TextInputLayout paswordErrorLayout, boolean isGuest);

    interface OnLoginResponse {
        void onSuccessfullyLogin(String userId, String customerId, int userType, String role, boolean isParent);

        void onFail(String response);

        void onSuceess(GetCustomerFeatureResponse getCustomerFeatureResponse);
    }
}
