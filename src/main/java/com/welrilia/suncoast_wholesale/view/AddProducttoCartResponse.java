/*
 * Gson model of the add-to-cart reply: a message, a response code and a result that holds the cart
 * id.
 */
package com.welrilia.suncoast_wholesale.view;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddProducttoCartResponse {

    @Expose
    @SerializedName("Result")
    private Result result;
    /**
     * These two fields carry no annotations, so Gson's default naming matches them to the JSON
     * keys Message and ResponseCode exactly as written.
     */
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

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * CartID is a boxed Integer, so it stays null when the reply has no CartID key.
     */
    public class Result {

        @Expose
        @SerializedName("CartID")
        private Integer CartID;

        public Integer getCartID() {
            return CartID;
        }

        public void setCartID(Integer cartID) {
            CartID = cartID;
        }
    }
}
