/*
 * Holds a two-field reply, ResponseCode and Message, both Strings reached through plain accessors
 * with no other logic.
 */
package com.welrilia.suncoast_wholesale.model;

public class AllProductToFavResponse {
    /**
     * Package-private fields with capitalised names and no annotations.
     */
    String ResponseCode;
    String Message;


    public String getResponseCode() {
        return ResponseCode;
    }

    public String getMessage() {
        return Message;
    }


    public void setMessage(String message) {
        Message = message;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }


}
