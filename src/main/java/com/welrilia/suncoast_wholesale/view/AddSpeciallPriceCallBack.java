package com.welrilia.suncoast_wholesale.view;

/**
 * Callback raised when a special price is chosen for a product's unit.
 */
public interface AddSpeciallPriceCallBack {

    /**
     * Price and quantity per unit are boxed and may carry null; alwaysApply is false when the price
     * is for this order only.
     */
    public void changePriceProduct(int uomId, int productId, Double price, Float quantityPerUnit, boolean alwaysApply, boolean isSpecial);
}
