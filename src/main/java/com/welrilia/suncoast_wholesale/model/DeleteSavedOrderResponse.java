/*
 * Reply to a saved order deletion, read by Gson from "Message", "ResponseCode" and "Result".
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteSavedOrderResponse {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    /**
     * Untyped, so Gson stores a map, list, String, Double or Boolean according to the JSON
     * received. Callers must check the type before casting.
     */
    @SerializedName("Result")
    @Expose
    private Object result;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public Object getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResult(Object result) {
        this.result = result;
    }

}
