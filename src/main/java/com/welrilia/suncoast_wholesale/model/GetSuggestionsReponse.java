/*
 * Holds the parsed form of a JSON reply carrying a message, a response code and a result object
 * with two lists of product records. Gson fills the fields by reflection, matching each
 * @SerializedName key, so the key strings, not the Java names, decide what is read; changing a key
 * string leaves that field null. Data nests from the outer object to Result, then to lists of
 * Special, each of which may hold a Prices object and a list of ProductImage. Every method reads
 * or writes one field with no checks or defaults, so values are exactly what the JSON carried or
 * what a caller later set.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parsed with a call such as new Gson().fromJson(json, GetSuggestionsReponse.class); keys absent
 * from the JSON leave their fields null.
 */
public class GetSuggestionsReponse {

    /**
     * Both message and responseCode are Strings, so a numeric JSON code such as 200 arrives as the
     * text "200" and must be compared with equals, not ==.
     */
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    /**
     * Null when the reply has no Result key or it is JSON null, so callers must check it before
     * calling getSpecials() on it.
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

    /**
     * Setters overwrite the parsed value with no checks; if the object is serialized again with
     * Gson, the new value goes out under the same key.
     */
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
     * An inner class rather than a static nested one, so code that builds one by hand needs an
     * outer instance, as in reply.new Result().
     */
    public class Result {

        /**
         * Starts as null, not as an empty list, and stays null when the key is missing, so loops
         * over getSpecials() need a null check; an empty JSON array gives an empty list instead.
         */
        @SerializedName("Specials")
        @Expose
        public List<Special> specials = null;
        public List<Special> SuggestiveItems = null;

        public List<Special> getSpecials() {
            return specials;
        }

        public List<Special> getSuggestiveItems() {
            return SuggestiveItems;
        }

        public void setSpecials(List<Special> specials) {
            this.specials = specials;
        }

        public void setSuggestiveItems(List<Special> suggestiveItems) {
            SuggestiveItems = suggestiveItems;
        }

    }

    /**
     * One product record, also an inner class. Every field is a boxed type, so any key missing
     * from the JSON reads back as null rather than false or 0.
     */
    public class Special {

