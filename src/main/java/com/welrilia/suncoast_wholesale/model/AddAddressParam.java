/*
 * Request body for adding a customer address: a mutable bean of contact name, phone, postcode,
 * street address and suburb, tied to a customer id. It has no @SerializedName annotations, so a
 * Gson converter takes the JSON keys from the field names themselves. Renaming a field therefore
 * changes what the server receives.
 */
package com.welrilia.suncoast_wholesale.model;

public class AddAddressParam {
    /**
     * Boxed, so it stays null when never set instead of defaulting to 0.
     */
    Integer CustomerID;
    String ContactName;
    String Phone;
    String PostCode;

    public String getContactName() {
        return ContactName;
    }

    public Integer getCustomerID() {
        return CustomerID;
    }

    /**
     * @return The Phone
     */
    public String getPhone() {
        return Phone;
    }

    /**
     * @return The Postcode
     */
    public String getPostCode() {
        return PostCode;
    }


    /**
     * @return The StreetAddress
     */
    public String getStreetAddress() {
        return StreetAddress;
    }

    /**
     * @return The Suburb
     */
    public String getSuburb() {
        return Suburb;
    }

    /**
     * @param contactName The Contact Name
     */
    public void setContactName(String contactName) {
        this.ContactName = contactName;
    }

    /**
     * @param customerID The Customer ID
     */
    public void setCustomerID(Integer customerID) {
        this.CustomerID = customerID;
    }

    /**
     * @param phone The Phone
     */
    public void setPhone(String phone) {
        this.Phone = phone;
    }

    /**
     * @param postcode The Postcode
     */
    public void setPostCode(String postcode) {
        this.PostCode = postcode;
    }

    /**
     * @param streetAddress The StreetAddress
     */
    public void setStreetAddress(String streetAddress) {
        this.StreetAddress = streetAddress;
    }

    /**
     * @param suburb The Suburb
     */
    public void setSuburb(String suburb) {
        this.Suburb = suburb;
    }
    /**
     * Declared after the accessors, but it is serialised like the other fields; declaration order
     * has no effect on access.
     */
    String StreetAddress;
    String Suburb;
}
