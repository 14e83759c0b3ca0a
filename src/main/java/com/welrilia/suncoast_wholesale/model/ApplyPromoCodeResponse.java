/*
 * Holds a reply wrapper of ResponseCode, Message and a nested Result that carries cart totals and
 * a count. The totals are Doubles and Count is an Integer, so any of them can be null when not
 * supplied. Nothing here computes or checks the totals; they are kept as received.
 */
package com.welrilia.suncoast_wholesale.model;

public class ApplyPromoCodeResponse {
    /**
     * The field named Result shares its type's name. Java tells them apart by context, which is
     * why the accessors spell the type as ApplyPromoCodeResponse.Result.
     */
    Result Result;
    String ResponseCode;
    String Message;

    public ApplyPromoCodeResponse.Result getResult() {
        return Result;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setResult(ApplyPromoCodeResponse.Result result) {
        Result = result;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing ApplyPromoCodeResponse
     * instance. Its own Message field is separate from the outer Message.
     */
    public class Result {
        Double CartTotal;
        Integer Count;
        String Message;
        Double TotalAmountWithDiscount;
        Double TotalWithGST;

        public Double getCartTotal() {
            return CartTotal;
        }

        public Integer getCount() {
            return Count;
        }

        public String getMessage() {
            return Message;
        }

        public Double getTotalAmountWithDiscount() {
            return TotalAmountWithDiscount;
        }

        public Double getTotalWithGST() {
            return TotalWithGST;
        }

        public void setCartTotal(Double cartTotal) {
            CartTotal = cartTotal;
        }

        public void setCount(Integer count) {
            Count = count;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public void setTotalAmountWithDiscount(Double totalAmountWithDiscount) {
            TotalAmountWithDiscount = totalAmountWithDiscount;
        }

        public void setTotalWithGST(Double totalWithGST) {
            TotalWithGST = totalWithGST;
        }
    }
}
