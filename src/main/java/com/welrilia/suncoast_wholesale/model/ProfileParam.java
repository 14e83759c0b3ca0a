/*
 * Request holder for a profile call: a user ID string, a customer ID and a rep flag.
 */
package com.welrilia.suncoast_wholesale.model;

public class ProfileParam {
    String userID;
    /**
     * Primitive int and boolean, so unset values read as 0 and false, never null.
     */
    int CustomerID;
    boolean IsRepUser;

    public int getCustomerID() {
        return CustomerID;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isRepUser() {
        return IsRepUser;
    }

    public void setCustomerID(int customerID) {
        CustomerID = customerID;
    }

    public void setRepUser(boolean repUser) {
        IsRepUser = repUser;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
