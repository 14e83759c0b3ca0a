/*
 * Carries a pantry list's name, owning customer and ID, plus IsCopy and IsCreatedByRepUser flags,
 * as JSON. The fields are public and also have accessors, so direct assignment and the setters
 * change the same values.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddUpdatePantryListParam {

    @SerializedName("PantryListName")
    @Expose
    public String pantryListName;
    @SerializedName("CustomerID")
    @Expose
    public Integer customerID;
    @SerializedName("IsCopy")
    @Expose
    public Boolean isCopy;
    @SerializedName("IsCreatedByRepUser")
    @Expose
    public Boolean isCreatedByRepUser;
    /**
     * Boxed, so a null ID is left out of default Gson output rather than sent as 0.
     */
    @SerializedName("PantryListID")
    @Expose
    public Integer pantryListID;

    /**
     * getCopy and setCopy drop the field's is prefix; Gson uses the field and its IsCopy key, so
     * these names don't affect the JSON.
     */
    public Boolean getCopy() {
        return isCopy;
    }

    public Boolean getCreatedByRepUser() {
        return isCreatedByRepUser;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    public Integer getPantryListID() {
        return pantryListID;
    }

    public String getPantryListName() {
        return pantryListName;
    }

    public void setCopy(Boolean copy) {
        isCopy = copy;
    }

    public void setCreatedByRepUser(Boolean createdByRepUser) {
        isCreatedByRepUser = createdByRepUser;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public void setPantryListID(Integer pantryListID) {
        this.pantryListID = pantryListID;
    }

    public void setPantryListName(String pantryListName) {
        this.pantryListName = pantryListName;
    }
}
