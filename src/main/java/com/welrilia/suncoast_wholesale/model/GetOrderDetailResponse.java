/*
 * Holds a decoded JSON reply: Gson fills the top-level Message and ResponseCode strings and a
 * Result list. Each Result entry carries product, price, quantity, customer and address data, plus
 * nested lists of unit options (DynamicUOM) and tracking entries with status, coordinates, date
 * and time (Trackingobj). Data moves one way, from JSON into fields, and the getters and setters
 * only read and write those fields, with no checks or conversion. JSON-bound fields are boxed or
 * reference types, so a key that is absent or null leaves its field null. The nested classes are
 * inner, not static.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields are public and also have getters and setters; both reach the same storage, so a write
 * through either is seen through the other.
 */
public class GetOrderDetailResponse {
    @Expose
    @SerializedName("Message")
    public String message;
    /**
     * The code is kept as a String, so callers compare it as text with equals, not as a number; an
     * absent key leaves it null.
     */
    @Expose
    @SerializedName("ResponseCode")
    public String responseCode;
    /**
     * Stays null when the Result key is absent or JSON null, while an empty JSON array gives an
     * empty list, so callers must test for null before iterating.
     */
    @Expose
    @SerializedName("Result")
    public List<Result> result = null ;

    public String getMessage() {
        return message;
    }

    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this response.
     */
    public List<Result> getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Stores the given reference as is, so later changes made to that list show through getResult.
     */
    public void setResult(List<Result> result) {
        this.result = result;
    }

    public class Result {

        /**
         * Declared as Object, so Gson picks the runtime type from the JSON value: a String for
         * text, a Double for any number, a Boolean, a map for an object, a list for an array, or
         * null.
         */
        @SerializedName("IsPieceOrWeight")
        @Expose
        public Object isPieceOrWeight;
        @SerializedName("IsSpecial")
        @Expose
        public Boolean isSpecial;
        @SerializedName("ExtDoc")
        @Expose
        public String extDoc;
        @SerializedName("ProductName")
        @Expose
        public String productName;
        @SerializedName("ProductImage")
        @Expose
        public String productImage;
        @SerializedName("OrderUnitId")
        @Expose
        public Integer orderUnitId;
        /**
         * Price is a Double while SpecialPrice and CompanyPrice are Float, so the same JSON number
         * can read back differently: 1.1 parsed as Float and widened to double is
         * 1.100000023841858, but as Double it stays 1.1.
         */
        @SerializedName("Price")
        @Expose
        public Double price;
        @SerializedName("OrderUnitName")
        @Expose
        public String orderUnitName;
        @SerializedName("ProductThumbImage")
        @Expose
        public String productThumbImage;
        @SerializedName("ProductWeight")
        @Expose
        public Float productWeight;
        /**
         * Float keeps about seven significant digits, so a quantity sent as 123456.789 reads back
         * through Float.toString as 123456.79, while a value like 2.5 is held exactly.
         */
        @SerializedName("Quantity")
        @Expose
        public Float quantity;
        @SerializedName("CartItemID")
        @Expose
        public Integer cartItemID;
        @SerializedName("IsAvailable")
        @Expose
        public Boolean isAvailable;
        @SerializedName("ProductCode")
        @Expose
        public String productCode;
        @SerializedName("SpecialPrice")
        @Expose
        public Float specialPrice;
        @SerializedName("PackagingSequence")
        @Expose
        public String packagingSequence;
        @SerializedName("RunNo")
        @Expose
        public String runNo;
        @SerializedName("SignatureImage")
        @Expose
        public String signatureImage;
        @SerializedName("WeightDescription")
        @Expose
        public Object weightDescription;
        @SerializedName("CustomerCode")
        @Expose
        public String customerCode;
        @SerializedName("CartID")
        @Expose
        public Integer cartID;
        /**
         * Unit options for this entry, each with its own Price, QuantityPerUnit and UOMID; null
         * when the key is absent, so check before looping.
         */
        @SerializedName("DynamicUOM")
        @Expose
        public List<DynamicUOM> dynamicUOM = null;
        @SerializedName("UnitName")
        @Expose
        public String unitName;
        @SerializedName("Brand")
        @Expose
        public String brand;
        @SerializedName("CustomerID")
        @Expose
        public Integer customerID;
        @SerializedName("StockQuantity")
        @Expose
        public Float stockQuantity;
        @SerializedName("FilterName")
        @Expose
        public String filterName;
        @SerializedName("IsGST")
        @Expose
        public Boolean isGST;
        @SerializedName("WeightName")
        @Expose
        public Object weightName;
        @SerializedName("IsDiscountApplicable")
        @Expose
        public Boolean isDiscountApplicable;
        @SerializedName("CompanyPrice")
        @Expose
        public Float companyPrice;
        @SerializedName("IsNoPantry")
        @Expose
        public Boolean isNoPantry;
        @SerializedName("ETA")
        @Expose
        public String eta;
        @SerializedName("IsInvoiceComment")
        @Expose
        public Boolean isInvoiceComment;
        /**
         * CreatedDate and OrderDate are plain strings with no date parsing here, so their format
         * is whatever the JSON sent.
         */
        @SerializedName("CreatedDate")
        @Expose
        public String createdDate;
        @SerializedName("OrderDate")
        @Expose
        public String orderDate;
        /**
         * Typed as the Prices class nested in GetProductListResponse, not the Prices class
         * declared further down in this file, so Gson fills that other type from the Prices object
         * of each entry.
         */
        @SerializedName("Prices")
        @Expose
        public GetProductListResponse.Prices prices;
        @SerializedName("ProductDescription")
        @Expose
        public String productDescription;
        @SerializedName("Supplier")
        @Expose
        public String supplier;
        @SerializedName("IsUnloadComment")
        @Expose
        public Boolean isUnloadComment;
        @SerializedName("UOMID")
        @Expose
        public Integer uOMID;
        @SerializedName("IsCountrywideRewards")
        @Expose
        public Boolean isCountrywideRewards;
        @SerializedName("Address1")
        @Expose
        public String address1;
        @SerializedName("ProductID")
        @Expose
        public Integer productID;
        /**
         * No annotations. When Gson skips un-exposed fields, it is never read from or written to
         * JSON and stays false until setStatusIN is called. Otherwise, Gson's default naming binds
         * it to a key spelled IsStatusIN.
         */
        private boolean IsStatusIN;
        @SerializedName("Address2")
        @Expose
        public String address2;

