/*
 * Request holder for a category query: an optional customer ID and a flag to show subcategories
 * only.
 */
package com.welrilia.suncoast_wholesale.model;

public class ProductCategoryParam {
    Integer listCustomerId;
    /**
     * Primitive, so it stays false until setShowSubOnly(true) is called.
     */
    boolean showSubOnly;

    public Integer getListCustomerId() {
        return listCustomerId;
    }

    public boolean isShowSubOnly() {
        return showSubOnly;
    }

    public void setListCustomerId(Integer listCustomerId) {
        this.listCustomerId = listCustomerId;
    }

    public void setShowSubOnly(boolean showSubOnly) {
        this.showSubOnly = showSubOnly;
    }
}
