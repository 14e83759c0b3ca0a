/*
 * Gson-mapped reply for an order history request: a message, a response code and a list of
 * per-order Result entries. Each field takes its JSON key from @SerializedName, so Java names and
 * wire names can differ. Getters and setters pass values through unchanged, and no validation or
 * conversion happens here.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOrderHistoryResponse {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Result")
    @Expose
    private List<Result> result = null;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * One order entry. It is a non-static inner class, so each instance belongs to an enclosing
     * GetOrderHistoryResponse.
     */
    public class Result {


    @SerializedName("CartID")
    @Expose
    private Integer cartID;
    @SerializedName("OrderNumber")
    @Expose
    private Object orderNumber;
    @SerializedName("OrderDate")
    @Expose
    private String orderDate;
    @SerializedName("OrderStatus")
    @Expose
    private Integer orderStatus;
        private String OrderStatusDesc;
    @SerializedName("CommentID")
    @Expose
    private Integer commentID;
    @SerializedName("Comment")
    @Expose
    private Object comment;
    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("IsAutoOrdered")
    @Expose
    private Boolean isAutoOrdered;
    @SerializedName("CheckOrderStatus")
    @Expose
    private String checkOrderStatus;

    /**
     * Returns the boxed value, which is null when the key is missing, so unboxing it into a
     * boolean would throw.
     */
    public Boolean getAutoOrdered() {
        return isAutoOrdered;
    }

    public Integer getCartID() {
        return cartID;
    }

    public String getCheckOrderStatus() {
        return checkOrderStatus;
    }

    public Object getComment() {
        return comment;
    }

    public Integer getCommentID() {
        return commentID;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public Object getOrderNumber() {
        return orderNumber;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return OrderStatusDesc;
    }

    /**
     * Null when Price is absent; callers summing prices must guard before unboxing.
     */
    public Double getPrice() {
        return price;
    }

    public void setAutoOrdered(Boolean autoOrdered) {
        isAutoOrdered = autoOrdered;
    }

    public void setCartID(Integer cartID) {
        this.cartID = cartID;
    }

    public void setCheckOrderStatus(String checkOrderStatus) {
        this.checkOrderStatus = checkOrderStatus;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    public void setCommentID(Integer commentID) {
        this.commentID = commentID;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderNumber(Object orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        OrderStatusDesc = orderStatusDesc;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
}
