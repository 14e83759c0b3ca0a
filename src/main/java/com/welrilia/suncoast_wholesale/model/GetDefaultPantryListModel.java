package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for one page of a pantry list's items, optionally searched, filtered and sorted.
 */
public class GetDefaultPantryListModel {

    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("PantryListID")
    @Expose
    private Integer pantryListID;
    /**
     * "C" when searching, empty otherwise.
     */
    @SerializedName("PantryType")
    @Expose
    private String pantryType;
    @SerializedName("FilterID")
    @Expose
    private Integer filterID;
    @SerializedName("Searchtext")
    @Expose
    private String searchtext;
    @SerializedName("SortBy")
    @Expose
    private String sortBy;
    @SerializedName("PageIndex")
    @Expose
    private Integer pageIndex;
    @SerializedName("PageSize")
    @Expose
    private Integer pageSize;
    @SerializedName("IsRepUser")
    @Expose
    private boolean isRepUser;
    @SerializedName("ShowAll")
    @Expose
    private boolean showAll;

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public void setFilterID(Integer filterID) {
        this.filterID = filterID;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPantryListID(Integer pantryListID) {
        this.pantryListID = pantryListID;
    }

    public void setPantryType(String pantryType) {
        this.pantryType = pantryType;
    }

    public void setRepUser(boolean repUser) {
        isRepUser = repUser;
    }

    public void setSearchtext(String searchtext) {
        this.searchtext = searchtext;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }
}
