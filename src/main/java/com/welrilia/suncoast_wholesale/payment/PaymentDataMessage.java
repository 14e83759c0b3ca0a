/*
 * Holds the fields of a payment object as Gson maps them from JSON. Each private field is bound to
 * the key named in its @SerializedName, and @Expose keeps it in when the Gson instance is set to
 * skip fields without that annotation. Every field is a reference type, so a key missing from the
 * JSON leaves null rather than a zero or false default. The getters and setters only read and
 * write the fields, with no validation, conversion or derived values.
 */
package com.welrilia.suncoast_wholesale.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentDataMessage {

    /**
     * Boxed Double, so a missing amount stays null, and unboxing it into a primitive double throws
     * NullPointerException.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    /**
     * Integer rather than int, so null here means the key was absent, not a zero value.
     */
    @SerializedName("canceledAt")
    @Expose
    private Integer canceledAt;
    @SerializedName("captureMethod")
    @Expose
    private String captureMethod;
    @SerializedName("clientSecret")
    @Expose
    private String clientSecret;
    @SerializedName("confirmationMethod")
    @Expose
    private String confirmationMethod;
    @SerializedName("created")
    @Expose
    private Integer created;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Both the JSON key and the getter use the isLiveMode spelling. Because the value is a
     * nullable Boolean, testing getIsLiveMode() directly in an if throws when it is null.
     */
    @SerializedName("isLiveMode")
    @Expose
    private Boolean isLiveMode;
    @SerializedName("objectType")
    @Expose
    private String objectType;
    @SerializedName("paymentMethodTypes")
    @Expose
    private List<String> paymentMethodTypes = null;
    @SerializedName("status")
    @Expose
    private String status;

    public Double getAmount() {
        return amount;
    }

    public Integer getCanceledAt() {
        return canceledAt;
    }

    public String getCaptureMethod() {
        return captureMethod;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getConfirmationMethod() {
        return confirmationMethod;
    }

    public Integer getCreated() {
        return created;
    }

    public String getCurrency() {
        return currency;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsLiveMode() {
        return isLiveMode;
    }

    public String getObjectType() {
        return objectType;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object's state.
     */
    public List<String> getPaymentMethodTypes() {
        return paymentMethodTypes;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setCanceledAt(Integer canceledAt) {
        this.canceledAt = canceledAt;
    }

    public void setCaptureMethod(String captureMethod) {
        this.captureMethod = captureMethod;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setConfirmationMethod(String confirmationMethod) {
        this.confirmationMethod = confirmationMethod;
    }

    public void setCreated(Integer created) {
        this.created = created;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLiveMode(Boolean isLiveMode) {
        this.isLiveMode = isLiveMode;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through here.
     */
    public void setPaymentMethodTypes(List<String> paymentMethodTypes) {
        this.paymentMethodTypes = paymentMethodTypes;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
