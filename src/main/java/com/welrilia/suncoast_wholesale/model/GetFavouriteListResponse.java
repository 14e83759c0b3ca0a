package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A customer's pantry (favourite) lists; result is null when the server sends no Result array.
 */
public class GetFavouriteListResponse {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private List<Result> result = null;

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * Static, since the list adapter also builds entries of its own.
     */
    public static class Result {

        @SerializedName("PantryListID")
        @Expose
        private Integer pantryListID;
        @SerializedName("PantryListName")
        @Expose
        private String pantryListName;
        /**
         * State for the screen; the server never sends it.
         */
        private boolean isSelected;

        public Integer getPantryListID() {
            return pantryListID;
        }

        public String getPantryListName() {
            return pantryListName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setPantryListID(Integer pantryListID) {
            this.pantryListID = pantryListID;
        }

        public void setPantryListName(String pantryListName) {
            this.pantryListName = pantryListName;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
