package com.welrilia.suncoast_wholesale.view;

/**
 * onApplyListener passes the selected unit id, the new price, the product id and the selected
 * quantity per unit.
 */
public interface UpdatePriceInfoCallBack {
    void onUpdateListener();

    void onApplyListener(Integer uomId, Double price, Integer productId,Float quantityPerUnit);

    void onCancelListener();
}
