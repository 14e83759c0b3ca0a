/*
 * Promo dialog callback: a promo value with its grand total, or cancel.
 */
package com.welrilia.suncoast_wholesale.view;

public interface CallBackPromo {

    void update(Double value, Double grandTotal);

    void onCancelListener();
}
