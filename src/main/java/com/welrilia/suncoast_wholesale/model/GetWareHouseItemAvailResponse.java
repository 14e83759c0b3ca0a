/*
 * Models the reply to a warehouse item availability request as Gson maps it: a message and
 * response code wrap a Result, whose Warehouses list holds one Warehouse row per location with
 * stock on hand, stock on order, order due date and product ID. Each field's @SerializedName gives
 * its capitalized JSON key, and @Expose keeps the field when the Gson instance handles only
 * exposed fields. The accessors only read and write fields, with no checks or conversion.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetWareHouseItemAvailResponse {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    /**
     * Stays null when the JSON has no Result key, so callers must check it before reading
     * warehouses.
     */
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

    public class Result {

        /**
         * Starts as null, and a reply without a Warehouses key leaves it null rather than an empty
         * list, so check for null before iterating.
         */
        @SerializedName("Warehouses")
        @Expose
        private List<Warehouse> warehouses = null;
        /**
         * Typed as Object so any JSON value fits; Gson fills it with a map, list, Double, String,
         * Boolean or null, depending on the JSON's shape.
         */
        @SerializedName("WeeklySales")
        @Expose
        private Object weeklySales;

        public List<Warehouse> getWarehouses() {
            return warehouses;
        }

        public Object getWeeklySales() {
            return weeklySales;
        }

        public void setWarehouses(List<Warehouse> warehouses) {
            this.warehouses = warehouses;
        }

        public void setWeeklySales(Object weeklySales) {
            this.weeklySales = weeklySales;
        }
    }

    public class Warehouse {

        /**
         * Stock amounts are boxed Doubles, so fractional quantities parse and a missing key yields
         * null rather than zero.
         */
        @SerializedName("StockOnHand")
        @Expose
        private Double stockOnHand;
        @SerializedName("Warehouse")
        @Expose
        private String warehouse;
        /**
         * Kept as the raw JSON string; no date parsing happens here.
         */
        @SerializedName("OrderDueDate")
        @Expose
        private String orderDueDate;
        @SerializedName("ProductID")
        @Expose
        private Integer productID;
        @SerializedName("StockOnOrder")
        @Expose
        private Double stockOnOrder;

        public String getOrderDueDate() {
            return orderDueDate;
        }

        public Integer getProductID() {
            return productID;
        }

        public Double getStockOnHand() {
            return stockOnHand;
        }

        public Double getStockOnOrder() {
            return stockOnOrder;
        }

        public String getWarehouse() {
            return warehouse;
        }

        public void setOrderDueDate(String orderDueDate) {
            this.orderDueDate = orderDueDate;
        }

        public void setProductID(Integer productID) {
            this.productID = productID;
        }

        public void setStockOnHand(Double stockOnHand) {
            this.stockOnHand = stockOnHand;
        }

        public void setStockOnOrder(Double stockOnOrder) {
            this.stockOnOrder = stockOnOrder;
        }

        public void setWarehouse(String warehouse) {
            this.warehouse = warehouse;
        }
    }

}
