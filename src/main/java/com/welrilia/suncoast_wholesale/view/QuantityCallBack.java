/*
 * One callback that reports a quantity choice, carrying both a product-list product and a cart
 * item with the unit, price and flags.
 */
package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;

public interface QuantityCallBack {
    /**
     * quantity and four flags are primitives and never null; isSpecialPrice is boxed and may be.
     */
    void setValue(Integer position, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItem, Integer unitId, Double price, float quantity,
                  Integer productId, boolean flag,Boolean isSpecialPrice,boolean isRecurringOrder,boolean stickyType,boolean isBuyIn);


}
