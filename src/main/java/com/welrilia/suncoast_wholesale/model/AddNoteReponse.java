/*
 * Reply to an add-note call, with the message and response code as text.
 */
package com.welrilia.suncoast_wholesale.model;

public class AddNoteReponse {
    String Message;
    String ResponseCode;
    Result Result;

    public String getMessage() {
        return Message;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    /**
     * Empty, so any fields inside the reply's Result object are dropped on parsing. It is
     * package-private, which limits use of getResult's type to this package.
     */
    class Result {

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
