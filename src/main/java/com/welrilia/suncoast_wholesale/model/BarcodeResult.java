/*
 * Holds a barcode lookup reply: Message, an int ResponseCode and a Result that wraps one Product
 * with a code and name. Result and Product are both non-static inner classes of BarcodeResult, so
 * the product is reached as reply.getResult().getProduct().
 */
package com.welrilia.suncoast_wholesale.model;

public class BarcodeResult {
    private String Message;
    /**
     * An int, unlike the String codes in the other replies, so a missing code reads as 0.
     */
    private int ResponseCode;
    private Result Result;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(int ResponseCode) {
        this.ResponseCode = ResponseCode;
    }

    public Result getResult() {
        return Result;
    }

    public void setResult(Result Result) {
        this.Result = Result;
    }

    public class Result {

        /**
         * Lowercase name, unlike the capitalised fields around it; null until set.
         */
        private Product product;

        public Product getProduct() {
            return product;
        }

        public void setProduct(Product product) {
            this.product = product;
        }

    }

    public class Product {

        /**
         * No getter or setter is declared for Description.
         */
        private String Description;
        private String ProductCode;
        private String ProductName;

        public String getProductCode() {
            return ProductCode;
        }

        public void setProductCode(String ProductCode) {
            this.ProductCode = ProductCode;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }
    }
}
