package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for a customer's details and features.
 */
public class GetCustomerFeature {

    @SerializedName("UserID")
    @Expose
    private Integer userID;
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    /**
     * True when a sales rep asks on behalf of the customer.
     */
    @SerializedName("IsRepUser")
    @Expose
    private boolean repUser;

    public Integer getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public void setRepUser(boolean repUser) {
        this.repUser = repUser;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }
}
