/*
 * Request body for placing or saving an order, built by setting fields one at a time before it is
 * serialized. Most fields are boxed and carry @Expose and @SerializedName, so unset values stay
 * null and the annotation string is the JSON key. A second group has no annotations, and a nested
 * PaymentDetails object holds the payment values. Recurring-order data travels in RecurrProds, ID
 * and Frequency alongside the regular cart fields.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlaceOrderParam {
    @Expose
    @SerializedName("AddressID")
    private Integer addressID;
    @Expose
    @SerializedName("AppVersion")
    private String appVersion;
    /**
     * Boxed IDs such as CartID, TempCartID and CustomerID stay null until set; nothing here ties
     * CartID to TempCartID.
     */
    @Expose
    @SerializedName("CartID")
    private Integer cartID;
    @Expose
    @SerializedName("Comment")
    private String comment;
    @Expose
    @SerializedName("CommentID")
    private Integer commentID;
    @Expose
    @SerializedName("CustomerID")
    private Integer customerID;
    /**
     * CutOffTime and OrderDate are plain strings with no parsing or checks, so the caller fixes
     * their format.
     */
    @Expose
    @SerializedName("CutOffTime")
    private String cutOffTime;
    @Expose
    @SerializedName("DeviceModel")
    private String deviceModel;
    @Expose
    @SerializedName("DeviceToken")
    private String deviceToken;
    /**
     * Public, yet also wrapped by getDeviceType and setDeviceType, so it can be written either
     * way; the same holds for isSuspended, recurrProds, recurrCartID and frequency.
     */
    @Expose
    @SerializedName("DeviceType")
    public String deviceType;
    @Expose
    @SerializedName("DeviceVersion")
    private String deviceVersion;
    @Expose
    @SerializedName("ExtDoc")
    private String extDoc;
    @Expose
    @SerializedName("MobileType")
    private String mobileType;
    @Expose
    @SerializedName("OperatingSystem")
    private String operatingSystem;
    @Expose
    @SerializedName("OrderDate")
    private String orderDate;
    /**
     * Boxed Integer, so an order with no status set leaves it null; any integer value is accepted.
     */
    @Expose
    @SerializedName("OrderStatus")
    private Integer orderStatus;
    @Expose
    @SerializedName("OrderType")
    private String orderType;
    /**
     * The key is spelled Platfrom in the annotation itself; renaming the field leaves the sent key
     * as it is, while editing the string changes it.
     */
    @Expose
    @SerializedName("Platfrom")
    private String platfrom;
    /**
     * With Gson's default settings a null field is left out of the JSON, so an unset SaveOrder is
     * omitted rather than sent as false.
     */
    @Expose
    @SerializedName("SaveOrder")
    private Boolean saveOrder;
    @Expose
    @SerializedName("TempCartID")
    private Integer tempCartID;
    @Expose
    @SerializedName("UserID")
    private Integer userID;
    @Expose
    @SerializedName("PONumber")
    private String pONumber;
    /**
     * Public field whose accessors are setSuspended and getSuspended, without the is prefix.
     */
    @Expose
    @SerializedName("IsSuspended")
    public Boolean isSuspended;

    /**
     * Holds the items of a recurring order as GetTempCartItemsParam entries; the setter keeps the
     * caller's list itself, so later changes to that list show up here.
     */
    @Expose
    @SerializedName("RecurrProds")
    public ArrayList<GetTempCartItemsParam> recurrProds;

    /**
     * Primitive int under the key ID, so it can never be null: when no recurring cart is set it
     * holds 0, unlike the boxed IDs above, which stay null.
     */
    @Expose
    @SerializedName("ID")
    public int recurrCartID;

    @Expose
    @SerializedName("Frequency")
    public String frequency;

    private Boolean IsOrderPlpacedByRep;
    private String RunNo;
    /**
     * Coordinates are held as strings, so no numeric range is checked here.
     */
    private String Latitude;
    private String Longitude;
    private String DeliveryType;
    /**
     * PickupID and the two comment IDs below are boxed and unannotated, so they stay null until
     * set.
     */
    private Integer PickupID;
    private Integer InvoiceCommentID;
    private Integer UnloadCommentID;
    /**
     * Primitive booleans, so these two start as false and can never be null.
     */
    private boolean HasFreightCharges;
    private boolean HasNonDeliveryDayCharges;
    /**
     * The field shares its name with the nested type; in setPaymentDetails, the bare name
     * PaymentDetails on the left of the assignment resolves to this field.
     */
    private PaymentDetails PaymentDetails;
    @Expose
    @SerializedName("PackagingSequence")
    private String packagingSequence;

    public String getCutOffTime() {
        return cutOffTime;
    }

    public void setCutOffTime(String cutOffTime) {
        this.cutOffTime = cutOffTime;
    }


    /**
     * Boxed flags whose accessors drop the is prefix, as in getAutoOrdered, setDelivery and
     * getLeave.
     */
    @Expose
    @SerializedName("IsAutoOrdered")
    private Boolean isAutoOrdered;
    @Expose
    @SerializedName("IsDelivery")
    private Boolean isDelivery;
    @Expose
    @SerializedName("IsLeave")
    private Boolean isLeave;

    public Integer getAddressID() {
        return addressID;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Boolean getAutoOrdered() {
        return isAutoOrdered;
    }

    public Integer getCartID() {
        return cartID;
    }

    public String getComment() {
        return comment;
    }

    public Integer getCommentID() {
        return commentID;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    public Boolean getDelivery() {
        return isDelivery;
    }

    public String getDeliveryType() {
        return DeliveryType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getExtDoc() {
        return extDoc;
    }

    public Integer getInvoiceCommentID() {
        return InvoiceCommentID;
    }

    public String getLatitude() {
        return Latitude;
    }

    public Boolean getLeave() {
        return isLeave;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getMobileType() {
        return mobileType;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getOrderDate() {
        return orderDate;
    }

    /**
     * Reads IsOrderPlpacedByRep; the accessor names keep the same spelling as the field.
     */
    public Boolean getOrderPlpacedByRep() {
        return IsOrderPlpacedByRep;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public PaymentDetails getPaymentDetails() {
        return PaymentDetails;
    }

    public Integer getPickupID() {
        return PickupID;
    }

    public String getPlatfrom() {
        return platfrom;
    }

    public String getRunNo() {
        return RunNo;
    }

    public Boolean getSaveOrder() {
        return saveOrder;
    }

    public Integer getTempCartID() {
        return tempCartID;
    }

    public Integer getUnloadCommentID() {
        return UnloadCommentID;
    }

    public Integer getUserID() {
        return userID;
    }

    /**
     * The accessor names keep the field's lowercase p, as getpONumber and setpONumber.
     */
    public String getpONumber() {
        return pONumber;
    }

    /**
     * Named isHasFreightCharges because the field is a primitive boolean; it returns false until
     * set.
     */
    public boolean isHasFreightCharges() {
        return HasFreightCharges;
    }

    public boolean isHasNonDeliveryDayCharges() {
        return HasNonDeliveryDayCharges;
    }

    public void setAddressID(Integer addressID) {
        this.addressID = addressID;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAutoOrdered(Boolean autoOrdered) {
        isAutoOrdered = autoOrdered;
    }

    public void setCartID(Integer cartID) {
        this.cartID = cartID;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentID(Integer commentID) {
        this.commentID = commentID;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public void setDelivery(Boolean delivery) {
        isDelivery = delivery;
    }

    public void setDeliveryType(String deliveryType) {
        DeliveryType = deliveryType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setExtDoc(String extDoc) {
        this.extDoc = extDoc;
    }

    public void setHasFreightCharges(boolean hasFreightCharges) {
        HasFreightCharges = hasFreightCharges;
    }

    public void setHasNonDeliveryDayCharges(boolean hasNonDeliveryDayCharges) {
        HasNonDeliveryDayCharges = hasNonDeliveryDayCharges;
    }

    public void setInvoiceCommentID(Integer invoiceCommentID) {
        InvoiceCommentID = invoiceCommentID;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLeave(Boolean leave) {
        isLeave = leave;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderPlpacedByRep(Boolean orderPlpacedByRep) {
        IsOrderPlpacedByRep = orderPlpacedByRep;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        PaymentDetails = paymentDetails;
    }

    public void setPickupID(Integer pickupID) {
        PickupID = pickupID;
    }

    public void setPlatfrom(String platfrom) {
        this.platfrom = platfrom;
    }

    public void setRunNo(String runNo) {
        RunNo = runNo;
    }

    public void setSaveOrder(Boolean saveOrder) {
        this.saveOrder = saveOrder;
    }

    public void setTempCartID(Integer tempCartID) {
        this.tempCartID = tempCartID;
    }

    public void setUnloadCommentID(Integer unloadCommentID) {
        UnloadCommentID = unloadCommentID;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }

    public void setpONumber(String pONumber) {
        this.pONumber = pONumber;
    }

    public void setSuspended(Boolean suspended) {
        isSuspended = suspended;
    }

    /**
     * Keeps the passed list itself, not a copy; passing null clears the recurring items.
     */
    public void setRecurrProds(ArrayList<GetTempCartItemsParam> recurrProds) {
        this.recurrProds = recurrProds;
    }

    /**
     * Accepts any int, including 0 and negatives; no range check is made.
     */
    public void setRecurrCartID(int recurrCartID) {
        this.recurrCartID = recurrCartID;
    }

    public int getRecurrCartID() {
        return recurrCartID;
    }

    public ArrayList<GetTempCartItemsParam> getRecurrProds() {
        return recurrProds;
    }

    public Boolean getSuspended() {
        return isSuspended;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setPackagingSequence(String packagingSequence) {
        this.packagingSequence = packagingSequence;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getPackagingSequence() {
        return packagingSequence;
    }

    /**
     * Non-static inner class holding payment values. Its fields have no annotations and no access
     * modifier, so they are package-private and, under Gson, keyed by their capitalised names.
     * Creating one needs an enclosing instance, as in order.new PaymentDetails().
     */
    public class PaymentDetails {
        String ClientSecret;
        /**
         * Boxed Double, so an unset amount is null and getAmount can return null.
         */
        Double Amount;
        /**
         * Primitive, so it defaults to false and uses the is-style getter isLivemode.
         */
        boolean Livemode;
        String Id;
        String Currency;
        String ReceiptEmail;
        String CustomerId;
        String Status;

        public Double getAmount() {
            return Amount;
        }

        public String getClientSecret() {
            return ClientSecret;
        }

        public String getCurrency() {
            return Currency;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public String getId() {
            return Id;
        }

        public String getReceiptEmail() {
            return ReceiptEmail;
        }

        public String getStatus() {
            return Status;
        }

        public boolean isLivemode() {
            return Livemode;
        }

        public void setAmount(Double amount) {
            Amount = amount;
        }

        public void setClientSecret(String clientSecret) {
            ClientSecret = clientSecret;
        }

        public void setCurrency(String currency) {
            Currency = currency;
        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setLivemode(boolean livemode) {
            Livemode = livemode;
        }

        public void setReceiptEmail(String receiptEmail) {
            ReceiptEmail = receiptEmail;
        }

        public void setStatus(String status) {
            Status = status;
        }
    }

}
