/*
 * Holds the feature-flag reply that Gson fills from JSON: an outer wrapper with Message,
 * ResponseCode and Result, and a nested Result that carries dozens of on/off flags plus colour and
 * currency strings. @SerializedName maps each field to its JSON key. Every getter returns its
 * field unchanged, except getIsShowSalesRepMargins, which turns null into true. Boxed Boolean
 * fields stay null when their key is missing, so callers must check for null, while primitive
 * boolean fields fall back to false. Both classes implement Serializable, so a parsed reply can go
 * through Java serialization as one object.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fields are public and also have setters, so Gson and calling code can assign them either way.
 */
public class AllFeaturesResponse implements Serializable {

    @SerializedName("Message")
    @Expose
    public String message;
    /**
     * Kept as a String here, whereas BarcodeResult holds its response code as an int, so
     * comparisons against it are text comparisons.
     */
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    /**
     * Null when the JSON has no Result key or carries null for it, so check it before reading any
     * flag.
     */
    @SerializedName("Result")
    @Expose
    public Result result;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public Result getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to its enclosing
     * AllFeaturesResponse. Creating one in code needs response.new Result(), and Java
     * serialization of a Result also writes that enclosing object, which is why both classes must
     * be Serializable.
     */
    public class Result implements Serializable {

        /**
         * The initializer gives true only to an instance built through its constructor. A JSON
         * null or setShowSalesRepMargins(null) can still leave the field null, which the getter
         * below handles.
         */
        @SerializedName("ShowSalesRepMargins")
        @Expose
        public Boolean isShowSalesRepMargins = true;

        /**
         * Reads null as true, so a reply without the flag counts as margins shown. For example, a
         * stored null gives true, a stored false gives false and a stored true gives true.
         * getShowSalesRepMargins further down returns the raw value, null included.
         */
        public Boolean getIsShowSalesRepMargins() {
            if (isShowSalesRepMargins == null){
                return true;
            } else {
                return isShowSalesRepMargins;
            }
        }

        /**
         * Boxed Boolean, so it is null when IsMultipleAddresses is missing. Unboxing it directly,
         * as in if (result.isMultipleAddresses), then throws NullPointerException, while
         * Boolean.TRUE.equals(...) reads null as false.
         */
        @SerializedName("IsMultipleAddresses")
        @Expose
        public Boolean isMultipleAddresses;

        /**
         * Also boxed and null when missing; getEnquiretoCall returns it as is.
         */
        @SerializedName("IsEnquiretoCall")
        @Expose
        public Boolean isEnquiretoCall;

        /**
         * Primitive boolean, so a missing IsSendLink key and an explicit false both read as false
         * and cannot be told apart, unlike the Boolean flags around it.
         */
        @SerializedName("IsSendLink")
        @Expose
        private boolean isSendlink;

        /**
         * Null when IsNonFoodVersion is missing; read through getNonFoodVersion.
         */
        @SerializedName("IsNonFoodVersion")
        @Expose
        public Boolean isNonFoodVersion;

        @SerializedName("IsShowProductHistory")
        @Expose
        public Boolean isShowProductHistory;

        @SerializedName("IsShowProductClasses")
        @Expose
        public Boolean isShowProductClasses;

        /**
         * Primitive, so false when IsNotifications is missing; isNotifications() never returns
         * null.
         */
        @SerializedName("IsNotifications")
        @Expose
        private boolean isNotifications;

        @SerializedName("IsItemEnquiryPopup")
        @Expose
        public Boolean isItemEnquiryPopup;

        /**
         * Primitive, like isSendlink and isNotifications, so a missing IsOrderTracking key reads
         * as false.
         */
        @SerializedName("IsOrderTracking")
        @Expose
        private boolean isOrderTracking;

        @SerializedName("CaptureSalesRepLocation")
        @Expose
        public Boolean isCaptureSalesRepLocation;

        @SerializedName("IsShowContactDetails")
        @Expose
        public Boolean isShowContactDetails;

        @SerializedName("IsRepProductBrowsing")
        @Expose
        public Boolean isRepProductBrowsing;

        @SerializedName("IsEnableRepToAddSpecialPrice")
        private Boolean IsEnableRepToAddSpecialPrice;

        @SerializedName("IsHighlightRewardItem")
        @Expose
        public Boolean isHighlightRewardItem;

