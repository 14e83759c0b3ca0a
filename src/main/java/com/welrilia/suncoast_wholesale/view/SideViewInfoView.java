/*
 * Contract for a sales-rep side info panel covering history navigation, colour changes, price
 * changes, totals, cart id, margin and price info.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;

public interface SideViewInfoView {
    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void onOrderHistory();

    void onInvoiceHistory();

    void goNext();

    void noCustomerAddress(String msg);

    void setErrorMessage(String msg);

    void onChangeColorListerner();

    void onChangeBackgroundColor();

    void changeBackgroundColor();

    void changeItemAvailBackgroundChange();

    void changeProductPrice();

    void getCount(Integer totalItems, Double totalValue);

    void sendCartId(int cartId);

    /**
     * Argument order matches SalesRepPantryListCallBack.sendDataPriceInfoDialog, with
     * isSelectProduct before productCode.
     */
    void sendDataPriceInfo(Double price, Float companyPrice, String productName, Integer productId,int uomId, Float quantityPerUnit, boolean isSelectProduct,String productCode,Float costPrice, AllFeaturesResponse allFeaturesResponse,Boolean isInCart,Boolean isSellBelowCost);

    void showOrderMargin(double value);

    void showDeleteSavedMessage(String message);
}
