/*
 * Request body asking for a cart count, identified by user, customer and cart ids plus a saved
 * order flag. These are sent under the keys in their @SerializedName annotations.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCartCountParam {

    @SerializedName("IsSavedOrder")
    @Expose
    private Boolean isSavedOrder;
    @SerializedName("UserID")
    @Expose
    private Integer userID;
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("CartID")
    @Expose
    private Integer cartID;
    private boolean IsRepUser;

    public Integer getCartID() {
        return cartID;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    /**
     * The accessors drop the "is" prefix, so this flag is read with getSavedOrder and written with
     * setSavedOrder.
     */
    public Boolean getSavedOrder() {
        return isSavedOrder;
    }

    public Integer getUserID() {
        return userID;
    }

    public boolean isRepUser() {
        return IsRepUser;
    }

    public void setCartID(Integer cartID) {
        this.cartID = cartID;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public void setRepUser(boolean repUser) {
        IsRepUser = repUser;
    }

    public void setSavedOrder(Boolean savedOrder) {
        isSavedOrder = savedOrder;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }
}
