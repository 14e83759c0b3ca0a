/*
 * Holds one String, mapped from the changePasswordResult JSON key, as a public field with no
 * accessors.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse {

    @SerializedName("changePasswordResult")
        @Expose
        public String changePasswordResult;


}
