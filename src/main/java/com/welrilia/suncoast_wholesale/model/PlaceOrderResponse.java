package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to placing an order (also to the payment calls); Result holds the new order's ID.
 */
public class PlaceOrderResponse {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Result")
    @Expose
    private Result result;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public Result getResult() {
        return result;
    }

    public class Result {

        /**
         * A plain int, so it goes into an Intent as an int extra.
         */
        @SerializedName("OrderID")
        @Expose
        private int orderID;

        public int getOrderID() {
            return orderID;
        }
    }
}
