/*
 * Models a JSON reply that Gson maps onto plain objects: a top-level message and response code
 * wrap a Result, whose single Product carries names, prices, flags, units of measure, images and
 * sixteen weeks of sales. Data flows one way, from JSON keys named in @SerializedName into these
 * fields, and callers then read it through getters or the public fields directly. No method
 * computes or checks anything; every getter returns the stored value and every setter overwrites
 * it. The nested types are inner, not static, classes, so code that builds one by hand needs an
 * enclosing instance, as in response.new Result().
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProductDetailResponse {

    /**
     * Gson matches keys case-sensitively, so a reply carrying "message" instead of "Message"
     * leaves this null.
     */
    @SerializedName("Message")
    @Expose
    public String message;
    /**
     * Stored as text; a JSON number such as 200 arrives as "200", so callers must compare strings,
     * not numbers.
     */
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    /**
     * Null when the reply has no "Result" key or sends null there, so getResult() must be checked
     * before calling getProduct() on it.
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

    public void setResponseCode(String response) {
        this.responseCode = response;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * One unit-of-measure option read from an element of the "DynamicUOM" array; each element
     * carries its own price, flags, quantity per unit and id.
     */
    public class DynamicUOM {

        /**
         * Boxed Double that stays null when the element has no "Price"; unboxing it in arithmetic
         * then throws NullPointerException, so check it first.
         */
        @SerializedName("Price")
        @Expose
        public Double price;
        /**
         * Primitive boolean: a missing or null "IsPromotional" leaves false, so an absent flag
         * cannot be told apart from an explicit false.
         */
        @SerializedName("IsPromotional")
        @Expose
        public boolean isPromotional;

        @SerializedName("IsSpecial")
        @Expose
        public boolean isSpecial;

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setPromotional(boolean promotional) {
            isPromotional = promotional;
        }

        public void setSpecial(boolean special) {
            isSpecial = special;
        }

        /**
         * Declared after the setters but still bound by its annotation; where a field sits in the
         * class has no effect on which JSON key fills it.
         */
        @SerializedName("QuantityPerUnit")
        @Expose
        public Float quantityPerUnit;
        /**
         * The "UOMID" key fills uOMID; the accessors differ in case (getUOMID, setuOMID) and must
         * be called exactly as written.
         */
        @SerializedName("UOMID")
        @Expose
        public Integer uOMID;
        @SerializedName("UOMDesc")
        @Expose
        public String uOMDesc;

        public Double getPrice() {
            return price;
        }

        public boolean isPromotional() {
            return isPromotional;
        }

        public boolean isSpecial() {
            return isSpecial;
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
     * Annotated fields are filled from the product object; unannotated ones keep Java defaults
     * under an expose-only Gson: null for objects and wrappers, false or 0 for primitives. Gson
     * rejects a class in which two fields resolve to the same JSON name, so a new field must not
     * reuse a key already taken here, such as "UOMID" or "IsSpecial".
     */
    public class Product {

        @SerializedName("ProductID")
        @Expose
        public Integer productID;

        /**
         * Reads the primitive isSpecial declared further down, which is false whenever "IsSpecial"
         * is absent.
         */
        public boolean isSpecial() {
            return isSpecial;
        }

        public void setSpecial(boolean special) {
            isSpecial = special;
        }

        @SerializedName("ProductName")
        @Expose
        public String productName;

        /**
         * Writes the Integer bound to "UOMID"; null is accepted and makes getUOMID() return null
         * afterwards.
         */
        public void setuOMID(Integer uOMID) {
            this.uOMID = uOMID;
        }

        /**
         * No annotation, so a default Gson binds it to "ProductGroup", while under an expose-only
         * Gson it changes only through setProductGroup.
         */
        private String ProductGroup;

        public String getProductGroup() {
            return ProductGroup;
        }

        public void setProductGroup(String productGroup) {
            ProductGroup = productGroup;
        }

        public boolean isStatusIN() {
            return IsStatusIN;
        }

        public void setStatusIN(boolean statusIN) {
            IsStatusIN = statusIN;
        }

        /**
         * Unannotated primitive: false until setStatusIN is called or, with a default Gson, an
         * "IsStatusIN" key is read.
         */
        private boolean IsStatusIN;

        @SerializedName("Description")
        @Expose
        public String description;

        /**
         * Two separate text fields with separate accessors; setting one never changes the other.
         * Being package-private, code in this package can also reach them directly.
         */
        String ShareURL;
        String ShareableURL;

        public String getShareURL() {
            return ShareURL;
        }

        public void setShareURL(String shareURL) {
            ShareURL = shareURL;
        }

        public String getShareableURL() {
            return ShareableURL;
        }

        public void setShareableURL(String shareableURL) {
            ShareableURL = shareableURL;
        }

        @SerializedName("ProductCode")
        @Expose
        public String productCode;
        @SerializedName("ProductImage")
        @Expose
        public String productImage;
        @SerializedName("ProductImageThumb")
        @Expose
        public String productImageThumb;

        /**
         * Returns the boxed isCountrywideRewards declared lower down, which is null when
         * "IsCountrywideRewards" is absent; writing if (p.getCountrywideRewards()) then throws
         * NullPointerException, whereas Boolean.TRUE.equals(...) reads null as false.
         */
        public Boolean getCountrywideRewards() {
            return isCountrywideRewards;
        }

        public void setCountrywideRewards(Boolean countrywideRewards) {
            isCountrywideRewards = countrywideRewards;
        }

        public Boolean getSpecialCategory() {
            return isSpecialCategory;
        }

        public void setSpecialCategory(Boolean specialCategory) {
            isSpecialCategory = specialCategory;
        }

        public Boolean getBackSoon() {
            return IsBackSoon;
        }

        public void setBackSoon(Boolean backSoon) {
            IsBackSoon = backSoon;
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

        /**
         * Three unannotated Boolean fields in one declaration; each is independent and starts as
         * null, not false.
         */
        Boolean IsBackSoon, IsNew, IsOnSale;

        @SerializedName("MainCategoryName")
        @Expose
        public String mainCategoryName;

        @SerializedName("Supplier")
        @Expose
        public String supplier;
        @SerializedName("CategoryName")
        @Expose
        public String categoryName;
        @SerializedName("CategoryID")
        @Expose
        public Integer categoryID;

        public String getMainCategoryName() {
            return mainCategoryName;
        }

        public void setMainCategoryName(String mainCategoryName) {
            this.mainCategoryName = mainCategoryName;
        }

        public String getuOMDesc() {
            return uOMDesc;
        }

        public void setuOMDesc(String uOMDesc) {
            this.uOMDesc = uOMDesc;
        }


        /**
         * Prices here are boxed Float, unlike the Double in Prices and DynamicUOM; Java will not
         * assign one wrapper to the other, so moving values needs floatValue() or doubleValue().
         */
        @SerializedName("CompanyPrice")
        @Expose
        public Float companyPrice;
        @SerializedName("SpecialPrice")
        @Expose
        public Float specialPrice;

        /**
         * Primitive float, so a missing or null "Quantity" leaves 0.0f; unlike the Float
         * stockQuantity, it cannot signal that the value was absent.
         */
        @SerializedName("Quantity")
        @Expose
        public float quantity;

        /**
         * These flags are boxed Booleans; each is null when its key is missing, which is distinct
         * from false.
         */
        @SerializedName("IsAvailable")
        @Expose
        public Boolean isAvailable;
        @SerializedName("IsInPantry")
        @Expose
        public Boolean isInPantry;
        @SerializedName("IsInCart")
        @Expose
        public Boolean isInCart;

        @SerializedName("IsManagerApproved")
        @Expose
        public Boolean isManagerApproved;

        @SerializedName("IsActive")
        @Expose
        public Boolean isActive;
        @SerializedName("ProductCount")
        @Expose
        public Integer productCount;


        @SerializedName("PantryListID")
        @Expose
        public Integer pantryListID;

        @SerializedName("FilterID")
        @Expose
        public Integer filterID;
        @SerializedName("FilterName")
        @Expose
        public String filterName;

        /**
         * Backed by PantryItemID, which binds to the JSON key "PantryListItemID", not
         * "PantryItemID"; a reply using the shorter key leaves it 0.
         */
        public int getPantryItemID() {
            return PantryItemID;
        }

        public void setPantryItemID(int pantryItemID) {
            PantryItemID = pantryItemID;
        }

        @SerializedName("PantryListItemID")
        @Expose
        public int PantryItemID;

        /**
         * Unannotated int, so a read before any set returns 0, which cannot be told apart from a
         * set value of 0.
         */
        public int getLastOrderUOMID() {
            return LastOrderUOMID;
        }

        public void setLastOrderUOMID(int lastOrderUOMID) {
            LastOrderUOMID = lastOrderUOMID;
        }

        private int LastOrderUOMID;

        /**
         * Returns the Integer bound to "UOMID", which may be null; assigning it to an int unboxes
         * and throws NullPointerException in that case.
         */
        public Integer getUOMID() {
            return uOMID;
        }

        @SerializedName("IsGST")
        @Expose
        public Boolean isGST;
        @SerializedName("PiecesAndWeight")
        @Expose
        public Boolean piecesAndWeight;
        @SerializedName("UnitsPerCarton")
        @Expose
        public Float unitsPerCarton;
        /**
         * Unannotated package-private text fields; under an expose-only Gson they change only
         * through their setters and stay null otherwise.
         */
        String Description2;
        String Description3;
        String Barcode;

        public boolean isOutofSeason() {
            return OutofSeason;
        }

        public void setOutofSeason(boolean outofSeason) {
            OutofSeason = outofSeason;
        }

        /**
         * Public, unannotated primitive: false by default and, under an expose-only Gson, never
         * filled from JSON.
         */
        public boolean BuyIn;

        public boolean isBuyIn() {
            return BuyIn;
        }

        public void setBuyIn(boolean buyIn) {
            BuyIn = buyIn;
        }

        /**
         * Bound to "IsOutofSeason"; isOutofSeason and setOutofSeason read and write this same
         * field.
         */
        @SerializedName("IsOutofSeason")
        @Expose
        public boolean OutofSeason;
        String ProductFeature;

        /**
         * Either bound may be null, and nothing in this class relates minOQ to maxOQ or to
         * quantity.
         */
        @SerializedName("MinOQ")
        @Expose
        public Float minOQ;
        @SerializedName("MaxOQ")
        @Expose
        public Float maxOQ;


        /**
         * These reuse the "UOMDesc" and "UOMID" keys of DynamicUOM but are separate fields, filled
         * from the product object rather than from the array elements.
         */
        @SerializedName("UOMDesc")
        @Expose
        public String uOMDesc;
        @SerializedName("UOMID")
        @Expose
        public Integer uOMID;

        public String getBarcode() {
            return Barcode;
        }

        public void setBarcode(String barcode) {
            Barcode = barcode;
        }

        public String getProductFeature() {
            return ProductFeature;
        }

        public void setProductFeature(String productFeature) {
            ProductFeature = productFeature;
        }

        public Boolean getPiecesAndWeight() {
            return piecesAndWeight;
        }

        public void setPiecesAndWeight(Boolean piecesAndWeight) {
            this.piecesAndWeight = piecesAndWeight;
        }

        public Float getUnitsPerCarton() {
            return unitsPerCarton;
        }

        public void setUnitsPerCarton(Float unitsPerCarton) {
            this.unitsPerCarton = unitsPerCarton;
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

        @SerializedName("IsCountrywideRewards")
        @Expose
        public Boolean isCountrywideRewards;
        @SerializedName("IsSpecialCategory")
        @Expose
        public Boolean isSpecialCategory;

        /**
         * Starts as null, not an empty list, and stays null when "DynamicUOM" is absent, so
         * callers must null-check before iterating; an empty JSON array gives an empty list.
         */
        @SerializedName("DynamicUOM")
        @Expose
        public List<DynamicUOM> dynamicUOM = null;
        /**
         * Typed Object, so Gson picks the Java type from the JSON token: text becomes String, a
         * number Double by default, an object a map and an array a list; callers must check the
         * type before casting.
         */
        @SerializedName("ProductComment")
        @Expose
        public Object productComment;
        /**
         * Private but annotated; Gson sets private fields by reflection, so "ProductImages" still
         * fills it. Null, not empty, when the key is absent.
         */
        @SerializedName("ProductImages")
        @Expose
        private List<ProductImage> productImages = null;
        /**
         * Null when "WeeklySales" is absent, so check it before reading any week.
         */
        @SerializedName("WeeklySales")
        @Expose
        public WeeklySales weeklySales;

        public Boolean getActive() {
            return isActive;
        }

        public void setActive(Boolean active) {
            isActive = active;
        }

        public Boolean getGST() {
            return isGST;
        }

        public void setGST(Boolean GST) {
            isGST = GST;
        }

        public Float getMinOQ() {
            return minOQ;
        }

        public void setMinOQ(Float minOQ) {
            this.minOQ = minOQ;
        }

        public Float getMaxOQ() {
            return maxOQ;
        }

        public void setMaxOQ(Float maxOQ) {
            this.maxOQ = maxOQ;
        }

        /**
         * Shares the "IsSpecial" key name with Prices and DynamicUOM, but each JSON object
         * supplies its own value and none is copied between them.
         */
        @SerializedName("IsSpecial")
        @Expose
        public boolean isSpecial;
        /**
         * A single Prices object, unlike the DynamicUOM list; null when "Prices" is absent.
         */
        @SerializedName("Prices")
        @Expose
        public Prices prices;

        public Integer getProductID() {
            return productID;
        }

        public void setProductID(Integer productID) {
            this.productID = productID;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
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

        public String getSupplier() {
            return supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public Integer getCategoryID() {
            return categoryID;
        }

        public void setCategoryID(Integer categoryID) {
            this.categoryID = categoryID;
        }


        public float getQuantity() {
            return quantity;
        }

        public void setQuantity(float quantity) {
            this.quantity = quantity;
        }

        public Boolean getAvailable() {
            return isAvailable;
        }

        public void setAvailable(Boolean available) {
            isAvailable = available;
        }


        public Integer getProductCount() {
            return productCount;
        }

        public void setProductCount(Integer productCount) {
            this.productCount = productCount;
        }


        public List<DynamicUOM> getDynamicUOM() {
            return dynamicUOM;
        }

        public void setDynamicUOM(List<DynamicUOM> dynamicUOM) {
            this.dynamicUOM = dynamicUOM;
        }

        public Object getProductComment() {
            return productComment;
        }

        public void setProductComment(Object productComment) {
            this.productComment = productComment;
        }

        public List<ProductImage> getProductImages() {
            return productImages;
        }

        public void setProductImages(List<ProductImage> productImages) {
            this.productImages = productImages;
        }

        public WeeklySales getWeeklySales() {
            return weeklySales;
        }

        public void setWeeklySales(WeeklySales weeklySales) {
            this.weeklySales = weeklySales;
        }

        public Prices getPrices() {
            return prices;
        }

        public void setPrices(Prices prices) {
            this.prices = prices;
        }

        public Float getStockQuantity() {
            return stockQuantity;
        }

        public void setStockQuantity(Float stockQuantity) {
            this.stockQuantity = stockQuantity;
        }

        @SerializedName("StockQuantity")
        @Expose
        public Float stockQuantity;

        public Float getCompanyPrice() {
            return companyPrice;
        }

        public void setCompanyPrice(Float companyPrice) {
            this.companyPrice = companyPrice;
        }

        public Float getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(Float specialPrice) {
            this.specialPrice = specialPrice;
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

        public Boolean getManagerApproved() {
            return isManagerApproved;
        }

        public void setManagerApproved(Boolean managerApproved) {
            isManagerApproved = managerApproved;
        }

        public Integer getFilterID() {
            return filterID;
        }

        public void setFilterID(Integer filterID) {
            this.filterID = filterID;
        }

        public String getFilterName() {
            return filterName;
        }

        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        public Integer getPantryListID() {
            return pantryListID;
        }

        public void setPantryListID(Integer pantryListID) {
            this.pantryListID = pantryListID;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        @SerializedName("Brand")
        @Expose
        public String brand;


    }


    /**
     * Only the price and the promotion and special flags are annotated; QuantityPerUnit and UOMID
     * are not, so under an expose-only Gson they change only through their setters.
     */
    public class Prices {

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Float getQuantityPerUnit() {
            return QuantityPerUnit;
        }

        public void setQuantityPerUnit(Float quantityPerUnit) {
            QuantityPerUnit = quantityPerUnit;
        }

        /**
         * Returns a primitive int, so unlike Product.getUOMID it never returns null; an unset
         * value reads as 0.
         */
        public int getUOMID() {
            return UOMID;
        }

        public void setuOMID(int uOMID) {
            UOMID = uOMID;
        }

        Float QuantityPerUnit;

        @SerializedName("Price")
        @Expose
        private Double price;
        @SerializedName("IsPromotional")
        @Expose
        private boolean isPromotional;

        @SerializedName("IsSpecial")
        @Expose
        private boolean isSpecial;

        public void setPromotional(boolean promotional) {
            isPromotional = promotional;
        }

        public void setSpecial(boolean special) {
            isSpecial = special;
        }

        public boolean isPromotional() {
            return isPromotional;
        }

        public boolean isSpecial() {
            return isSpecial;
        }

        private int UOMID;

    }

    /**
     * One element of the "ProductImages" array, holding only the image name exactly as sent.
     */
    public class ProductImage {

        @SerializedName("ImageName")
        @Expose
        private String imageName;

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

    }

    /**
     * Its single key is lowercase "product", unlike the capitalised keys elsewhere in this reply,
     * so a reply using "Product" leaves it null.
     */
    public class Result {

        @SerializedName("product")
        @Expose
        public Product product;

        public Product getProduct() {
            return product;
        }

        public void setProduct(Product product) {
            this.product = product;
        }


    }

    /**
     * Sixteen independent boxed Float fields, one per week key from 1 to 16; any may be null and
     * nothing here sums them, so a total must skip nulls, for example 2.0, null and 3.5 add up to
     * 5.5.
     */
    public class WeeklySales {

        public Float getWeek1Sales() {
            return week1Sales;
        }

        public void setWeek1Sales(Float week1Sales) {
            this.week1Sales = week1Sales;
        }

        public Float getWeek2Sales() {
            return week2Sales;
        }

        public void setWeek2Sales(Float week2Sales) {
            this.week2Sales = week2Sales;
        }

        public Float getWeek3Sales() {
            return week3Sales;
        }

        public void setWeek3Sales(Float week3Sales) {
            this.week3Sales = week3Sales;
        }

        public Float getWeek4Sales() {
            return week4Sales;
        }

        public void setWeek4Sales(Float week4Sales) {
            this.week4Sales = week4Sales;
        }

        public Float getWeek5Sales() {
            return week5Sales;
        }

        public void setWeek5Sales(Float week5Sales) {
            this.week5Sales = week5Sales;
        }

        public Float getWeek6Sales() {
            return week6Sales;
        }

        public void setWeek6Sales(Float week6Sales) {
            this.week6Sales = week6Sales;
        }

        public Float getWeek7Sales() {
            return week7Sales;
        }

        public void setWeek7Sales(Float week7Sales) {
            this.week7Sales = week7Sales;
        }

        public Float getWeek8Sales() {
            return week8Sales;
        }

        public void setWeek8Sales(Float week8Sales) {
            this.week8Sales = week8Sales;
        }

        public Float getWeek9Sales() {
            return week9Sales;
        }

        public void setWeek9Sales(Float week9Sales) {
            this.week9Sales = week9Sales;
        }

        public Float getWeek10Sales() {
            return week10Sales;
        }

        public void setWeek10Sales(Float week10Sales) {
            this.week10Sales = week10Sales;
        }

        public Float getWeek11Sales() {
            return week11Sales;
        }

        public void setWeek11Sales(Float week11Sales) {
            this.week11Sales = week11Sales;
        }

        public Float getWeek12Sales() {
            return week12Sales;
        }

        public void setWeek12Sales(Float week12Sales) {
            this.week12Sales = week12Sales;
        }

        public Float getWeek13Sales() {
            return week13Sales;
        }

        public void setWeek13Sales(Float week13Sales) {
            this.week13Sales = week13Sales;
        }

        public Float getWeek14Sales() {
            return week14Sales;
        }

        public void setWeek14Sales(Float week14Sales) {
            this.week14Sales = week14Sales;
        }

        public Float getWeek15Sales() {
            return week15Sales;
        }

        public void setWeek15Sales(Float week15Sales) {
            this.week15Sales = week15Sales;
        }

        public Float getWeek16Sales() {
            return week16Sales;
        }

        public void setWeek16Sales(Float week16Sales) {
            this.week16Sales = week16Sales;
        }

        /**
         * Each field binds to the key spelled the same with a capital W, for example week1Sales
         * from "Week1Sales".
         */
        @SerializedName("Week1Sales")
        @Expose
        public Float week1Sales;
        @SerializedName("Week2Sales")
        @Expose
        public Float week2Sales;
        @SerializedName("Week3Sales")
        @Expose
        public Float week3Sales;
        @SerializedName("Week4Sales")
        @Expose
        public Float week4Sales;
        @SerializedName("Week5Sales")
        @Expose
        public Float week5Sales;
        @SerializedName("Week6Sales")
        @Expose
        public Float week6Sales;
        @SerializedName("Week7Sales")
        @Expose
        public Float week7Sales;
        @SerializedName("Week8Sales")
        @Expose
        public Float week8Sales;
        @SerializedName("Week9Sales")
        @Expose
        public Float week9Sales;
        @SerializedName("Week10Sales")
        @Expose
        public Float week10Sales;
        @SerializedName("Week11Sales")
        @Expose
        public Float week11Sales;
        @SerializedName("Week12Sales")
        @Expose
        public Float week12Sales;
        @SerializedName("Week13Sales")
        @Expose
        public Float week13Sales;
        @SerializedName("Week14Sales")
        @Expose
        public Float week14Sales;
        @SerializedName("Week15Sales")
        @Expose
        public Float week15Sales;
        @SerializedName("Week16Sales")
        @Expose
        public Float week16Sales;

    }

}