        /**
         * Primitive, so false when IsStandingOrder is missing.
         */
        @SerializedName("IsStandingOrder")
        @Expose
        private boolean isStandingOrder;

        @SerializedName("IsShowTermConditionsPopup")
        @Expose
        public Boolean isShowTermConditionsPopup;

        /**
         * The Java name differs from the JSON key. IsHandleBackOrders in the payload lands here
         * and is read through getBackorder.
         */
        @SerializedName("IsHandleBackOrders")
        private Boolean IsBackorder;

        @SerializedName("AllowOnHoldPostingOrder")
        private Boolean AllowOnHoldPostingOrder;

        @SerializedName("ShareButtons")
        private Boolean ShareButtons;

        @SerializedName("IsAddSpecialPriceFromPantry")
        @Expose
        public Boolean isAddSpecialPriceFromPantry;

        @SerializedName("IsPromoCode")
        @Expose
        public Boolean isPromoCode;

        /**
         * Unlike most flags, the Java name has no "is" prefix; it maps the EnableBarcodeScanning
         * key and is null when that key is missing.
         */
        @SerializedName("EnableBarcodeScanning")
        @Expose
        public Boolean enableBarcodeScanning;

        @SerializedName("IsLiquorControlPopup")
        @Expose
        public Boolean isLiquorControlPopup;

        /**
         * Null when IsRegister is missing; getRegister returns it unchanged.
         */
        @SerializedName("IsRegister")
        @Expose
        public Boolean isRegister;

        @SerializedName("IsSort")
        @Expose
        public Boolean isSort;

        @SerializedName("IsSubCatSort")
        @Expose
        public Boolean isSubCatSort;

        @SerializedName("ShowPackSize")
        public Boolean ShowPackSize;

        @SerializedName("ShowCategory")
        public Boolean ShowCategory;

        /**
         * Primitive, so false when IsShowSubCategory is missing. It is also reachable through
         * isShowSubCategory().
         */
        @SerializedName("IsShowSubCategory")
        public boolean IsShowSubCategory;
        /**
         * Private primitive, read through isThumbnail(), and false when IsThumbnail is missing.
         */
        @SerializedName("IsThumbnail")
        private boolean IsThumbnail;

        @SerializedName("ShowWalkthrough")
        public boolean ShowWalkthrough;


        /**
         * This getter comes before the field it returns. Java resolves fields declared later in
         * the class, so the order changes nothing.
         */
        public boolean isShowQuantityPopup() {
            return IsShowQuantityPopup;
        }

        public void setShowQuantityPopup(boolean showQuantityPopup) {
            IsShowQuantityPopup = showQuantityPopup;
        }

        /**
         * Mapped from IsShowQuantityPopup; primitive, so false when missing.
         */
        @SerializedName("IsShowQuantityPopup")
        private boolean IsShowQuantityPopup;

        @SerializedName("IsRelatedProduct")
        @Expose
        public Boolean isRelatedProduct;

        @SerializedName("IsShowOrderStatus")
        @Expose
        public Boolean isShowOrderStatus;

        /**
         * Colour values are kept and returned as received; this class does no parsing or format
         * check on them.
         */
        @SerializedName("PrimaryAppColor")
        @Expose
        public String primaryAppColor;

        /**
         * Held separately from primaryAppColor; nothing here keeps the two values in step.
         */
        @SerializedName("PrimaryAppColorRGB")
        @Expose
        public String primaryAppColorRGB;

        @SerializedName("SecondaryAppColor")
        @Expose
        public String secondaryAppColor;

        @SerializedName("SecondaryAppColorRGB")
        @Expose
        public String secondaryAppColorRGB;

        /**
         * Null when IsDeliveryOnly is missing; read through getDeliveryOnly.
         */
        @SerializedName("IsDeliveryOnly")
        @Expose
        public Boolean isDeliveryOnly;

        @SerializedName("IsAdvancedPantry")
        @Expose
        public Boolean isAdvancedPantry;

        @SerializedName("IsHomeDelivery")
        @Expose
        public Boolean isHomeDelivery;

        /**
         * Reads the primitive isLatestApp, so a reply without IsLatestApp reports false.
         */
        public boolean isLatestApp() {
            return isLatestApp;
        }

        public void setLatestApp(boolean latestApp) {
            isLatestApp = latestApp;
        }

        @SerializedName("IsLatestApp")
        @Expose
        private boolean isLatestApp;

