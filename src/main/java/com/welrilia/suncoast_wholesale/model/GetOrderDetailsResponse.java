/*
 * Maps a JSON reply with Message, ResponseCode and a Result array, where each Result element holds
 * product, price, quantity, customer and unit data plus a nested DynamicUOM list. The top-level
 * fields have getters and setters. The nested DynamicUOM and Result classes declare only private
 * annotated fields with no methods, so outside this file their values are reachable only through
 * reflection, such as Gson's own field access. Absent or null keys leave fields null.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOrderDetailsResponse {

@SerializedName("Message")
@Expose
private String message;
@SerializedName("ResponseCode")
@Expose
private String responseCode;
/**
 * Null when the Result key is absent or JSON null; an empty JSON array yields an empty list
 * instead.
 */
@SerializedName("Result")
@Expose
private List<Result> result = null;

public String getMessage() {
return message;
}

public String getResponseCode() {
return responseCode;
}

public List<Result> getResult() {
return result;
}

public void setMessage(String message) {
this.message = message;
}

public void setResponseCode(String responseCode) {
this.responseCode = responseCode;
}

public void setResult(List<Result> result) {
this.result = result;
}

/**
 * Unit option entry whose Price and QuantityPerUnit are Double. The Result class below refers to
 * this DynamicUOM, not to any class of that name declared elsewhere.
 */
public class DynamicUOM {

    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("UOMDesc")
    @Expose
    private String uOMDesc;
    @SerializedName("IsPromotional")
    @Expose
    private Boolean isPromotional;
    @SerializedName("QuantityPerUnit")
    @Expose
    private Double quantityPerUnit;
    @SerializedName("IsSpecial")
    @Expose
    private Boolean isSpecial;
    @SerializedName("UOMID")
    @Expose
    private Integer uOMID;

}
/**
 * Non-static inner class, so building one in code needs an enclosing response, as in response.new
 * Result(); Gson fills one from each element of the Result array.
 */
public class Result {

    @SerializedName("IsPieceOrWeight")
    @Expose
    private Object isPieceOrWeight;
    @SerializedName("IsSpecial")
    @Expose
    private Boolean isSpecial;
    @SerializedName("ExtDoc")
    @Expose
    private String extDoc;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("ProductImage")
    @Expose
    private String productImage;
    @SerializedName("OrderUnitId")
    @Expose
    private Integer orderUnitId;
    /**
     * Price, SpecialPrice, CompanyPrice, ProductWeight and Quantity are Double here, so a JSON
     * decimal such as 1.1 is kept as the nearest double rather than as a widened float.
     */
    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("OrderUnitName")
    @Expose
    private String orderUnitName;
    @SerializedName("ProductThumbImage")
    @Expose
    private String productThumbImage;
    @SerializedName("ProductWeight")
    @Expose
    private Double productWeight;
    @SerializedName("Quantity")
    @Expose
    private Double quantity;
    @SerializedName("CartItemID")
    @Expose
    private Integer cartItemID;
    @SerializedName("IsAvailable")
    @Expose
    private Boolean isAvailable;
    @SerializedName("ProductCode")
    @Expose
    private String productCode;
    @SerializedName("SpecialPrice")
    @Expose
    private Double specialPrice;
    @SerializedName("PackagingSequence")
    @Expose
    private String packagingSequence;
    @SerializedName("RunNo")
    @Expose
    private String runNo;
    @SerializedName("WeightDescription")
    @Expose
    private Object weightDescription;
    @SerializedName("CustomerCode")
    @Expose
    private String customerCode;
    @SerializedName("CartID")
    @Expose
    private Integer cartID;
    @SerializedName("DynamicUOM")
    @Expose
    private List<DynamicUOM> dynamicUOM = null;
    @SerializedName("UnitName")
    @Expose
    private String unitName;
    @SerializedName("Brand")
    @Expose
    private String brand;
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("StockQuantity")
    @Expose
    private Double stockQuantity;
    @SerializedName("FilterName")
    @Expose
    private String filterName;
    @SerializedName("IsGST")
    @Expose
    private Boolean isGST;
    @SerializedName("WeightName")
    @Expose
    private Object weightName;
    @SerializedName("IsDiscountApplicable")
    @Expose
    private Boolean isDiscountApplicable;
    @SerializedName("CompanyPrice")
    @Expose
    private Double companyPrice;
    @SerializedName("IsNoPantry")
    @Expose
    private Boolean isNoPantry;
    @SerializedName("IsInvoiceComment")
    @Expose
    private Boolean isInvoiceComment;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    /**
     * OrderDate and Prices are typed Object, so Gson stores whatever the JSON holds: a String for
     * text, a map for an object, a Double for a number, or null; callers must check the type
     * before casting.
     */
    @SerializedName("OrderDate")
    @Expose
    private Object orderDate;
    @SerializedName("Prices")
    @Expose
    private Object prices;
    @SerializedName("ProductDescription")
    @Expose
    private String productDescription;
    @SerializedName("Supplier")
    @Expose
    private String supplier;
    @SerializedName("IsUnloadComment")
    @Expose
    private Boolean isUnloadComment;
    @SerializedName("UOMID")
    @Expose
    private Integer uOMID;
    @SerializedName("IsCountrywideRewards")
    @Expose
    private Boolean isCountrywideRewards;
    @SerializedName("ProductID")
    @Expose
    private Integer productID;


}
}
