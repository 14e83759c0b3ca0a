/*
 * Holds the id of a saved order in a boxed field, sent under the key "orderID" and null until set.
 */
package com.welrilia.suncoast_wholesale.model;

public class DeleteSavedOrderParam {
    Integer orderID;

    public Integer getOrderID() {
        return orderID;
    }

    public void setOrderID(Integer orderID) {
        this.orderID = orderID;
    }
}