        /**
         * Currency text exactly as sent; null when missing, and getCurrency returns it unchanged.
         */
        @SerializedName("Currency")
        private String Currency;

        @SerializedName("OrderMultiples")
        private Boolean OrderMultiples;

        /**
         * Null when IsShowOnlyStockItems is missing; getShowOnlyStockItems returns it as is.
         */
        @SerializedName("IsShowOnlyStockItems")
        @Expose
        public Boolean isShowOnlyStockItems;

        @SerializedName("IsGenratequote")
        @Expose
        public Boolean isGenratequote;

        @SerializedName("IsShowProductCost")
        @Expose
        public Boolean isShowProductCost;

        @SerializedName("IsShowFutureDate")
        public Boolean IsShowFutureDate;


        @SerializedName("FavoriteList")
        private Boolean FavoriteList;

        /**
         * Accessors for the private primitive flags return false when their key was missing, never
         * null.
         */
        public boolean isSendlink() {
            return isSendlink;
        }

        public void setSendlink(boolean sendlink) {
            isSendlink = sendlink;
        }

        public boolean isNotifications() {
            return isNotifications;
        }

        public void setNotifications(boolean notifications) {
            isNotifications = notifications;
        }

        public boolean isOrderTracking() {
            return isOrderTracking;
        }

        public void setOrderTracking(boolean orderTracking) {
            isOrderTracking = orderTracking;
        }

        public boolean isStandingOrder() {
            return isStandingOrder;
        }

        public void setStandingOrder(boolean standingOrder) {
            isStandingOrder = standingOrder;
        }

        /**
         * The getter name drops the field's "is" prefix; it returns null when IsSubCatSort was
         * missing.
         */
        public Boolean getSubCatSort() {
            return isSubCatSort;
        }

        public void setSubCatSort(Boolean subCatSort) {
            isSubCatSort = subCatSort;
        }

        public Boolean getShowProductCost() {
            return isShowProductCost;
        }

        public void setShowProductCost(Boolean showProductCost) {
            isShowProductCost = showProductCost;
        }


        public boolean isShowSubCategory() {
            return IsShowSubCategory;
        }

        public void setShowSubCategory(boolean showSubCategory) {
            IsShowSubCategory = showSubCategory;
        }

        public boolean isThumbnail() {
            return IsThumbnail;
        }

        public void setThumbnail(boolean thumbnail) {
            IsThumbnail = thumbnail;
        }

        public boolean isShowWalkthrough() {
            return ShowWalkthrough;
        }

        public void setShowWalkthrough(boolean showWalkthrough) {
            ShowWalkthrough = showWalkthrough;
        }

        public Boolean getShowContactDetails() {
            return isShowContactDetails;
        }

        public void setShowContactDetails(Boolean showContactDetails) {
            isShowContactDetails = showContactDetails;
        }

        public Boolean getShowCategory() {
            return ShowCategory;
        }

        public void setShowCategory(Boolean showCategory) {
            ShowCategory = showCategory;
        }

        public Boolean getOrderMultiples() {
            return OrderMultiples;
        }

        public void setOrderMultiples(Boolean orderMultiples) {
            OrderMultiples = orderMultiples;
        }

        public Boolean getFavoriteList() {
            return FavoriteList;
        }

        public void setFavoriteList(Boolean favoriteList) {
            FavoriteList = favoriteList;
        }

        public String getCurrency() {
            return Currency;
        }

        public void setCurrency(String currency) {
            Currency = currency;
        }

        public Boolean getDeliveryOnly() {
            return isDeliveryOnly;
        }

        public void setDeliveryOnly(Boolean deliveryOnly) {
            isDeliveryOnly = deliveryOnly;
        }

        /**
         * Returns the boxed field, so it can be null; getters of this Boolean form all pass null
         * through.
         */
        public Boolean getMultipleAddresses() {
            return isMultipleAddresses;
        }

        public void setMultipleAddresses(Boolean multipleAddresses) {
            isMultipleAddresses = multipleAddresses;
        }

        /**
         * Returns what arrived under the JSON key IsHandleBackOrders; null when that key was
         * missing.
         */
        public Boolean getBackorder() {
            return IsBackorder;
        }

        public void setBackorder(Boolean isBackorder) {
            this.IsBackorder = isBackorder;
        }

        public Boolean getAllowOnHoldPostingOrder() {
            return AllowOnHoldPostingOrder;
        }

