/*
 * Maps a reply of ResponseCode, Message and a nested Result object onto public fields, where
 * Result carries only a PriceTotal number.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCartResponse {

    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Result")
    @Expose
    public Result result;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public Result getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so creating one directly needs an enclosing instance, as in
     * response.new Result().
     */
    public class Result {

        @SerializedName("PriceTotal")
        @Expose
        public Double priceTotal;

        public Double getPriceTotal() {
            return priceTotal;
        }

        public void setPriceTotal(Double priceTotal) {
            this.priceTotal = priceTotal;
        }
    }
}
