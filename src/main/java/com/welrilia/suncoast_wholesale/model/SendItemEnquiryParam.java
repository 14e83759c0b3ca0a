/*
 * Carries an item enquiry: a comment and the product id it refers to, keyed by field name under
 * default naming.
 */
package com.welrilia.suncoast_wholesale.model;

public class SendItemEnquiryParam {

    String Comment;
    Integer ProductID;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public Integer getProductID() {
        return ProductID;
    }

    public void setProductID(Integer productID) {
        ProductID = productID;
    }
}