        public void setAllowOnHoldPostingOrder(Boolean allowOnHoldPostingOrder) {
            AllowOnHoldPostingOrder = allowOnHoldPostingOrder;
        }

        public Boolean getShowPackSize() {
            return ShowPackSize;
        }

        public void setShowPackSize(Boolean showPackSize) {
            ShowPackSize = showPackSize;
        }

        public String getPrimaryAppColor() {
            return primaryAppColor;
        }

        public void setPrimaryAppColor(String primaryAppColor) {
            this.primaryAppColor = primaryAppColor;
        }

        public String getPrimaryAppColorRGB() {
            return primaryAppColorRGB;
        }

        public void setPrimaryAppColorRGB(String primaryAppColorRGB) {
            this.primaryAppColorRGB = primaryAppColorRGB;
        }

        public String getSecondaryAppColor() {
            return secondaryAppColor;
        }

        public void setSecondaryAppColor(String secondaryAppColor) {
            this.secondaryAppColor = secondaryAppColor;
        }

        public String getSecondaryAppColorRGB() {
            return secondaryAppColorRGB;
        }

        public void setSecondaryAppColorRGB(String secondaryAppColorRGB) {
            this.secondaryAppColorRGB = secondaryAppColorRGB;
        }

        public Boolean getRelatedProduct() {
            return isRelatedProduct;
        }

        public void setRelatedProduct(Boolean relatedProduct) {
            isRelatedProduct = relatedProduct;
        }

        public Boolean getShowOrderStatus() {
            return isShowOrderStatus;
        }

        public void setShowOrderStatus(Boolean showOrderStatus) {
            isShowOrderStatus = showOrderStatus;
        }

        public Boolean getSort() {
            return isSort;
        }

        public void setSort(Boolean sort) {
            isSort = sort;
        }

        public Boolean getRegister() {
            return isRegister;
        }

        public void setRegister(Boolean register) {
            isRegister = register;
        }

        public Boolean getShareButtons() {
            return ShareButtons;
        }

        public void setShareButtons(Boolean shareButtons) {
            ShareButtons = shareButtons;
        }

        public Boolean getItemEnquiryPopup() {
            return isItemEnquiryPopup;
        }

        public void setItemEnquiryPopup(Boolean itemEnquiryPopup) {
            isItemEnquiryPopup = itemEnquiryPopup;
        }

        public Boolean getShowTermConditionsPopup() {
            return isShowTermConditionsPopup;
        }

        public void setShowTermConditionsPopup(Boolean showTermConditionsPopup) {
            isShowTermConditionsPopup = showTermConditionsPopup;
        }

        public Boolean getCaptureSalesRepLocation() {
            return isCaptureSalesRepLocation;
        }

        public void setCaptureSalesRepLocation(Boolean captureSalesRepLocation) {
            isCaptureSalesRepLocation = captureSalesRepLocation;
        }

        public Boolean getEnableRepToAddSpecialPrice() {
            return IsEnableRepToAddSpecialPrice;
        }

        public void setEnableRepToAddSpecialPrice(Boolean enableRepToAddSpecialPrice) {
            IsEnableRepToAddSpecialPrice = enableRepToAddSpecialPrice;
        }

        public Boolean getHighlightRewardItem() {
            return isHighlightRewardItem;
        }

        public void setHighlightRewardItem(Boolean highlightRewardItem) {
            isHighlightRewardItem = highlightRewardItem;
        }

        public Boolean getAdvancedPantry() {
            return isAdvancedPantry;
        }

        public void setAdvancedPantry(Boolean advancedPantry) {
            isAdvancedPantry = advancedPantry;
        }

        public Boolean getPromoCode() {
            return isPromoCode;
        }

        public void setPromoCode(Boolean promoCode) {
            isPromoCode = promoCode;
        }

        public Boolean getHomeDelivery() {
            return isHomeDelivery;
        }

        public void setHomeDelivery(Boolean homeDelivery) {
            isHomeDelivery = homeDelivery;
        }

        public boolean isDatePickerEnabled() {
            return IsDatePickerEnabled;
        }

        public void setDatePickerEnabled(boolean datePickerEnabled) {
            IsDatePickerEnabled = datePickerEnabled;
        }

        public boolean IsDatePickerEnabled;

        public Boolean getPictureViewEnabled() {
            return IsPictureViewEnabled;
        }

