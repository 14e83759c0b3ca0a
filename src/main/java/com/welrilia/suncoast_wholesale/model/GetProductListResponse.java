/*
 * Models a JSON product-list reply for Gson. The outer object carries a message, a response code
 * and a Result, and Result carries page counts, a saved-order value and a list of Product entries.
 * Each Product nests one Prices record, an optional DynamicUOM list of alternative units, image
 * entries and a WeeklySales block of sixteen weekly figures. Fields with @SerializedName read the
 * JSON key named there. Unannotated fields fall back to their Java name, and because they lack
 * @Expose, a Gson built with excludeFieldsWithoutExposeAnnotation skips them. Beyond plain
 * accessors, Product computes a margin percentage and scales its order-quantity limits by a unit's
 * quantity-per-unit, so those results depend on whether prices or dynamicUOM was filled in.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Every nested type here is a non-static inner class, so each instance holds a reference to an
 * enclosing response. Java serialization writes that reference along with a nested object, which
 * only works because this outer class is also Serializable.
 */
public class GetProductListResponse implements Serializable
{

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public String getResponseCode() { return responseCode; }

    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }

    public Result getResult() { return result; }

    public void setResult(Result result) { this.result = result; }

    /**
     * Gson matches these capitalised keys case-sensitively, so a reply spelling them differently
     * leaves the fields null.
     */
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    @SerializedName("Result")
    @Expose
    public Result result;

    /**
     * Every field here is a boxed type, so any key missing from the reply leaves its field null
     * rather than zero.
     */
    public class Result implements Serializable
    {
        @SerializedName("SavedOrder")
        @Expose
        public Integer savedOrder;

        public List<Product> getProducts() {
            return products;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }

        public Integer getSavedOrder() {
            return savedOrder;
        }

        public void setSavedOrder(Integer savedOrder) {
            this.savedOrder = savedOrder;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }

        public Integer getTotalResults() {
            return totalResults;
        }

        public void setTotalResults(Integer totalResults) {
            this.totalResults = totalResults;
        }

        @SerializedName("TotalPages")
        @Expose
        public Integer totalPages;
        @SerializedName("TotalResults")
        @Expose
        public Integer totalResults;
        /**
         * Unlike its sibling keys this one is lowercase, so a reply sending "Products" would leave
         * the list at its initial null.
         */
        @SerializedName("products")
        @Expose
        public List<Product> products = null;

    }

    /**
     * Mixes annotated fields read from the reply with unannotated ones that Gson fills only under
     * its default settings, and mixes primitives with boxed types. Absent primitives stay 0 or
     * false, while absent boxed values stay null.
     */
    public class Product implements Serializable
    {


        @SerializedName("ProductName")
        @Expose
        public String productName;
        /**
         * Primitive int, so an absent key or a JSON null leaves 0 here, because Gson does not
         * assign null to a primitive field.
         */
        @SerializedName("CategoryID")
        @Expose
        public int categoryID;
        @SerializedName("CategoryName")
        @Expose
        public String categoryName;
        @SerializedName("FilterID")
        @Expose
        public int filterID;
        @SerializedName("FilterName")
        @Expose
        public String filterName;
        /**
         * This top-level Price is separate from Prices.getPrice and DynamicUOM.getPrice, which are
         * the values getMargin actually reads.
         */
        @SerializedName("Price")
        @Expose
        public Double price;
        @SerializedName("CompanyPrice")
        @Expose
        public Float companyPrice;
        /**
         * Primitive float, so a product whose reply lacks Quantity reads back as 0.
         */
        @SerializedName("Quantity")
        @Expose
        public float quantity;
        @SerializedName("ProductID")
        @Expose
        public int productID;
        @SerializedName("UnitId")
        @Expose
        public Integer unitId;
        @SerializedName("ProductCode")
        @Expose
        public String productCode;
        @SerializedName("Description")
        @Expose
        public String description;
        @SerializedName("ProductImage")
        @Expose
        public String productImage;
        @SerializedName("MainCategoryName")
        @Expose
        public String mainCategoryName;
        /**
         * Primitive, so absent means false, and the accessor is isSpecial() rather than a Boolean
         * getter.
         */
        @SerializedName("IsSpecial")
        @Expose
        public boolean isSpecial;
        @SerializedName("SpecialPrice")
        @Expose
        public Float specialPrice;
        @SerializedName("Brand")
        @Expose
        public String brand;
        /**
         * These boxed flags can be null as well as true or false. Their getters return them
         * unchanged, so using a null one directly in a condition auto-unboxes and throws
         * NullPointerException.
         */
        @SerializedName("IsActive")
        @Expose
        public Boolean isActive;
        @SerializedName("IsAvailable")
        @Expose
        public Boolean isAvailable;
        @SerializedName("IsManagerApproved")
        @Expose
        public Boolean isManagerApproved;
        @SerializedName("IsCountrywideRewards")
        @Expose
        public Boolean isCountrywideRewards;
        @SerializedName("IsGST")
        @Expose
        public Boolean isGST;
        @SerializedName("ProductImageThumb")
        @Expose
        public String productImageThumb;
        @SerializedName("IsInCart")
        @Expose
        public Boolean isInCart;
        @SerializedName("SellBelowCost")
        @Expose
        public Boolean sellBelowCost;
        @SerializedName("IsSpecialCategory")
        @Expose
        public Boolean isSpecialCategory;
        @SerializedName("StockQuantity")
        @Expose
        public Float stockQuantity;
        @SerializedName("UOMDesc")
        @Expose
        public String uOMDesc;
        /**
         * Read through getUOMID and written through setuOMID; the two names differ in case.
         */
        @SerializedName("UOMID")
        @Expose
        public int uOMID;

        public int getLastOrderUOMID() {
            return LastOrderUOMID;
        }

        public void setLastOrderUOMID(int lastOrderUOMID) {
            LastOrderUOMID = lastOrderUOMID;
        }

        /**
         * Has no annotation, so with Gson's default naming policy it is read only from a key
         * spelled exactly LastOrderUOMID.
         */
        private int LastOrderUOMID;
        /**
         * These hold the raw limits as received. The overloads taking a UOMID divide them by that
         * unit's QuantityPerUnit.
         */
        @SerializedName("MinOQ")
        @Expose
        public Float minOQ;
        @SerializedName("MaxOQ")
        @Expose
        public Float maxOQ;
        /**
         * Read from key IsOutofSeason; primitive, so false when absent.
         */
        @SerializedName("IsOutofSeason")
        @Expose
        public boolean OutofSeason;

        public boolean isBuyIn() {
            return BuyIn;
        }

        public void setBuyIn(boolean buyIn) {
            BuyIn = buyIn;
        }

        /**
         * Public and unannotated, so it can be set by direct field access or setBuyIn, or read
         * from a key named BuyIn under default Gson settings.
         */
        public boolean BuyIn;

        @SerializedName("IsInPantry")
        @Expose
        public Boolean isInPantry;

        /**
         * The names run crosswise to the keys. This field takes "PantryItemID", while the field
         * named PantryItemID below takes "PantryListItemID", and the accessors follow the field
         * names.
         */
        @SerializedName("PantryItemID")
        @Expose
        public int PantryItemIDFav;
        @SerializedName("PantryListItemID")
        @Expose
        public int PantryItemID;

        public Integer getPantryListID() {
            return PantryListID;
        }

        public void setPantryListID(Integer pantryListID) {
            PantryListID = pantryListID;
        }

        /**
         * Boxed and unannotated, so it stays null unless set or sent under this exact key.
         */
        public Integer PantryListID;

        public boolean isNoPantry() {
            return isNoPantry;
        }

        public void setNoPantry(boolean noPantry) {
            isNoPantry = noPantry;
        }

        /**
         * Primitive and unannotated; false until set.
         */
        public boolean isNoPantry;

        public int getPantryItemID() {
            return PantryItemID;
        }

        public void setPantryItemID(int pantryItemID) {
            PantryItemID = pantryItemID;
        }

        public int getPantryItemIDFav() {
            return PantryItemIDFav;
        }

        public void setPantryItemIDFav(int pantryItemIDFav) {
            PantryItemIDFav = pantryItemIDFav;
        }

        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives: a String, a
         * Double for any number, a Boolean, a List or a Map. Callers must check its runtime type.
         */
        @SerializedName("ProductComment")
        @Expose
        public Object productComment;
        @SerializedName("ProductCount")
        @Expose
        public int productCount;
        @SerializedName("Supplier")
        @Expose
        public String supplier;
        /**
         * Single price record; getMargin falls back to it only when dynamicUOM is null.
         */
        @SerializedName("Prices")
        @Expose
        private Prices prices;
        /**
         * When non-null this list switches getMargin to per-unit prices and supplies the divisors
         * for getMinOQ and getMaxOQ via getTotalUnits.
         */
        @SerializedName("DynamicUOM")
        @Expose
        private List<DynamicUOM> dynamicUOM = null;
        /**
         * Unannotated, so it normally starts false and changes only through its setter.
         */
        private boolean isProductDescVisible = false;
        /**
         * Starts at -1, which is not a valid list index. getMargin does not read this field; its
         * caller passes the position explicitly.
         */
        private int selectedDynamicUOMPosition = -1;

        public List<ProductImages> getProductImages() {
            return productImages;
        }

        public void setProductImages(List<ProductImages> productImages) {
            this.productImages = productImages;
        }

        /**
         * Read from key ProductImages; each entry carries only an image name.
         */
        @SerializedName("ProductImages")
        @Expose
        private List<ProductImages> productImages = null;

        public String getProductGroup() {
            return ProductGroup;
        }

        public void setProductGroup(String productGroup) {
            ProductGroup = productGroup;
        }

        /**
         * Unannotated; with default Gson settings it reads from a key named ProductGroup.
         */
        private String ProductGroup;

        public boolean isStatusIN() {
            return IsStatusIN;
        }

        public void setStatusIN(boolean statusIN) {
            IsStatusIN = statusIN;
        }

        private boolean IsStatusIN;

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

        /**
         * Package-private, unannotated boxed flags that stay null unless set or sent under these
         * exact names.
         */
        Boolean IsNew, IsOnSale, IsBackSoon;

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
         * Unannotated and package-private; null until set.
         */
        String Description2, Description3;

        /**
         * Returns gross margin as a percentage of selling price, (price - cost) / price * 100.
         * Whenever dynamicUOM is non-null, position must index an existing entry of that list.
         * Example: price 10.0 and cost 7.5 give 2.5 / 10.0 * 100 = 25.0.
         */
        public double getMargin(int position)
        {
            double margin = 0.0;
            // Any non-null list, even an empty one, takes this branch, and the Prices record is
            // then not consulted.
            if(getDynamicUOM()!= null){
               // Price is a Double and CostPrice a Float; both unbox and the arithmetic runs in
               // double. Example: price 12.0 and cost 9.0 give 3.0 / 12.0 * 100 = 25.0.
               margin = ((getDynamicUOM().get(position).getPrice()-getDynamicUOM().get(position).getCostPrice())/getDynamicUOM().get(position).getPrice() *100);
            }
            else
            {
                // Uses the single Prices record, so position plays no part in this branch;
                // Prices.CostPrice is a primitive that defaults to 0.
                margin = ((getPrices().getPrice()-getPrices().getCostPrice())/getPrices().getPrice()*100);
            }


            return margin;
        }

        /**
         * Converts the raw minimum into the given unit by dividing by that unit's QuantityPerUnit.
         * Example: minOQ 24 with a matching entry of 6 per unit gives 4.0. With no match the
         * divisor is 1, and minOQ comes back unchanged.
         */
        public Float getMinOQ(Integer UOMID)
        {
            return minOQ/getTotalUnits(UOMID);
        }

        /**
         * Raw value as received, not scaled by any unit.
         */
        public Float getMinOQ() {
            return minOQ;
        }

        public void setMinOQ(Float minOQ) { this.minOQ = minOQ; }

        /**
         * Same scaling as getMinOQ(Integer). Example: maxOQ 120 with a matching entry of 12 per
         * unit gives 10.0; an unknown UOMID returns 120.0.
         */
        public Float getMaxOQ(Integer UOMID)
        {
            return maxOQ/getTotalUnits(UOMID);
        }

        public Float getMaxOQ() {
            return maxOQ;
        }

        public void setMaxOQ(Float maxOD) { this.maxOQ = maxOD; }

        /**
         * Finds the QuantityPerUnit of the first DynamicUOM entry whose UOMID equals the argument.
         * The default of 1 stands when the list is null, empty or has no match, so dividing by the
         * result then leaves a quantity unchanged.
         */
        private Float getTotalUnits(Integer UOMID)
        {
            Float quantityPerUnit = 1f;
            if(dynamicUOM!= null){
                for(int i = 0;i<dynamicUOM.size();i++){
                    // Objects.equals compares the boxed Integers by value, which == would do
                    // reliably only inside the small cached range. A null argument matches only an
                    // entry whose UOMID is also null.
                    if(Objects.equals(dynamicUOM.get(i).getUOMID(), UOMID)){
                        quantityPerUnit = dynamicUOM.get(i).getQuantityPerUnit();
                        // Stopping here keeps the first match when several entries share a UOMID.
                        break;
                    }
                }
            }
            return quantityPerUnit;
        }


        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        /**
         * Unannotated and boxed, so it stays null unless set or sent under key amount.
         */
        public Double amount;

        public List<DynamicUOM> getDynamicUOM() {
            return dynamicUOM;
        }

        public void setDynamicUOM(List<DynamicUOM> dynamicUOM) {
            this.dynamicUOM = dynamicUOM;
        }

        public String getMainCategoryName() {
            return mainCategoryName;
        }

        public void setMainCategoryName(String mainCategoryName) {
            this.mainCategoryName = mainCategoryName;
        }

        public boolean isSpecial() {
            return isSpecial;
        }

        public void setSpecial(boolean special) {
            isSpecial = special;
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

        public Float getCompanyPrice() {
            return companyPrice;
        }

        public void setCompanyPrice(Float companyPrice) {
            this.companyPrice = companyPrice;
        }

        public Integer getUnitId() {
            return unitId;
        }

        public void setUnitId(Integer unitId) {
            this.unitId = unitId;
        }

        public Prices getPrices() {
            return prices;
        }

        public void setPrices(Prices prices) {
            this.prices = prices;
        }

        /**
         * Public, unannotated and primitive; false until set, and also reachable through
         * isSelected() and setSelected.
         */
        public boolean isSelected;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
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

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }


        public float getQuantity() {
            return quantity;
        }

        public void setQuantity(float quantity) {
            this.quantity = quantity;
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

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public Object getProductComment() {
            return productComment;
        }

        public void setProductComment(Object productComment) {
            this.productComment = productComment;
        }

        public int getProductCount() {
            return productCount;
        }

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        /**
         * Returns the Product-level UOMID, which is separate from the UOMIDs inside prices and
         * dynamicUOM.
         */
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

        public Boolean getManagerApproved() {
            return isManagerApproved;
        }

        public void setManagerApproved(Boolean managerApproved) {
            isManagerApproved = managerApproved;
        }

        public Boolean getCountrywideRewards() {
            return isCountrywideRewards;
        }

        public void setCountrywideRewards(Boolean countrywideRewards) {
            isCountrywideRewards = countrywideRewards;
        }

        public Boolean getGST() {
            return isGST;
        }

        public void setGST(Boolean GST) {
            isGST = GST;
        }

        public boolean isOutofSeason() {
            return OutofSeason;
        }

        public void setOutofSeason(boolean outofSeason) {
            OutofSeason = outofSeason;
        }


        public Boolean getInCart() {
            return isInCart;
        }

        public void setInCart(Boolean inCart) {
            isInCart = inCart;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public Boolean getSellBelowCost() {
            return sellBelowCost;
        }

        public void setSellBelowCost(Boolean sellBelowCost) {
            this.sellBelowCost = sellBelowCost;
        }

        public Boolean getSpecialCategory() {
            return isSpecialCategory;
        }

        public void setSpecialCategory(Boolean specialCategory) {
            isSpecialCategory = specialCategory;
        }

        public Float getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(Float specialPrice) {
            this.specialPrice = specialPrice;
        }

        public Float getStockQuantity() {
            return stockQuantity;
        }

        public void setStockQuantity(Float stockQuantity) {
            this.stockQuantity = stockQuantity;
        }

        public Boolean getInPantry() {
            return isInPantry;
        }

        public void setInPantry(Boolean inPantry) {
            isInPantry = inPantry;
        }

        public boolean isProductDescVisible() {
            return isProductDescVisible;
        }

        public void setProductDescVisible(boolean productDescVisible) {
            isProductDescVisible = productDescVisible;
        }

        public int getSelectedDynamicUOMPosition() {
            return selectedDynamicUOMPosition;
        }

        public void setSelectedDynamicUOMPosition(int selectedDynamicUOMPosition) {
            this.selectedDynamicUOMPosition = selectedDynamicUOMPosition;
        }
        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public WeeklySales getWeeklySales() {
            return weeklySales;
        }

        public void setWeeklySales(WeeklySales weeklySales) {
            this.weeklySales = weeklySales;
        }

        /**
         * Annotated like the fields above although declared after their accessors; absent keys
         * leave both null.
         */
        @SerializedName("UnitName")
        @Expose
        private String unitName;
        @SerializedName("WeeklySales")
        @Expose
        private WeeklySales weeklySales;

    }

    /**
     * Single price record of a product. Only Price, IsPromotional and IsSpecial carry key
     * annotations; CostPrice, QuantityPerUnit, UOMID and UOMDesc rely on default naming.
     */
    public class Prices implements Serializable
    {

        public float getCostPrice() {
            return CostPrice;
        }

        public void setCostPrice(float costPrice) {
            CostPrice = costPrice;
        }

        /**
         * Primitive, so when nothing sets it getMargin sees a cost of 0. A price of 10.0 then
         * yields 10.0 / 10.0 * 100 = 100.0.
         */
        private float CostPrice;

        public float getQuantityPerUnit() {
            return QuantityPerUnit;
        }

        public void setQuantityPerUnit(float quantityPerUnit) {
            QuantityPerUnit = quantityPerUnit;
        }

        /**
         * Primitive float defaulting to 0; getTotalUnits reads the DynamicUOM value, not this one.
         */
        private float QuantityPerUnit;

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        @SerializedName("Price")
        @Expose
        private Double price;
        @SerializedName("IsPromotional")
        @Expose
        private boolean isPromotional;
        @SerializedName("IsSpecial")
        @Expose
        private boolean isSpecial;

        public boolean isPromotional() {
            return isPromotional;
        }

        public void setPromotional(boolean promotional) {
            isPromotional = promotional;
        }

        public boolean isSpecial() {
            return isSpecial;
        }

        public void setSpecial(boolean special) {
            isSpecial = special;
        }

        public int getUOMID() {
            return UOMID;
        }

        public void setuOMID(int uOMID) {
            this.UOMID = uOMID;
        }

        /**
         * Unannotated. The accessor names vary in case (getUOMID, setuOMID, getuOMDesc,
         * setUOMDesc), so search by field when changing them.
         */
        private int UOMID;
        private String UOMDesc;

        public String getuOMDesc() {
            return UOMDesc;
        }

        public void setUOMDesc(String UOMDesc) {
            this.UOMDesc = UOMDesc;
        }

    }

    /**
     * One alternative unit of measure with its own price, cost and QuantityPerUnit. getTotalUnits
     * finds entries by UOMID, while getMargin reads them by list position.
     */
    public class DynamicUOM implements Serializable
    {


        public Float getCostPrice() {
            return CostPrice;
        }

        public void setCostPrice(Float costPrice) {
            CostPrice = costPrice;
        }

        /**
         * Boxed Float without annotation; getMargin unboxes it when this entry is chosen.
         */
        private Float CostPrice;
        @SerializedName("Price")
        @Expose
        private Double price;
        @SerializedName("IsPromotional")
        @Expose
        private boolean isPromotional;
        @SerializedName("UOMID")
        @Expose
        private Integer uOMID;
        @SerializedName("UOMDesc")
        @Expose
        private String uOMDesc;
        @SerializedName("IsSpecial")
        @Expose
        private boolean isSpecial;
        /**
         * Boxed divisor used by getMinOQ and getMaxOQ when this entry's UOMID matches; absent
         * means null.
         */
        @SerializedName("QuantityPerUnit")
        @Expose
        private Float quantityPerUnit;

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

        public boolean isPromotional() {
            return isPromotional;
        }

        public void setPromotional(boolean promotional) {
            isPromotional = promotional;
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

        public boolean isSpecial() {
            return isSpecial;
        }

        public void setSpecial(boolean special) {
            isSpecial = special;
        }
    }

    /**
     * Sixteen weekly figures keyed Week1Sales to Week16Sales, each a boxed Double that stays null
     * when its key is absent. Gson maps by key, so the declaration order, 10 to 16 and then 1 to
     * 9, has no effect.
     */
    public class WeeklySales implements Serializable
    {
        @SerializedName("Week10Sales")
        @Expose
        private Double week10Sales;
        @SerializedName("Week11Sales")
        @Expose
        private Double week11Sales;
        @SerializedName("Week12Sales")
        @Expose
        private Double week12Sales;
        @SerializedName("Week13Sales")
        @Expose
        private Double week13Sales;
        @SerializedName("Week14Sales")
        @Expose
        private Double week14Sales;
        @SerializedName("Week15Sales")
        @Expose
        private Double week15Sales;
        @SerializedName("Week16Sales")
        @Expose
        private Double week16Sales;
        @SerializedName("Week1Sales")
        @Expose
        private Double week1Sales;
        @SerializedName("Week2Sales")
        @Expose
        private Double week2Sales;
        @SerializedName("Week3Sales")
        @Expose
        private Double week3Sales;
        @SerializedName("Week4Sales")
        @Expose
        private Double week4Sales;
        @SerializedName("Week5Sales")
        @Expose
        private Double week5Sales;
        @SerializedName("Week6Sales")
        @Expose
        private Double week6Sales;
        @SerializedName("Week7Sales")
        @Expose
        private Double week7Sales;
        @SerializedName("Week8Sales")
        @Expose
        private Double week8Sales;
        @SerializedName("Week9Sales")
        @Expose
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

    /**
     * Holds one image name. ImageName is package-private and unannotated, so with default Gson
     * naming its JSON key is the field name itself.
     */
    public class ProductImages implements Serializable
    {
        String ImageName;

        public String getImageName() {
            return ImageName;
        }

        public void setImageName(String imageName) {
            ImageName = imageName;
        }
    }

}
