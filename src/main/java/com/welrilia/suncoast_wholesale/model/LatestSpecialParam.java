/*
 * Carries the filter and paging values for a latest-specials request: customer, user, filter,
 * category and subcategory IDs, a special flag, search text, and page index and size. Gson writes
 * each annotated field under its @SerializedName key. Boxed fields that are never set stay null,
 * and a default Gson leaves null fields out of the JSON it writes.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatestSpecialParam {

    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    private boolean IsRepUser;

    @SerializedName("FilterID")
    @Expose
    private Integer filterID;

    @SerializedName("IsSpecial")
    @Expose
    private Boolean isSpecial;

    @SerializedName("MainCategoryID")
    @Expose
    private Integer mainCategoryID;

    @SerializedName("PageIndex")
    @Expose
    private Integer pageIndex;

    @SerializedName("PageSize")
    @Expose
    private Integer pageSize;

    /**
     * The JSON key is spelled Searchtext with a lowercase t, so renaming the annotation changes
     * the key that gets written.
     */
    @SerializedName("Searchtext")
    @Expose
    private String searchtext;

    @SerializedName("SubCategoryID")
    @Expose
    private Integer subCategoryID;

    @SerializedName("UserID")
    @Expose
    private Integer userID;

    public Integer getCustomerID() {
        return customerID;
    }

    public Integer getFilterID() {
        return filterID;
    }

    public Integer getMainCategoryID() {
        return mainCategoryID;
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

    /**
     * The accessors for isSpecial drop the is prefix; null means the flag was never set.
     */
    public Boolean getSpecial() {
        return isSpecial;
    }

    public Integer getSubCategoryID() {
        return subCategoryID;
    }

    public Integer getUserID() {
        return userID;
    }

    public boolean isRepUser() {
        return IsRepUser;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public void setFilterID(Integer filterID) {
        this.filterID = filterID;
    }

    public void setMainCategoryID(Integer mainCategoryID) {
        this.mainCategoryID = mainCategoryID;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setRepUser(boolean repUser) {
        IsRepUser = repUser;
    }

    public void setSearchtext(String searchtext) {
        this.searchtext = searchtext;
    }

    public void setSpecial(Boolean special) {
        isSpecial = special;
    }

    public void setSubCategoryID(Integer subCategoryID) {
        this.subCategoryID = subCategoryID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }
}
