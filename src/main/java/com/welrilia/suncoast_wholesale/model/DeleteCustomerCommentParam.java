/*
 * Request body naming one comment to delete, serialized by Gson under the keys "CommentID" and
 * "IsProduct".
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteCustomerCommentParam {

    @SerializedName("CommentID")
    @Expose
    private Integer commentID;
    /**
     * Package-private, unlike commentID, so code in the same package can set it directly as well
     * as through setProduct.
     */
    @SerializedName("IsProduct")
    @Expose
    Boolean isProduct;

    public Integer getCommentID() {
        return commentID;
    }

    public Boolean getProduct() {
        return isProduct;
    }

    public void setCommentID(Integer commentID) {
        this.commentID = commentID;
    }

    public void setProduct(Boolean product) {
        isProduct = product;
    }
}
