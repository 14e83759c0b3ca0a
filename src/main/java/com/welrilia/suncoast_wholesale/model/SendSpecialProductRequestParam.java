/*
 * Carries a special-product request: the rep user id, the customer id and free-text details. All
 * three are nullable, so an unset field stays null.
 */
package com.welrilia.suncoast_wholesale.model;

public class SendSpecialProductRequestParam {

    Integer RepUserID;
    Integer CustomerID;
    String Details;

    public Integer getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(Integer customerID) {
        CustomerID = customerID;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public Integer getRepUserID() {
        return RepUserID;
    }

    public void setRepUserID(Integer repUserID) {
        RepUserID = repUserID;
    }
}
