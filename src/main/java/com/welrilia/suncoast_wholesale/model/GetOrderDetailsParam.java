/*
 * Holds four request values, OrderID, IsOrderHistory, CustomerID and UserID, each bound to that
 * JSON key. All four are boxed and start null. Gson by default leaves null fields out of the JSON
 * it writes, so an unset value is sent as no key at all unless the Gson instance enables
 * serializeNulls.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetOrderDetailsParam {

    @SerializedName("OrderID")
    @Expose
    private Integer orderID;
    @SerializedName("IsOrderHistory")
    @Expose
    private Boolean isOrderHistory;
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("UserID")
    @Expose
    private Integer userID;

    public Integer getCustomerID() {
        return customerID;
    }

    public Boolean getOrderHistory() {
        return isOrderHistory;
    }

    public Integer getOrderID() {
        return orderID;
    }

    public Integer getUserID() {
        return userID;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public void setOrderHistory(Boolean orderHistory) {
        isOrderHistory = orderHistory;
    }

    public void setOrderID(Integer orderID) {
        this.orderID = orderID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }
}
