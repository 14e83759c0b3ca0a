package com.welrilia.suncoast_wholesale.presentor;

import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Registration validation works on the view widgets themselves, so implementations can show errors
 * on each matching TextInputLayout.
 */
public interface RegisterPresentor {
    /**
     * Fields and their layouts come in pairs; latLng carries the chosen map position along with
     * the typed address.
     */
    void validate(EditText name, EditText email, EditText cno, EditText companyName, TextInputLayout txtName, TextInputLayout txtEmail, TextInputLayout txtCNo, TextInputLayout txtCompanyName, EditText address1, EditText suburb, TextInputLayout txtAddress1, TextInputLayout txtUrb, boolean isCheckedTerms, EditText zipCode, TextInputLayout txtZip, EditText password, TextInputLayout txtPassword, EditText confirmPassword, TextInputLayout txtConfirmPassword, LatLng latLng, boolean isLoadmore);

    interface OnComplete {
        void onFail(String message);

        void onSucess();
    }
}
