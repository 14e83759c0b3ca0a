/*
 * Reply to a quote request, a Message and ResponseCode pair bound under default field naming to
 * keys spelt like the fields.
 */
package com.welrilia.suncoast_wholesale.model;

public class GenerateQuoteResponse {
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
