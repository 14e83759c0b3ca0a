/*
 * Collects sign-up values into a plain holder with getters and setters: business and personal
 * details, credentials, address, device information and coordinates. There are no annotations, so
 * under Gson's default naming each field name becomes its JSON key exactly as written, e.g.
 * BusinessName, ABN or longitude. Renaming a field therefore renames its key. Unset Strings stay
 * null, and Gson leaves nulls out by default. UserTypeID starts at 0 and the two booleans start at
 * false, and these primitives are always written.
 */
package com.welrilia.suncoast_wholesale.model;

public class RegistrationParam {

    /**
     * Every value is a String, coordinates included. longitude and latitude start lowercase while
     * the others start with a capital, and under default naming their keys differ in case in the
     * same way. Password and ConfirmPassword are stored side by side; nothing here compares them.
     */
    String BusinessName,ABN,FirstName,LastName,Email,UserName,Password,Phone,StreetAddress,Suburb,Postcode,DeviceToken,DeviceType,ConfirmPassword,longitude,latitude;
    /**
     * A primitive, so it is 0 until set; an unset value cannot be told apart from a real 0.
     */
    int UserTypeID;
    /**
     * Both default to false, so leaving them unset sends false rather than omitting them.
     */
    boolean ExistingAccount,JoinMailingList;

    public String getABN() {
        return ABN;
    }

    public String getBusinessName() {
        return BusinessName;
    }

    public String getConfirmPassword() {
        return ConfirmPassword;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public String getEmail() {
        return Email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getPassword() {
        return Password;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPostcode() {
        return Postcode;
    }

    public String getUserName() {
        return UserName;
    }

    /**
     * Boolean getters use the is prefix, so the property names drop the field's capital, e.g.
     * existingAccount.
     */
    public boolean isExistingAccount() {
        return ExistingAccount;
    }

    public boolean isJoinMailingList() {
        return JoinMailingList;
    }

    public void setABN(String ABN) {
        this.ABN = ABN;
    }

    public void setBusinessName(String businessName) {
        BusinessName = businessName;
    }

    public void setConfirmPassword(String confirmPassword) {
        ConfirmPassword = confirmPassword;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setExistingAccount(boolean existingAccount) {
        ExistingAccount = existingAccount;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setJoinMailingList(boolean joinMailingList) {
        JoinMailingList = joinMailingList;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPostcode(String postcode) {
        Postcode = postcode;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUserTypeID() {
        return UserTypeID;
    }

    public void setUserTypeID(int userTypeID) {
        UserTypeID = userTypeID;
    }

    public String getStreetAddress() {
        return StreetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        StreetAddress = streetAddress;
    }

    public String getSuburb() {
        return Suburb;
    }

    public void setSuburb(String suburb) {
        Suburb = suburb;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

}
