/*
 * Reply to an add-address call, carrying a message, a response code as text and a nested result
 * with the new address id. Field names double as the JSON keys, so they must match the server's
 * casing.
 */
package com.welrilia.suncoast_wholesale.model;

public class AddAddressResponse {
    String Message;
    String ResponseCode;
    Result Result;

    /**
     * Inner holder whose AddressID is boxed, so it reads null when the reply has no id.
     */
    public class Result {
        Integer AddressID;

        public Integer getAddressID() {
            return AddressID;
        }

        public void setAddressID(Integer addressId) {
            this.AddressID = addressId;
        }
    }

    public String getMessage() {
        return Message;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public Result getResult() {
        return Result;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public void setResponseCode(String responseCode) {
        this.ResponseCode = responseCode;
    }

    public void setResult(Result result) {
        this.Result = result;
    }
}
