/*
 * Reply to a comment post, holding a message, a text response code and an untyped result.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCustomerCommentResponse {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    /**
     * Typed as Object, so Gson fills it with whatever JSON arrives, such as a map, list, string or
     * Double. Callers must check the type before casting.
     */
    @SerializedName("Result")
    @Expose
    private Object result;

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The responseCode
     */
    public String getResponseCode() {
        return responseCode;
    }

    /**
     * @param responseCode The ResponseCode
     */
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * @return The result
     */
    public Object getResult() {
        return result;
    }

    /**
     * @param result The Result
     */
    public void setResult(Object result) {
        this.result = result;
    }
}
