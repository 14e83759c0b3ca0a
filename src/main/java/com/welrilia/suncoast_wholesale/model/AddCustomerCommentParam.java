/*
 * Request body for posting a customer comment, which can be flagged as tied to an invoice, a
 * product or both. @SerializedName fixes each JSON key independently of the Java field name.
 * Fields may therefore be renamed freely, but the annotation strings must match the server.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCustomerCommentParam {
    @SerializedName("CommentDescription")
    @Expose
    private String commentDescription;
    /**
     * This is the only boxed number here, so it alone can be left null. The flags and product id
     * always carry a value, false or 0 when never set.
     */
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("IsInvoice")
    @Expose
    private boolean isInvoice;
    @SerializedName("IsProduct")
    @Expose
    private boolean isProduct;
    /**
     * A comment without a product still sends a ProductID, which is 0 unless set.
     */
    @SerializedName("ProductID")
    @Expose
    private int productID;

    /**
     * @return The commentDescription
     */
    public String getCommentDescription() {
        return commentDescription;
    }

    /**
     * @param commentDescription The CommentDescription
     */
    public void setCommentDescription(String commentDescription) {
        this.commentDescription = commentDescription;
    }

    /**
     * @return The customerID
     */
    public Integer getCustomerID() {
        return customerID;
    }

    /**
     * @param customerID The CustomerID
     */
    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    /**
     * @return The isInvoice
     */
    public boolean isInvoice() {
        return isInvoice;
    }

    /**
     * @param invoice The IsInvoice
     */
    public void setInvoice(boolean invoice) {
        isInvoice = invoice;
    }

    /**
     * @return The isProduct
     */
    public boolean isProduct() {
        return isProduct;
    }

    /**
     * @param product The IsProduct
     */
    public void setProduct(boolean product) {
        isProduct = product;
    }

    /**
     * @return The productID
     */
    public int getProductID() {
        return productID;
    }

    /**
     * @param productID the ProductID
     */
    public void setProductID(int productID) {
        this.productID = productID;
    }

}
