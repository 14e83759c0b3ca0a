/*
 * Receives a reply that carries only Message and ResponseCode strings; with no annotations,
 * default Gson matches JSON keys to these exact field names, case included.
 */
package com.welrilia.suncoast_wholesale.model;

public class AddUpdateFavouriteListResponse {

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
