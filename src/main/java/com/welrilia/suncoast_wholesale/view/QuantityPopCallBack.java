/*
 * Reports a discounted price, a quantity step, a quantity and a product id.
 */
package com.welrilia.suncoast_wholesale.view;

public interface QuantityPopCallBack {
    void update(double discountedPrice, Integer unitQuantityStep, Integer quantity,Integer productId);
}
