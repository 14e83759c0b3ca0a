/*
 * Carries one boxed customer ID, which stays null until setCustomerID is called.
 */
package com.welrilia.suncoast_wholesale.model;

public class GetRepCustomerPantryParam {

    Integer customerID;

    public Integer getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

}
