/*
 * Request body asking for comments, written under the keys CustomerID, ProductID and IsProduct.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomerCommentParam {

    /**
     * All three fields are primitive, so an unset id is sent as 0 and an unset flag as false; none
     * is ever omitted from the JSON.
     */
    @SerializedName("CustomerID")
    @Expose
    private int customerID;
    @SerializedName("ProductID")
    @Expose
    private int productID;
    @SerializedName("IsProduct")
    @Expose
    private boolean isProduct;

    public int getCustomerID() {
        return customerID;
    }

    public int getProductID() {
        return productID;
    }

    public boolean isProduct() {
        return isProduct;
    }

    public void setCustomerID(int customerID) {
        this.customerID = customerID;
    }

    public void setProduct(boolean product) {
        isProduct = product;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }
}
