/*
 * Models a paged product-list reply as an envelope of message, response code and a Result, where
 * the Result holds Product records with pricing, order limits, flags, images, unit-of-measure
 * options and sixteen weekly sales figures. Gson fills annotated fields by their JSON key, and
 * fields without @SerializedName map, under Gson's default naming, to a key spelled exactly like
 * the field. Product carries the only logic. getMargin works a percentage from either one
 * DynamicUOM entry or the single Prices block, and the unit-aware getMinOQ and getMaxOQ divide the
 * stored limits by the matching unit's quantity. Every nested type is a non-static inner class, so
 * each one created with new needs an enclosing response instance.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Top-level envelope, and the only type here that is not an inner class. Java serialization of any
 * nested instance created with new also writes this enclosing object along with it.
 */
public class GetSimilarProductListResponse implements Serializable
{



    @SerializedName("Message")
    @Expose
    public String message;
    /**
     * Typed String, so comparing it to a code needs equals rather than ==.
     */
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    /**
     * Left null when the JSON has no Result key, so check it before reading paging data or
     * products.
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
     * Holds paging counters and the product list for one reply. The counters are boxed Integers,
     * so each one stays null when its key is absent.
     */
    public class Result implements Serializable
    {

        @SerializedName("SavedOrder")
        @Expose
        public Integer savedOrder;
        @SerializedName("TotalPages")
        @Expose
        public Integer totalPages;
        @SerializedName("TotalResults")
        @Expose
        public Integer totalResults;
        /**
         * The key is lowercase "products", unlike the capitalised keys around it, and Gson matches
         * keys case-sensitively. An absent key leaves the list null rather than empty.
         */
        @SerializedName("products")
        @Expose
        public List<Product> products = null;

        public List<Product> getProducts() {
            return products;
        }

        public Integer getSavedOrder() {
            return savedOrder;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        public Integer getTotalResults() {
            return totalResults;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }

        public void setSavedOrder(Integer savedOrder) {
            this.savedOrder = savedOrder;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }

        public void setTotalResults(Integer totalResults) {
            this.totalResults = totalResults;
        }

    }






    /**
     * One product row. Most fields come from JSON, but some have no annotation and are meant for
     * plain getters and setters. getMargin, getMinOQ(Integer) and getMaxOQ(Integer) combine
     * several fields into a derived value.
     */
    public class Product implements Serializable
    {
        /**
         * Boxed Boolean fields like this one stay null when the key is missing, so unboxing them
         * in a condition throws. Primitive fields such as OutofSeason and isSpecial fall back to
         * false instead.
         */
        @SerializedName("IsCountrywideRewards")
        @Expose
        public Boolean isCountrywideRewards;
        /**
         * The product's own price. getMargin does not read it and uses Prices or DynamicUOM
         * instead.
         */
        @SerializedName("Price")
        @Expose
        public Double price;
        /**
         * The Java name drops the Is prefix, but Gson still fills it from the key IsOutofSeason.
         */
        @SerializedName("IsOutofSeason")
        @Expose
        public boolean OutofSeason;

        @SerializedName("SpecialPrice")
        @Expose
        public Float specialPrice;

        @SerializedName("IsSpecialCategory")
        @Expose
        public Boolean isSpecialCategory;

        @SerializedName("CompanyPrice")
        @Expose
        public Float companyPrice;

        /**
         * It has no initializer, while dynamicUOM is set to null explicitly, and both start as
         * null.
         */
        @SerializedName("ProductImages")
        @Expose
        private List<ProductImages> productImages;

        /**
         * Whether this list is null decides which branch getMargin takes and whether getTotalUnits
         * finds any unit. An empty but non-null list still takes the DynamicUOM branch of
         * getMargin.
         */
        @SerializedName("DynamicUOM")
        @Expose
        private List<DynamicUOM> dynamicUOM = null;

        @SerializedName("CategoryName")
        @Expose
        public String categoryName;

        @SerializedName("ProductCode")
        @Expose
        public String productCode;

        @SerializedName("CategoryID")
        @Expose
        public int categoryID;

        @SerializedName("Brand")
        @Expose
        public String brand;

        /**
         * The stored limit. getMinOQ(Integer) divides it by a unit's QuantityPerUnit, while the
         * no-argument getMinOQ returns it unchanged.
         */
        @SerializedName("MinOQ")
        @Expose
        public Float minOQ;

