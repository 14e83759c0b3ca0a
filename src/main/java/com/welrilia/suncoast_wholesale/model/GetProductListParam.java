/*
 * Carries the filters and paging for a product list request: customer, filter, categories, search
 * text, sort order and page position, plus two yes/no flags. Fields are package-private with plain
 * getters and setters, and nothing is validated or computed.
 */
package com.welrilia.suncoast_wholesale.model;

public class GetProductListParam {

    public Integer getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(Integer customerID) {
        CustomerID = customerID;
    }

    public Integer getFilterID() {
        return FilterID;
    }

    public void setFilterID(Integer filterID) {
        FilterID = filterID;
    }

    public boolean isRepUser() {
        return IsRepUser;
    }

    public void setRepUser(boolean repUser) {
        IsRepUser = repUser;
    }

    public Integer getListCustomerId() {
        return listCustomerId;
    }

    public void setListCustomerId(Integer listCustomerId) {
        this.listCustomerId = listCustomerId;
    }

    public String getSearchtext() {
        return Searchtext;
    }

    public void setSearchtext(String searchtext) {
        Searchtext = searchtext;
    }

    public String getSortBy() {
        return SortBy;
    }

    public void setSortBy(String sortBy) {
        SortBy = sortBy;
    }

    public Integer getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        PageIndex = pageIndex;
    }

    public Integer getPageSize() {
        return PageSize;
    }

    public void setPageSize(Integer pageSize) {
        PageSize = pageSize;
    }

    public Integer getMainCategoryID() {
        return MainCategoryID;
    }

    public void setMainCategoryID(Integer mainCategoryID) {
        MainCategoryID = mainCategoryID;
    }

    public Integer getSubCategoryID() {
        return SubCategoryID;
    }

    public void setSubCategoryID(Integer subCategoryID) {
        SubCategoryID = subCategoryID;
    }

    /**
     * Integer fields start as null, not 0, so reading getPageIndex() or getPageSize() into an int
     * before setting them throws NullPointerException.
     */
    Integer CustomerID;

    public boolean isSpecial() {
        return IsSpecial;
    }

    public void setSpecial(boolean special) {
        IsSpecial = special;
    }

    /**
     * Primitive flags, so IsSpecial and IsRepUser read false until set and can never be left
     * unset.
     */
    boolean IsSpecial;
    Integer FilterID;
    boolean IsRepUser;
    /**
     * Separate from CustomerID; setting one leaves the other untouched.
     */
    Integer listCustomerId;

    String Searchtext;
    String SortBy;
    Integer PageIndex;
    Integer PageSize;
    Integer MainCategoryID;
    Integer SubCategoryID;


}