        @SerializedName("Brand")
        @Expose
        public String brand;
        @SerializedName("BuyIn")
        @Expose
        public Boolean buyIn;
        @SerializedName("CategoryID")
        @Expose
        public Integer categoryID;
        @SerializedName("CategoryName")
        @Expose
        public String categoryName;
        /**
         * companyPrice, price and specialPrice are parsed from three separate keys; nothing in
         * this class derives one from another or chooses which one applies.
         */
        @SerializedName("CompanyPrice")
        @Expose
        public Double companyPrice;
        @SerializedName("Description")
        @Expose
        public String description;
        @SerializedName("Description2")
        @Expose
        public String description2;
        @SerializedName("Description3")
        @Expose
        public String description3;
        /**
         * Declared as Object, so with default Gson settings it takes whatever JSON shape arrives:
         * a String, a Double for any number, a Boolean, a map for an object or a list for an
         * array. Callers must check the runtime type before casting. The same holds for
         * productComment, weeklySales and barcode.
         */
        @SerializedName("DynamicUOM")
        @Expose
        public Object dynamicUOM;
        @SerializedName("Feature1")
        @Expose
        public String feature1;
        @SerializedName("Feature2")
        @Expose
        public String feature2;
        @SerializedName("Feature3")
        @Expose
        public String feature3;
        @SerializedName("FilterID")
        @Expose
        public Integer filterID;
        @SerializedName("FilterName")
        @Expose
        public String filterName;
        @SerializedName("IsActive")
        @Expose
        public Boolean isActive;
        @SerializedName("IsAvailable")
        @Expose
        public Boolean isAvailable;
        @SerializedName("IsBackSoon")
        @Expose
        public Boolean isBackSoon;
        @SerializedName("IsGST")
        @Expose
        public Boolean isGST;
        @SerializedName("IsInCart")
        @Expose
        public Boolean isInCart;
        @SerializedName("IsInPantry")
        @Expose
        public Boolean isInPantry;
        @SerializedName("IsManagerApproved")
        @Expose
        public Boolean isManagerApproved;
        @SerializedName("IsNew")
        @Expose
        public Boolean isNew;
        @SerializedName("IsOnSale")
        @Expose
        public Boolean isOnSale;
        @SerializedName("IsSpecial")
        @Expose
        public Boolean isSpecial;
        @SerializedName("IsSpecialCategory")
        @Expose
        public Boolean isSpecialCategory;
        @SerializedName("IsStatusIN")
        @Expose
        public Boolean isStatusIN;
        public Boolean isSelected;
        @SerializedName("LastOrderUOMID")
        @Expose
        public Integer lastOrderUOMID;
        @SerializedName("MainCategoryName")
        @Expose
        public String mainCategoryName;
        /**
         * maxOQ and minOQ are stored as received; no code here checks that minOQ is not above
         * maxOQ or that quantity falls between them.
         */
        @SerializedName("MaxOQ")
        @Expose
        public Double maxOQ;
        @SerializedName("MinOQ")
        @Expose
        public Double minOQ;
        @SerializedName("PantryListID")
        @Expose
        public Integer pantryListID;
        @SerializedName("PantryListItemID")
        @Expose
        public Integer pantryListItemID;
        @SerializedName("PiecesAndWeight")
        @Expose
        public Boolean piecesAndWeight;
        @SerializedName("Price")
        @Expose
        public Double price;
        /**
         * A nested object with its own Price, UOMID and UOMDesc, kept apart from this record's
         * flat price, uOMID and uOMDesc fields. The two sets are filled from different JSON keys,
         * and nothing here keeps them equal.
         */
        @SerializedName("Prices")
        @Expose
        public Prices prices;
        @SerializedName("ProductCode")
        @Expose
        public String productCode;
        @SerializedName("ProductComment")
        @Expose
        public Object productComment;
        @SerializedName("ProductCount")
        @Expose
        public Integer productCount;
        @SerializedName("ProductFeature")
        @Expose
        public String productFeature;
        /**
         * productID and the other Integer ids must be compared with equals; == on two Integer
         * objects holding, for example, 500 compares references and can be false even when the
         * values match.
         */
        @SerializedName("ProductID")
        @Expose
        public Integer productID;
        @SerializedName("ProductImage")
        @Expose
        public String productImage;
        @SerializedName("ProductImageThumb")
        @Expose
        public String productImageThumb;
        @SerializedName("ProductName")
        @Expose
        public String productName;
        /**
         * Float, while the nearby numeric fields are Double, so a JSON value is narrowed to single
         * precision; 0.1 is stored as about 0.10000000149 when widened back to double.
         */
        @SerializedName("Quantity")
        @Expose
        public Float quantity;
        @SerializedName("SellBelowCost")
        @Expose
        public Boolean sellBelowCost;
        @SerializedName("ShareURL")
        @Expose
        public String shareURL;
        @SerializedName("SpecialPrice")
        @Expose
        public Double specialPrice;
        @SerializedName("StockQuantity")
        @Expose
        public Double stockQuantity;
        @SerializedName("Supplier")
        @Expose
        public String supplier;
        @SerializedName("UnitsPerCarton")
        @Expose
        public Double unitsPerCarton;
        @SerializedName("WeeklySales")
        @Expose
        public Object weeklySales;
        @SerializedName("UOMDesc")
        @Expose
        public String uOMDesc;
        @SerializedName("UOMID")
        @Expose
        public Integer uOMID;
        @SerializedName("Barcode")
        @Expose
        public Object barcode;
        @SerializedName("IsCountrywideRewards")
        @Expose
        public Boolean isCountrywideRewards;
        /**
         * Null when the ProductImages key is absent; otherwise it holds one ProductImage per array
         * element, in the order of the JSON array.
         */
        @SerializedName("ProductImages")
        @Expose
        public List<ProductImage> productImages = null;

        /**
         * Boolean getters return the boxed value as it is, so if (item.getActive()) throws a
         * NullPointerException when IsActive was missing, while
         * Boolean.TRUE.equals(item.getActive()) treats a missing value as false.
         */
        public Boolean getActive() {
            return isActive;
        }

        public Boolean getAvailable() {
            return isAvailable;
        }

        public Boolean getBackSoon() {
            return isBackSoon;
        }

        public Object getBarcode() {
            return barcode;
        }

        public String getBrand() {
            return brand;
        }

        public Boolean getBuyIn() {
            return buyIn;
        }

