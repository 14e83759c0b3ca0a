package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for setting a new password with the token from the reset mail.
 */
public class ChangeForgotPasswordParam {

    @SerializedName("ResetToken")
    @Expose
    private String resetToken;
    @SerializedName("NewPassword")
    @Expose
    private String newPassword;
    @SerializedName("ConfirmPassword")
    @Expose
    private String confirmPassword;

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setResetToken(String resetToken) {
        this.resetToken = resetToken;
    }
}
