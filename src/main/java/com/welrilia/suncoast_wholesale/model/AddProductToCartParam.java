/*
 * Carries the request body for adding one product line to a cart. The outer object holds cart,
 * customer, run, warehouse, packaging and rep details, and a nested CartItem describes the product
 * line with its unit, quantity, prices and flags. Gson reads and writes the fields directly and
 * ignores the accessors, which serve only Java callers. Each @SerializedName fixes its JSON key
 * regardless of the Java name. The two unannotated fields, InCart and SuggestiveCartItems, use
 * their field names as keys under Gson's default naming, and a Gson built to include only @Expose
 * fields drops them.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddProductToCartParam {

    /**
     * The single product line sent with the request; SuggestiveCartItems is the only field that
     * can carry several CartItem objects.
     */
    @SerializedName("CartItem")
    @Expose
    private CartItem cartItem;
    /**
     * Boxed, so an unset ID stays null. Gson's default output then omits the CartID key instead of
     * sending 0.
     */
    @SerializedName("CartID")
    @Expose
    private Integer cartID;
    @SerializedName("RunNo")
    @Expose
    private String runNo;
    @SerializedName("CommentLine")
    @Expose
    private String commentLine;
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("IsSavedOrder")
    @Expose
    private Boolean isSavedOrder;
    @SerializedName("Warehouse")
    @Expose
    private String warehouse;
    /**
     * The wire key is exactly this string. Renaming the Java field or its accessors leaves the
     * JSON unchanged; editing this string changes the key the server receives.
     */
    @SerializedName("IsOrderPlpacedByRep")
    @Expose
    private Boolean isOrderPlpacedByRep;
    @SerializedName("PackagingSequence")
    @Expose
    private String packagingSequence;
    @SerializedName("RepUserID")
    @Expose
    private Integer repUserID;

    private Boolean InCart;
    /**
     * Follows the same mapping rule as InCart. Each element serializes with the CartItem keys
     * declared below.
     */
    private ArrayList<CartItem> SuggestiveCartItems;

    public Integer getCartID() {
        return cartID;
    }

    public CartItem getCartItem() {
        return cartItem;
    }

    public String getCommentLine() {
        return commentLine;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    public Boolean getInCart() {
        return InCart;
    }

    /**
     * Getter and setter drop the field's is prefix. Because Gson uses fields, not accessors, these
     * names affect only Java callers.
     */
    public Boolean getOrderPlpacedByRep() {
        return isOrderPlpacedByRep;
    }

    public String getPackagingSequence() {
        return packagingSequence;
    }

    public Integer getRepUserID() {
        return repUserID;
    }

    public String getRunNo() {
        return runNo;
    }

    public Boolean getSavedOrder() {
        return isSavedOrder;
    }

    public ArrayList<CartItem> getSuggestiveCartItems() {
        return SuggestiveCartItems;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setCartID(Integer cartID) {
        this.cartID = cartID;
    }

    /**
     * Stores the reference as given, so later changes made to that CartItem object appear in this
     * request when it is serialized.
     */
    public void setCartItem(CartItem cartItem) {
        this.cartItem = cartItem;
    }

    public void setCommentLine(String commentLine) {
        this.commentLine = commentLine;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public void setInCart(Boolean inCart) {
        InCart = inCart;
    }

    public void setOrderPlpacedByRep(Boolean orderPlpacedByRep) {
        isOrderPlpacedByRep = orderPlpacedByRep;
    }

    public void setPackagingSequence(String packagingSequence) {
        this.packagingSequence = packagingSequence;
    }

    public void setRepUserID(Integer repUserID) {
        this.repUserID = repUserID;
    }

    public void setRunNo(String runNo) {
        this.runNo = runNo;
    }

    public void setSavedOrder(Boolean savedOrder) {
        isSavedOrder = savedOrder;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list change what
     * gets serialized.
     */
    public void setSuggestiveCartItems(ArrayList<CartItem> suggestiveCartItems) {
        SuggestiveCartItems = suggestiveCartItems;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    /**
     * A non-static inner class, so Java code creates instances through an outer object, e.g.
     * param.new CartItem(); it describes one product line.
     */
    public class CartItem {

        @SerializedName("CartItemID")
        @Expose
        private Integer cartItemID;
        @SerializedName("ProductID")
        @Expose
        private Integer productID;
        @SerializedName("UnitId")
        @Expose
        private Integer unitId;
        /**
         * Primitive float, unlike the boxed fields around it. It reads as 0.0 when unset or absent
         * from the JSON and is always serialized, so if setQuantity is never called the request
         * sends Quantity 0 instead of omitting the key.
         */
        @SerializedName("Quantity")
        @Expose
        private float quantity;
        /**
         * The only Double price here; BasePrice and ItemPricePerUnit are Integer, so fractional
         * amounts such as 2.5 fit only in Price, and Gson fails with a syntax error if such a
         * value arrives for an Integer field.
         */
        @SerializedName("Price")
        @Expose
        private Double price;
        @SerializedName("PriceType")
        @Expose
        private String priceType;
        @SerializedName("ProductWeight")
        @Expose
        private Integer productWeight;
        @SerializedName("WeightName")
        @Expose
        private String weightName;
        @SerializedName("WeightDescription")
        @Expose
        private String weightDescription;
        @SerializedName("UnitsPerCarton")
        @Expose
        private Integer unitsPerCarton;
        /**
         * A separate field from the outer CartID; setting one never updates the other, so both
         * must be filled when both keys are needed.
         */
        @SerializedName("CartID")
        @Expose
        private Integer cartID;
        @SerializedName("ItemPricePerUnit")
        @Expose
        private Integer itemPricePerUnit;
        /**
         * Whole-number counts, unlike the float Quantity; a JSON value like 1.5 for these keys
         * fails to parse.
         */
        @SerializedName("RecievedQuantity")
        @Expose
        private Integer recievedQuantity;
        @SerializedName("OrderedQuantity")
        @Expose
        private Integer orderedQuantity;
        /**
         * A String despite the is prefix, so whatever text the JSON carries is stored unchanged.
         */
        @SerializedName("IsPieceOrWeight")
        @Expose
        private String isPieceOrWeight;
        @SerializedName("CommentID")
        @Expose
        private Integer commentID;
        @SerializedName("BasePrice")
        @Expose
        private Integer basePrice;
        /**
         * Each boxed flag stays null until set, and default Gson output omits null keys, so the
         * request can tell "not sent" apart from false.
         */
        @SerializedName("IsDiscountApplicable")
        @Expose
        private Boolean isDiscountApplicable;
        @SerializedName("IsSpecialPrice")
        @Expose
        private Boolean isSpecialPrice;
        @SerializedName("IsNoPantry")
        @Expose
        private Boolean isNoPantry;
        @SerializedName("IsBoxDiscount")
        @Expose
        private Boolean isBoxDiscount;
        @SerializedName("IsGstApplicable")
        @Expose
        private Boolean isGstApplicable;

        public Integer getBasePrice() {
            return basePrice;
        }

        public Boolean getBoxDiscount() {
            return isBoxDiscount;
        }

        public Integer getCartID() {
            return cartID;
        }

        public Integer getCartItemID() {
            return cartItemID;
        }

        public Integer getCommentID() {
            return commentID;
        }

        public Boolean getDiscountApplicable() {
            return isDiscountApplicable;
        }

        public Boolean getGstApplicable() {
            return isGstApplicable;
        }

        public String getIsPieceOrWeight() {
            return isPieceOrWeight;
        }

        public Integer getItemPricePerUnit() {
            return itemPricePerUnit;
        }

        public Boolean getNoPantry() {
            return isNoPantry;
        }

        public Integer getOrderedQuantity() {
            return orderedQuantity;
        }

        public Double getPrice() {
            return price;
        }

        public String getPriceType() {
            return priceType;
        }

        public Integer getProductID() {
            return productID;
        }

        public Integer getProductWeight() {
            return productWeight;
        }

        public float getQuantity() {
            return quantity;
        }

        public Integer getRecievedQuantity() {
            return recievedQuantity;
        }

        public Boolean getSpecialPrice() {
            return isSpecialPrice;
        }

        public Integer getUnitId() {
            return unitId;
        }

        public Integer getUnitsPerCarton() {
            return unitsPerCarton;
        }

        public String getWeightDescription() {
            return weightDescription;
        }

        public String getWeightName() {
            return weightName;
        }

        public void setBasePrice(Integer basePrice) {
            this.basePrice = basePrice;
        }

        public void setBoxDiscount(Boolean boxDiscount) {
            isBoxDiscount = boxDiscount;
        }

        public void setCartID(Integer cartID) {
            this.cartID = cartID;
        }

        public void setCartItemID(Integer cartItemID) {
            this.cartItemID = cartItemID;
        }

        public void setCommentID(Integer commentID) {
            this.commentID = commentID;
        }

        public void setDiscountApplicable(Boolean discountApplicable) {
            isDiscountApplicable = discountApplicable;
        }

        public void setGstApplicable(Boolean gstApplicable) {
            isGstApplicable = gstApplicable;
        }

        public void setIsPieceOrWeight(String isPieceOrWeight) {
            this.isPieceOrWeight = isPieceOrWeight;
        }

        public void setItemPricePerUnit(Integer itemPricePerUnit) {
            this.itemPricePerUnit = itemPricePerUnit;
        }

        public void setNoPantry(Boolean noPantry) {
            isNoPantry = noPantry;
        }

        public void setOrderedQuantity(Integer orderedQuantity) {
            this.orderedQuantity = orderedQuantity;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public void setProductID(Integer productID) {
            this.productID = productID;
        }

        public void setProductWeight(Integer productWeight) {
            this.productWeight = productWeight;
        }

        public void setQuantity(float quantity) {
            this.quantity = quantity;
        }

        public void setRecievedQuantity(Integer recievedQuantity) {
            this.recievedQuantity = recievedQuantity;
        }

        public void setSpecialPrice(Boolean specialPrice) {
            isSpecialPrice = specialPrice;
        }

        public void setUnitId(Integer unitId) {
            this.unitId = unitId;
        }

        public void setUnitsPerCarton(Integer unitsPerCarton) {
            this.unitsPerCarton = unitsPerCarton;
        }

        public void setWeightDescription(String weightDescription) {
            this.weightDescription = weightDescription;
        }

        public void setWeightName(String weightName) {
            this.weightName = weightName;
        }
    }
}
