/*
 * Groups the values for a payment request: a token, a currency code, an authorize-only flag, the
 * order details, a payment total, a temporary cart id and a device type. The fields are
 * package-private with capitalised names and no serialization annotations, so any reflective
 * serializer that reads them uses those exact names as keys. The methods only get and set the
 * fields.
 */
package com.welrilia.suncoast_wholesale.payment;

import com.welrilia.suncoast_wholesale.model.PlaceOrderParam;

public class PaymentTokenParams {
    String Token;
    String CurrencyCode;
    /**
     * Primitive boolean, so it is false until setOnlyAuthorize is called; the other fields start
     * as null.
     */
    boolean OnlyAuthorize;
    PlaceOrderParam OrderDetails;
    Double PaymentTotal;
    Integer TempCartID;
    String DeviceType;

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public PlaceOrderParam getOrderDetails() {
        return OrderDetails;
    }

    public Double getPaymentTotal() {
        return PaymentTotal;
    }

    public Integer getTempCartID() {
        return TempCartID;
    }

    public String getToken() {
        return Token;
    }

    public boolean isOnlyAuthorize() {
        return OnlyAuthorize;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public void setOnlyAuthorize(boolean onlyAuthorize) {
        OnlyAuthorize = onlyAuthorize;
    }

    public void setOrderDetails(PlaceOrderParam orderDetails) {
        OrderDetails = orderDetails;
    }

    public void setPaymentTotal(Double paymentTotal) {
        PaymentTotal = paymentTotal;
    }

    public void setTempCartID(Integer tempCartID) {
        TempCartID = tempCartID;
    }

    public void setToken(String token) {
        Token = token;
    }

}