        /**
         * Reads the isChecked field declared below, which is public as well, so the flag can
         * change either through setChecked or by direct assignment.
         */
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public boolean isChecked = true;

        public String getAddress1() {
            return address1;
        }

        public String getAddress2() {
            return address2;
        }

        /**
         * Returns the boxed value, which may be null. Writing if (entry.getAvailable()) unboxes it
         * and throws NullPointerException in that case, which
         * Boolean.TRUE.equals(entry.getAvailable()) avoids.
         */
        public Boolean getAvailable() {
            return isAvailable;
        }

        public String getBrand() {
            return brand;
        }

        public Integer getCartID() {
            return cartID;
        }

        public Integer getCartItemID() {
            return cartItemID;
        }

        public Float getCompanyPrice() {
            return companyPrice;
        }

        public Boolean getCountrywideRewards() {
            return isCountrywideRewards;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public Integer getCustomerID() {
            return customerID;
        }

        public Boolean getDiscountApplicable() {
            return isDiscountApplicable;
        }

        public List<DynamicUOM> getDynamicUOM() {
            return dynamicUOM;
        }

        public String getEta() {
            return eta;
        }

        public String getExtDoc() {
            return extDoc;
        }

        public String getFilterName() {
            return filterName;
        }

        public Boolean getGST() {
            return isGST;
        }

        public Boolean getInvoiceComment() {
            return isInvoiceComment;
        }

        /**
         * Returns whatever Gson produced for IsPieceOrWeight, so callers need an instanceof check
         * before casting; the field's comment lists the possible types.
         */
        public Object getIsPieceOrWeight() {
            return isPieceOrWeight;
        }

        public Boolean getNoPantry() {
            return isNoPantry;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public Integer getOrderUnitId() {
            return orderUnitId;
        }

        public String getOrderUnitName() {
            return orderUnitName;
        }

        public String getPackagingSequence() {
            return packagingSequence;
        }

        public Double getPrice() {
            return price;
        }

        public GetProductListResponse.Prices getPrices() {
            return prices;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public Integer getProductID() {
            return productID;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductThumbImage() {
            return productThumbImage;
        }

        public Float getProductWeight() {
            return productWeight;
        }

        public Float getQuantity() {
            return quantity;
        }

        public String getRunNo() {
            return runNo;
        }

        public String getSignatureImage() {
            return signatureImage;
        }

        public Boolean getSpecial() {
            return isSpecial;
        }

        public Float getSpecialPrice() {
            return specialPrice;
        }

        public Float getStockQuantity() {
            return stockQuantity;
        }

        public String getSupplier() {
            return supplier;
        }

        public String getUnitName() {
            return unitName;
        }

        public Boolean getUnloadComment() {
            return isUnloadComment;
        }

        public Object getWeightDescription() {
            return weightDescription;
        }

        public Object getWeightName() {
            return weightName;
        }

        public Integer getuOMID() {
            return uOMID;
        }

        /**
         * Returns the primitive flag, which is false by Java default until setStatusIN sets it.
         */
        public boolean isStatusIN() {
            return IsStatusIN;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public void setAvailable(Boolean available) {
            isAvailable = available;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setCartID(Integer cartID) {
            this.cartID = cartID;
        }

        public void setCartItemID(Integer cartItemID) {
            this.cartItemID = cartItemID;
        }

        public void setCompanyPrice(Float companyPrice) {
            this.companyPrice = companyPrice;
        }

        public void setCountrywideRewards(Boolean countrywideRewards) {
            isCountrywideRewards = countrywideRewards;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public void setCustomerID(Integer customerID) {
            this.customerID = customerID;
        }

        public void setDiscountApplicable(Boolean discountApplicable) {
            isDiscountApplicable = discountApplicable;
        }

        /**
         * Keeps the caller's list reference, so the caller and this entry share one list
         * afterwards.
         */
        public void setDynamicUOM(List<DynamicUOM> dynamicUOM) {
            this.dynamicUOM = dynamicUOM;
        }

        public void setEta(String eta) {
            this.eta = eta;
        }

        public void setExtDoc(String extDoc) {
            this.extDoc = extDoc;
        }

        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        public void setGST(Boolean GST) {
            isGST = GST;
        }

        public void setInvoiceComment(Boolean invoiceComment) {
            isInvoiceComment = invoiceComment;
        }

        public void setIsPieceOrWeight(Object isPieceOrWeight) {
            this.isPieceOrWeight = isPieceOrWeight;
        }

        public void setNoPantry(Boolean noPantry) {
            isNoPantry = noPantry;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public void setOrderUnitId(Integer orderUnitId) {
            this.orderUnitId = orderUnitId;
        }

        public void setOrderUnitName(String orderUnitName) {
            this.orderUnitName = orderUnitName;
        }

        public void setPackagingSequence(String packagingSequence) {
            this.packagingSequence = packagingSequence;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setPrices(GetProductListResponse.Prices prices) {
            this.prices = prices;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductDescription(String productDescription) {
            this.productDescription = productDescription;
        }

        public void setProductID(Integer productID) {
            this.productID = productID;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductThumbImage(String productThumbImage) {
            this.productThumbImage = productThumbImage;
        }

        public void setProductWeight(Float productWeight) {
            this.productWeight = productWeight;
        }

        public void setQuantity(Float quantity) {
            this.quantity = quantity;
        }

        public void setRunNo(String runNo) {
            this.runNo = runNo;
        }

        public void setSignatureImage(String signatureImage) {
            this.signatureImage = signatureImage;
        }

        public void setSpecial(Boolean special) {
            isSpecial = special;
        }

        public void setSpecialPrice(Float specialPrice) {
            this.specialPrice = specialPrice;
        }

        public void setStatusIN(boolean statusIN) {
            IsStatusIN = statusIN;
        }

        public void setStockQuantity(Float stockQuantity) {
            this.stockQuantity = stockQuantity;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnloadComment(Boolean unloadComment) {
            isUnloadComment = unloadComment;
        }

        public void setWeightDescription(Object weightDescription) {
            this.weightDescription = weightDescription;
        }

        public void setWeightName(Object weightName) {
            this.weightName = weightName;
        }

        public void setuOMID(Integer uOMID) {
            this.uOMID = uOMID;
        }

        /**
         * The blank line does not detach these annotations; they still bind the private
         * trackingobj field below to the Trackingobj key.
         */
        @SerializedName("Trackingobj")
        @Expose

        private List<Trackingobj> trackingobj = null;

        /**
         * Returns the stored list, null when the JSON had no Trackingobj key; entries keep the
         * order of the JSON array.
         */
        public List<Trackingobj> getTrackingobj() {
            return trackingobj;
        }

        public void setTrackingobj(List<Trackingobj> trackingobj) {
            this.trackingobj = trackingobj;
        }

    }


    /**
     * One unit option inside a Result's DynamicUOM list. Price and QuantityPerUnit are Float, so
     * decimals carry float rounding; for example, a price of 0.1 is held as 0.10000000149011612
     * when widened to double.
     */
    public class DynamicUOM {

        @SerializedName("Price")
        @Expose
        public Float price;
        @SerializedName("UOMDesc")
        @Expose
        public String uOMDesc;
        @SerializedName("IsPromotional")
        @Expose
        public Boolean isPromotional;
        @SerializedName("QuantityPerUnit")
        @Expose
        public Float quantityPerUnit;
        @SerializedName("IsSpecial")
        @Expose
        public Boolean isSpecial;
        @SerializedName("UOMID")
        @Expose
        public Integer uOMID;

        public Float getPrice() {
            return price;
        }

        public String getuOMDesc() {
            return uOMDesc;
        }

        public Boolean getPromotional() {
            return isPromotional;
        }

        public Float getQuantityPerUnit() {
            return quantityPerUnit;
        }

        public Boolean getSpecial() {
            return isSpecial;
        }

        public Integer getuOMID() {
            return uOMID;
        }

        public void setPrice(Float price) {
            this.price = price;
        }

        public void setuOMDesc(String uOMDesc) {
            this.uOMDesc = uOMDesc;
        }

        public void setPromotional(Boolean promotional) {
            isPromotional = promotional;
        }

        public void setQuantityPerUnit(Float quantityPerUnit) {
            this.quantityPerUnit = quantityPerUnit;
        }

        public void setSpecial(Boolean special) {
            isSpecial = special;
        }

        public void setuOMID(Integer uOMID) {
            this.uOMID = uOMID;
        }
    }

    /**
     * Maps an object with keys Price, IsPromotional and IsSpecial into private fields reached only
     * through the accessors below; the flags are boxed, so null means the key was missing or JSON
     * null.
     */
    public class Prices {

        @SerializedName("Price")
        @Expose
        private Double price;
        @SerializedName("IsPromotional")
        @Expose
        private Boolean isPromotional;
        @SerializedName("IsSpecial")
        @Expose
        private Boolean isSpecial;

        public Double getPrice() {
            return price;
        }

        public Boolean getPromotional() {
            return isPromotional;
        }

        public Boolean getSpecial() {
            return isSpecial;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setPromotional(Boolean promotional) {
            isPromotional = promotional;
        }

        public void setSpecial(Boolean special) {
            isSpecial = special;
        }
    }

    public class Trackingobj {

        @SerializedName("OrderStatusID")
        @Expose
        private Integer OrderStatusID;
        /**
         * Coordinates are boxed Doubles, so an entry without a location gives null rather than
         * 0.0, which would be a real point.
         */
        @SerializedName("Latitude")
        @Expose
        private Double  latitude;
        @SerializedName("Longitude")
        @Expose
        private Double longitude;
        @SerializedName("OrderStatusName")
        @Expose
        private String OrderStatusName;
        @SerializedName("OrderStatusDescription")
        @Expose
        private String OrderStatusDescription;
        /**
         * Date and Time arrive as separate strings and are stored unparsed; any combining or
         * ordering of them happens in callers.
         */
        @SerializedName("Date")
        @Expose
        private String Date;
        @SerializedName("Time")
        @Expose
        private String Time;

        public String getDate() {
            return Date;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public String getOrderStatusDescription() {
            return OrderStatusDescription;
        }

        public Integer getOrderStatusID() {
            return OrderStatusID;
        }

        public String getOrderStatusName() {
            return OrderStatusName;
        }

        public String getTime() {
            return Time;
        }

        public void setDate(String date) {
            Date = date;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public void setOrderStatusDescription(String orderStatusDescription) {
            OrderStatusDescription = orderStatusDescription;
        }

        public void setOrderStatusID(Integer orderStatusID) {
            OrderStatusID = orderStatusID;
        }

        public void setOrderStatusName(String orderStatusName) {
            OrderStatusName = orderStatusName;
        }

        public void setTime(String time) {
            Time = time;
        }
    }
}
