/*
 * Maps a JSON reply into Java: top-level Message and ResponseCode strings plus a nested Result
 * object that carries the comment IDs. Each field is boxed or a reference, so any key missing from
 * the reply leaves its field null.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddSalesRepCommentResponse {

    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Kept as a String, so any numeric-looking code must be compared with equals rather than as a
     * number.
     */
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    /**
     * Null when the reply has no Result key, so getResult().getCommentID() needs a null check
     * first.
     */
    @SerializedName("Result")
    @Expose
    private Result result;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public Result getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Holds two boxed IDs, either of which stays null when its key is absent from the Result
     * object.
     */
    public class Result {

        @SerializedName("UnloadCommentID")
        @Expose
        private Integer unloadCommentID;
        @SerializedName("CommentID")
        @Expose
        private Integer commentID;

        public Integer getCommentID() {
            return commentID;
        }

        public Integer getUnloadCommentID() {
            return unloadCommentID;
        }

        public void setCommentID(Integer commentID) {
            this.commentID = commentID;
        }

        public void setUnloadCommentID(Integer unloadCommentID) {
            this.unloadCommentID = unloadCommentID;
        }
    }
}
