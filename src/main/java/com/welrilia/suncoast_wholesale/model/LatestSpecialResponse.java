/*
 * Models a paged latest-specials reply for Gson. The outer object carries a message, a response
 * code and a Result, and Result holds a list of LatestSpecial items with total page and result
 * counts. Each item carries product, stock, order-limit, pantry and cart details, and prices
 * either through a Prices object or through a list of DynamicUOM options. getMinOQ and getMaxOQ
 * with a UOM id scale the stored order limits by the quantity per unit of the matching DynamicUOM;
 * getMargin reads price and cost from the DynamicUOM at a given index when that list is non-null,
 * and from Prices otherwise. Fields with @Expose and @SerializedName bind to the named JSON keys;
 * unannotated ones are skipped when Gson accepts only @Expose fields, and must then be filled
 * through setters.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Every nested class here also implements Serializable, so a whole response with its items can go
 * through Java serialization. The nested classes are inner rather than static, so each instance
 * carries a hidden reference to an enclosing LatestSpecialResponse.
 */
public class LatestSpecialResponse implements Serializable {

    public String getMessage() {
        return Message;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public Result getResult() {
        return Result;
    }

    /**
     * The field is named Result like its nested type, but in this assignment Java resolves Result
     * as the field, so the parameter is stored on this response.
     */
    public void setResult(Result result) {
        Result = result;
    }

    /**
     * The serialized names must match the JSON keys exactly, so a reply that spells Message,
     * ResponseCode or Result in a different case leaves these fields null.
     */
    @Expose
    @SerializedName("Message")
    private String Message;
    @Expose
    @SerializedName("ResponseCode")
    private String ResponseCode;
    @Expose
    @SerializedName("Result")
    private Result Result;

    /**
     * One unit-of-measure option for an item: getTotalUnits finds an entry by UOMID and divides
     * order limits by its quantityPerUnit, and getMargin reads price and CostPrice from the entry
     * at a given index.
     */
    public class DynamicUOM implements Serializable {
        @Expose
        @SerializedName("UOMID")
        private Integer uOMID;
        @Expose
        @SerializedName("UOMDesc")
        private String uOMDesc;
        @Expose
        @SerializedName("QuantityPerUnit")
        private Float quantityPerUnit;
        @Expose
        @SerializedName("Price")
        private Double price;
        /**
         * Primitive flags read false when the JSON omits them, while the boxed fields of this
         * class stay null.
         */
        @Expose
        @SerializedName("IsSpecial")
        private boolean isSpecial;
        @Expose
        @SerializedName("IsPromotional")
        private boolean isPromotional;
        public void setSpecial(boolean isSpecial) {
            this.isSpecial = isSpecial;
        }

        public void setPromotional(boolean isPromotional) {
            this.isPromotional = isPromotional;
        }



        /**
         * This field has no JSON annotation, and getMargin unboxes it, so a null value makes that
         * call throw NullPointerException.
         */
        private Float CostPrice;

        public Float getCostPrice() {
            return CostPrice;
        }

        public void setCostPrice(Float costPrice) {
            CostPrice = costPrice;
        }

        public boolean isSpecial() {
            return isSpecial;
        }

        public boolean isPromotional() {
            return isPromotional;
        }

        public Integer getUOMID() {
            return uOMID;
        }

        public void setuOMID(Integer uOMID) {
            this.uOMID = uOMID;
        }

        public String getuOMDesc() {
            return uOMDesc;
        }

        public void setuOMDesc(String uOMDesc) {
            this.uOMDesc = uOMDesc;
        }

        public Float getQuantityPerUnit() {
            return quantityPerUnit;
        }

        public void setQuantityPerUnit(Float quantityPerUnit) {
            this.quantityPerUnit = quantityPerUnit;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

    }

    /**
     * Holds the base price data that getMargin uses when the item has no DynamicUOM list. The
     * price and both flags come from JSON, while the unit and cost fields below carry no
     * annotations.
     */
    public class Prices implements Serializable {
        @Expose
        @SerializedName("Price")
        private Double price;
        @Expose
        @SerializedName("IsSpecial")
        private boolean isSpecial;
        @Expose
        @SerializedName("IsPromotional")
        private boolean isPromotional;


        /**
         * These fields are primitives, so until set they read 0, except UOMDesc, which reads null.
         * A CostPrice left at 0 makes getMargin report 100 percent for a non-zero price.
         */
        private int UOMID;
        private String UOMDesc;
        private float QuantityPerUnit;
        private float CostPrice;

        public void setSpecial(boolean isSpecial) {
            this.isSpecial = isSpecial;
        }

        public void setPromotional(boolean isPromotional) {
            this.isPromotional = isPromotional;
        }
        public float getCostPrice() {
            return CostPrice;
        }

        public void setCostPrice(float costPrice) {
            CostPrice = costPrice;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public boolean isSpecial() {
            return isSpecial;
        }

        public boolean isPromotional() {
            return isPromotional;
        }



        public String getuOMDesc() {
            return UOMDesc;
        }

        public void setUOMDesc(String uomDesc) {
            UOMDesc = uomDesc;
        }

        public void setuOMID(int uomId) {
            UOMID = uomId;
        }

        public void setQuantityPerUnit(float quantityPerUnit) {
            QuantityPerUnit = quantityPerUnit;
        }

        public int getUOMID() {
            return UOMID;
        }

        public float getQuantityPerUnit() {
            return QuantityPerUnit;
        }


    }

    /**
     * One listed product with its pricing, stock, order limits, pantry and cart flags, images and
     * weekly sales, plus several flags that have no JSON key and change only through setters.
     */
    public class LatestSpecial implements Serializable {
        @Expose
        @SerializedName("FilterID")
        public int filterID;
        @Expose
        @SerializedName("FilterName")
        public String filterName;
        @Expose
        @SerializedName("CategoryID")
        public int categoryID;
        @Expose
        @SerializedName("CategoryName")
        public String categoryName;
        @Expose
        @SerializedName("ProductID")
        public int productID;
        @Expose
        @SerializedName("UnitId")
        public Integer unitId;
        @Expose
        @SerializedName("UnitName")
        private String unitName;
        @Expose
        @SerializedName("ProductCode")
        public String productCode;
        @Expose
        @SerializedName("Description")
        public String description;
        @Expose
        @SerializedName("Brand")
        public String brand;
        @Expose
        @SerializedName("Supplier")
        public String supplier;
        @Expose
        @SerializedName("MainCategoryName")
        public String mainCategoryName;
        @Expose
        @SerializedName("Price")
        public Double price;
        @Expose
        @SerializedName("CompanyPrice")
        public Float companyPrice;
        @Expose
        @SerializedName("IsSpecial")
        public boolean isSpecial;
        @Expose
        @SerializedName("SpecialPrice")
        public Float specialPrice;
        /**
         * Boxed Booleans such as isGST can be null, so getGST returns null when the key is absent,
         * and unboxing that value in a condition would throw.
         */
        @Expose
        @SerializedName("IsGST")
        public Boolean isGST;
        @Expose
        @SerializedName("StockQuantity")
        public Float stockQuantity;
        @Expose
        @SerializedName("MaxOQ")
        public Float maxOQ;
        @Expose
        @SerializedName("MinOQ")
        public Float minOQ;
        // Units per selected UOM, 1 when the UOM is not listed
        private Float getTotalUnits(Integer uomId){
            // Starting at 1 means that a null or empty list, or an id with no match, leaves the
            // stored limit unchanged when getMinOQ or getMaxOQ divides by it.
            Float units=1.0f;
            if(dynamicUOM!=null){
                for(int i=0;i<dynamicUOM.size();i++){
                    // Objects.equals compares the boxed ids by value, while == on two Integer
                    // objects compares identity and can fail for equal ids outside the small
                    // cached range. A null uomId matches only an entry whose UOMID is also null.
                    if(Objects.equals(dynamicUOM.get(i).getUOMID(), uomId)){
                        // The first matching entry wins. If its quantityPerUnit is null, the later
                        // division throws NullPointerException on unboxing; if it is 0, the
                        // division yields Infinity or NaN instead of an error.
                        units=dynamicUOM.get(i).getQuantityPerUnit();
                        break;

                    }
                }
            }
            return units;
        }

        public Float getMinOQ(Integer uomId) {
            // With minOQ 24 and an entry {UOMID 3, QuantityPerUnit 12}, getMinOQ(3) returns 24 /
            // 12 = 2.0, while getMinOQ(7) returns 24 / 1 = 24.0. A null minOQ throws
            // NullPointerException when unboxed.
            return minOQ/getTotalUnits(uomId);
        }

        /**
         * This uses the same scaling as getMinOQ: a maxOQ of 48 with QuantityPerUnit 12 gives 4.0
         * for that UOM.
         */
        public Float getMaxOQ(Integer uomId) {
            return maxOQ/getTotalUnits(uomId);
        }

        @Expose
        @SerializedName("IsManagerApproved")
        public Boolean isManagerApproved;
        @Expose
        @SerializedName("IsActive")
        public Boolean isActive;
        @Expose
        @SerializedName("IsAvailable")
        public Boolean isAvailable;
        /**
         * Bound from the IsOutofSeason key; as a primitive, it is false when that key is absent.
         */
        @Expose
        @SerializedName("IsOutofSeason")
        public boolean OutofSeason;
        @Expose
        @SerializedName("IsSpecialCategory")
        public Boolean isSpecialCategory;
        @Expose
        @SerializedName("IsCountrywideRewards")
        public Boolean isCountrywideRewards;
        @Expose
        @SerializedName("ProductImage")
        public String productImage;
        @Expose
        @SerializedName("ProductImageThumb")
        public String productImageThumb;
        /**
         * Typed as Object, so Gson fills it with whatever shape the JSON value has: a String, a
         * Double for a number, a List for an array or a Map for an object. Callers must check its
         * type before use.
         */
        @Expose
        @SerializedName("ProductComment")
        public Object productComment;
        @Expose
        @SerializedName("ProductCount")
        public int productCount;
        @Expose
        @SerializedName("ProductName")
        public String productName;
        @Expose
        @SerializedName("UOMID")
        public int uOMID;
        @Expose
        @SerializedName("UOMDesc")
        public String uOMDesc;
        /**
         * As a primitive float, it reads 0 rather than null when the Quantity key is absent.
         */
        @Expose
        @SerializedName("Quantity")
        public float quantity;
        public Double amount;
        @Expose
        @SerializedName("IsInPantry")
        public Boolean isInPantry;
        @Expose
        @SerializedName("IsInCart")
        public Boolean isInCart;
        @Expose
        @SerializedName("PantryListItemID")
        public int PantryItemID;
        public Integer PantryListID;
        @Expose
        @SerializedName("Prices")
        private Prices prices;
        @Expose
        @SerializedName("DynamicUOM")
        private List<DynamicUOM> dynamicUOM = null;
        @Expose
        @SerializedName("ProductImages")
        private List<GetProductListResponse.ProductImages> productImages;
        @Expose
        @SerializedName("WeeklySales")
        private WeeklySales weeklySales;

         Boolean IsNew;
         Boolean IsOnSale;
         Boolean IsBackSoon;
         String Description2;
         String Description3;
        private String ProductGroup;
        public boolean isSelected;
        private boolean IsStatusIN;
        private int LastOrderUOMID;
        public boolean BuyIn;
        public boolean isNoPantry;

        public boolean isBuyIn() {
            return BuyIn;
        }

        public void setBuyIn(boolean buyIn) {
            BuyIn = buyIn;
        }

        public boolean isNoPantry() {
            return isNoPantry;
        }

        public void setNoPantry(boolean noPantry) {
            isNoPantry = noPantry;
        }

        public int getLastOrderUOMID() {
            return LastOrderUOMID;
        }

        public void setLastOrderUOMID(int lastOrderUomId) {
            LastOrderUOMID = lastOrderUomId;
        }


        public boolean isStatusIN() {

            return IsStatusIN;
        }

        public void setStatusIN(boolean statusIN) {
            IsStatusIN = statusIN;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getProductGroup() {
            return ProductGroup;
        }

        public void setProductGroup(String productGroup) {
            ProductGroup = productGroup;
        }

        public Integer getPantryListID() {
            return PantryListID;
        }

        public void setPantryListID(Integer pantryListID) {
            PantryListID = pantryListID;
        }

        public Integer getUnitId() {
            return unitId;
        }

        public void setUnitId(Integer unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public boolean isProductDescVisible() {
            return isProductDescVisible;
        }

        public void setProductDescVisible(boolean productDescVisible) {
            isProductDescVisible = productDescVisible;
        }

        /**
         * Defaults to false and changes only through setProductDescVisible within this class.
         */
        private boolean isProductDescVisible = false;
        public int getPantryItemID() {
            return PantryItemID;
        }

        public void setPantryItemID(int pantryItemID) {
            PantryItemID = pantryItemID;
        }

        /**
         * Starts at -1, which is not a valid list index. Nothing in this class reads it, and
         * getMargin takes its index as an argument, so callers must check the value before passing
         * it on.
         */
        private int selectedDynamicUOMPosition = -1;

        public WeeklySales getWeeklySales() {
            return weeklySales;
        }

        public void setWeeklySales(WeeklySales weeklySales) {
            this.weeklySales = weeklySales;
        }

        public List<GetProductListResponse.ProductImages> getProductImages() {
            return productImages;
        }

        public void setProductImages(List<GetProductListResponse.ProductImages> productImages) {
            this.productImages = productImages;
        }

        public Boolean getInPantry() {
            return isInPantry;
        }

        public void setInPantry(Boolean inPantry) {
            isInPantry = inPantry;
        }



        public Boolean getInCart() {
            return isInCart;
        }

        public void setInCart(Boolean inCart) {
            isInCart = inCart;
        }

        public Float getStockQuantity() {
            return stockQuantity;
        }

        public void setStockQuantity(Float stockQuantity) {
            this.stockQuantity = stockQuantity;
        }
        // Margin in percent of the sell price, for the given UOM position or the base prices
        public double getMargin( int position) {
            double margin;
            double calculatedPrice;
            // A non-null but empty DynamicUOM list still takes this branch, so get(position) throws.
            // A null prices object in the else branch throws NullPointerException.
            if(getDynamicUOM()!=null){
                // Both values are unboxed and the Double minus Float is computed as a double. A
                // null price or cost throws NullPointerException here, and position must be a
                // valid index into the list.
                double profit= getDynamicUOM().get(position).getPrice()-getDynamicUOM().get(position).getCostPrice();
                calculatedPrice=profit/ getDynamicUOM().get(position).getPrice();

            }else {

                // Here getPrice returns a Double but getCostPrice returns a primitive float, so
                // only a null price throws; an unset cost simply reads 0.
                double profit= getPrices().getPrice()-getPrices().getCostPrice();
                calculatedPrice=profit/ getPrices().getPrice();

            }
            // Worked example: price 10.0 and cost 7.5 give profit 2.5, ratio 2.5 / 10.0 = 0.25 and
            // margin 25.0. Double division does not throw, so a price of 0 gives an infinite
            // margin (negative when the cost is positive), or NaN when the cost is also 0. A cost
            // above the price gives a negative margin.
            margin= calculatedPrice*100;

            return  margin;


        }
        public Float getCompanyPrice() {
            return companyPrice;
        }

        public void setCompanyPrice(Float companyPrice) {
            this.companyPrice = companyPrice;
        }

        public int getProductCount() {
            return productCount;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public int getFilterID() {
            return filterID;
        }

        public void setFilterID(int filterID) {
            this.filterID = filterID;
        }

        public String getFilterName() {
            return filterName;
        }

        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        public int getCategoryID() {
            return categoryID;
        }

        public void setCategoryID(int categoryID) {
            this.categoryID = categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getProductID() {
            return productID;
        }

        public void setProductID(int productID) {
            this.productID = productID;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getMainCategoryName() {
            return mainCategoryName;
        }

        public void setMainCategoryName(String mainCategoryName) {
            this.mainCategoryName = mainCategoryName;
        }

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

        public Float getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(Float specialPrice) {
            this.specialPrice = specialPrice;
        }

        public Boolean getGST() {
            return isGST;
        }

        public void setGST(Boolean GST) {
            isGST = GST;
        }

        /**
         * Returns the stored maxOQ undivided; the overload that takes a UOM id divides it by that
         * UOM's quantity per unit.
         */
        public Float getMaxOQ() {
            return maxOQ;
        }

        public void setMaxOQ(Float maxOQ) {
            this.maxOQ = maxOQ;
        }

        /**
         * Returns the raw stored value; getMinOQ(Integer) gives the per-UOM figure.
         */
        public Float getMinOQ() {
            return minOQ;
        }

        public void setMinOQ(Float minOQ) {
            this.minOQ = minOQ;
        }

        public Boolean getManagerApproved() {
            return isManagerApproved;
        }

        public void setManagerApproved(Boolean managerApproved) {
            isManagerApproved = managerApproved;
        }

        public Boolean getActive() {
            return isActive;
        }

        public void setActive(Boolean active) {
            isActive = active;
        }

        public Boolean getAvailable() {
            return isAvailable;
        }

        public void setAvailable(Boolean available) {
            isAvailable = available;
        }

        public boolean isOutofSeason() {
            return OutofSeason;
        }

        public void setOutofSeason(boolean outofSeason) {
            OutofSeason = outofSeason;
        }

        public Boolean getSpecialCategory() {
            return isSpecialCategory;
        }

        public void setSpecialCategory(Boolean specialCategory) {
            isSpecialCategory = specialCategory;
        }

        public Boolean getCountrywideRewards() {
            return isCountrywideRewards;
        }

        public void setCountrywideRewards(Boolean countrywideRewards) {
            isCountrywideRewards = countrywideRewards;
        }

        public String getProductImage() {
            return productImage;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public String getProductImageThumb() {
            return productImageThumb;
        }

        public void setProductImageThumb(String productImageThumb) {
            this.productImageThumb = productImageThumb;
        }

        public Object getProductComment() {
            return productComment;
        }

        public void setProductComment(Object productComment) {
            this.productComment = productComment;
        }


        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getUOMID() {
            return uOMID;
        }

        public void setuOMID(int uOMID) {
            this.uOMID = uOMID;
        }

        public String getuOMDesc() {
            return uOMDesc;
        }

        public void setuOMDesc(String uOMDesc) {
            this.uOMDesc = uOMDesc;
        }

        public float getQuantity() {
            return quantity;
        }

        public void setQuantity(float quantity) {
            this.quantity = quantity;
        }


        public Boolean getNew() {
            return IsNew;
        }

        public void setNew(Boolean aNew) {
            IsNew = aNew;
        }

        public Boolean getOnSale() {
            return IsOnSale;
        }

        public void setOnSale(Boolean onSale) {
            IsOnSale = onSale;
        }

        public Boolean getBackSoon() {
            return IsBackSoon;
        }

        public void setBackSoon(Boolean backSoon) {
            IsBackSoon = backSoon;
        }

        public String getDescription2() {
            return Description2;
        }

        public void setDescription2(String description2) {
            Description2 = description2;
        }

        public String getDescription3() {
            return Description3;
        }

        public void setDescription3(String description3) {
            Description3 = description3;
        }

        /**
         * Null when the item has no Prices object, yet getMargin dereferences it whenever
         * dynamicUOM is null.
         */
        public Prices getPrices() {
            return prices;
        }

        public void setPrices(Prices prices) {
            this.prices = prices;
        }

        public List<DynamicUOM> getDynamicUOM() {
            return dynamicUOM;
        }

        public void setDynamicUOM(List<DynamicUOM> dynamicUOM) {
            this.dynamicUOM = dynamicUOM;
        }

        public int getSelectedDynamicUOMPosition() {
            return selectedDynamicUOMPosition;
        }

        public void setSelectedDynamicUOMPosition(int selectedDynamicUOMPosition) {
            this.selectedDynamicUOMPosition = selectedDynamicUOMPosition;
        }
    }

    /**
     * One page of results: the items plus TotalPages and TotalResults, both boxed and null when
     * the reply omits them.
     */
    public class Result implements Serializable {
        /**
         * Returns the list bound from the LatestSpecials key under the name products; the list is
         * null, not empty, when that key is absent.
         */
        public List<LatestSpecial> getProducts() {
            return LatestSpecials;
        }

        public void setProducts(List<LatestSpecial> products) {
            this.LatestSpecials = products;
        }

        @Expose
        @SerializedName("LatestSpecials")
        private List<LatestSpecial> LatestSpecials;

        public Integer getTotalPages() {
            return TotalPages;
        }

        public void setTotalPages(Integer totalPages) {
            this.TotalPages = totalPages;
        }

        public Integer getTotalResults() {
            return TotalResults;
        }

        public void setTotalResults(Integer totalResults) {
            this.TotalResults = totalResults;
        }

        @Expose
        @SerializedName("TotalPages")
        private Integer TotalPages;
        @Expose
        @SerializedName("TotalResults")
        private Integer TotalResults;

    }

    /**
     * Sixteen boxed weekly sales figures bound from Week1Sales through Week16Sales, each null when
     * the reply omits it. Declaration starts at week 10, but each field maps by its own key, so
     * the order has no effect on binding.
     */
    public class WeeklySales implements Serializable {
        @Expose
        @SerializedName("Week10Sales")
        private Double week10Sales;
        @Expose
        @SerializedName("Week11Sales")
        private Double week11Sales;
        @Expose
        @SerializedName("Week12Sales")
        private Double week12Sales;
        @Expose
        @SerializedName("Week13Sales")
        private Double week13Sales;
        @Expose
        @SerializedName("Week14Sales")
        private Double week14Sales;
        @Expose
        @SerializedName("Week15Sales")
        private Double week15Sales;
        @Expose
        @SerializedName("Week16Sales")
        private Double week16Sales;
        @Expose
        @SerializedName("Week1Sales")
        private Double week1Sales;
        @Expose
        @SerializedName("Week2Sales")
        private Double week2Sales;
        @Expose
        @SerializedName("Week3Sales")
        private Double week3Sales;
        @Expose
        @SerializedName("Week4Sales")
        private Double week4Sales;
        @Expose
        @SerializedName("Week5Sales")
        private Double week5Sales;
        @Expose
        @SerializedName("Week6Sales")
        private Double week6Sales;
        @Expose
        @SerializedName("Week7Sales")
        private Double week7Sales;
        @Expose
        @SerializedName("Week8Sales")
        private Double week8Sales;
        @Expose
        @SerializedName("Week9Sales")
        private Double week9Sales;

        public Double getWeek10Sales() {
            return week10Sales;
        }

        public void setWeek10Sales(Double week10Sales) {
            this.week10Sales = week10Sales;
        }

        public Double getWeek11Sales() {
            return week11Sales;
        }

        public void setWeek11Sales(Double week11Sales) {
            this.week11Sales = week11Sales;
        }

        public Double getWeek12Sales() {
            return week12Sales;
        }

        public void setWeek12Sales(Double week12Sales) {
            this.week12Sales = week12Sales;
        }

        public Double getWeek13Sales() {
            return week13Sales;
        }

        public void setWeek13Sales(Double week13Sales) {
            this.week13Sales = week13Sales;
        }

        public Double getWeek14Sales() {
            return week14Sales;
        }

        public void setWeek14Sales(Double week14Sales) {
            this.week14Sales = week14Sales;
        }

        public Double getWeek15Sales() {
            return week15Sales;
        }

        public void setWeek15Sales(Double week15Sales) {
            this.week15Sales = week15Sales;
        }

        public Double getWeek16Sales() {
            return week16Sales;
        }

        public void setWeek16Sales(Double week16Sales) {
            this.week16Sales = week16Sales;
        }

        public Double getWeek1Sales() {
            return week1Sales;
        }

        public void setWeek1Sales(Double week1Sales) {
            this.week1Sales = week1Sales;
        }

        public Double getWeek2Sales() {
            return week2Sales;
        }

        public void setWeek2Sales(Double week2Sales) {
            this.week2Sales = week2Sales;
        }

        public Double getWeek3Sales() {
            return week3Sales;
        }

        public void setWeek3Sales(Double week3Sales) {
            this.week3Sales = week3Sales;
        }

        public Double getWeek4Sales() {
            return week4Sales;
        }

        public void setWeek4Sales(Double week4Sales) {
            this.week4Sales = week4Sales;
        }

        public Double getWeek5Sales() {
            return week5Sales;
        }

        public void setWeek5Sales(Double week5Sales) {
            this.week5Sales = week5Sales;
        }

        public Double getWeek6Sales() {
            return week6Sales;
        }

        public void setWeek6Sales(Double week6Sales) {
            this.week6Sales = week6Sales;
        }

        public Double getWeek7Sales() {
            return week7Sales;
        }

        public void setWeek7Sales(Double week7Sales) {
            this.week7Sales = week7Sales;
        }

        public Double getWeek8Sales() {
            return week8Sales;
        }

        public void setWeek8Sales(Double week8Sales) {
            this.week8Sales = week8Sales;
        }

        public Double getWeek9Sales() {
            return week9Sales;
        }

        public void setWeek9Sales(Double week9Sales) {
            this.week9Sales = week9Sales;
        }
    }

}
