/*
 * Builds a reorder request from customer, user and order ids, an array of product ids and two
 * flags. The ints and booleans are primitives, so they default to 0 and false and are always
 * written. Products can be null, and Gson then leaves it out by default.
 */
package com.welrilia.suncoast_wholesale.model;

public class ReorderParam {
    int CustomerID,UserID,OrderID;
    Integer[] Products;
    /**
     * Default naming takes the key from the field, IsPlacedByRep, even though the accessors name
     * the property PlacedByRep.
     */
    boolean AppendToSavedOrder,IsPlacedByRep;

    public int getCustomerID() {
        return CustomerID;
    }

    public int getOrderID() {
        return OrderID;
    }

    /**
     * Returns the stored array itself, so a caller's edits change this request.
     */
    public Integer[] getProducts() {
        return Products;
    }

    public int getUserID() {
        return UserID;
    }

    public boolean isAppendToSavedOrder() {
        return AppendToSavedOrder;
    }

    public boolean isPlacedByRep() {
        return IsPlacedByRep;
    }

    public void setAppendToSavedOrder(boolean appendToSavedOrder) {
        AppendToSavedOrder = appendToSavedOrder;
    }

    public void setCustomerID(int customerID) {
        CustomerID = customerID;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }

    public void setPlacedByRep(boolean placedByRep) {
        IsPlacedByRep = placedByRep;
    }

    public void setProducts(Integer[] products) {
        Products = products;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
