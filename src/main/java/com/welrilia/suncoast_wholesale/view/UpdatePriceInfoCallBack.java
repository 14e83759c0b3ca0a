package com.welrilia.suncoast_wholesale.view;

/**
 * onApplyListener passes quantity, rounded subtotal, product id and a Float type.
 */
public interface UpdatePriceInfoCallBack {
    void onUpdateListener();

    void onApplyListener(Integer integer, Double subCartValueRounded, Integer productId,Float type);

    void onCancelListener();
}
