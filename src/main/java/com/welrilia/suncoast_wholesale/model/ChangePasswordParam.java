package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for changing the password: the user's ID, the old and the new password.
 */
public class ChangePasswordParam {

    @SerializedName("eid")
    @Expose
    private String eid;
    @SerializedName("oldpwd")
    @Expose
    private String oldpwd;
    @SerializedName("newpwd")
    @Expose
    private String newpwd;

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setNewpwd(String newpwd) {
        this.newpwd = newpwd;
    }

    public void setOldpwd(String oldpwd) {
        this.oldpwd = oldpwd;
    }
}
