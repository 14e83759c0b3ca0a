/*
 * Collects paging values, product details, ids and flags, which Gson writes out as JSON under each
 * field's @SerializedName key. Callers set only the fields they need. With Gson's default settings
 * null fields are left out, so setting just pageIndex 1 and pageSize 20 gives
 * {"PageIndex":1,"PageSize":20}. Gson reads private and public fields alike by reflection, so the
 * mix of visibilities does not change the JSON.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTempCartItemsParam {
    @SerializedName("PageIndex")
    @Expose
public    Integer pageIndex;
    @SerializedName("PageSize")
    @Expose
public    Integer pageSize;
    @SerializedName("ProductCode")
    @Expose
public    String productCode;
    @SerializedName("ProductName")
    @Expose
public    String productName;
    @SerializedName("Price")
    @Expose

public    Double price;
    /**
     * Quantity and StockOnHand are Integer, so only whole numbers can be stored and sent here.
     */
    @SerializedName("Quantity")
    @Expose

public    Integer quantity;
    @SerializedName("StockOnHand")
    @Expose

public    Integer stockOnHand;
    @SerializedName("ProductID")
    @Expose
public    Integer productID;
    @SerializedName("IsPlacedByRep")
    @Expose
private    Boolean isPlacedByRep;
    @SerializedName("CustomerID")
    @Expose
private   Integer customerID;
    /**
     * The field is named cardID but is written under the key "CartID"; getCardID and setCardID are
     * its accessors.
     */
    @SerializedName("CartID")
    @Expose
private Integer cardID;
    @SerializedName("IsSavedOrder")
    @Expose
private    Boolean isSavedOrder;

    public Integer getUserID() {
        return userID;
    }

    public void setRecurrProdID(Integer recurrProdID) {
        this.recurrProdID = recurrProdID;
    }

    /**
     * Placed among the methods but annotated like the other fields, so Gson includes it under
     * "RecurrProdID" whenever it is non-null.
     */
    @SerializedName("RecurrProdID")
    @Expose
    public Integer recurrProdID;
    @SerializedName("UserID")
    @Expose
 private Integer userID;

    public Integer getCardID() {
        return cardID;
    }

    public Integer getCustomerID() {
        return customerID;
    }



    public Boolean getSavedOrder() {
        return isSavedOrder;
    }

    public Integer getStockOnHand() {
        return stockOnHand;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setCardID(Integer cardID) {
        this.cardID = cardID;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setSavedOrder(Boolean savedOrder) {
        isSavedOrder = savedOrder;
    }

    public void setStockOnHand(Integer stockOnHand) {
        this.stockOnHand = stockOnHand;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
    }


    public Boolean getPlacedByRep() {
        return isPlacedByRep;
    }

    public void setPlacedByRep(Boolean placedByRep) {
        isPlacedByRep = placedByRep;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getProductID() {
        return productID;
    }


    public Integer getQuantity() {
        return quantity;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductID(Integer productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getRecurrProdID() {
        return recurrProdID;
    }
}
