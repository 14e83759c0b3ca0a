/*
 * Models a JSON reply that Gson fills from a top-level object holding Message, ResponseCode and a
 * Result array. Each array element becomes one inner Result that describes a single pantry list.
 * Gson matches each JSON key to the field named in its @SerializedName, so the Java field names
 * can change without touching the wire format. Callers read the parsed values through the getters,
 * and the setters let code build or change an instance by hand. Any key missing from the JSON
 * leaves its field null, including every boxed Boolean and Integer.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRepCustomerPantryResponse {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    /**
     * Stays null when the reply has no Result key or sends null there, so callers must check for
     * null before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("Result")
    @Expose
    private List<Result> result = null;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }


    /**
     * A non-static inner class, so code that builds one directly needs an enclosing response, as
     * in response.new Result().
     */
    public class Result {

        /**
         * Typed as Object, so Gson picks the runtime type from the JSON value: a string becomes a
         * String, a number a Double, an object a map and an array a list.
         */
        @SerializedName("CreatedBy")
        @Expose
        private Object createdBy;
        /**
         * Kept as the raw text from the JSON; nothing here parses it into a date.
         */
        @SerializedName("CreatedDate")
        @Expose
        private String createdDate;
        @SerializedName("CustomerID")
        @Expose
        private Integer customerID;
        /**
         * Boxed, so it is null when the key is absent; unboxing it into a boolean then throws
         * NullPointerException.
         */
        @SerializedName("IsActive")
        @Expose
        private Boolean isActive;
        @SerializedName("IsCopy")
        @Expose
        private Boolean isCopy;
        @SerializedName("IsCreatedByRepUser")
        @Expose
        private Boolean isCreatedByRepUser;
        /**
         * Also an Object, decoded by the same value-type rule as createdBy, so callers must check
         * its type before casting.
         */
        @SerializedName("IsSorted")
        @Expose
        private Object isSorted;
        @SerializedName("IsSynced")
        @Expose
        private Boolean isSynced;
        @SerializedName("PantryListID")
        @Expose
        private Integer pantryListID;
        @SerializedName("PantryListName")
        @Expose
        private String pantryListName;
        @SerializedName("PantryListType")
        @Expose
        private String pantryListType;

        public Boolean getActive() {
            return isActive;
        }

        public Boolean getCopy() {
            return isCopy;
        }

        public Object getCreatedBy() {
            return createdBy;
        }

        public Boolean getCreatedByRepUser() {
            return isCreatedByRepUser;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public Integer getCustomerID() {
            return customerID;
        }

        public Object getIsSorted() {
            return isSorted;
        }

        public Integer getPantryListID() {
            return pantryListID;
        }

        public String getPantryListName() {
            return pantryListName;
        }

        public String getPantryListType() {
            return pantryListType;
        }

        public Boolean getSynced() {
            return isSynced;
        }

        public void setActive(Boolean active) {
            isActive = active;
        }

        public void setCopy(Boolean copy) {
            isCopy = copy;
        }

        public void setCreatedBy(Object createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedByRepUser(Boolean createdByRepUser) {
            isCreatedByRepUser = createdByRepUser;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setCustomerID(Integer customerID) {
            this.customerID = customerID;
        }

        public void setIsSorted(Object isSorted) {
            this.isSorted = isSorted;
        }

        public void setPantryListID(Integer pantryListID) {
            this.pantryListID = pantryListID;
        }

        public void setPantryListName(String pantryListName) {
            this.pantryListName = pantryListName;
        }

        public void setPantryListType(String pantryListType) {
            this.pantryListType = pantryListType;
        }

        public void setSynced(Boolean synced) {
            isSynced = synced;
        }
    }
}
