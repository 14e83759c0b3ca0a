/*
 * Reply to a password reset request, with Message and ResponseCode keys spelt like the fields.
 */
package com.welrilia.suncoast_wholesale.model;

public class ForgotPasswordResponse {
    /**
     * Has no fields, so whatever object arrives under the key "result" becomes an empty instance
     * carrying no data. If that key is missing, result stays null.
     */
    public class Result {



    }

    String Message;
    String ResponseCode;
    Result result;

    public String getMessage() {
        return Message;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public Result getResult() {
        return result;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
