/*
 * Reply pairing a message with a response code. With no annotations and default field naming, the
 * fields bind to the keys "Message" and "ResponseCode", capitalised exactly as the fields are.
 */
package com.welrilia.suncoast_wholesale.model;

public class DeleteFavoriteListResponse {

    String Message;
    String ResponseCode;

    public String getMessage() {
        return Message;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }
}
