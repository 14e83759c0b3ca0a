/*
 * Holds a registration reply's code and message, plus a Result type with no fields, so any JSON
 * under its key becomes an empty object.
 */
package com.welrilia.suncoast_wholesale.model;

public class RegistrationResponse {

    String ResponseCode,Message;
    /**
     * The name is lowercase, so default Gson naming reads the key "result", while ResponseCode and
     * Message keep their capitals.
     */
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

    public class Result{
    }
}
