/*
 * Request body naming one cart item to delete, written by Gson under the keys "CartItemID" and
 * "IsSavedOrder". The boolean accessors drop the "is" prefix, but the JSON key is what the server
 * receives, whatever the getter is called.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteCartItemParam {

    @SerializedName("CartItemID")
    @Expose
    private Integer cartItemID;
    @SerializedName("IsSavedOrder")
    @Expose
    private Boolean isSavedOrder;

    public Integer getCartItemID() {
        return cartItemID;
    }

    public Boolean getSavedOrder() {
        return isSavedOrder;
    }

    public void setCartItemID(Integer cartItemID) {
        this.cartItemID = cartItemID;
    }

    public void setSavedOrder(Boolean savedOrder) {
        isSavedOrder = savedOrder;
    }
}
