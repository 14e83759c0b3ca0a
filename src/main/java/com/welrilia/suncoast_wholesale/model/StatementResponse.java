/*
 * Maps a JSON reply with Result, Message and ResponseCode keys onto three String fields through
 * Gson annotations, with getters, setters and a debug string.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatementResponse {
    @SerializedName("Result")
    @Expose
    private String Result;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("ResponseCode")
    @Expose
    private String ResponseCode;

    @Override
    public String toString()
    {
        // Null fields print as null; for example ResponseCode 1, Message OK and an unset Result
        // print as ClassPojo [ResponseCode = 1, Message = OK, Result = null].
        return "ClassPojo [ResponseCode = "+ResponseCode+", Message = "+Message+", Result = "+Result+"]";
    }

    public String getMessage() {
        return Message;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getResult() {
        return Result;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public void setResult(String result) {
        Result = result;
    }
}