        public void setPictureViewEnabled(Boolean pictureViewEnabled) {
            IsPictureViewEnabled = pictureViewEnabled;
        }

        /**
         * Mapped by its own field name, like IsDatePickerEnabled, but boxed, so null when the key
         * is missing.
         */
        public Boolean IsPictureViewEnabled;

        public Boolean getEnquiretoCall() {
            return isEnquiretoCall;
        }

        public void setEnquiretoCall(Boolean isEnquiretoCall) {
            this.isEnquiretoCall = isEnquiretoCall;
        }

        public boolean isParentChild() {
            return IsParentChild;
        }

        public void setParentChild(boolean parentChild) {
            IsParentChild = parentChild;
        }

        /**
         * Private primitive with no annotation. Default Gson naming maps it from the key
         * IsParentChild, and it stays false when that key is missing.
         */
        private boolean IsParentChild;

        public Boolean getNonFoodVersion() {
            return isNonFoodVersion;
        }

        public void setNonFoodVersion(Boolean nonFoodVersion) {
            isNonFoodVersion = nonFoodVersion;
        }

        public Boolean getShowProductHistory() {
            return isShowProductHistory;
        }

        public void setShowProductHistory(Boolean showProductHistory) {
            isShowProductHistory = showProductHistory;
        }

        public Boolean getShowProductClasses() {
            return isShowProductClasses;
        }

        public void setShowProductClasses(Boolean showProductClasses) {
            isShowProductClasses = showProductClasses;
        }

        public Boolean getLiquorControlPopup() {
            return isLiquorControlPopup;
        }

        public void setLiquorControlPopup(Boolean liquorControlPopup) {
            isLiquorControlPopup = liquorControlPopup;
        }

        public Boolean getRepProductBrowsing() {
            return isRepProductBrowsing;
        }

        public void setRepProductBrowsing(Boolean repProductBrowsing) {
            isRepProductBrowsing = repProductBrowsing;
        }

        public Boolean getShowAccount() {
            return ShowAccount;
        }

        public void setShowAccount(Boolean showAccount) {
            ShowAccount = showAccount;
        }

        /**
         * Mapped by the field name ShowAccount under Gson's default naming; boxed, so null when
         * missing.
         */
        private Boolean ShowAccount;

        public Boolean getAddSpecialPriceFromPantry() {
            return isAddSpecialPriceFromPantry;
        }

        public void setAddSpecialPriceFromPantry(Boolean addSpecialPriceFromPantry) {
            isAddSpecialPriceFromPantry = addSpecialPriceFromPantry;
        }

        /**
         * Unlike getIsShowSalesRepMargins, this returns the raw field and can return null. Choose
         * the getter that matches how a missing flag should be read.
         */
        public Boolean getShowSalesRepMargins() {
            return isShowSalesRepMargins;
        }

        public void setShowSalesRepMargins(Boolean showSalesRepMargins) {
            isShowSalesRepMargins = showSalesRepMargins;
        }

        public Boolean getEnableBarcodeScanning() {
            return enableBarcodeScanning;
        }

        public void setEnableBarcodeScanning(Boolean enableBarcodeScanning) {
            this.enableBarcodeScanning = enableBarcodeScanning;
        }

        /**
         * Returns isPDFSpecialProducts as stored; the field is declared after these accessors.
         */
        public Boolean getPDFSpecialProducts() {
            return isPDFSpecialProducts;
        }

        public void setPDFSpecialProducts(Boolean PDFSpecialProducts) {
            isPDFSpecialProducts = PDFSpecialProducts;
        }

        /**
         * Maps the IsPDFSpecialProducts key; null when it is missing.
         */
        @SerializedName("IsPDFSpecialProducts")
        @Expose
        public Boolean isPDFSpecialProducts;

        public Boolean getShowOnlyStockItems() {
            return isShowOnlyStockItems;
        }

        public void setShowOnlyStockItems(Boolean showOnlyStockItems) {
            isShowOnlyStockItems = showOnlyStockItems;
        }

        public Boolean getGenratequote() {
            return isGenratequote;
        }

        public void setGenratequote(Boolean genratequote) {
            isGenratequote = genratequote;
        }

        public Boolean getShowFutureDate() {
            return IsShowFutureDate;
        }

        public void setShowFutureDate(Boolean showFutureDate) {
            IsShowFutureDate = showFutureDate;
        }
    }
}
