/*
 * Builds a pantry sort-order request from a list id and an array of product ids. JSON keeps array
 * order, so element 0 is written first and the order of the array is the order sent.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetPantryItemsSortOrderParams {

    @SerializedName("PantryListID")
    @Expose
    private Integer pantryListID;
    @SerializedName("ProductID")
    @Expose
    private Integer[] productID;

    public Integer getPantryListID() {
        return pantryListID;
    }

    /**
     * Returns the stored array itself, so reordering it after the call changes what this object
     * holds.
     */
    public Integer[] getProductID() {
        return productID;
    }

    public void setPantryListID(Integer pantryListID) {
        this.pantryListID = pantryListID;
    }

    public void setProductID(Integer[] productID) {
        this.productID = productID;
    }
}
