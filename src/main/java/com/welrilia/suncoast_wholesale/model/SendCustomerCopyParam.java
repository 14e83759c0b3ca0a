/*
 * Carries a customer-copy request: customer id, pantry list id, invoice number, alpha code,
 * contact name and email. There are no annotations, so under Gson's default naming the capitalised
 * field names are the JSON keys as written. Every field is a wrapper or a String, so unset values
 * stay null and Gson omits them by default.
 */
package com.welrilia.suncoast_wholesale.model;

public class SendCustomerCopyParam {

    /**
     * Integer wrappers, so the request can leave out an invoice number or a pantry list id instead
     * of sending 0.
     */
    Integer CustomerID,PantryListId,InvoiceNum;
    String AlphaCode,ContactName,Email;


    public String getAlphaCode() {
        return AlphaCode;
    }

    public String getContactName() {
        return ContactName;
    }

    public Integer getCustomerID() {
        return CustomerID;
    }

    public String getEmail() {
        return Email;
    }

    public Integer getInvoiceNum() {
        return InvoiceNum;
    }

    public Integer getPantryListId() {
        return PantryListId;
    }

    public void setAlphaCode(String alphaCode) {
        AlphaCode = alphaCode;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public void setCustomerID(Integer customerID) {
        CustomerID = customerID;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setInvoiceNum(Integer invoiceNum) {
        InvoiceNum = invoiceNum;
    }

    public void setPantryListId(Integer pantryListId) {
        PantryListId = pantryListId;
    }
}
