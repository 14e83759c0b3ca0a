/*
 * Carries a profile reply: a response code, a message text and a list of Result records. Each
 * Result holds one customer's ids, contact details, unread counts, aged balances, hold flag, login
 * fields and a list of Message entries. Gson fills the public fields from the JSON keys named in
 * @SerializedName. The getters and setters read and write those same fields, so direct field
 * access and the accessors see the same state.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileResponse {

    /**
     * Typed as String, so Gson also accepts a JSON number here and stores its text, e.g. 1 becomes
     * "1".
     */
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    @SerializedName("Message")
    @Expose
    public String message;
    /**
     * Stays null unless the reply has a Result key or setResult is called, so check for null
     * before indexing or calling get(0).
     */
    @SerializedName("Result")
    @Expose
    public List<Result> result = null;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it also change this
     * response.
     */
    public List<Result> getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Describes one profile record. Every number and flag is a wrapper type, so a key that is
     * missing or JSON null leaves the field null, and unboxing it, for instance into an int,
     * throws NullPointerException.
     */
    public class Result {

        @SerializedName("CustomerID")
        @Expose
        public Integer customerID;

        @SerializedName("UserID")
        @Expose
        public Integer userID;

        @SerializedName("CustomerCode")
        @Expose
        public String customerCode;

        @SerializedName("Firstname")
        @Expose
        public String firstname;

        @SerializedName("LastName")
        @Expose
        public String lastName;

        @SerializedName("BusinessName")
        @Expose
        public String businessName;

        @SerializedName("Phone")
        @Expose
        public String phone;

        @SerializedName("Email")
        @Expose
        public String email;

        @SerializedName("Image")
        @Expose
        public String image;

        @SerializedName("UnreadLinks")
        @Expose
        public Integer unreadLinks;

        @SerializedName("UnreadNotice")
        @Expose
        public Integer unreadNotice;

        @SerializedName("Salesrep")
        @Expose
        public String salesrep;

        @SerializedName("Terms")
        @Expose
        public String terms;

        /**
         * The aged buckets and the total are each read from the reply as given; none of them is
         * computed or cross-checked here.
         */
        @SerializedName("CurrentBalance")
        @Expose
        public Double currentBalance;

        @SerializedName("Bal30Days")
        @Expose
        public Double bal30Days;

        @SerializedName("Bal60Days")
        @Expose
        public Double bal60Days;

        @SerializedName("Bal90Days")
        @Expose
        public Double bal90Days;

        @SerializedName("Bal120PlusDays")
        @Expose
        public Double bal120PlusDays;

        @SerializedName("TotalBalance")
        @Expose
        public Double totalBalance;

        @SerializedName("DaysOverdue")
        @Expose
        public Integer daysOverdue;

        /**
         * Has three states: true, false, and null when the key is absent. An expression such as if
         * (getDebtorOnHold()) throws on null.
         */
        @SerializedName("DebtorOnHold")
        @Expose
        public Boolean debtorOnHold;

        /**
         * Null until the reply supplies a Messages array or setMessages is called.
         */
        @SerializedName("Messages")
        @Expose
        public List<Message> messages = null;

        public Double getBal120PlusDays() {
            return bal120PlusDays;
        }

        public Double getBal30Days() {
            return bal30Days;
        }

        public Double getBal60Days() {
            return bal60Days;
        }

        public Double getBal90Days() {
            return bal90Days;
        }

        public String getBusinessName() {
            return businessName;
        }

        public Double getCurrentBalance() {
            return currentBalance;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public Integer getCustomerID() {
            return customerID;
        }

        public Integer getDaysOverdue() {
            return daysOverdue;
        }

        public Boolean getDebtorOnHold() {
            return debtorOnHold;
        }

        public String getEmail() {
            return email;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getImage() {
            return image;
        }

        public String getLastName() {
            return lastName;
        }

        /**
         * Returns the stored list itself, so edits made by a caller show up in this record.
         */
        public List<Message> getMessages() {
            return messages;
        }

        public String getPhone() {
            return phone;
        }

        public String getSalesrep() {
            return salesrep;
        }

        public String getTerms() {
            return terms;
        }

        public Double getTotalBalance() {
            return totalBalance;
        }

        public Integer getUnreadLinks() {
            return unreadLinks;
        }

        public Integer getUnreadNotice() {
            return unreadNotice;
        }

        public Integer getUserID() {
            return userID;
        }

        public void setBal120PlusDays(Double bal120PlusDays) {
            this.bal120PlusDays = bal120PlusDays;
        }

        public void setBal30Days(Double bal30Days) {
            this.bal30Days = bal30Days;
        }

        public void setBal60Days(Double bal60Days) {
            this.bal60Days = bal60Days;
        }

        public void setBal90Days(Double bal90Days) {
            this.bal90Days = bal90Days;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public void setCurrentBalance(Double currentBalance) {
            this.currentBalance = currentBalance;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public void setCustomerID(Integer customerID) {
            this.customerID = customerID;
        }

        public void setDaysOverdue(Integer daysOverdue) {
            this.daysOverdue = daysOverdue;
        }

        public void setDebtorOnHold(Boolean debtorOnHold) {
            this.debtorOnHold = debtorOnHold;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setMessages(List<Message> messages) {
            this.messages = messages;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSalesrep(String salesrep) {
            this.salesrep = salesrep;
        }

        public void setTerms(String terms) {
            this.terms = terms;
        }

        public void setTotalBalance(Double totalBalance) {
            this.totalBalance = totalBalance;
        }

        public void setUnreadLinks(Integer unreadLinks) {
            this.unreadLinks = unreadLinks;
        }

        public void setUnreadNotice(Integer unreadNotice) {
            this.unreadNotice = unreadNotice;
        }

        public void setUserID(Integer userID) {
            this.userID = userID;
        }

        /**
         * The defaultPassword field is declared below its accessors; its position has no effect on
         * Java or on Gson's mapping.
         */
        public String getDefaultPassword() {
            return defaultPassword;
        }

        public void setDefaultPassword(String defaultPassword) {
            this.defaultPassword = defaultPassword;
        }

        @SerializedName("DefaultPassword")
        @Expose
        public String defaultPassword;


        /**
         * userName is also declared after its accessors and is mapped from the "UserName" key.
         */
        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        @SerializedName("UserName")
        @Expose
        public String userName;
    }

    /**
     * Describes one message attached to a profile record.
     */
    public class Message {

        @SerializedName("MessageID")
        @Expose
        public Integer messageID;
        /**
         * Typed as Object, so Gson picks the runtime type from the JSON value: a number becomes a
         * Double (5 is read as 5.0), a string becomes a String, an object becomes a map, and null
         * stays null.
         */
        @SerializedName("GroupID")
        @Expose
        public Object groupID;
        @SerializedName("UserID")
        @Expose
        public Integer userID;
        @SerializedName("Title")
        @Expose
        public String title;
        @SerializedName("Message")
        @Expose
        public String message;
        /**
         * Kept as the raw text from the reply; nothing here parses it into a date.
         */
        @SerializedName("CreatedDate")
        @Expose
        public String createdDate;

        public String getCreatedDate() {
            return createdDate;
        }

        public Object getGroupID() {
            return groupID;
        }

        public String getMessage() {
            return message;
        }

        public Integer getMessageID() {
            return messageID;
        }

        public String getTitle() {
            return title;
        }

        public Integer getUserID() {
            return userID;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setGroupID(Object groupID) {
            this.groupID = groupID;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageID(Integer messageID) {
            this.messageID = messageID;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserID(Integer userID) {
            this.userID = userID;
        }

    }
}
