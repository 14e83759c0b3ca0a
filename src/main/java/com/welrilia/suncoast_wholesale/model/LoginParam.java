package com.welrilia.suncoast_wholesale.model;

/**
 * The login form's values; LoginInteractorImpl sends them as the /token form fields.
 */
public class LoginParam {

    String userName;
    String password;
    String grentType;
    String deviceToken;
    String deviceType;
    /**
     * "G" for a guest login; null for a normal one.
     */
    String loginType;

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getGrentType() {
        return grentType;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setGrentType(String grentType) {
        this.grentType = grentType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
