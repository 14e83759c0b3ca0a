package com.welrilia.suncoast_wholesale.view;

/**
 * Callback raised when a row's price or discount is changed for a special price.
 */
public interface AddSpeciallPriceCallBack {

    /**
     * Price and discount are boxed and may carry null.
     */
    public void changePriceProduct(int position, int pantry_id, Double price, Float discount, boolean isEnabled, boolean isSpecial);
}
