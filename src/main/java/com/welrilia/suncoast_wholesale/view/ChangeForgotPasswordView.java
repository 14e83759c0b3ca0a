/*
 * Password-reset view: flags one field with an error, or shows a message.
 */
package com.welrilia.suncoast_wholesale.view;

import android.widget.EditText;

public interface ChangeForgotPasswordView {

    void setError(EditText field, String message);

    void showMessage(String message);
}
