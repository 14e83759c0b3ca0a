/*
 * Maps a cart-count reply: a response code, a message, and a Result holding an item count, a total
 * price and a cart id. Count and TotalPrice take their keys from @SerializedName. CartID has no
 * annotation, so Gson's default naming reads it under the key "CartID", taken from the field name.
 * A missing value leaves its field null, so callers must check before unboxing.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesRepGetCartCountResponse {
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Message")
    @Expose
    private String message;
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
     * Holds the cart figures for one reply. Its members are reached through the accessors below.
     */
    public class Result{
        @SerializedName("Count")
        @Expose
        private Integer count;

        @SerializedName("TotalPrice")
        @Expose
        private Double totalPrice;

        /**
         * Reads CartID, which is declared at the end of the class; declaration order has no effect
         * on access or mapping.
         */
        public Integer getCartID() {
            return CartID;
        }

        public Integer getCount() {
            return count;
        }

        public Double getTotalPrice() {
            return totalPrice;
        }

        public void setCartID(Integer cartID) {
            CartID = cartID;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setTotalPrice(Double totalPrice) {
            this.totalPrice = totalPrice;
        }

        /**
         * Mapped by field name alone, so renaming this field changes the JSON key it reads.
         */
        private Integer CartID;




    }
}
