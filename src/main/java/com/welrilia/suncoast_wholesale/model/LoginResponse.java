/*
 * Holds the reply to a login call: an access token with its type and lifetime, the user's name,
 * ids, role and parent flag, an Android version string, and an error pair for a rejected login.
 * All fields are package-private and are read and written through the paired getters and setters.
 */
package com.welrilia.suncoast_wholesale.model;

/**
 * response for login api
 */

public class LoginResponse {
    /**
     * No field has an annotation, so a reflection-based mapper such as Gson binds each one by its
     * exact name, and renaming access_token, token_type, expires_in or error_description changes
     * which key it reads.
     */
    String access_token;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccess_token() {
        return access_token;
    }

    String userName;
    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    boolean isParent;

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    String customerID;
    public String getAndroidVersion() {
        return AndroidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        AndroidVersion = androidVersion;
    }

    String AndroidVersion;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    String userID;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    String role;


    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * error and error_description are plain strings kept alongside the token fields. Nothing in
     * this class tells success from failure, so callers must check them.
     */
    String error;

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    String error_description;

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    String token_type;



    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    String Name;

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    /**
     * expires_in and isParent are primitives that read 0 and false when unset, while issued and
     * expires stay as raw strings with no parsing here.
     */
    long expires_in;

    public String getIssued() {
        return issued;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    String issued;

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    String expires;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