        @SerializedName("Description")
        @Expose
        public String description;

        @SerializedName("IsActive")
        @Expose
        public Boolean isActive;

        @SerializedName("IsManagerApproved")
        @Expose
        public Boolean isManagerApproved;

        @SerializedName("IsSpecial")
        @Expose
        public boolean isSpecial;

        @SerializedName("SellBelowCost")
        @Expose
        public Boolean sellBelowCost;

        /**
         * Primitive float, so a missing key reads as 0 and cannot be told apart from a real zero
         * quantity.
         */
        @SerializedName("Quantity")
        @Expose
        public float quantity;

        @SerializedName("IsInCart")
        @Expose
        public Boolean isInCart;

        @SerializedName("ProductName")
        @Expose
        public String productName;

        @SerializedName("MaxOQ")
        @Expose
        public Float maxOQ;

        @SerializedName("IsInPantry")
        @Expose
        public Boolean isInPantry;

        @SerializedName("Supplier")
        @Expose
        public String supplier;

        @SerializedName("IsAvailable")
        @Expose
        public Boolean isAvailable;

        @SerializedName("FilterName")
        @Expose
        public String filterName;

        /**
         * int fields here and below, such as productID, filterID and uOMID, read as 0 when the key
         * is absent.
         */
        @SerializedName("ProductCount")
        @Expose
        public int productCount;

        @SerializedName("ProductID")
        @Expose
        public int productID;

        @SerializedName("ProductImage")
        @Expose
        public String productImage;

        @SerializedName("IsGST")
        @Expose
        public Boolean isGST;

        /**
         * UnitId and UOMID are separate keys. This one is boxed and may be null, while uOMID below
         * is an int that defaults to 0.
         */
        @SerializedName("UnitId")
        @Expose
        public Integer unitId;

        @SerializedName("UOMDesc")
        @Expose
        public String uOMDesc;

        @SerializedName("FilterID")
        @Expose
        public int filterID;

        /**
         * Typed Object, so its runtime type follows the JSON value's shape. Check it with
         * instanceof before casting.
         */
        @SerializedName("ProductComment")
        @Expose
        public Object productComment;

        @SerializedName("UOMID")
        @Expose
        public int uOMID;

        @SerializedName("ProductImageThumb")
        @Expose
        public String productImageThumb;

        @SerializedName("StockQuantity")
        @Expose
        public Float stockQuantity;

        @SerializedName("WeeklySales")
        @Expose
        private WeeklySales weeklySales;

        private int LastOrderUOMID;



        private String ProductGroup;
        /**
         * Starts at -1, which is not a valid index into dynamicUOM. Passing it unchanged to
         * getMargin while dynamicUOM is non-null throws IndexOutOfBoundsException.
         */
        private int selectedDynamicUOMPosition = -1;
        public boolean isSelected;
         public boolean isNoPantry;
         /**
          * Boxed and unannotated, so it stays null until setAmount is called.
          */
         public Double amount;


             /**
              * Filled from the JSON key PantryListItemID, not PantryItemID.
              */
             @SerializedName("PantryListItemID")
        @Expose
        public int PantryItemID;

        /**
         * The JSON key PantryItemID lands here, in PantryItemIDFav, while the field named
         * PantryItemID reads PantryListItemID.
         */
        @SerializedName("PantryItemID")
        @Expose
        public int PantryItemIDFav;
        /**
         * Package-private and unannotated. These are read through getDescription2 and
         * getDescription3 and set through their setters.
         */
        String Description2;
        String Description3;


         Boolean IsNew;
         Boolean IsOnSale;

         Boolean IsBackSoon;

        private boolean IsStatusIN;

        public boolean BuyIn;

        public Integer PantryListID;

        private boolean isProductDescVisible=false;


        /**
         * getMargin's fallback source when dynamicUOM is null. If both are null, getMargin throws
         * NullPointerException.
         */
        @SerializedName("Prices")
        @Expose
        private Prices prices;
        @SerializedName("UnitName")
        @Expose
        private String unitName;

