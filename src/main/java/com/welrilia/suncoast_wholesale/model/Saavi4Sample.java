/*
 * Maps a JSON object whose GetPantryListDetailsByIdPagingResult key holds a list of entries. Each
 * entry has a ProductUnits list, and each unit holds a price and a product name. The inner types
 * have private fields and no accessors, so only reflection-based code such as Gson can fill or
 * read them.
 */
package com.welrilia.suncoast_wholesale.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Saavi4Sample {

    /**
     * Null until the key is present in the JSON or the setter is called.
     */
    @SerializedName("GetPantryListDetailsByIdPagingResult")
    @Expose
    private List<GetPantryListDetailsByIdPagingResult> getPantryListDetailsByIdPagingResult = null;

    public List<GetPantryListDetailsByIdPagingResult> getGetPantryListDetailsByIdPagingResult() {
        return getPantryListDetailsByIdPagingResult;
    }

    public void setGetPantryListDetailsByIdPagingResult(List<GetPantryListDetailsByIdPagingResult> getPantryListDetailsByIdPagingResult) {
        this.getPantryListDetailsByIdPagingResult = getPantryListDetailsByIdPagingResult;
    }
    public class GetPantryListDetailsByIdPagingResult {
        @SerializedName("ProductUnits")
        @Expose
        private List<ProductUnit> productUnits = null;


    }
    public class ProductUnit {

        /**
         * A Double wrapper, so an absent price stays null instead of becoming 0.0.
         */
        @SerializedName("Price")
        @Expose
        private Double price;
        @SerializedName("ProductName")
        @Expose
        private String productName;




    }

}
