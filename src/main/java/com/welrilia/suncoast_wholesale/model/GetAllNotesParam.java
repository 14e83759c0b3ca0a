/*
 * Request body naming a customer under the key "CustomerID"; it is null until set.
 */
package com.welrilia.suncoast_wholesale.model;

public class GetAllNotesParam {

    Integer CustomerID;

    public Integer getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(Integer customerID) {
        CustomerID = customerID;
    }
}
