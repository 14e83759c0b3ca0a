/*
 * Gson-mapped reply for order tracking: a message, a response code and one Result object. Result's
 * OrderStatus list holds the status steps, each with date, time, id, name and description. Result
 * and OrderStatus are non-static inner classes tied to the enclosing response.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOrderTrackingDetailResponse {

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

        @SerializedName("OrderStatus")
        @Expose
        private List<OrderStatus> orderStatus = null;

        public List<OrderStatus> getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(List<OrderStatus> orderStatus) {
            this.orderStatus = orderStatus;
        }

    }

    /**
     * One status step. Fields use capitalized names that match their JSON keys, and setters assign
     * them directly.
     */
    public class OrderStatus {

        @SerializedName("Date")
        @Expose
        private String Date;
        @SerializedName("OrderStatusDescription")
        @Expose
        private String OrderStatusDescription;
        @SerializedName("OrderStatusID")
        @Expose
        private Integer OrderStatusID;
        @SerializedName("OrderStatusName")
        @Expose
        private String OrderStatusName;
        @SerializedName("Time")
        @Expose
        private String Time;

        public String getDate() {
            return Date;
        }

        public String getOrderStatusDescription() {
            return OrderStatusDescription;
        }

        public Integer getOrderStatusID() {
            return OrderStatusID;
        }

        public String getOrderStatusName() {
            return OrderStatusName;
        }

        public String getTime() {
            return Time;
        }

        public void setDate(String date) {
            Date = date;
        }

        public void setOrderStatusDescription(String orderStatusDescription) {
            OrderStatusDescription = orderStatusDescription;
        }

        public void setOrderStatusID(Integer orderStatusID) {
            OrderStatusID = orderStatusID;
        }

        public void setOrderStatusName(String orderStatusName) {
            OrderStatusName = orderStatusName;
        }

        public void setTime(String time) {
            Time = time;
        }
    }
}
