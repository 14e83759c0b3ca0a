/*
 * Contract a sales-rep pantry list host implements for counts, cart id, margin, search, price
 * updates, the price-info dialog and order deletion.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;

public interface SalesRepPantryListCallBack {
    void sendCountValue(Integer value);

    void removeSelectItemBackground();

    /**
     * The cart id is a primitive int, so it is never null.
     */
    void sendCardId(int cardId);

    void hideDetails(boolean isHide);

    /**
     * Same signature as SearchProductCallBack.searchProduct, so one implementation can serve both.
     */
    void searchProduct(String productQuery,boolean isGlobal);

    void setUpdatedPrice();

    void clearList();

    /**
     * The margin arrives as a primitive double.
     */
    void sendMarginValue(double margin);

    /**
     * Argument order differs from SalesRepProductListView.sendDataPriceInfoDialog, where
     * productCode and isSelectProduct swap places; match each interface exactly.
     */
    void sendDataPriceInfoDialog(Double price, Float companyPrice, String productName, Integer productId, int uomId, Float quantityPerUnit, boolean isSelectProduct, String productCode, Float costPrice, AllFeaturesResponse allFeaturesResponse,Boolean isInCart,Boolean isSellBelowCost);

    void deleteOrder();
}
