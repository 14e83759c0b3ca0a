/*
 * Request inputs for product details: customer, user and product ids, a search text, and rep-user
 * and special flags.
 */
package com.welrilia.suncoast_wholesale.model;

public class GetProductDetailParam {

    Integer CustomerID;
    /**
     * Primitive booleans default to false, unlike the Integer ids, which default to null.
     */
    boolean IsRepUser;
    boolean IsSpecial;
    String Searchtext;
    Integer UserID;
    Integer productID;

    public Integer getCustomerID() {
        return CustomerID;
    }

    public Integer getProductID() {
        return productID;
    }

    public String getSearchtext() {
        return Searchtext;
    }

    public Integer getUserID() {
        return UserID;
    }

    /**
     * Reads IsRepUser; bean-style readers name this property repUser, and isSpecial likewise maps
     * to special.
     */
    public boolean isRepUser() {
        return IsRepUser;
    }

    public boolean isSpecial() {
        return IsSpecial;
    }

    public void setCustomerID(Integer customerID) {
        CustomerID = customerID;
    }

    public void setProductID(Integer productID) {
        this.productID = productID;
    }

    public void setRepUser(boolean repUser) {
        IsRepUser = repUser;
    }

    public void setSearchtext(String searchtext) {
        Searchtext = searchtext;
    }

    public void setSpecial(boolean special) {
        IsSpecial = special;
    }

    public void setUserID(Integer userID) {
        UserID = userID;
    }
}
