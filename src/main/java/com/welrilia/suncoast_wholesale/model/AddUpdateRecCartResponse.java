/*
 * Parses a reply with Message, ResponseCode and an untyped Result. Because result is Object, Gson
 * fills it with generic maps, lists, strings, booleans or Double numbers.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddUpdateRecCartResponse {

    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    /**
     * Has no getter, so callers read this public field directly and must cast it to whatever
     * generic type Gson produced.
     */
    @SerializedName("Result")
    @Expose
    public Object result;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }
}
