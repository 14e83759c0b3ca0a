/*
 * Models a JSON reply as Gson-mapped objects. The top level holds a message, a response code and
 * one Result. Result holds the cart lines, the totals, the dates, the coupon and delivery values,
 * and an optional RecurringOrderDict that has its own CartItem list. Each CartItem carries
 * product, price and stock data, one Prices object and a list of DynamicUOM entries. The only
 * logic is in CartItem: getMinOQ(Integer) and getMaxOQ(Integer) divide the stored MinOQ or MaxOQ
 * by the QuantityPerUnit that getTotalUnits finds for a given UOMID. Every other method reads or
 * writes a single field.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class GetTempCartItemsResponse implements Serializable {

    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Held as a String, not a number, so code that checks it must compare strings with equals.
     */
    @SerializedName("ResponseCode")
    @Expose
    private String responseCode;
    /**
     * The reply's payload; it is null when the reply has no Result key, so callers must check
     * getResult() before reading from it.
     */
    @SerializedName("Result")
    @Expose
    private Result result;

    /**
     * No args constructor for use in serialization
     */
    public GetTempCartItemsResponse() {
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The Message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The responseCode
     */
    public String getResponseCode() {
        return responseCode;
    }

    /**
     * @param responseCode The ResponseCode
     */
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * @return The result
     */
    public Result getResult() {
        return result;
    }

    /**
     * @param result The Result
     */
    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Non-static inner class, as is every nested type below, so code that builds one with new
     * needs an enclosing instance, as in response.new Result().
     */
    public class Result implements Serializable {
        /**
         * Explicitly null rather than an empty list, so an absent CartItems key leaves it null and
         * callers must check it before iterating.
         */
        @SerializedName("CartItems")
        @Expose
        private List<CartItem> cartItems = null;

        /**
         * Boxed Double taken as sent and never recomputed from the item totals; it is null when
         * the key is absent, and unboxing it then throws NullPointerException.
         */
        @SerializedName("CartTotal")
        @Expose
        private Double cartTotal;

        /**
         * Public as well as having a getter and setter, so code can assign it directly without
         * going through setRecurrCartID.
         */
        @SerializedName("RecurrCartID")
        @Expose
        public Integer recurrCartID;
        @SerializedName("DeliveryDate")
        @Expose
        private String deliveryDate;
        @SerializedName("PaymentDate")
        @Expose
        private String paymentDate;
        @SerializedName("IsPickUp")
        @Expose
        private Boolean isPickUp;
        @SerializedName("RecurringOrder")
        @Expose
        private RecurringOrderDict recurringDict;
        /**
         * The fields from here through TotalAmount have no annotations. A Gson built with
         * excludeFieldsWithoutExposeAnnotation skips them. Otherwise, under the default naming
         * policy, each matches only a JSON key spelled exactly like the field, such as AuthPayment
         * or DeliveryFee, so renaming a field changes its key.
         */
        private Boolean AuthPayment;
        private Double DeliveryFee;
        private Double MinCartValue;
        private Double MinOrderValue;
        /**
         * These three are package-private, unlike their neighbours, so classes in this package can
         * read or write them without the accessors.
         */
        String Coupon;
        Double CouponAmount;
        Boolean IsCouponApplied;
        private Double TotalAmount;

        /**
         * Each accessor in Result returns or stores its field as it is, with no default and no
         * validation, so a value absent from the reply comes back null.
         */
        public Boolean getAuthPayment() {
            return AuthPayment;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it
         * changes this Result.
         */
        public List<CartItem> getCartItems() {
            return cartItems;
        }

        public Double getCartTotal() {
            return cartTotal;
        }

        public String getCoupon() {
            return Coupon;
        }

        public Double getCouponAmount() {
            return CouponAmount;
        }

        /**
         * The accessor names drop the Is prefix. The field name IsCouponApplied, not the method
         * name, decides which JSON key fills it.
         */
        public Boolean getCouponApplied() {
            return IsCouponApplied;
        }

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public Double getDeliveryFee() {
            return DeliveryFee;
        }

        public Double getMinCartValue() {
            return MinCartValue;
        }

        public Double getMinOrderValue() {
            return MinOrderValue;
        }

        public String getPaymentDate() {
            return paymentDate;
        }

        /**
         * Boolean, so it has three states: true, false, or null when the reply has no IsPickUp
         * key.
         */
        public Boolean getPickUp() {
            return isPickUp;
        }

        public Integer getRecurrCartID() {
            return recurrCartID;
        }

        /**
         * The recurring block is a separate object whose CartItem list is independent of
         * getCartItems().
         */
        public RecurringOrderDict getRecurringDict() {
            return recurringDict;
        }

        public Double getTotalAmount() {
            return TotalAmount;
        }

        public void setAuthPayment(Boolean authPayment) {
            AuthPayment = authPayment;
        }

        public void setCartItems(List<CartItem> cartItems) {
            this.cartItems = cartItems;
        }

        public void setCartTotal(Double cartTotal) {
            this.cartTotal = cartTotal;
        }

        public void setCoupon(String coupon) {
            Coupon = coupon;
        }

        public void setCouponAmount(Double couponAmount) {
            CouponAmount = couponAmount;
        }

        public void setCouponApplied(Boolean couponApplied) {
            IsCouponApplied = couponApplied;
        }

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public void setDeliveryFee(Double deliveryFee) {
            DeliveryFee = deliveryFee;
        }

        public void setMinCartValue(Double minCartValue) {
            MinCartValue = minCartValue;
        }

        public void setMinOrderValue(Double minOrderValue) {
            MinOrderValue = minOrderValue;
        }

        public void setPaymentDate(String paymentDate) {
            this.paymentDate = paymentDate;
        }

        public void setPickUp(Boolean pickUp) {
            isPickUp = pickUp;
        }

        public void setRecurrCartID(Integer recurrCartID) {
            this.recurrCartID = recurrCartID;
        }

        public void setRecurringDict(RecurringOrderDict recurringDict) {
            this.recurringDict = recurringDict;
        }

        public void setTotalAmount(Double totalAmount) {
            TotalAmount = totalAmount;
        }
    }

    /**
     * One cart line. Alongside product, price and stock fields it keeps MinOQ and MaxOQ and a list
     * of DynamicUOM entries. getMinOQ(Integer) and getMaxOQ(Integer) combine these by dividing a
     * limit by the quantity per unit of the chosen entry.
     */
    public class CartItem implements Serializable{

        /**
         * Public primitive with no annotation, so it reads false until something sets it, and code
         * may write it directly without setBuyIn.
         */
        public boolean BuyIn;
        public Double amount;
        /**
         * Stored as a Float, while getMaxOQ(Integer) returns a Double; the division there widens
         * the value to double first.
         */
        @SerializedName("MaxOQ")
        @Expose
        public Float maxOQ;

        /**
         * Returns the local selection flag, which stays false until setChecked(true) is called.
         */
        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Returns MinOQ exactly as received, with no division. Use getMinOQ(Integer) to get the
         * value divided by a DynamicUOM quantity per unit.
         */
        public Float getMinOQ() {
            return minOQ;
        }

        public void setMinOQ(Float minOQ) {
            this.minOQ = minOQ;
        }

        /**
         * Returns MaxOQ exactly as received; getMaxOQ(Integer) gives the divided form.
         */
        public Float getMaxOQ() {
            return maxOQ;
        }

        public void setMaxOQ(Float maxOQ) {
            this.maxOQ = maxOQ;
        }

        /**
         * Declared after the methods that use it. It is null when the reply has no MinOQ, and
         * getMinOQ(Integer) then throws on unboxing.
         */
        @SerializedName("MinOQ")
        @Expose
        public Float minOQ;

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public boolean isChecked = false;

        /**
         * Primitive int with no annotation, so it reads 0 when unset, and 0 cannot be told apart
         * from a missing value.
         */
        private int LastOrderUOMID;
        /**
         * Package-private Boolean, so it can be read directly within the package as well as
         * through getDonationBox(); it is null until set.
         */
        Boolean IsDonationBox;
        /**
         * Primitive, so isStatusIN() returns false, never null, when nothing has set it.
         */
        private boolean IsStatusIN;



        @SerializedName("Brand")
        @Expose
        private String brand;

        private Double Volume;
        @SerializedName("CartID")
        @Expose
        private Integer cartID;
        @SerializedName("CartItemID")
        @Expose
        private Integer cartItemID;
        @SerializedName("CompanyPrice")
        @Expose
        private Double companyPrice;
        @SerializedName("IsCountrywideRewards")
        @Expose
        private Boolean isCountrywideRewards;
        @SerializedName("CreatedDate")
        @Expose
        private String createdDate;
        @SerializedName("CustomerCode")
        @Expose
        private String customerCode;
        @SerializedName("CustomerID")
        @Expose
        private Integer customerID;
        @SerializedName("IsDiscountApplicable")
        @Expose
        private Boolean isDiscountApplicable;
        /**
         * Starts as null. getTotalUnits treats null as an empty list and falls back to 1.0;
         * otherwise an entry's UOMID selects the QuantityPerUnit that is used as the divisor.
         */
        @SerializedName("DynamicUOM")
        @Expose
        private List<DynamicUOM> dynamicUOM = null;
        @SerializedName("ExtDoc")
        @Expose
        private String extDoc;
        @SerializedName("FilterName")
        @Expose
        private String filterName;
        @SerializedName("IsNoPantry")
        @Expose
        private Boolean isNoPantry;
        @SerializedName("IsInvoiceComment")
        @Expose
        private Boolean isInvoiceComment;
        @SerializedName("IsAvailable")
        @Expose
        private Boolean isAvailable;
        @SerializedName("IsGST")
        @Expose
        private Boolean isGST;
        /**
         * Primitive boolean, so a missing IsSpecial reads as false, unlike the nullable Boolean
         * flags around it.
         */
        @SerializedName("IsSpecial")
        @Expose
        private boolean isSpecial;
        /**
         * Declared as Object, so Gson stores whatever JSON type arrives: a String for text, a
         * Double for any number, a Boolean, a Map for a JSON object or a List for an array.
         * Callers must check the runtime type before casting.
         */
        @SerializedName("IsPieceOrWeight")
        @Expose
        private Object isPieceOrWeight;
        @SerializedName("OrderDate")
        @Expose
        private String orderDate;
        @SerializedName("OrderUnitId")
        @Expose
        private Integer orderUnitId;
        @SerializedName("OrderUnitName")
        @Expose
        private String orderUnitName;
        @SerializedName("PackagingSequence")
        @Expose
        private String packagingSequence;
        @SerializedName("ProductID")
        @Expose
        private Integer productID;
        @SerializedName("ProductCode")
        @Expose
        private String productCode;
        @SerializedName("ProductImage")
        @Expose
        private String productImage;
        @SerializedName("ProductName")
        @Expose
        private String productName;
        @SerializedName("ProductThumbImage")
        @Expose
        private String productThumbImage;

        @SerializedName("ProductDescription")
        @Expose
        private String productDescription;
        private String ProductGroup;

        /**
         * These three Boolean flags have no annotation, are package-private and start as null.
         * Only keys spelled exactly like the field names can fill them, and only when unexposed
         * fields are not excluded.
         */
        Boolean ProductIsOnSale;
        Boolean ProductIsNew;
        Boolean ProductIsBackSoon;

        @SerializedName("ProductWeight")
        @Expose
        private Double productWeight;
        /**
         * Primitive float, so a missing Quantity reads as 0. Fractional values are kept, so a
         * quantity need not be a whole number.
         */
        @SerializedName("Quantity")
        @Expose
        private float quantity;
        @SerializedName("RecurrProdID")
        @Expose
        private Integer recurrProdID;
        @SerializedName("RunNo")
        @Expose
        private String runNo;
        /**
         * SpecialPrice, Price and the nested Prices.price are separate values. Nothing in this
         * class chooses between them, so callers decide which one applies.
         */
        @SerializedName("SpecialPrice")
        @Expose
        private Double specialPrice;
        @SerializedName("Price")
        @Expose
        private Double price;
        /**
         * Taken as sent; it is not recomputed from price and quantity here, so it can disagree
         * with them after a setter changes either one.
         */
        @SerializedName("PriceTotal")
        @Expose
        private Double priceTotal;
        /**
         * The single Prices object for this line, kept apart from the per-unit prices held in each
         * dynamicUOM entry.
         */
        @SerializedName("Prices")
        @Expose
        private Prices prices;
        @SerializedName("Supplier")
        @Expose
        private String supplier;
        /**
         * The line's own UOMID. getMinOQ(Integer) and getMaxOQ(Integer) take the UOM as a
         * parameter and never read this field.
         */
        @SerializedName("UOMID")
        @Expose
        private Integer uOMID;
        @SerializedName("UnitName")
        @Expose
        private String unitName;
        @SerializedName("IsUnloadComment")
        @Expose
        private Boolean isUnloadComment;
        /**
         * Declared as Object for the same reason as isPieceOrWeight; weightName below is handled
         * the same way.
         */
        @SerializedName("WeightDescription")
        @Expose
        private Object weightDescription;
        @SerializedName("WeightName")
        @Expose
        private Object weightName;
        /**
         * Fractional stock figure, kept apart from the whole-number StockOnHand below. Nothing
         * here compares either of them with quantity.
         */
        @SerializedName("StockQuantity")
        @Expose
        private Double stockQuantity;

        /**
         * Public primitive int, so it reads 0 when ProdCommentID is absent.
         */
        @SerializedName("ProdCommentID")
        @Expose
        public int prodCommentID;
        @SerializedName("StockOnHand")
        @Expose
        private Integer stockOnHand;




        /**
         * Divides MinOQ by the matched quantity per unit. With MinOQ 12 and a DynamicUOM whose
         * UOMID is 5 and QuantityPerUnit is 6, getMinOQ(5) returns 12 / 6.0 = 2.0, and an unlisted
         * UOMID returns 12 / 1.0 = 12.0. It throws NullPointerException on unboxing when minOQ is
         * null or the matched QuantityPerUnit is null. A QuantityPerUnit of 0 gives Infinity, or
         * NaN if MinOQ is also 0, because this is floating-point division.
         */
        public Double getMinOQ(Integer uomID) {
            return minOQ/getTotalUnits(uomID);
        }

        /**
         * Same conversion applied to MaxOQ: MaxOQ 24 with QuantityPerUnit 6 returns 4.0. Null and
         * zero values behave as in getMinOQ(Integer).
         */
        public Double getMaxOQ(Integer uomID) {
            return maxOQ/getTotalUnits(uomID);
        }


        // Units per the given UOM, or 1 when the UOM isn't listed
        private Double getTotalUnits(Integer uomId) {
            // Starts at 1.0 so that, when no entry matches, the division leaves the limit
            // unchanged.
            Double totalUnits=1.0;
            // A null list skips the search, so the method returns 1.0.
            if(dynamicUOM != null) {
                for(int i=0; i<dynamicUOM.size(); i++) {
                    // Objects.equals compares Integer values rather than references, so ids above
                    // 127 still match, which == on boxed Integers would not guarantee. A null
                    // uomId matches only an entry whose UOMID is also null.
                    if (Objects.equals(dynamicUOM.get(i).getUOMID(), uomId)) {
                        // Can assign null if the matched entry has no QuantityPerUnit; the
                        // caller's division then fails on unboxing.
                        totalUnits = dynamicUOM.get(i).getQuantityPerUnit();
                        // Stops at the first match, so when UOMIDs repeat, the earliest entry
                        // wins.
                        break;
                    }
                }
            }
            return totalUnits;
        }



        /**
         * No args constructor for use in serialization
         */
        public CartItem() {
        }

        /**
         * @return The brand
         */
        public String getBrand() {
            return brand;
        }

        /**
         * @param brand The Brand
         */
        public void setBrand(String brand) {
            this.brand = brand;
        }

        /**
         * @return The cartID
         */
        public Integer getCartID() {
            return cartID;
        }

        /**
         * @param cartID The CartID
         */
        public void setCartID(Integer cartID) {
            this.cartID = cartID;
        }

        /**
         * @return The cartItemID
         */
        public Integer getCartItemID() {
            return cartItemID;
        }

        /**
         * @param cartItemID The CartItemID
         */
        public void setCartItemID(Integer cartItemID) {
            this.cartItemID = cartItemID;
        }

        /**
         * @return The companyPrice
         */
        public Double getCompanyPrice() {
            return companyPrice;
        }

        /**
         * @param companyPrice The CompanyPrice
         */
        public void setCompanyPrice(Double companyPrice) {
            this.companyPrice = companyPrice;
        }

        /**
         * @return The isCountrywideRewards
         */
        public Boolean getCountrywideRewards() {
            return isCountrywideRewards;
        }

        /**
         * @param isCountrywideRewards The IsCountrywideRewards
         */
        public void setCountrywideRewards(Boolean isCountrywideRewards) {
            this.isCountrywideRewards = isCountrywideRewards;
        }

        /**
         * @return The createdDate
         */
        public String getCreatedDate() {
            return createdDate;
        }

        /**
         * @param createdDate The CreatedDate
         */
        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        /**
         * @return The customerCode
         */
        public String getCustomerCode() {
            return customerCode;
        }

        /**
         * @param customerCode The CustomerCode
         */
        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        /**
         * @return The customerID
         */
        public Integer getCustomerID() {
            return customerID;
        }

        /**
         * @param customerID The CustomerID
         */
        public void setCustomerID(Integer customerID) {
            this.customerID = customerID;
        }

        /**
         * @return The isDiscountApplicable
         */
        public Boolean getDiscountApplicable() {
            return isDiscountApplicable;
        }

        /**
         * @param isDiscountApplicable The IsDiscountApplicable
         */
        public void setDiscountApplicable(Boolean isDiscountApplicable) {
            this.isDiscountApplicable = isDiscountApplicable;
        }

        /**
         * @return The dynamicUOM
         */
        public List<DynamicUOM> getDynamicUOM() {
            // Returns the stored list itself, so changes made through it alter what getTotalUnits
            // finds on its next call.
            return dynamicUOM;
        }

        /**
         * @param dynamicUOM The DynamicUOM
         */
        public void setDynamicUOM(List<DynamicUOM> dynamicUOM) {
            // Replacing the list changes the divisor that getMinOQ(Integer) and getMaxOQ(Integer)
            // use on their next call, because nothing is cached.
            this.dynamicUOM = dynamicUOM;
        }

        /**
         * @return The extDoc
         */
        public String getExtDoc() {
            return extDoc;
        }

        /**
         * @param extDoc The ExtDoc
         */
        public void setExtDoc(String extDoc) {
            this.extDoc = extDoc;
        }

        /**
         * @return The filterName
         */
        public String getFilterName() {
            return filterName;
        }

        /**
         * @param filterName The FilterName
         */
        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        /**
         * @return The isNoPantry
         */
        public Boolean getNoPantry() {
            return isNoPantry;
        }

        /**
         * @param isNoPantry The IsNoPantry
         */
        public void setNoPantry(Boolean isNoPantry) {
            this.isNoPantry = isNoPantry;
        }

        /**
         * @return The isInvoiceComment
         */
        public Boolean getInvoiceComment() {
            return isInvoiceComment;
        }

        /**
         * @param isInvoiceComment The IsInvoiceComment
         */
        public void setInvoiceComment(Boolean isInvoiceComment) {
            this.isInvoiceComment = isInvoiceComment;
        }

        /**
         * @return The isAvailable
         */
        public Boolean getAvailable() {
            return isAvailable;
        }

        /**
         * @param isAvailable The IsAvailable
         */
        public void setAvailable(Boolean isAvailable) {
            this.isAvailable = isAvailable;
        }

        /**
         * @return The isGST
         */
        public Boolean getGST() {
            return isGST;
        }

        /**
         * @param isGST The IsGST
         */
        public void setGST(Boolean isGST) {
            this.isGST = isGST;
        }

        /**
         * @return The isPieceOrWeight
         */
        public Object getIsPieceOrWeight() {
            // Returns the raw Object; see the field for the types it may hold.
            return isPieceOrWeight;
        }

        /**
         * @param isPieceOrWeight The IsPieceOrWeight
         */
        public void setIsPieceOrWeight(Object isPieceOrWeight) {
            this.isPieceOrWeight = isPieceOrWeight;
        }

        /**
         * @return The orderDate
         */
        public String getOrderDate() {
            return orderDate;
        }

        /**
         * @param orderDate The OrderDate
         */
        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        /**
         * @return The orderUnitId
         */
        public Integer getOrderUnitId() {
            return orderUnitId;
        }

        /**
         * @param orderUnitId The OrderUnitId
         */
        public void setOrderUnitId(Integer orderUnitId) {
            this.orderUnitId = orderUnitId;
        }

        /**
         * @return The orderUnitName
         */
        public String getOrderUnitName() {
            return orderUnitName;
        }

        /**
         * @param orderUnitName The OrderUnitName
         */
        public void setOrderUnitName(String orderUnitName) {
            this.orderUnitName = orderUnitName;
        }

        /**
         * @return The packagingSequence
         */
        public String getPackagingSequence() {
            return packagingSequence;
        }

        /**
         * @param packagingSequence The PackagingSequence
         */
        public void setPackagingSequence(String packagingSequence) {
            this.packagingSequence = packagingSequence;
        }

        /**
         * @return The productID
         */
        public Integer getProductID() {
            return productID;
        }

        /**
         * @param productID The ProductID
         */
        public void setProductID(Integer productID) {
            this.productID = productID;
        }

        /**
         * @return The productCode
         */
        public String getProductCode() {
            return productCode;
        }

        /**
         * @param productCode The ProductCode
         */
        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        /**
         * @return The productImage
         */
        public String getProductImage() {
            return productImage;
        }

        /**
         * @param productImage The ProductImage
         */
        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        /**
         * @return The productName
         */
        public String getProductName() {
            return productName;
        }

        /**
         * @param productName The ProductName
         */
        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * @return The productThumbImage
         */
        public String getProductThumbImage() {
            return productThumbImage;
        }

        /**
         * @param productThumbImage The ProductThumbImage
         */
        public void setProductThumbImage(String productThumbImage) {
            this.productThumbImage = productThumbImage;
        }

        /**
         * @return The productWeight
         */
        public Double getProductWeight() {
            return productWeight;
        }

        /**
         * @param productWeight The ProductWeight
         */
        public void setProductWeight(Double productWeight) {
            this.productWeight = productWeight;
        }

        /**
         * @return The quantity
         */
        public float getQuantity() {
            // Returns 0 when no quantity was received, because the field is a primitive float.
            return quantity;
        }

        /**
         * @param quantity The Quantity
         */
        public void setQuantity(float quantity) {
            // Stores the value as given. Nothing here checks it against MinOQ, MaxOQ or stock, so
            // callers must enforce those limits.
            this.quantity = quantity;
        }

        /**
         * @return The recurrProdID
         */
        public Integer getRecurrProdID() {
            return recurrProdID;
        }

        /**
         * @param recurrProdID The RecurrProdID
         */
        public void setRecurrProdID(Integer recurrProdID) {
            this.recurrProdID = recurrProdID;
        }

        /**
         * @return The runNo
         */
        public String getRunNo() {
            return runNo;
        }

        /**
         * @param runNo The RunNo
         */
        public void setRunNo(String runNo) {
            this.runNo = runNo;
        }

        /**
         * @return The specialPrice
         */
        public Double getSpecialPrice() {
            return specialPrice;
        }

        /**
         * @param specialPrice The SpecialPrice
         */
        public void setSpecialPrice(Double specialPrice) {
            this.specialPrice = specialPrice;
        }

        /**
         * @return The price
         */
        public Double getPrice() {
            return price;
        }

        /**
         * @param price The Price
         */
        public void setPrice(Double price) {
            this.price = price;
        }

        /**
         * @return The priceTotal
         */
        public Double getPriceTotal() {
            return priceTotal;
        }

        /**
         * @param priceTotal The PriceTotal
         */
        public void setPriceTotal(Double priceTotal) {
            this.priceTotal = priceTotal;
        }

        /**
         * @return The supplier
         */
        public String getSupplier() {
            return supplier;
        }

        /**
         * @param supplier The Supplier
         */
        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        /**
         * @return The uOMID
         */
        public Integer getUOMID() {
            return uOMID;
        }

        /**
         * @param uOMID The UOMID
         */
        public void setuOMID(Integer uOMID) {
            // Spelled setuOMID with a lower-case u while the getter is getUOMID; both act on the
            // same uOMID field.
            this.uOMID = uOMID;
        }

        /**
         * @return The unitName
         */
        public String getUnitName() {
            return unitName;
        }

        /**
         * @param unitName The UnitName
         */
        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        /**
         * @return The isUnloadComment
         */
        public Boolean getUnloadComment() {
            return isUnloadComment;
        }

        /**
         * @param isUnloadComment The IsUnloadComment
         */
        public void setUnloadComment(Boolean isUnloadComment) {
            this.isUnloadComment = isUnloadComment;
        }

        /**
         * @return The weightDescription
         */
        public Object getWeightDescription() {
            return weightDescription;
        }

        /**
         * @param weightDescription The WeightDescription
         */
        public void setWeightDescription(Object weightDescription) {
            this.weightDescription = weightDescription;
        }

        /**
         * @return The weightName
         */
        public Object getWeightName() {
            return weightName;
        }

        /**
         * @param weightName The WeightName
         */
        public void setWeightName(Object weightName) {
            this.weightName = weightName;
        }

        public Integer getStockOnHand() {
            return stockOnHand;
        }

        public void setStockOnHand(Integer stockOnHand) {
            this.stockOnHand = stockOnHand;
        }

        /**
         * Returns the shared Prices object, or null when Prices was absent; changes made through
         * it show in this line.
         */
        public Prices getPrices() {
            return prices;
        }

        public void setPrices(Prices prices) {
            this.prices = prices;
        }

        public Boolean getProductIsOnSale() {
            return ProductIsOnSale;
        }

        public void setProductIsOnSale(Boolean productIsOnSale) {
            ProductIsOnSale = productIsOnSale;
        }

        public Boolean getProductIsNew() {
            return ProductIsNew;
        }

        public void setProductIsNew(Boolean productIsNew) {
            ProductIsNew = productIsNew;
        }

        public Boolean getProductIsBackSoon() {
            return ProductIsBackSoon;
        }

        public void setProductIsBackSoon(Boolean productIsBackSoon) {
            ProductIsBackSoon = productIsBackSoon;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public void setProductDescription(String productDescription) {
            this.productDescription = productDescription;
        }

        public String getProductGroup() {
            return ProductGroup;
        }

        public void setProductGroup(String productGroup) {
            this.ProductGroup = productGroup;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public Double getStockQuantity() {
            return stockQuantity;
        }

        public void setStockQuantity(Double stockQuantity) {
            this.stockQuantity = stockQuantity;
        }

        public int getLastOrderUOMID() {
            return LastOrderUOMID;
        }

        public void setLastOrderUOMID(int lastOrderUOMID) {
            LastOrderUOMID = lastOrderUOMID;
        }

        /**
         * Reads this line's own IsSpecial. Prices and DynamicUOM each have a separate IsSpecial,
         * and nothing here keeps the three in step.
         */
        public boolean isSpecial() {
            return isSpecial;
        }

        public void setSpecial(boolean special) {
            isSpecial = special;
        }

        public Double getVolume() {
            return Volume;
        }

        public void setVolume(Double volume) {
            Volume = volume;
        }

        public boolean isStatusIN() {
            return IsStatusIN;
        }

        public void setStatusIN(boolean statusIN) {
            IsStatusIN = statusIN;
        }

        public Boolean getDonationBox() {
            return IsDonationBox;
        }

        public void setDonationBox(Boolean donationBox) {
            IsDonationBox = donationBox;
        }

        public boolean isBuyIn() {
            return BuyIn;
        }

        public void setBuyIn(boolean buyIn) {
            BuyIn = buyIn;
        }

        public int getProdCommentID() {
            return prodCommentID;
        }

        public void setProdCommentID(int prodCommentID) {
            this.prodCommentID = prodCommentID;
        }
    }
    /**
     * Price details for one cart line. Price, IsSpecial and IsPromotional are annotated.
     * QuantityPerUnit, CostPrice and UOMID are not, so they are matched only by keys spelled like
     * the fields, and a Gson that excludes unexposed fields skips them.
     */
    public class Prices  implements Serializable{
        @SerializedName("Price")
        @Expose
        private Double price;

        @SerializedName("IsSpecial")
        @Expose
        private boolean isSpecial;
        @SerializedName("IsPromotional")
        @Expose
        private boolean isPromotional;
        /**
         * Float here, while DynamicUOM keeps QuantityPerUnit as a Double; getTotalUnits reads only
         * the DynamicUOM value.
         */
        Float QuantityPerUnit;
        private Float  CostPrice;
        /**
         * Primitive int that reads 0 when unset, unlike the nullable Integer UOMID in CartItem and
         * DynamicUOM.
         */
        private int UOMID;


        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public boolean isSpecial() {
            return isSpecial;
        }
        public void setSpecial(boolean special) {
            isSpecial = special;
        }

        public boolean isPromotional() {
            return isPromotional;
        }

        public void setPromotional(boolean promotional) {
            isPromotional = promotional;
        }

        public Float getQuantityPerUnit() {
            return QuantityPerUnit;
        }

        public void setQuantityPerUnit(Float quantityPerUnit) {
            QuantityPerUnit = quantityPerUnit;
        }

        public Float getCostPrice() {
            return CostPrice;
        }

        public void setCostPrice(Float costPrice) {
            CostPrice = costPrice;
        }

        public int getUOMID() {
            return UOMID;
        }

        /**
         * Lower-case u in the name, like the other setuOMID setters; it writes the UOMID field.
         */
        public void setuOMID(int uOMID) {
            this.UOMID = uOMID;
        }
    }

    /**
     * One UOM option for a cart line, with its price and quantity per unit. getTotalUnits looks
     * entries up by UOMID and divides by their QuantityPerUnit.
     */
    public class DynamicUOM implements Serializable{

        @SerializedName("IsSpecial")
        @Expose
        private boolean isSpecial;
        @SerializedName("IsPromotional")
        @Expose
        private boolean isPromotional;

        @SerializedName("Price")
        @Expose
        private Double price;
        /**
         * The divisor for CartItem's MinOQ and MaxOQ conversion. Null makes that conversion throw,
         * and 0 makes it return Infinity.
         */
        @SerializedName("QuantityPerUnit")
        @Expose
        private Double quantityPerUnit;
        @SerializedName("UOMDesc")
        @Expose
        private String uOMDesc;
        /**
         * The lookup key for getTotalUnits, compared by value; a null here matches only a null
         * request.
         */
        @SerializedName("UOMID")
        @Expose
        private Integer uOMID;

        /**
         * Has no annotation, so it is read only from a key spelled CostPrice, and only when
         * unexposed fields are included.
         */
        private Float  CostPrice;



        /**
         * No args constructor for use in serialization
         */
        public DynamicUOM() {
        }

        /**
         * @return The price
         */
        public Double getPrice() {
            return price;
        }

        /**
         * @param price The Price
         */
        public void setPrice(Double price) {
            this.price = price;
        }

        /**
         * @return The quantityPerUnit
         */
        public Double getQuantityPerUnit() {
            // Returns the boxed value itself, possibly null, and getTotalUnits passes it on
            // unchanged.
            return quantityPerUnit;
        }

        /**
         * @param quantityPerUnit The QuantityPerUnit
         */
        public void setQuantityPerUnit(Double quantityPerUnit) {
            this.quantityPerUnit = quantityPerUnit;
        }

        /**
         * @return The uOMDesc
         */
        public String getuOMDesc() {
            return uOMDesc;
        }

        /**
         * @param uOMDesc The UOMDesc
         */
        public void setuOMDesc(String uOMDesc) {
            this.uOMDesc = uOMDesc;
        }

        /**
         * @return The uOMID
         */
        public Integer getUOMID() {
            return uOMID;
        }

        /**
         * @param uOMID The UOMID
         */
        public void setuOMID(Integer uOMID) {
            this.uOMID = uOMID;
        }

        public boolean isSpecial() {
            return isSpecial;
        }

        public void setSpecial(boolean special) {
            isSpecial = special;
        }

        public boolean isPromotional() {
            return isPromotional;
        }

        public void setPromotional(boolean promotional) {
            isPromotional = promotional;
        }

        public Float getCostPrice() {
            return CostPrice;
        }

        public void setCostPrice(Float costPrice) {
            CostPrice = costPrice;
        }
    }
    /**
     * Settings of a recurring order attached to a Result, with its own CartItem list read from
     * RecurrProds.
     */
    public class RecurringOrderDict implements Serializable{
        @SerializedName("Frequency")
        @Expose
        private String frequency;
        /**
         * The JSON key RecurrProds fills a field named cartItems; the field stays null when the
         * key is absent.
         */
        @SerializedName("RecurrProds")
        @Expose
        private List<CartItem> cartItems = null;
        /**
         * Read from the plain key ID, not from a RecurrID key.
         */
        @SerializedName("ID")
        @Expose
        private Integer recurrID;
        @SerializedName("CustomerID")
        @Expose
        private Integer customerID;
        @SerializedName("PickupID")
        @Expose
        private Integer pickupID;
        @SerializedName("StartDate")
        @Expose
        private String startDate;
        @SerializedName("OrderType")
        @Expose
        private String orderType;
        @SerializedName("AddressID")
        @Expose
        private Integer addressID;
        /**
         * Boxed Boolean, so a missing IsSuspended gives null, which is distinct from false.
         */
        @SerializedName("IsSuspended")
        @Expose
        private Boolean isSuspended;


        /**
         * No args constructor for use in serialization
         */
        public RecurringOrderDict() {
        }

        /**
         * @return The frequency
         */
        public String getFrequency() {
            return frequency;
        }

        /**
         * @param frequency The Frequency
         */
        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        /**
         * @return The cartItems
         */
        public List<CartItem> getCartItems() {
            // Returns the stored list itself, which is separate from the list returned by
            // Result.getCartItems().
            return cartItems;
        }

        /**
         * @param cartItems The RecurrProds
         */
        public void setCartItems(List<CartItem> cartItems) {
            this.cartItems = cartItems;
        }

        /**
         * @return The recurrID
         */
        public Integer getRecurrID() {
            return recurrID;
        }

        /**
         * @param recurrID The ID
         */
        public void setRecurrID(Integer recurrID) {
            this.recurrID = recurrID;
        }

        /**
         * @return The customerID
         */
        public Integer getCustomerID() {
            return customerID;
        }

        /**
         * @param customerID The CustomerID
         */
        public void setCustomerID(Integer customerID) {
            this.customerID = customerID;
        }

        /**
         * @return The pickupID
         */
        public Integer getPickupID() {
            return pickupID;
        }

        /**
         * @param pickupID The PickupID
         */
        public void setPickupID(Integer pickupID) {
            this.pickupID = pickupID;
        }

        /**
         * @return The startDate
         */
        public String getStartDate() {
            return startDate;
        }

        /**
         * @param startDate The StartDate
         */
        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        /**
         * @return The orderType
         */
        public String getOrderType() {
            return orderType;
        }

        /**
         * @param orderType The OrderType
         */
        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        /**
         * @return The addressID
         */
        public Integer getAddressID() {
            return addressID;
        }

        /**
         * @param addressID The AddressID
         */
        public void setAddressID(Integer addressID) {
            this.addressID = addressID;
        }

        public Boolean getSuspended() {
            return isSuspended;
        }

        public void setSuspended(Boolean suspended) {
            isSuspended = suspended;
        }
    }
}
