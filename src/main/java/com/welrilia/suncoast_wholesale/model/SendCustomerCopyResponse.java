/*
 * Maps a customer-copy reply with three string fields. toString prints all three for logging.
 * Result is a String, so Gson reads a JSON string or number there, but a JSON object under
 * "Result" fails to parse.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendCustomerCopyResponse
{
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("ResponseCode")
    @Expose
    private String ResponseCode;
    @SerializedName("Result")
    @Expose
    private String Result;



    /**
     * Joins the fields into one line; an absent field prints as null, e.g. "ClassPojo
     * [ResponseCode = null, Message = Sent, Result = null]".
     */
    @Override
    public String toString(){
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
