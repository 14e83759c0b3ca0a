/*
 * Request body for a note added by a user against a customer, with the time sent as a preformatted
 * string. Field names are the JSON keys, so renaming one changes the payload.
 */
package com.welrilia.suncoast_wholesale.model;

public class AddNoteParam {

    Integer CustomerID;
    /**
     * A plain string whose format is whatever the caller builds; nothing here parses or checks it.
     */
    String Datetime;
    String Note;
    Integer UserID;

    public Integer getCustomerID() {
        return CustomerID;
    }

    /**
     * @return The Datetime
     */
    public String getDatetime() {
        return Datetime;
    }

    /**
     * @return The Note
     */
    public String getNote() {
        return Note;
    }

    /**
     * @return The UserID
     */
    public Integer getUserID() {
        return UserID;
    }

    /**
     * @param customerID The CustomerID
     */
    public void setCustomerID(Integer customerID) {
        this.CustomerID = customerID;
    }

    /**
     * @param datetime The Datetime
     */
    public void setDatetime(String datetime) {
        this.Datetime = datetime;
    }

    /**
     * @param note The Note
     */
    public void setNote(String note) {
        this.Note = note;
    }

    /**
     * @param userID The UserID
     */
    public void setUserID(Integer userID) {
        this.UserID = userID;
    }
}
