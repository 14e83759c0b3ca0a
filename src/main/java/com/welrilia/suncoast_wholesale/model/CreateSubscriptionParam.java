/*
 * Request body for creating a subscription, serialized by Gson under the lowercase keys given in
 * each @SerializedName, with the order details nested as a JSON object under "model". Every field
 * is a boxed type, so any field left unset stays null, and Gson's default settings leave it out of
 * the output.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateSubscriptionParam {

    @SerializedName("model")
    @Expose
    public PlaceOrderParam model;
    @SerializedName("price")
    @Expose
    public Double price;
    @SerializedName("frequency")
    @Expose
    public String frequency;
    @SerializedName("planid")
    @Expose
    public Integer planId;
    @SerializedName("devicetype")
    @Expose
    public String deviceType;
    @SerializedName("customerid")
    @Expose
    public Integer customerId;
    @SerializedName("userid")
    @Expose
    public Integer userId;
    @SerializedName("paymentmethod")
    @Expose public String paymentMethod;
    @SerializedName("immediatepayment")
    @Expose public Boolean immediatepayment;
    @SerializedName("isupdate")
    @Expose public Boolean isUpdate;


}
