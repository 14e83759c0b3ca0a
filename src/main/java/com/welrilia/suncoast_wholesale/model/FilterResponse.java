/*
 * Reply listing the filters the server offers, each a Result read by Gson from "FilterName",
 * "IsActive" and "FilterID". Beyond those keys, each Result also carries a count and two flags,
 * isSelected and isShowing, which have no annotations and can be changed through their setters.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterResponse {

    /**
     * Stays null when the reply has no "Result" key, so callers must null-check it before
     * iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("Result")
    @Expose
    public List<Result> result = null;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;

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

    public class Result {

        @SerializedName("FilterName")
        @Expose
        public String filterName;
        /**
         * Primitive, so a missing "IsActive" key leaves it false, and a missing "FilterID" key
         * below leaves that field at 0.
         */
        @SerializedName("IsActive")
        @Expose
        public boolean isActive;
        @SerializedName("FilterID")
        @Expose
        public int filterID;

        public int count;

        public int getCount() {
            return count;
        }

        public int getFilterID() {
            return filterID;
        }

        public String getFilterName() {
            return filterName;
        }

        public boolean isActive() {
            return isActive;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public boolean isShowing() {
            return isShowing;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFilterID(int filterID) {
            this.filterID = filterID;
        }

        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setShowing(boolean showing) {
            isShowing = showing;
        }
        /**
         * Declared after the accessors that use them. Like count, these two flags lack
         * annotations, so whether they travel in JSON depends on how Gson is configured.
         */
        public boolean isSelected;

        public boolean isShowing;
    }
}