        /**
         * Returns the percentage of price that exceeds cost, computed in double arithmetic. Null
         * prices or costs throw on unboxing. A price of zero does not throw but gives an infinite
         * result, or NaN if the cost is also zero.
         */
        public double getMargin(int position){
            // A non-null dynamicUOM always wins, even when it is empty. In that case any position
            // throws IndexOutOfBoundsException instead of falling back to prices.
            if (getDynamicUOM()!=null){
                // Uses the entry at position for both price and cost. For price 10.0 and CostPrice
                // 7.5 this gives (10.0 - 7.5) / 10.0 * 100 = 25.0. A null CostPrice Float throws
                // on unboxing.
                return (((getDynamicUOM().get(position).getPrice()-getDynamicUOM().get(position).getCostPrice())/getDynamicUOM().get(position).getPrice()) *100);

            }else {
                // Here the position argument is ignored. Prices.CostPrice is a primitive that
                // defaults to 0, so an unset cost gives (4.0 - 0) / 4.0 * 100 = 100.0.
                return (((getPrices().getPrice()-getPrices().getCostPrice())/getPrices().getPrice()) *100);
            }
        }
        /**
         * Converts the stored minimum into the given unit. If minOQ is 24 and the matching
         * DynamicUOM has QuantityPerUnit 12, it returns 2.0. With no match the divisor is 1 and
         * 24.0 comes back. A null minOQ throws NullPointerException.
         */
        public Float  getMinOQ(Integer UOMID) {
            return minOQ / getTotalUnits(UOMID);
        }

        /**
         * Same conversion as getMinOQ(Integer), applied to maxOQ. A QuantityPerUnit of 0 gives
         * Infinity, or NaN when maxOQ is also 0.
         */
        public Float getMaxOQ(Integer UOMID) {
            return maxOQ / getTotalUnits(UOMID);
        }

        /**
         * Finds the QuantityPerUnit of the first DynamicUOM whose UOMID equals the argument. It
         * falls back to 1 when the list is null, empty or has no match.
         */
        private Float  getTotalUnits(Integer UOMID ) {
            // The default of 1 makes the dividing callers return the raw limit unchanged when no
            // unit matches.
            Float units=1f;
            if (dynamicUOM!=null){
                for(int i=0;i<dynamicUOM.size();i++){
                    // Objects.equals compares the Integer values. A plain == would compare
                    // references, which fails outside the small cached range. A null argument
                    // matches an entry whose UOMID is also null.
                    if (Objects.equals(dynamicUOM.get(i).getUOMID(), UOMID)){
                        // If the matching entry's quantityPerUnit is null, units becomes null and
                        // the division in the caller throws on unboxing.
                        units=dynamicUOM.get(i).getQuantityPerUnit();
                        // Stops at the first match, so with duplicate UOMIDs later entries are
                        // never used.
                        break;
                    }
                }
            }


            return units;
        }
        public Boolean getActive() {
            return isActive;
        }

        public Double getAmount() {
            return amount;
        }

        public Boolean getAvailable() {
            return isAvailable;
        }

        public Boolean getBackSoon() {
            return IsBackSoon;
        }

        public String getBrand() {
            return brand;
        }

