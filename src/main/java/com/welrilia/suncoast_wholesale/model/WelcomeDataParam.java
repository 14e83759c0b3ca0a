/*
 * Carries one customer ID; as a primitive int it reads 0 until setCustomerID runs.
 */
package com.welrilia.suncoast_wholesale.model;

public class WelcomeDataParam {
    int customerID;

    public WelcomeDataParam() {
    }

    public int getCustomerID() {
        return customerID;
    }

    public void setCustomerID(int customerID) {
        this.customerID = customerID;
    }
}
