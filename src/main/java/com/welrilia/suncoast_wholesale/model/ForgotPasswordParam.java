/*
 * Request body carrying an email address under the key "email".
 */
package com.welrilia.suncoast_wholesale.model;

public class ForgotPasswordParam {

    String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
