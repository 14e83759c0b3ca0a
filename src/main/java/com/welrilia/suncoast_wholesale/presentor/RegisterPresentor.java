/*
 * Validates a registration form. The view passes in its input fields, their error layouts, a map
 * position and two flags, and the outcome is reported through OnComplete.
 */
package com.welrilia.suncoast_wholesale.presentor;

import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;

public interface RegisterPresentor {
    /**
     * Each EditText is passed together with its TextInputLayout. latLng is a map coordinate, and
     * isExistingAccount and isJoinMailList are plain flags.
     */
    void validate(EditText etEmail, EditText etPhone, EditText etPassword, EditText etABN, TextInputLayout emailInputLayout, TextInputLayout phoneInputLayout, TextInputLayout passwordInputLayout, TextInputLayout abnInputLayout, EditText etName, EditText etBuisnessName, TextInputLayout nameInputLayout, TextInputLayout buisnessInputLayout, boolean isExistingAccount, EditText etStreetAddress, TextInputLayout streetAddressInputLayout, EditText etSuurb, TextInputLayout suurbInputLayout, EditText etPostCode, TextInputLayout postCodeInputLayout, LatLng latLng, boolean isJoinMailList);

    interface OnComplete {
        void onFail(String message);

        void onSucess();
    }
}
