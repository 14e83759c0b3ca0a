/*
 * Mutable request holder for notification calls: a customer ID, a notification ID and two flags,
 * stored and returned exactly as given.
 */
package com.welrilia.suncoast_wholesale.model;

public class NotifyParam {

    Integer CustomerID,NotificationID;
    /**
     * Boxed types, so a flag that was never set reads back as null, not false, and unboxing it
     * directly throws.
     */
    Boolean isRead,deleteAll;

    public Integer getCustomerID() {
        return CustomerID;
    }

    public Boolean getDeleteAll() {
        return deleteAll;
    }

    public Integer getNotificationID() {
        return NotificationID;
    }

    public Boolean getRead() {
        return isRead;
    }

    public void setCustomerID(Integer customerID) {
        CustomerID = customerID;
    }

    public void setDeleteAll(Boolean deleteAll) {
        this.deleteAll = deleteAll;
    }

    public void setNotificationID(Integer notificationID) {
        NotificationID = notificationID;
    }

    public void setRead(Boolean read) {
        isRead = read;
    }
}
