package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The saved comments of a customer or product; result is null when the server sends no Result.
 */
public class GetCustomerCommentResponse {

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private List<Result> result = null;

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }

    public class Result {

        @SerializedName("CommentID")
        @Expose
        private Integer commentID;
        @SerializedName("PCommentID")
        @Expose
        private Integer pCommentID;
        @SerializedName("CommentDescription")
        @Expose
        private String commentDescription;
        /**
         * State for the screen; the server never sends it.
         */
        private boolean isSelected;

        public String getCommentDescription() {
            return commentDescription;
        }

        public Integer getCommentID() {
            return commentID;
        }

        public Integer getPCommentID() {
            return pCommentID;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
