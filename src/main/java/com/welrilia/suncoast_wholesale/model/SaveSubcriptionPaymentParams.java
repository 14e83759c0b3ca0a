/*
 * Builds a subscription-payment request from public fields with no accessors. The JSON keys are
 * exactly those in @SerializedName, such as "userid" and "devicetype". Keys are matched
 * case-sensitively, so "UserId" would not map to userid.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveSubcriptionPaymentParams {

    @SerializedName("customerId")
    @Expose
    public Integer customerId;
    @SerializedName("userid")
    @Expose
    public Integer userid;
    @SerializedName("recurringId")
    @Expose
    public Integer recurringId;
    @SerializedName("devicetype")
    @Expose
    public String devicetype;
    /**
     * The payment reply is carried as one string, not as a nested object.
     */
    @SerializedName("payResponse")
    @Expose
    public String payResponse;
    @SerializedName("price")
    @Expose
    public Double price;

}
