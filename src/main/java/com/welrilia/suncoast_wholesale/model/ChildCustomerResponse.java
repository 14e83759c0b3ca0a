/*
 * Holds a paged list of child customers parsed from JSON: a wrapper of message, responseCode and
 * result, where result carries totalPages and a list of ChildCustomer entries. Each ChildCustomer
 * holds an ID, two names, an alphacode and two status flags, all mapped by @SerializedName. All
 * fields are private and reached only through getters and setters, and nothing here filters or
 * sorts the list. Boxed types throughout mean any value can come back null when its key is
 * missing.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike AllFeaturesResponse, the fields are private, so getters and setters are the only way in
 * from outside.
 */
public class ChildCustomerResponse implements Serializable {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    @SerializedName("Result")
    @Expose
    private Result result;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public Result getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * A non-static inner class; its Boolean flags are null when IsActive or OnHold is missing, so
     * unbox them only after a null check.
     */
    public class ChildCustomer implements Serializable {

        @SerializedName("Alphacode")
        @Expose
        private String alphacode;
        @SerializedName("ContactName")
        @Expose
        private String contactName;
        /**
         * Integer, so null when CustomerID is missing; unboxing it to int throws
         * NullPointerException in that case.
         */
        @SerializedName("CustomerID")
        @Expose
        private Integer customerID;
        @SerializedName("CustomerName")
        @Expose
        private String customerName;

        @SerializedName("IsActive")
        @Expose
        private Boolean isActive;

        @SerializedName("OnHold")
        @Expose
        private Boolean onHold;

        /**
         * The getter drops the "is" prefix and returns null, not false, when IsActive was missing.
         */
        public Boolean getActive() {
            return isActive;
        }

        public String getAlphacode() {
            return alphacode;
        }

        public String getContactName() {
            return contactName;
        }

        public Integer getCustomerID() {
            return customerID;
        }

        public String getCustomerName() {
            return customerName;
        }

        /**
         * Returns OnHold as parsed, null when missing; nothing here ties it to the isActive flag.
         */
        public Boolean getOnHold() {
            return onHold;
        }

        public void setActive(Boolean active) {
            isActive = active;
        }

        public void setAlphacode(String alphacode) {
            this.alphacode = alphacode;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setCustomerID(Integer customerID) {
            this.customerID = customerID;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setOnHold(Boolean onHold) {
            this.onHold = onHold;
        }
    }

    /**
     * Inner class holding one page of results.
     */
    public class Result implements Serializable {

        /**
         * Total page count as sent; null when missing, and nothing here compares it with the list
         * size.
         */
        @SerializedName("TotalPages")
        @Expose
        private Integer totalPages;

        /**
         * Null when ChildCustomers is missing or null, so check before iterating; an empty JSON
         * array gives an empty list.
         */
        @SerializedName("ChildCustomers")
        @Expose
        private List<ChildCustomer> childCustomers = null;

        public List<ChildCustomer> getChildCustomers() {
            return childCustomers;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        public void setChildCustomers(List<ChildCustomer> childCustomers) {
            this.childCustomers = childCustomers;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }
    }
}
