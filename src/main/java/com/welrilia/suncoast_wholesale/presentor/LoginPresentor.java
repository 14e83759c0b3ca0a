package com.welrilia.suncoast_wholesale.presentor;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.welrilia.suncoast_wholesale.model.GetCustomerFeatureResponse;

public interface LoginPresentor {
    /**
     * isPhone switches the first field between email and phone login and is echoed back on
     * success.
     */
    void validate(EditText email, EditText password, TextInputLayout emailErrorLayout, TextInputLayout paswordErrorLayout, boolean isPhone);

    interface OnLoginResponse {
        void onSuccessfullyLogin(String customerId, String emailId, int customFormFieldId, String mobileNumber, boolean isPhone);

        void onFail(String response);

        void onSuceess(GetCustomerFeatureResponse getCustomerFeatureResponse);
    }
}
