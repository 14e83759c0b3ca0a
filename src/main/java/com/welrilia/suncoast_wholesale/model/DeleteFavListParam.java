/*
 * Request body naming one pantry list to delete, written by Gson under the key "PantryListID". The
 * field is public as well as having accessors.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteFavListParam {

    @SerializedName("PantryListID")
    @Expose
    public Integer pantryListID;

    public Integer getPantryListID() {
        return pantryListID;
    }

    public void setPantryListID(Integer pantryListID) {
        this.pantryListID = pantryListID;
    }
}