        public Integer getCategoryID() {
            return categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public Double getCompanyPrice() {
            return companyPrice;
        }

        public Boolean getCountrywideRewards() {
            return isCountrywideRewards;
        }

        public String getDescription() {
            return description;
        }

        public String getDescription2() {
            return description2;
        }

        public String getDescription3() {
            return description3;
        }

        public Object getDynamicUOM() {
            return dynamicUOM;
        }

        public String getFeature1() {
            return feature1;
        }

        public String getFeature2() {
            return feature2;
        }

        public String getFeature3() {
            return feature3;
        }

        public Integer getFilterID() {
            return filterID;
        }

        public String getFilterName() {
            return filterName;
        }

        public Boolean getGST() {
            return isGST;
        }

        public Boolean getInCart() {
            return isInCart;
        }

        public Boolean getInPantry() {
            return isInPantry;
        }

        public Integer getLastOrderUOMID() {
            return lastOrderUOMID;
        }

        public String getMainCategoryName() {
            return mainCategoryName;
        }

        public Boolean getManagerApproved() {
            return isManagerApproved;
        }

        public Double getMaxOQ() {
            return maxOQ;
        }

        public Double getMinOQ() {
            return minOQ;
        }

        public Boolean getNew() {
            return isNew;
        }

        public Boolean getOnSale() {
            return isOnSale;
        }

        public Integer getPantryListID() {
            return pantryListID;
        }

        public Integer getPantryListItemID() {
            return pantryListItemID;
        }

        public Boolean getPiecesAndWeight() {
            return piecesAndWeight;
        }

        public Double getPrice() {
            return price;
        }

        public Prices getPrices() {
            return prices;
        }

        public String getProductCode() {
            return productCode;
        }

        public Object getProductComment() {
            return productComment;
        }

        public Integer getProductCount() {
            return productCount;
        }

        public String getProductFeature() {
            return productFeature;
        }

        public Integer getProductID() {
            return productID;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductImageThumb() {
            return productImageThumb;
        }

        public List<ProductImage> getProductImages() {
            return productImages;
        }

        public String getProductName() {
            return productName;
        }

        public Float getQuantity() {
            return quantity;
        }

        public Boolean getSelected() {
            return isSelected;
        }

        public Boolean getSellBelowCost() {
            return sellBelowCost;
        }

        public String getShareURL() {
            return shareURL;
        }

        public Boolean getSpecial() {
            return isSpecial;
        }

        public Boolean getSpecialCategory() {
            return isSpecialCategory;
        }

        public Double getSpecialPrice() {
            return specialPrice;
        }

        public Boolean getStatusIN() {
            return isStatusIN;
        }

        public Double getStockQuantity() {
            return stockQuantity;
        }

        public String getSupplier() {
            return supplier;
        }

        /**
         * Reads the same uOMID field that setuOMID further down writes, even though the two method
         * names are capitalised differently.
         */
        public Integer getUOMID() {
            return uOMID;
        }

        public Double getUnitsPerCarton() {
            return unitsPerCarton;
        }

        public Object getWeeklySales() {
            return weeklySales;
        }

        public String getuOMDesc() {
            return uOMDesc;
        }

        public void setActive(Boolean active) {
            isActive = active;
        }

        public void setAvailable(Boolean available) {
            isAvailable = available;
        }

        public void setBackSoon(Boolean backSoon) {
            isBackSoon = backSoon;
        }

        public void setBarcode(Object barcode) {
            this.barcode = barcode;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setBuyIn(Boolean buyIn) {
            this.buyIn = buyIn;
        }

        public void setCategoryID(Integer categoryID) {
            this.categoryID = categoryID;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCompanyPrice(Double companyPrice) {
            this.companyPrice = companyPrice;
        }

        public void setCountrywideRewards(Boolean countrywideRewards) {
            isCountrywideRewards = countrywideRewards;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDescription2(String description2) {
            this.description2 = description2;
        }

        public void setDescription3(String description3) {
            this.description3 = description3;
        }

        public void setDynamicUOM(Object dynamicUOM) {
            this.dynamicUOM = dynamicUOM;
        }

        public void setFeature1(String feature1) {
            this.feature1 = feature1;
        }

        public void setFeature2(String feature2) {
            this.feature2 = feature2;
        }

        public void setFeature3(String feature3) {
            this.feature3 = feature3;
        }

        public void setFilterID(Integer filterID) {
            this.filterID = filterID;
        }

        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        public void setGST(Boolean GST) {
            isGST = GST;
        }

        public void setInCart(Boolean inCart) {
            isInCart = inCart;
        }

        public void setInPantry(Boolean inPantry) {
            isInPantry = inPantry;
        }

        public void setLastOrderUOMID(Integer lastOrderUOMID) {
            this.lastOrderUOMID = lastOrderUOMID;
        }

        public void setMainCategoryName(String mainCategoryName) {
            this.mainCategoryName = mainCategoryName;
        }

        public void setManagerApproved(Boolean managerApproved) {
            isManagerApproved = managerApproved;
        }

        public void setMaxOQ(Double maxOQ) {
            this.maxOQ = maxOQ;
        }

        public void setMinOQ(Double minOQ) {
            this.minOQ = minOQ;
        }

        public void setNew(Boolean aNew) {
            isNew = aNew;
        }

        public void setOnSale(Boolean onSale) {
            isOnSale = onSale;
        }

        public void setPantryListID(Integer pantryListID) {
            this.pantryListID = pantryListID;
        }

        public void setPantryListItemID(Integer pantryListItemID) {
            this.pantryListItemID = pantryListItemID;
        }

        public void setPiecesAndWeight(Boolean piecesAndWeight) {
            this.piecesAndWeight = piecesAndWeight;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setPrices(Prices prices) {
            this.prices = prices;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductComment(Object productComment) {
            this.productComment = productComment;
        }

        public void setProductCount(Integer productCount) {
            this.productCount = productCount;
        }

        public void setProductFeature(String productFeature) {
            this.productFeature = productFeature;
        }

        public void setProductID(Integer productID) {
            this.productID = productID;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public void setProductImageThumb(String productImageThumb) {
            this.productImageThumb = productImageThumb;
        }

        public void setProductImages(List<ProductImage> productImages) {
            this.productImages = productImages;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setQuantity(Float quantity) {
            this.quantity = quantity;
        }

        public void setSelected(Boolean selected) {
            isSelected = selected;
        }

        public void setSellBelowCost(Boolean sellBelowCost) {
            this.sellBelowCost = sellBelowCost;
        }

        public void setShareURL(String shareURL) {
            this.shareURL = shareURL;
        }

        public void setSpecial(Boolean special) {
            isSpecial = special;
        }

        public void setSpecialCategory(Boolean specialCategory) {
            isSpecialCategory = specialCategory;
        }

        public void setSpecialPrice(Double specialPrice) {
            this.specialPrice = specialPrice;
        }

        public void setStatusIN(Boolean statusIN) {
            isStatusIN = statusIN;
        }

        public void setStockQuantity(Double stockQuantity) {
            this.stockQuantity = stockQuantity;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public void setUnitsPerCarton(Double unitsPerCarton) {
            this.unitsPerCarton = unitsPerCarton;
        }

        public void setWeeklySales(Object weeklySales) {
            this.weeklySales = weeklySales;
        }

        public void setuOMDesc(String uOMDesc) {
            this.uOMDesc = uOMDesc;
        }

        public void setuOMID(Integer uOMID) {
            this.uOMID = uOMID;
        }


    }

    /**
     * Wraps a single ImageName string per picture; like the other inner classes, creating one by
     * hand needs an outer instance.
     */
    public class ProductImage {

        @SerializedName("ImageName")
        @Expose
        public String imageName;

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

    }

    /**
     * The Prices object of a Special. Like the outer record, its fields stay null when their keys
     * are missing.
     */
    public class Prices {

        @SerializedName("CostPrice")
        @Expose
        public Double costPrice;
        @SerializedName("IsPromotional")
        @Expose
        public Boolean isPromotional;
        /**
         * This IsSpecial is parsed from the Prices object and is separate from the IsSpecial key
         * on Special itself; the two may differ.
         */
        @SerializedName("IsSpecial")
        @Expose
        public Boolean isSpecial;
        @SerializedName("Price")
        @Expose
        public Double price;
        @SerializedName("QuantityPerUnit")
        @Expose
        public Double quantityPerUnit;
        @SerializedName("UOMDesc")
        @Expose
        public String uOMDesc;
        @SerializedName("UOMID")
        @Expose
        public Integer uOMID;

        public Double getCostPrice() {
            return costPrice;
        }

        public Double getPrice() {
            return price;
        }

        public Boolean getPromotional() {
            return isPromotional;
        }

        public Double getQuantityPerUnit() {
            return quantityPerUnit;
        }

        public Boolean getSpecial() {
            return isSpecial;
        }

        /**
         * getUOMID and setuOMID both address the uOMID field, as in Special.
         */
        public Integer getUOMID() {
            return uOMID;
        }

        public String getuOMDesc() {
            return uOMDesc;
        }

        public void setCostPrice(Double costPrice) {
            this.costPrice = costPrice;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setPromotional(Boolean promotional) {
            isPromotional = promotional;
        }

        public void setQuantityPerUnit(Double quantityPerUnit) {
            this.quantityPerUnit = quantityPerUnit;
        }

        public void setSpecial(Boolean special) {
            isSpecial = special;
        }

        public void setuOMDesc(String uOMDesc) {
            this.uOMDesc = uOMDesc;
        }

        public void setuOMID(Integer uOMID) {
            this.uOMID = uOMID;
        }


    }
}
