/*
 * Maps a profile-update reply whose data holds a User with id, profile_pic and modified; only the
 * nested fields carry Gson key annotations.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfileResponse {
    /**
     * Primitive, so false when never set.
     */
    boolean status;
    String error,errorCode;
    Data data;

    public class User{
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("profile_pic")
        @Expose
        public String profilePic;
        @SerializedName("modified")
        @Expose
        public String modified;
    }
    public class Data{
        @SerializedName("User")
        @Expose
        public User user;
    }
}
