/*
 * Holds the data of one cart line for JSON serialization: identifiers for cart, item, product,
 * unit and comment, pricing figures, flags for discounts, GST, special price and the no-pantry
 * option, and quantity and weight details. Each field carries a Gson SerializedName that fixes its
 * JSON key, so the keys come from the annotations and not from the Java field names or the getter
 * and setter names. Callers build an empty instance and fill it through the setters before
 * serializing it.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCartItemParam {
    /**
     * Whole-number price held as an Integer, unlike price further down, which is a Double, so a
     * fractional base price cannot be stored here.
     */
    @SerializedName("BasePrice")
    @Expose
    private Integer basePrice;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when unset, and Gson's default
     * settings leave a null field out of the JSON.
     */
    @SerializedName("IsBoxDiscount")
    @Expose
    private Boolean isBoxDiscount;
    @SerializedName("CartID")
    @Expose
    private Integer cartID;
    @SerializedName("CartItemID")
    @Expose
    private Integer cartItemID;
    @SerializedName("CommentID")
    @Expose
    private Integer commentID;
    @SerializedName("IsDiscountApplicable")
    @Expose
    private Boolean isDiscountApplicable;
    @SerializedName("IsGstApplicable")
    @Expose
    private Boolean isGstApplicable;
    /**
     * Despite the is prefix this is a String, not a flag; this class does not fix its allowed
     * values.
     */
    @SerializedName("IsPieceOrWeight")
    @Expose
    private String isPieceOrWeight;
    @SerializedName("ItemPricePerUnit")
    @Expose
    private Integer itemPricePerUnit;
    @SerializedName("IsNoPantry")
    @Expose
    private Boolean isNoPantry;
    /**
     * Whole-number counts are held as Integer here and in RecievedQuantity, while Quantity is a
     * float, so fractional amounts only fit in Quantity.
     */
    @SerializedName("OrderedQuantity")
    @Expose
    private Integer orderedQuantity;
    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("PriceType")
    @Expose
    private String priceType;
    @SerializedName("ProductID")
    @Expose
    private Integer productID;
    @SerializedName("ProductWeight")
    @Expose
    private Integer productWeight;
    /**
     * Primitive float, so unlike the boxed fields it is always written, as 0.0 when setQuantity
     * was never called; a value such as 1.5f serializes as 1.5.
     */
    @SerializedName("Quantity")
    @Expose
    private float quantity;
    @SerializedName("RecievedQuantity")
    @Expose
    private Integer recievedQuantity;
    @SerializedName("IsSpecialPrice")
    @Expose
    private Boolean isSpecialPrice;
    @SerializedName("UnitId")
    @Expose
    private Integer unitId;
    @SerializedName("UnitsPerCarton")
    @Expose
    private Integer unitsPerCarton;
    @SerializedName("WeightDescription")
    @Expose
    private String weightDescription;
    @SerializedName("WeightName")
    @Expose
    private String weightName;

    /**
     * Every boxed field starts null and quantity starts at 0.0 until a setter runs.
     */
    public UpdateCartItemParam() {
    }

    public Integer getBasePrice() {
        return basePrice;
    }

    /**
     * The getter drops the is prefix of the field; Gson reads fields directly, so renaming this
     * accessor does not change the JSON key IsBoxDiscount.
     */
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

    /**
     * This property keeps the is prefix in its accessor names, unlike the Boolean ones, so
     * bean-style tools see it as isPieceOrWeight.
     */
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

    /**
     * Returns the primitive, so callers never get null here, unlike the other numeric getters.
     */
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

    /**
     * The setter name matches getBoxDiscount rather than the field, so bean-style tools pair them
     * as the property boxDiscount.
     */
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
