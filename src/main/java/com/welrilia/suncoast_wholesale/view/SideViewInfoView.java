package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.AllFeaturesResponse;

/**
 * Side info panel contract relaying navigation, colour changes and cart price info to its host.
 */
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
     * Same price-info payload as SalesRepPantryListCallBack, in the same argument order.
     */
    void sendDataPriceInfo(Double subCartValueRounded, Float cartWeight, String companyTitle, Integer App_Logo,int type, Float totalCartMarginPercent, boolean value,String message,Float aFloat, AllFeaturesResponse allFeaturesResponse,Boolean isQuantityChange,Boolean isHidden);

    void showOrderMargin(double value);

    void showDeleteSavedMessage(String message);
}
