/*
 * Contract for a registration screen: field errors, connectivity loss, messages, progress and
 * moving on.
 */
package com.welrilia.suncoast_wholesale.view;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public interface RegisterView {
    /**
     * The error text is passed with both the EditText and its TextInputLayout.
     */
    void setError(EditText editText, String error, TextInputLayout textInputLayout);

    void noInternet();

    void showMessage(String warningFillAllFields);

    void goNext();

    void showProgress();

    void hideProgress();
}
