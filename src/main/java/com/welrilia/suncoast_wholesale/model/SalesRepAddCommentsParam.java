/*
 * Builds the request body for a comment about a customer. Two flags say whether the comment
 * concerns an invoice or a product, and a product id can be attached. JSON keys come from
 * @SerializedName. Every field is a wrapper type, so any value left unset stays null. Gson omits
 * nulls by default, so an unset field is left out of the request rather than sent as false or 0.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesRepAddCommentsParam {

    @SerializedName("CommentDescription")
    @Expose
    private String commentDescription;
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    /**
     * The getter and setter for this flag are named getInvoice and setInvoice, without the is
     * prefix; the JSON key stays "IsInvoice".
     */
    @SerializedName("IsInvoice")
    @Expose
    private Boolean isInvoice;
    @SerializedName("IsProduct")
    @Expose
    private Boolean isProduct;
    /**
     * Stays null when the comment is not about a product, unless a caller sets it.
     */
    @SerializedName("ProductID")
    @Expose
    private Integer productID;

    public String getCommentDescription() {
        return commentDescription;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    public Boolean getInvoice() {
        return isInvoice;
    }

    public Boolean getProduct() {
        return isProduct;
    }

    public Integer getProductID() {
        return productID;
    }

    public void setCommentDescription(String commentDescription) {
        this.commentDescription = commentDescription;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public void setInvoice(Boolean invoice) {
        isInvoice = invoice;
    }

    public void setProduct(Boolean product) {
        isProduct = product;
    }

    public void setProductID(Integer productID) {
        this.productID = productID;
    }
}
