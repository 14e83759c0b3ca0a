/*
 * Data shape for a notification list reply. The outer object holds a message and a response code,
 * Result holds the notification list and the unread count, and each Notifications holds one item.
 * The @SerializedName strings, not the field names, set the JSON keys, so renaming a field leaves
 * the wire format unchanged.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotifyResponse {

    /**
     * Non-static inner class, so creating one in code needs an enclosing instance, as in
     * response.new Notifications().
     */
    public class Notifications {

        @SerializedName("CreatedDate")
        @Expose
        public String createdDate;
        @SerializedName("CustomerID")
        @Expose
        public Integer customerID;
        @SerializedName("ID")
        @Expose
        public Integer id;
        @SerializedName("IsRead")
        @Expose
        public Boolean isRead;
        @SerializedName("LinkUrl")
        @Expose
        public String linkUrl;
        @SerializedName("Message")
        @Expose
        public String message;
        @SerializedName("Type")
        @Expose
        public String type;

        public String getCreatedDate() {
            return createdDate;
        }

        public Integer getCustomerID() {
            return customerID;
        }

        public Integer getId() {
            return id;
        }

        public Boolean getIsRead() {
            return isRead;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getMessage() {
            return message;
        }

        public String getType() {
            return type;
        }

        /**
         * linkUrl alone has a setter; the other fields can change only by direct assignment, which
         * works because they are all public.
         */
        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    public class Result {

        /**
         * Stays null when the reply has no Notifications key, so check it before iterating.
         */
        @SerializedName("Notifications")
        @Expose
        public List<Notifications> notifications = null;
        @SerializedName("TotalUnread")
        @Expose
        public Integer totalUnread;

        public List<Notifications> getNotifications() {
            return notifications;
        }

        public Integer getTotalUnread() {
            return totalUnread;
        }
    }

    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    @SerializedName("Result")
    @Expose
    public Result result;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public Result getResult() {
        return result;
    }
}
