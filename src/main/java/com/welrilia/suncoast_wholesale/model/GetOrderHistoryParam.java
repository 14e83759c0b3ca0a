/*
 * Holds one nullable customer ID with no annotations, so under Gson's default naming its JSON key
 * is the field name CustomerID.
 */
package com.welrilia.suncoast_wholesale.model;

public class GetOrderHistoryParam {

    Integer CustomerID;

    public Integer getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(Integer customerID) {
        CustomerID = customerID;
    }

}