        public int getCategoryID() {
            return categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public Float getCompanyPrice() {
            return companyPrice;
        }

        public Boolean getCountrywideRewards() {
            return isCountrywideRewards;
        }

        public String getDescription() {
            return description;
        }

        public String getDescription2() {
            return Description2;
        }

        public String getDescription3() {
            return Description3;
        }

        public List<DynamicUOM> getDynamicUOM() {
            return dynamicUOM;
        }

        public int getFilterID() {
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

        public int getLastOrderUOMID() {
            return LastOrderUOMID;
        }

        /**
         * mainCategoryName is declared near the end of the class. Field order in the source has no
         * effect on access or on Gson mapping.
         */
        public String getMainCategoryName() {
            return mainCategoryName;
        }

        public Boolean getManagerApproved() {
            return isManagerApproved;
        }

        /**
         * Raw limit without unit conversion. Compare getMaxOQ(Integer).
         */
        public Float getMaxOQ() {
            return maxOQ;
        }

        public Float getMinOQ() {
            return minOQ;
        }

        public Boolean getNew() {
            return IsNew;
        }

        public Boolean getOnSale() {
            return IsOnSale;
        }

        public int getPantryItemID() {
            return PantryItemID;
        }

        public int getPantryItemIDFav() {
            return PantryItemIDFav;
        }

        public Integer getPantryListID() {
            return PantryListID;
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

        public int getProductCount() {
            return productCount;
        }

        public String getProductGroup() {
            return ProductGroup;
        }

        public int getProductID() {
            return productID;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductImageThumb() {
            return productImageThumb;
        }

        public List<ProductImages> getProductImages() {
            return productImages;
        }

        public String getProductName() {
            return productName;
        }

        public float getQuantity() {
            return quantity;
        }

        /**
         * Returns -1 until setSelectedDynamicUOMPosition stores an index.
         */
        public int getSelectedDynamicUOMPosition() {
            return selectedDynamicUOMPosition;
        }

        public Boolean getSellBelowCost() {
            return sellBelowCost;
        }

        public Boolean getSpecialCategory() {
            return isSpecialCategory;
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

        public int getUOMID() {
            return uOMID;
        }

        public Integer getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public WeeklySales getWeeklySales() {
            return weeklySales;
        }

        public String getuOMDesc() {
            return uOMDesc;
        }

        public boolean isBuyIn() {
            return BuyIn;
        }

        public boolean isNoPantry() {
            return isNoPantry;
        }

        public boolean isOutofSeason() {
            return OutofSeason;
        }

        public boolean isProductDescVisible() {
            return isProductDescVisible;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public boolean isSpecial() {
            return isSpecial;
        }

        public boolean isStatusIN() {
            return IsStatusIN;
        }

        public void setActive(Boolean active) {
            isActive = active;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setAvailable(Boolean available) {
            isAvailable = available;
        }

        public void setBackSoon(Boolean backSoon) {
            IsBackSoon = backSoon;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setBuyIn(boolean buyIn) {
            BuyIn = buyIn;
        }

        public void setCategoryID(int categoryID) {
            this.categoryID = categoryID;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCompanyPrice(Float companyPrice) {
            this.companyPrice = companyPrice;
        }

        public void setCountrywideRewards(Boolean countrywideRewards) {
            isCountrywideRewards = countrywideRewards;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDescription2(String description2) {
            Description2 = description2;
        }

        public void setDescription3(String description3) {
            Description3 = description3;
        }

        public void setDynamicUOM(List<DynamicUOM> dynamicUOM) {
            this.dynamicUOM = dynamicUOM;
        }

        public void setFilterID(int filterID) {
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

        public void setLastOrderUOMID(int lastOrderUOMID) {
            LastOrderUOMID = lastOrderUOMID;
        }

        public void setMainCategoryName(String mainCategoryName) {
            this.mainCategoryName = mainCategoryName;
        }

        public void setManagerApproved(Boolean managerApproved) {
            isManagerApproved = managerApproved;
        }

        public void setMaxOQ(Float maxOQ) {
            this.maxOQ = maxOQ;
        }

        public void setMinOQ(Float minOQ) {
            this.minOQ = minOQ;
        }

        public void setNew(Boolean aNew) {
            IsNew = aNew;
        }

        public void setNoPantry(boolean noPantry) {
            isNoPantry = noPantry;
        }

        public void setOnSale(Boolean onSale) {
            IsOnSale = onSale;
        }

        public void setOutofSeason(boolean outofSeason) {
            OutofSeason = outofSeason;
        }

        public void setPantryItemID(int pantryItemID) {
            PantryItemID = pantryItemID;
        }

        public void setPantryItemIDFav(int pantryItemIDFav) {
            PantryItemIDFav = pantryItemIDFav;
        }

        public void setPantryListID(Integer pantryListID) {
            PantryListID = pantryListID;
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

        public void setProductCount(int productCount) {
            this.productCount = productCount;
        }

        public void setProductDescVisible(boolean productDescVisible) {
            isProductDescVisible = productDescVisible;
        }

        public void setProductGroup(String productGroup) {
            ProductGroup = productGroup;
        }

        public void setProductID(int productID) {
            this.productID = productID;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public void setProductImageThumb(String productImageThumb) {
            this.productImageThumb = productImageThumb;
        }

        public void setProductImages(List<ProductImages> productImages) {
            this.productImages = productImages;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setQuantity(float quantity) {
            this.quantity = quantity;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSelectedDynamicUOMPosition(int selectedDynamicUOMPosition) {
            this.selectedDynamicUOMPosition = selectedDynamicUOMPosition;
        }

        public void setSellBelowCost(Boolean sellBelowCost) {
            this.sellBelowCost = sellBelowCost;
        }

        public void setSpecial(boolean special) {
            isSpecial = special;
        }

        public void setSpecialCategory(Boolean specialCategory) {
            isSpecialCategory = specialCategory;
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

        public void setUnitId(Integer unitId) {
            this.unitId = unitId;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setWeeklySales(WeeklySales weeklySales) {
            this.weeklySales = weeklySales;
        }

        public void setuOMDesc(String uOMDesc) {
            this.uOMDesc = uOMDesc;
        }

        public void setuOMID(int uOMID) {
            this.uOMID = uOMID;
        }

        /**
         * Read by getMainCategoryName. It is filled from the key MainCategoryName like the other
         * annotated fields.
         */
        @SerializedName("MainCategoryName")
        @Expose
        public String mainCategoryName;




    }



    /**
     * Image entry. Its only field has no annotation, so it maps to the key ImageName under default
     * naming.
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

    /**
     * Single price block, used by getMargin when the product has no DynamicUOM list.
     */
    public class Prices implements Serializable
    {


        /**
         * Primitive and unannotated, so unless mapped or set it stays 0, which drives getMargin's
         * fallback result to 100 percent.
         */
        private float CostPrice;


        public float getCostPrice() {
            return CostPrice;
        }

        /**
         * Returns a Double, which getMargin unboxes, so a null price there throws
         * NullPointerException.
         */
        public Double getPrice() {
            return price;
        }

        public float getQuantityPerUnit() {
            return QuantityPerUnit;
        }

        public int getUOMID() {
            return UOMID;
        }

        public String getuOMDesc() {
            return UOMDesc;
        }

        public boolean isPromotional() {
            return isPromotional;
        }

        public boolean isSpecial() {
            return isSpecial;
        }

        public void setCostPrice(float costPrice) {
            CostPrice = costPrice;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setPromotional(boolean promotional) {
            isPromotional = promotional;
        }

        public void setQuantityPerUnit(float quantityPerUnit) {
            QuantityPerUnit = quantityPerUnit;
        }

        public void setSpecial(boolean special) {
            isSpecial = special;
        }

        public void setUOMDesc(String UOMDesc) {
            this.UOMDesc = UOMDesc;
        }

        public void setuOMID(int UOMID) {
            this.UOMID = UOMID;
        }

        @SerializedName("IsPromotional")
        @Expose
        private boolean isPromotional;

        @SerializedName("IsSpecial")
        @Expose
        private boolean isSpecial;

        @SerializedName("Price")
        @Expose
        private Double price;

        /**
         * QuantityPerUnit, UOMID and UOMDesc carry no annotations and map only by their exact
         * field names. The primitives default to 0 when absent.
         */
        private float QuantityPerUnit;

        private int UOMID;

        private String UOMDesc;
    }

    /**
     * One selectable unit of measure with its own price, cost and pack size. getMargin reads it by
     * list position, and getTotalUnits finds it by UOMID.
     */
    public class DynamicUOM implements Serializable
    {

        @SerializedName("IsPromotional")
        @Expose
        private boolean isPromotional;

        @SerializedName("IsSpecial")
        @Expose
        private boolean isSpecial;

        @SerializedName("Price")
        @Expose
        private Double price;
        /**
         * Boxed, so an entry without this key yields null, and getMinOQ or getMaxOQ throws when
         * that entry matches.
         */
        @SerializedName("QuantityPerUnit")
        @Expose
        private Float quantityPerUnit;

        /**
         * Boxed and unannotated. A null here makes getMargin throw when this entry is selected.
         */
        private Float CostPrice;


        public Float getCostPrice() {
            return CostPrice;
        }

        public void setCostPrice(Float costPrice) {
            CostPrice = costPrice;
        }



        /**
         * Compared with Objects.equals in getTotalUnits, so two entries holding the same value
         * both match, and the first one wins.
         */
        @SerializedName("UOMID")
        @Expose
        private Integer uOMID;
        @SerializedName("UOMDesc")
        @Expose
        private String uOMDesc;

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



        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Float getQuantityPerUnit() {
            return quantityPerUnit;
        }

        public void setQuantityPerUnit(Float quantityPerUnit) {
            this.quantityPerUnit = quantityPerUnit;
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

    }
    /**
     * Sixteen weekly sales figures, one boxed Double per week. A missing week reads as null, not
     * zero.
     */
    public class WeeklySales implements Serializable
    {

        /**
         * Declared in order 10 to 16, then 1 to 9. Gson maps by key name, so this order has no
         * effect.
         */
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


}
