/*
 * Reply with cart figures: a single Result holding the item count, the cart total, the total with
 * GST and a volume, next to Message and ResponseCode.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCartCountResponse {

    /**
     * A single object, not a list. It is null if the reply has no "Result" key, so getResult()
     * must be checked before the count is read.
     */
    @SerializedName("Result")
    @Expose
    public Result result;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;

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
     * Every field here is boxed, so each figure missing from the reply stays null and must be
     * checked before unboxing into arithmetic.
     */
    public class Result {

        @SerializedName("Count")
        @Expose
        public Integer count;
        public Float getCartTotal() {
            return cartTotal;
        }

        public Integer getCount() {
            return count;
        }

        public Float getTotalWithGST() {
            return totalWithGST;
        }

        public Float getVolume() {
            return Volume;
        }

        public void setCartTotal(Float cartTotal) {
            this.cartTotal = cartTotal;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public void setTotalWithGST(Float totalWithGST) {
            this.totalWithGST = totalWithGST;
        }

        public void setVolume(Float volume) {
            Volume = volume;
        }

        public Float Volume;
        /**
         * A Float holds about seven significant digits, so a total such as 123456.78, with eight
         * digits, cannot be held exactly and may lose its cents when parsed.
         */
        @SerializedName("TotalWithGST")
        @Expose
        public Float totalWithGST;

        @SerializedName("CartTotal")
        @Expose
        public Float cartTotal;
    }
}
