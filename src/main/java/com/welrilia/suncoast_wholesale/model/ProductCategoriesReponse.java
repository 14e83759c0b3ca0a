/*
 * Data shape for a category-list reply: a message, a response code and a list of Result entries,
 * each a category with its own list of SubCategory entries. Fields are public and annotated, so
 * values arrive through the @SerializedName keys or by direct assignment. Every getter returns the
 * stored value unchanged.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCategoriesReponse {

    /**
     * Non-static inner class for one top-level category; creating one in code needs an enclosing
     * response, as in resp.new Result().
     */
    public class Result {

        @SerializedName("CategoryID")
        @Expose
        public Integer categoryID;
        @SerializedName("CategoryName")
        @Expose
        public String categoryName;
        /**
         * Stays null, not empty, when the reply has no SubCategories key, so loops over it need a
         * null check.
         */
        @SerializedName("SubCategories")
        @Expose
        public List<SubCategory> subCategories = null;

        @SerializedName("IsActive")
        @Expose
        public Boolean isActive;

        /**
         * Typed as Object, so under Gson the value arrives as whatever JSON type was sent: a
         * string stays a String, a number such as 12 becomes the Double 12.0, and JSON null stays
         * null. Callers must check the type before casting.
         */
        @SerializedName("MCategoryCode")
        @Expose
        public Object mCategoryCode;
        @SerializedName("MCategoryId")
        @Expose
        public Integer mCategoryId;
        @SerializedName("MCategoryName")
        @Expose
        public String mCategoryName;

        /**
         * Returns the isActive field; getActive and setActive drop the is prefix.
         */
        public Boolean getActive() {
            return isActive;
        }

        public Integer getCategoryID() {
            return categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<SubCategory> getSubCategories() {
            return subCategories;
        }

        public Object getmCategoryCode() {
            return mCategoryCode;
        }

        public Integer getmCategoryId() {
            return mCategoryId;
        }

        public String getmCategoryName() {
            return mCategoryName;
        }

        public void setActive(Boolean active) {
            isActive = active;
        }

        public void setCategoryID(Integer categoryID) {
            this.categoryID = categoryID;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setSubCategories(List<SubCategory> subCategories) {
            this.subCategories = subCategories;
        }

        public void setmCategoryCode(Object mCategoryCode) {
            this.mCategoryCode = mCategoryCode;
        }

        public void setmCategoryId(Integer mCategoryId) {
            this.mCategoryId = mCategoryId;
        }

        public void setmCategoryName(String mCategoryName) {
            this.mCategoryName = mCategoryName;
        }

    }


    public class SubCategory {

        @SerializedName("CategoryCode")
        @Expose
        public Object categoryCode;
        @SerializedName("CategoryID")
        @Expose
        public Integer categoryID;
        @SerializedName("CategoryName")
        @Expose
        public String categoryName;
        /**
         * Also Object, so a JSON true arrives as Boolean TRUE and a 1 as Double 1.0; check its
         * type before treating it as a Boolean.
         */
        @SerializedName("IsSpecialCategory")
        @Expose
        public Object isSpecialCategory;
        @SerializedName("MCategoryId")
        @Expose
        public Integer mCategoryId;

        public Object getCategoryCode() {
            return categoryCode;
        }

        public Integer getCategoryID() {
            return categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public Object getIsSpecialCategory() {
            return isSpecialCategory;
        }

        public Integer getmCategoryId() {
            return mCategoryId;
        }

        public void setCategoryCode(Object categoryCode) {
            this.categoryCode = categoryCode;
        }

        public void setCategoryID(Integer categoryID) {
            this.categoryID = categoryID;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setIsSpecialCategory(Object isSpecialCategory) {
            this.isSpecialCategory = isSpecialCategory;
        }

        public void setmCategoryId(Integer mCategoryId) {
            this.mCategoryId = mCategoryId;
        }

    }

    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    /**
     * A list here, unlike NotifyResponse, whose Result is a single object; it is null when the key
     * is absent and empty when the reply sends an empty array.
     */
    @SerializedName("Result")
    @Expose
    public List<Result> result = null;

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
}
