/*
 * Holds a customer ID, page index, page size and search text, each read from and written to JSON
 * under the key in its @SerializedName, with a plain getter and setter for each field.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRepCustomerParam {

    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    private Boolean Debug;
    @SerializedName("PageIndex")
    @Expose
    private Integer pageIndex;
    @SerializedName("PageSize")
    @Expose
    private Integer pageSize;
    @SerializedName("Searchtext")
    @Expose
    private String searchtext;

    public Integer getCustomerID() {
        return customerID;
    }

    public Boolean getDebug() {
        return Debug;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getSearchtext() {
        return searchtext;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public void setDebug(Boolean debug) {
        Debug = debug;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchtext(String searchtext) {
        this.searchtext = searchtext;
    }
}
