/*
 * Callback to change the special price of a product's unit, plus a background refresh hook.
 */
package com.welrilia.suncoast_wholesale.view;

public interface ChangeSpecialPriceCallBack {
    public void changePriceData(int productId, int uomId, Double yourPrice, String productCode, Float quantityPerUnit, boolean isInCart, boolean isEdit);

    void changeBackground();
}
