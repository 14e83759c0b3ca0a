package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;

/**
 * Callbacks from the sales-rep pantry list to its host screen.
 */
public interface SalesRepPantryListCallBack {
    void sendCountValue(Integer value);

    void removeSelectItemBackground();

    void sendCardId(int cardId);

    void hideDetails(boolean visibility);

    void searchProduct(String productQuery,boolean visibility);

    void setUpdatedPrice();

    void clearList();

    void sendMarginValue(double totalMarginInDollar);

    /**
     * Argument order differs from SalesRepProductListView.sendDataPriceInfoDialog, where message
     * and the boolean swap places; match each interface exactly.
     */
    void sendDataPriceInfoDialog(Double subCartValueRounded, Float cartWeight, String companyTitle, Integer App_Logo, int type, Float totalCartMarginPercent, boolean value, String message, Float aFloat, AllFeaturesResponse allFeaturesResponse,Boolean isQuantityChange,Boolean isHidden);

    void deleteOrder();
}
