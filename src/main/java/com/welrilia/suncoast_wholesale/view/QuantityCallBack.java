package com.welrilia.suncoast_wholesale.view;

import com.welrilia.suncoast_wholesale.model.GetProductListResponse;
import com.welrilia.suncoast_wholesale.model.GetTempCartItemsResponse;

/**
 * Reports a chosen quantity for either a product-list item or a cart item; which object is set
 * depends on the caller.
 */
public interface QuantityCallBack {
    void setValue(Integer value, GetProductListResponse.Product product, GetTempCartItemsResponse.CartItem cartItemPosition, Integer position, Double discountedPrice, float discountQuantity,
                  Integer proposedUnitQuantity, boolean flag,Boolean fromWhere,boolean isRecurringOrder,boolean stickyType,boolean isEdit);


}
